/*
 * Binds a layout made of a constraint-layout root and one frame layout, and passes both views to
 * the superclass constructor. It keeps no view fields of its own, only a dirty flag. The
 * constructor ends in invalidateAll(), executeBindings() resets the flag, and hasPendingBindings()
 * reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zennevia.myallianz.R;

public class ConstraintFrameBinding2 extends ConstraintFrameBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the frame layout is mapped by id, to slot 1; slot 0 is the root.
        sparseIntArray.put(R.id.frame_layout, 1);
    }

    public ConstraintFrameBinding2(DataBindingComponent bindingComponent, View root2) {
        // Size 2 is the root plus the single mapped id.
        this(bindingComponent, root2, ViewDataBinding.mapBindings(bindingComponent, root2, 2, sIncludes, sViewsWithIds));
    }

    private ConstraintFrameBinding2(DataBindingComponent bindingComponent, View root2, Object[] bindings) {
        // Slot 0 is cast to the constraint layout and slot 1 to the frame layout, matching the map
        // above.
        super(bindingComponent, root2, 0, (ConstraintLayout) bindings[0], (FrameLayout) bindings[1]);
        // Any nonzero value reads as dirty, and invalidateAll() replaces it with 1 before the constructor
        // returns.
        this.mDirtyFlags = -1L;
        ((ConstraintFrameBase) this).contentLayout.setTag(null);
        // Attaches this binding to the root view so it can be looked up from it.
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
     * The layout has no variables, so every id returns false.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
