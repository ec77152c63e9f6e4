/*
 * Binds a two-frame layout that has no variables. mapBindings fills a two-slot array: slot 0 is
 * passed as leftFrame, and slot 1, from the right_frame id, becomes rightFrame. invalidateAll in
 * the constructor sets dirtyFlags to 1 and requests a rebind, and executeBindings clears it again
 * without updating either frame.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zennevia.myallianz.R;

public class FramePairBinding extends FramePairBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.right_frame, 1);
    }

    public FramePairBinding(DataBindingComponent bindingComponent, View root) {
        // Size 2: slot 0, which no id maps to, plus slot 1 for the single id in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FramePairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (FrameLayout) bindings[1]
            );
        // Clears the tag of slot 0's view before setRootTag records this binding on root.
        this.leftFrame.setTag(null);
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
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
