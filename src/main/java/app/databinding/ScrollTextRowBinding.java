/*
 * Binds a layout rooted in a ScrollView to the four views that ImageRowBase takes, without binding
 * variables. mapBindings fills a five-slot array from a four-entry ID table, and the private
 * constructor casts the slots in base parameter order. Rebinding only clears the dirty flag.
 */
package app.databinding;

import android.view.View;

public class ScrollTextRowBinding extends ImageRowBase {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(com.zennevia.myallianz.R.id.infoButton, 1);
        viewsWithIds.put(com.zennevia.myallianz.R.id.rightText, 2);
        viewsWithIds.put(com.zennevia.myallianz.R.id.rightImage, 3);
        viewsWithIds.put(com.zennevia.myallianz.R.id.rightLink, 4);
    }
    private final android.widget.ScrollView rootScroll;

    public ScrollTextRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private ScrollTextRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order 2, 3, 1, 4: rightText as SDFTextView, rightImage as a
        // row layout, infoButton as ImageView and rightLink as SDFButton. A type mismatch in the
        // layout throws ClassCastException at construction.
        super(bindingComponent, root, 0
            , (com.zennevia.myallianz.extmodule.widget.font.SDFTextView) bindings[2]
            , (com.zennevia.extra.views.SDComplexTitleValueRowLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.zennevia.myallianz.extmodule.widget.font.SDFButton) bindings[4]
            );
        this.rootScroll = (android.widget.ScrollView) bindings[0];
        // Clearing the root tag and then calling setRootTag lets the binding be retrieved from
        // root. invalidateAll then schedules the first pass.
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
        // With no expressions to evaluate, executeBindings only zeroes the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
