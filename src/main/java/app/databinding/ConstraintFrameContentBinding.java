/*
 * Binds a constraint-layout root holding one frame layout into the two fields of
 * ConstraintFrameBaseBinding2. Both views are inherited fields, so the root needs no field of its
 * own here. After the constructor ends in invalidateAll(), the dirty flag is 1 until
 * executeBindings() writes 0, which is all executeBindings() does.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.zennevia.myallianz.R;

public class ConstraintFrameContentBinding extends ConstraintFrameBaseBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The frame layout gets slot 1; slot 0 is the root.
        sparseIntArray.put(R.id.frame_layout, 1);
    }

    public ConstraintFrameContentBinding(DataBindingComponent bindingComponent, View root2) {
        // Size 2 is the root slot plus one mapped id.
        this(bindingComponent, root2, ViewDataBinding.mapBindings(bindingComponent, root2, 2, sIncludes, sViewsWithIds));
    }

    private ConstraintFrameContentBinding(DataBindingComponent bindingComponent, View root2, Object[] bindings) {
        super(bindingComponent, root2, 0, (ConstraintLayout) bindings[0], (FrameLayout) bindings[1]);
        // Nonzero means dirty, and invalidateAll() sets this to 1 before the constructor returns.
        this.mDirtyFlags = -1L;
        // constraintRoot was set from slot 0, the root, so this clears the root's tag through the
        // inherited field.
        this.constraintRoot.setTag(null);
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
     * Always false: the layout declares no variables.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
