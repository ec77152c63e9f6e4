/*
 * Concrete binding for a list screen with a RelativeLayout root. The public constructor walks the
 * view tree into five slots, and the private one casts the slots into the base fields in the order
 * the base constructor expects. No variables are bound, so the dirty-flag methods only record
 * whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.R;

public class RecyclerListBinding2 extends RecyclerListBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id gets a fixed slot from 1 to 4; slot 0 stays for the root, so the walk needs an
        // array of 5.
        sViewsWithIds.put(R.id.list_title, 1);
        sViewsWithIds.put(R.id.list_footer, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.list_action_button, 4);
    }

    private final RelativeLayout mRoot;
    private long mDirtyFlags;

    public RecyclerListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RecyclerListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not in argument order: for example, the action button comes from slot 4 and
        // the title from slot 1, so moving an id in the table means changing the casts here too.
        super(bindingComponent, root, 0
                , (com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton) bindings[4]
                , (com.zennevia.myallianz.extmodule.widget.font.SDFTextView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (com.zennevia.myallianz.extmodule.widget.font.SDFTextView) bindings[2]
        );
        this.mDirtyFlags = -1L;
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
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
