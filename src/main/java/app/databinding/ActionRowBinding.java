/*
 * Binds a layout that has no variables and whose root is a RelativeLayout. mapBindings fills a
 * four-slot array; three id'd views go to SlaveResultSuccessBindingBase's constructor, and slot 0
 * is kept privately as rootLayout. After the root is tagged, invalidateAll sets dirtyFlags to 1
 * and requests a rebind. executeBindings only clears the flags, so hasPendingBindings reports true
 * between those two calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public class ActionRowBinding extends SlaveResultSuccessBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.success_text, 1);
        sViewsWithIds.put(R.id.success_icon, 2);
        sViewsWithIds.put(R.id.confirm_button, 3);
    }
    // views
    private final RelativeLayout rootLayout;

    public ActionRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActionRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes confirm_button (slot 3) first, then success_icon (slot 2) cast as
        // SDFTextView, then success_text (slot 1); reordering these arguments would hand it
        // different views.
        super(bindingComponent, root, 0
            , (SDFButton) bindings[3]
            , (SDFTextView) bindings[2]
            , (SDFTextView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0x0L;
        }
    }

    private long dirtyFlags = 0xffffffffffffffffL;
    /**
     * Returns false for every variable id, which tells the data binding library that this layout
     * holds no variables.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
