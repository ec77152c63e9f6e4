/*
 * Binds a layout whose root is the spinner itself. With no id map, only the root slot is filled,
 * and that slot becomes the inherited field. Dirty state follows the same cycle as the other
 * bindings: invalidateAll() sets it and executeBindings() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;

public class SpinnerOnlyBinding extends SpinnerBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;

    public SpinnerOnlyBinding(DataBindingComponent bindingComponent, View root2) {
        // No view is looked up by id, so size 1 holds just the root.
        this(bindingComponent, root2, ViewDataBinding.mapBindings(bindingComponent, root2, 1, sIncludes, sViewsWithIds));
    }

    private SpinnerOnlyBinding(DataBindingComponent bindingComponent, View root2, Object[] bindings) {
        // The root in slot 0 is the spinner, so it is passed straight to the superclass.
        super(bindingComponent, root2, 0, (SpinKitView) bindings[0]);
        this.mDirtyFlags = -1L;
        ((SpinnerBinding2) this).spinner.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root2);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
    /**
     * No variables exist, so every id is rejected.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
