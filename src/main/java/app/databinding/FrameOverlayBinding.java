/*
 * Concrete binding for a layout with a RelativeLayout root and one FrameLayout found by id. The
 * public constructor walks the view tree into a two-slot array, and the private one casts the
 * slots into the base fields. The layout binds no variables, so the dirty-flag methods only track
 * whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.R;

public class FrameOverlayBinding extends FrameOverlayBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The overlay is found by its id and placed in slot 1, leaving slot 0 for the tagged root.
        sViewsWithIds.put(R.id.overlay, 1);
    }

    private long mDirtyFlags;

    public FrameOverlayBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FrameOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[1]
        );
        this.mDirtyFlags = -1L;
        // Clearing the root's tag removes the marker the view walk used, before setRootTag stores
        // this binding on the root.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
