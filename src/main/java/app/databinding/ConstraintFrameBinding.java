/*
 * Binds a layout whose ConstraintLayout root holds one FrameLayout and which declares no
 * variables. mapBindings fills a two-slot array, with the root in slot 0 and frame_layout in slot
 * 1, and the private constructor passes both up. The dirty flag only records whether a rebind is
 * pending, because executeBindings updates no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.zennevia.myallianz.R;

public class ConstraintFrameBinding extends ConstraintFrameBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    private long mDirtyFlags;

    public ConstraintFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 2, includes, viewsWithIds));
    }

    private ConstraintFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        super(bindingComponent, view, 0, (ConstraintLayout) boundViews[0], (FrameLayout) boundViews[1]);
        // Set to all bits first. invalidateAll replaces it with 1, a value that keeps
        // hasPendingBindings true until executeBindings runs.
        this.mDirtyFlags = -1;
        this.rootLayout.setTag((Object) null);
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
        // Asks the library to run executeBindings later. The flag is set first, inside the lock,
        // so the pending state is visible before the rebind happens.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.frame_layout, 1);
    }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
