/*
 * Binds a two-row layout whose RelativeLayout root is the container field, with both rows and the
 * action button found by id. The public constructor walks the tree into four slots, and the
 * private one casts them into the base fields. Nothing else is bound, so the flag methods only
 * track a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.R;

public class TwoRowBinding extends TwoRowBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids are listed second row first, so the second row gets slot 1 and the first row slot 2;
        // the constructor casts accordingly.
        sViewsWithIds.put(R.id.two_row_second, 1);
        sViewsWithIds.put(R.id.two_row_first, 2);
        sViewsWithIds.put(R.id.two_row_action, 3);
    }

    private long mDirtyFlags;

    public TwoRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TwoRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[0]
                , (com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton) bindings[3]
                , (com.zennevia.extra.views.SDComplexTitleValueRowLayout) bindings[2]
                , (com.zennevia.extra.views.SDComplexTitleValueRowLayout) bindings[1]
        );
        this.mDirtyFlags = -1L;
        // The container is the root from slot 0; its tag is cleared so that setRootTag can store
        // this binding on it.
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
