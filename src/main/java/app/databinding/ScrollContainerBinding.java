/*
 * Binds a layout whose ScrollView root wraps a single RelativeLayout, with no layout variables.
 * mapBindings yields two slots: the root at 0 and root_layout at 1. Only slot 1 goes to the base
 * class, while this class keeps the ScrollView. The dirty-flag methods record whether a rebind is
 * pending, and executeBindings writes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import com.zennevia.myallianz.R;

public class ScrollContainerBinding extends RelativeBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    private long mDirtyFlags;
    private final ScrollView mboundView0;

    public ScrollContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 2, includes, viewsWithIds));
    }

    private ScrollContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        // The base field named rootLayout gets the child RelativeLayout from slot 1, not the
        // layout's root view.
        super(bindingComponent, view, 0, (RelativeLayout) boundViews[1]);
        this.mDirtyFlags = -1;
        ScrollView scrollView = (ScrollView) boundViews[0];
        this.mboundView0 = scrollView;
        // Clears the tag that mapBindings used to identify the root, before setRootTag attaches
        // this binding to it.
        scrollView.setTag((Object) null);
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
        sparseIntArray.put(R.id.root_layout, 1);
    }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
