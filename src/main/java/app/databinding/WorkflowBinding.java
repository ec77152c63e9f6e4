/*
 * Binds a RelativeLayout root that holds two text views and a WorkflowButton, with no layout
 * variables. mapBindings returns a four-slot array: the root at 0 and the three ids at 1 to 3. The
 * private constructor passes the three children up and keeps the root. invalidateAll,
 * hasPendingBindings and executeBindings share one dirty flag, which says only whether a rebind is
 * due.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;

public class WorkflowBinding extends WorkflowBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    private long mDirtyFlags;
    private final RelativeLayout mboundView0;

    public WorkflowBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewsWithIds));
    }

    private WorkflowBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        // Mapped by slot: action_button_7 (slot 3) becomes workflowButton, title_text_14 (slot 2)
        // becomes titleText and title_text_15 (slot 1) becomes subtitleText.
        super(bindingComponent, view, 0, (WorkflowButton) boundViews[3], (SDFTextView) boundViews[2], (SDFTextView) boundViews[1]);
        this.mDirtyFlags = -1;
        RelativeLayout relativeLayout = (RelativeLayout) boundViews[0];
        this.mboundView0 = relativeLayout;
        relativeLayout.setTag((Object) null);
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
        // Schedules executeBindings. Because the flag was set to 1 just before, hasPendingBindings
        // stays true until that call clears it.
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
        // The array size of 4 passed to mapBindings must equal the highest slot used here, 3, plus
        // one for the root.
        sparseIntArray.put(R.id.title_text_15, 1);
        sparseIntArray.put(R.id.title_text_14, 2);
        sparseIntArray.put(R.id.action_button_7, 3);
    }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
