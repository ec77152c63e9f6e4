/*
 * Binds a layout with two buttons and two radio buttons under a ScrollView root to the four-view
 * RadioOptionsBase constructor. mapBindings fills a five-slot array from a four-entry ID table.
 * There are no variables, so the only state is the dirty flag, which each rebind clears.
 */
package app.databinding;

import android.view.View;

public class RadioOptionsBinding extends RadioOptionsBase {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(com.zennevia.myallianz.R.id.rootLayout, 1);
        viewsWithIds.put(com.zennevia.myallianz.R.id.btn1, 2);
        viewsWithIds.put(com.zennevia.myallianz.R.id.primaryButton, 3);
        viewsWithIds.put(com.zennevia.myallianz.R.id.secondaryButton, 4);
    }
    private final android.widget.ScrollView rootScroll;

    public RadioOptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private RadioOptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order 3, 4, 2, 1. The view with ID rootLayout (slot 1) is cast
        // to RadioButton and goes last, while primaryButton and secondaryButton go first.
        super(bindingComponent, root, 0
            , (com.zennevia.myallianz.extmodule.widget.font.SDFButton) bindings[3]
            , (com.zennevia.myallianz.extmodule.widget.font.SDFButton) bindings[4]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[1]
            );
        this.rootScroll = (android.widget.ScrollView) bindings[0];
        // The ScrollView root at slot 0 is kept private, and its tag is cleared before setRootTag
        // stores this binding on root.
        this.rootScroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock pairs with the read in hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
