/*
 * Binds a screen with a RelativeLayout root, a list, a message text and an included progress
 * layout whose own binding is nested inside this one. The two share dirty state: invalidating this
 * binding invalidates the nested one, pending work on either counts as pending here, and executing
 * bindings forwards to the nested binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.R;

public class RecyclerScreenBinding extends RecyclerBaseBinding {

    /**
     * Room for four slots, matching the size given to the view walk; slot 1 is the include, and
     * slots 2 and 3 come from ids.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;

    static {
        // the progress layout is included into the root at binding index 1
        sIncludes.setIncludes(0, new String[]{"view_progress_large"}, new int[]{1}, new int[]{R.layout.view_progress_large});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.screen_list, 2);
        sViewsWithIds.put(R.id.screen_message, 3);
    }

    private final RelativeLayout mRoot;
    private long mDirtyFlags;

    public RecyclerScreenBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RecyclerScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.zennevia.myallianz.extmodule.widget.font.SDFTextView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (SpinnerBinding2) bindings[1]
        );
        this.mDirtyFlags = -1L;
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        // Registering headerBinding as a contained binding makes this binding its parent, so its
        // rebind requests go through this one.
        setContainedBinding(this.headerBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(headerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // An included binding that is still dirty keeps this one pending, even after this
        // binding's own flag is cleared.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
