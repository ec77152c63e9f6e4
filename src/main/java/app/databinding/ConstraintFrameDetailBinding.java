/*
 * Binds a layout whose ConstraintLayout root sits in slot 0 and whose frame_content view sits in
 * slot 1, passing both to ConstraintFrameHolderBinding. It has no variables or observed fields, so
 * setVariable and onFieldChange always return false and a bind only clears the dirty mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.R;

public class ConstraintFrameDetailBinding extends ConstraintFrameHolderBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.frame_content, 1);
    }

    /**
     * -1L keeps hasPendingBindings true until the first executeBindings sets the mask to 0.
     */
    private long dirtyFlags = -1L;

    public ConstraintFrameDetailBinding(DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, INCLUDES, VIEW_IDS));
    }

    private ConstraintFrameDetailBinding(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 0, (ConstraintLayout) objects[0], (FrameLayout) objects[1]);
        // Clears the plain tag that the inflated layout left on the root before setRootTag records
        // this binding on that view.
        this.constraintRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Any nonzero value counts as pending; after setting 1L, requestRebind schedules the next
        // executeBindings.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
