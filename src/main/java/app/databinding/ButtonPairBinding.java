/*
 * Binds a LinearLayout root and two buttons, with no binding variables. mapBindings fills a
 * three-slot array using the ID table, the private constructor casts the slots into the base
 * fields, and a rebind only clears the dirty flag.
 */
package app.databinding;

import android.view.View;

public class ButtonPairBinding extends ButtonPairBaseBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = null;
        // The IDs map to slots 1 and 2, and slot 0 is reserved for the root LinearLayout.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(com.zennevia.myallianz.R.id.inputButtonCancel, 1);
        viewsWithIds.put(com.zennevia.myallianz.R.id.inputButtonSave, 2);
    }
    private final android.widget.LinearLayout rootLayout;

    public ButtonPairBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private ButtonPairBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is swapped relative to the ID table: firstButton gets slot 2 (inputButtonSave)
        // and secondButton gets slot 1 (inputButtonCancel).
        super(bindingComponent, root, 0
            , (com.zennevia.myallianz.extmodule.widget.font.SDFButton) bindings[2]
            , (com.zennevia.myallianz.extmodule.widget.font.SDFButton) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag and then calling setRootTag lets the binding be found from root later.
        // invalidateAll then requests the first pass.
        this.rootLayout.setTag(null);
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
