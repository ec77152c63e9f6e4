/*
 * Binds a RelativeLayout holding two text views and two buttons, with no layout variables. The
 * public constructor gets a five-slot array from mapBindings. The private one passes slots 1 to 4
 * up and keeps slot 0, the root, in its own field. invalidateAll marks the binding dirty and
 * requests a rebind, and executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public class DialogButtonsBinding extends DualActionBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    private long mDirtyFlags;
    /**
     * The root from slot 0. The superclass receives only the four child views.
     */
    private final RelativeLayout mboundView0;

    public DialogButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, viewsWithIds));
    }

    private DialogButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        // Argument order differs from slot order: contact_link (slot 4) goes first and
        // primary_text (slot 1) goes last.
        super(bindingComponent, view, 0, (SDFButton) boundViews[4], (SDFTextView) boundViews[2], (SDFButton) boundViews[3], (SDFTextView) boundViews[1]);
        this.mDirtyFlags = -1;
        RelativeLayout relativeLayout = (RelativeLayout) boundViews[0];
        this.mboundView0 = relativeLayout;
        relativeLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound here, so a rebind only marks the binding clean. hasPendingBindings
            // then returns false until the next invalidateAll.
            this.mDirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.primary_text, 1);
        sparseIntArray.put(R.id.secondary_text, 2);
        sparseIntArray.put(R.id.contact_number, 3);
        sparseIntArray.put(R.id.contact_link, 4);
    }
    /**
     * Returns false for every id, because the layout declares no variables to accept.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
