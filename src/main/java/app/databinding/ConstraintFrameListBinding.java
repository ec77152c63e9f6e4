/*
 * Binds a two-view layout through ConstraintFrameBaseBinding3: mapBindings fills a 2-entry array
 * whose slot 0 is the ConstraintLayout root and whose slot 1 is the frame_content FrameLayout. No
 * data variables exist, so binding only resets the dirty mask that invalidateAll sets.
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

public class ConstraintFrameListBinding extends ConstraintFrameBaseBinding3 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Uses slot 1 because the root takes slot 0; the array size of 2 passed to mapBindings
        // must cover it.
        VIEW_IDS.put(R.id.frame_content, 1);
    }

    private long dirtyFlags = -1L;

    public ConstraintFrameListBinding(DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, INCLUDES, VIEW_IDS));
    }

    private ConstraintFrameListBinding(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 0, (ConstraintLayout) objects[0], (FrameLayout) objects[1]);
        this.constraintRoot.setTag(null);
        setRootTag(view);
        // Called last, after the root tag is set, so the first frame runs executeBindings and
        // hasPendingBindings then turns false.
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
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
