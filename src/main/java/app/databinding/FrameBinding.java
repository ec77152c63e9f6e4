/*
 * Turns an inflated layout of a RelativeLayout around a FrameLayout into a binding object.
 * mapBindings walks the root once into a 2-slot array: the root in slot 0 and frame_layout in slot
 * 1. Both go to the base class, the root's tag is cleared and the binding registered on it. With
 * no variables, a rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.zennevia.myallianz.R;

public class FrameBinding extends FrameBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The only mapped id, so the array has two slots: 0 for the root, 1 for this view.
        viewIdMap.put(R.id.frame_layout, 1);
    }

    /**
     * All bits set until the constructor's invalidateAll narrows it to 1.
     */
    private long dirtyFlags = -1;

    public FrameBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Each call walks the whole view tree once; the result feeds the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIdMap));
    }

    private FrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root RelativeLayout, passed as rootLayout.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (FrameLayout) bindings[1]
        );

        // Clears the marker tag mapBindings read from the root, now that it is bound.
        this.rootLayout.setTag(null);

        // Registers this binding on the root so it can be found from the view.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag; requestRebind then defers the work to executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions, so resetting the flag under the lock is the whole rebind.
            this.dirtyFlags = 0;
        }
    }

    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
