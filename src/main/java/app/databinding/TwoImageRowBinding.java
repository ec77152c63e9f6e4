/*
 * Binds a row layout whose RelativeLayout root serves as the container field, with the two icons
 * and the label found by id. Construction maps four slots, passes them to the base, clears the
 * root tag and schedules a rebind. No variables are bound, so that rebind only resets the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.R;

public class TwoImageRowBinding extends TwoImageRowBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 go to the start icon, end icon and label; slot 0 is the root, so the walk
        // is sized 4.
        sViewsWithIds.put(R.id.icon_start, 1);
        sViewsWithIds.put(R.id.icon_end, 2);
        sViewsWithIds.put(R.id.label, 3);
    }

    private long mDirtyFlags;

    public TwoImageRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TwoImageRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The label is slot 3 even though it is the second argument; the icons follow as slots 1
        // and 2.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[0]
                , (com.zennevia.myallianz.extmodule.widget.font.SDFTextView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
        );
        this.mDirtyFlags = -1L;
        this.container.setTag(null);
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
