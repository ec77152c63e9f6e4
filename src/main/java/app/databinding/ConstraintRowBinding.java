/*
 * Binding for a row layout with a ConstraintLayout root and an inner LinearLayout, exposing five
 * views through ViewBaseBinding. mapBindings fills a seven-slot array from the ID table and the
 * layout's binding tags, and the private constructor assigns the slots to fields. There are no
 * variables, so each rebind only resets the dirty flag.
 */
package app.databinding;

import android.view.View;

public class ConstraintRowBinding extends ViewBaseBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = null;
        // Entries begin at slot 2 because slot 0 is the root. Slot 1 has no ID entry, so
        // mapBindings can only fill it from that view's binding tag.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(com.zennevia.myallianz.R.id.divider, 2);
        viewsWithIds.put(com.zennevia.myallianz.R.id.title, 3);
        viewsWithIds.put(com.zennevia.myallianz.R.id.rowImage, 4);
        viewsWithIds.put(com.zennevia.myallianz.R.id.description, 5);
        viewsWithIds.put(com.zennevia.myallianz.R.id.rightButton, 6);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout topLayout;
    private final android.widget.LinearLayout bottomLayout;

    public ConstraintRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 is the largest slot (6) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private ConstraintRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // divider is passed as a plain View, so any view type at slot 2 satisfies the cast.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (com.zennevia.myallianz.extmodule.widget.font.SDFTextView) bindings[5]
            , (com.zennevia.myallianz.extmodule.widget.font.SDFTextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.zennevia.myallianz.extmodule.widget.font.SDFButton) bindings[6]
            );
        this.topLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.topLayout.setTag(null);
        // bottomLayout is found by its tag rather than by ID, so its tag is cleared just like the
        // root's before setRootTag runs.
        this.bottomLayout = (android.widget.LinearLayout) bindings[1];
        this.bottomLayout.setTag(null);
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
