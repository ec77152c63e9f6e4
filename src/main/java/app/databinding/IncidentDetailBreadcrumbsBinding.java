/*
 * Binds the incident detail layout, whose RelativeLayout root includes the large progress layout.
 * mapBindings creates that include's SpinnerBinding2 in slot 1 and finds the breadcrumbs, scroll
 * and list views in slots 2 to 4. Each lifecycle call is forwarded to the include: invalidateAll
 * also invalidates it, executeBindings runs its bindings after clearing this binding's own mask,
 * and hasPendingBindings falls back to its answer.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.home.view.IncidentDetailBreadcrumbsLayout;

public class IncidentDetailBreadcrumbsBinding extends IncidentDetailBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray VIEW_IDS;

    static {
        // Index 0 says the include sits inside the root's slot. Its binding is stored at slot 1,
        // which is why VIEW_IDS starts at 2.
        INCLUDES.setIncludes(0, new String[]{"view_progress_large"}, new int[]{1}, new int[]{R.layout.view_progress_large});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.breadcrumbs, 2);
        VIEW_IDS.put(R.id.scrollView, 3);
        VIEW_IDS.put(R.id.list_layout, 4);
    }

    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public IncidentDetailBreadcrumbsBinding(DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, INCLUDES, VIEW_IDS));
    }

    private IncidentDetailBreadcrumbsBinding(DataBindingComponent component, View view, Object[] objects) {
        // The 1 reserves one observed field, matching the single included binding.
        super(component, view, 1, (IncidentDetailBreadcrumbsLayout) objects[2], (ScrollView) objects[3], (SDListLinearLayout) objects[4], (SpinnerBinding2) objects[1]);
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        // Makes the include pass its rebind requests to this binding instead of scheduling its
        // own.
        setContainedBinding(progressInclude);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(progressInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return progressInclude.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 2L; hasPendingBindings only checks for nonzero, so any nonzero value marks the
            // screen as dirty.
            dirtyFlags = 2L;
        }
        progressInclude.invalidateAll();
        requestRebind();
    }

    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
