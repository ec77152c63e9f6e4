/*
 * Binds a progress layout with a RelativeLayout root and four views found by id. The public
 * constructor walks the view tree into five slots, and the private one casts them into the base
 * fields. The layout binds no variables, so invalidation only sets a flag and schedules a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.R;

public class SpinnerBinding extends SpinnerBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids take slots 1 to 4 and the root takes slot 0, so the array from the walk has five
        // entries.
        sViewsWithIds.put(R.id.spinner_message, 1);
        sViewsWithIds.put(R.id.spinner_title, 2);
        sViewsWithIds.put(R.id.retry_button, 3);
        sViewsWithIds.put(R.id.progress_spinner, 4);
    }

    private final RelativeLayout mRoot;
    private long mDirtyFlags;

    public SpinnerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SpinnerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base expects the spinner, retry button, message and title, which are slots 4, 3, 1
        // and 2 in that order.
        super(bindingComponent, root, 0
                , (com.github.ybq.android.spinkit.SpinKitView) bindings[4]
                , (com.zennevia.myallianz.extmodule.widget.font.SDFButton) bindings[3]
                , (com.zennevia.myallianz.extmodule.widget.font.SDFTextView) bindings[1]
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
        // The flag is set under the lock before the rebind is requested, so hasPendingBindings
        // already reports true when the request is made.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
