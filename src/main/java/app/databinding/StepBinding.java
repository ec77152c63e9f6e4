/*
 * Binds a layout that has no variables and whose root is a ScrollView. mapBindings fills a
 * four-slot array; the two SDNumberedStepView slots and the step title go to StepBindingBase, and
 * slot 0 stays in the private scrollView field. invalidateAll in the constructor sets dirtyFlags
 * to 1 and requests a rebind, and executeBindings clears it again while updating no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.extra.views.SDNumberedStepView;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public class StepBinding extends StepBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.step_title, 1);
        sViewsWithIds.put(R.id.first_step, 2);
        sViewsWithIds.put(R.id.second_step, 3);
    }
    // views
    private final ScrollView scrollView;

    public StepBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private StepBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is first_step (slot 2), second_step (slot 3), then step_title (slot 1),
        // matching StepBindingBase's parameters rather than the slot numbers.
        super(bindingComponent, root, 0
            , (SDNumberedStepView) bindings[2]
            , (SDNumberedStepView) bindings[3]
            , (SDFTextView) bindings[1]
            );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0x0L;
        }
    }

    /**
     * Holds all ones only until the constructor's invalidateAll sets it to 1; while it is
     * non-zero, hasPendingBindings returns true.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
