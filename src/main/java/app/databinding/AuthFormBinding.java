/*
 * Concrete binding for a form layout with no binding variables. A static table maps fifteen view
 * IDs to array slots, and mapBindings walks the root into a sixteen-slot array. The private
 * constructor then casts each slot into a base class field, with the root ScrollView at slot 0.
 * Since nothing is observed, a rebind only clears the dirty flag.
 */
package app.databinding;

import android.view.View;

public class AuthFormBinding extends AuthFormBaseBinding {
    /**
     * includes is null because this layout binds no included sub-layouts.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = null;
        // Maps each view ID to its slot in the bindings array: slots 1 to 15 come from here, and
        // slot 0 is left for the root. The constructor's slot-to-field casts depend on these
        // numbers, so renumbering an entry means updating the matching cast.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(com.zennevia.myallianz.R.id.titleLayout, 1);
        viewsWithIds.put(com.zennevia.myallianz.R.id.createAccount, 2);
        viewsWithIds.put(com.zennevia.myallianz.R.id.rightLink7, 3);
        viewsWithIds.put(com.zennevia.myallianz.R.id.rightLink8, 4);
        viewsWithIds.put(com.zennevia.myallianz.R.id.cancel, 5);
        viewsWithIds.put(com.zennevia.myallianz.R.id.cancelLayout, 6);
        viewsWithIds.put(com.zennevia.myallianz.R.id.forgetPassword, 7);
        viewsWithIds.put(com.zennevia.myallianz.R.id.inputLayout, 8);
        viewsWithIds.put(com.zennevia.myallianz.R.id.savePassword, 9);
        viewsWithIds.put(com.zennevia.myallianz.R.id.login, 10);
        viewsWithIds.put(com.zennevia.myallianz.R.id.animateButton, 11);
        viewsWithIds.put(com.zennevia.myallianz.R.id.iconImage, 12);
        viewsWithIds.put(com.zennevia.myallianz.R.id.showPassword, 13);
        viewsWithIds.put(com.zennevia.myallianz.R.id.submitBox, 14);
        viewsWithIds.put(com.zennevia.myallianz.R.id.submit, 15);
    }
    private final android.widget.ScrollView rootScroll;

    public AuthFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 is the array size: the root plus the fifteen mapped IDs. It must stay one past the
        // largest slot number, here 15, or mapBindings would write past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
    }
    private AuthFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, titleText
        // gets slot 5 (ID cancel) and subtitleText gets slot 2 (ID createAccount).
        super(bindingComponent, root, 0
            , (com.zennevia.myallianz.extmodule.widget.font.SDFTextView) bindings[5]
            , (com.zennevia.myallianz.extmodule.widget.font.SDFTextView) bindings[2]
            , (com.zennevia.myallianz.extmodule.widget.font.SDFTextView) bindings[10]
            , (com.zennevia.myallianz.extmodule.widget.font.SDFButton) bindings[14]
            , (com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton) bindings[11]
            , (com.zennevia.myallianz.extmodule.widget.font.SDFButton) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.zennevia.myallianz.ui.auth.fragments.view.AuthFooterMenu) bindings[15]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.zennevia.extra.views.SDComplexTitleValueRowLayout) bindings[7]
            , (com.zennevia.extra.views.SDComplexTitleValueRowLayout) bindings[6]
            , (com.zennevia.myallianz.extmodule.widget.font.SDFAppCompatCheckBox) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            );
        // Clearing the root's data-binding tag drops the marker mapBindings has already read.
        // setRootTag then stores this binding on root, and invalidateAll schedules the first pass.
        this.rootScroll = (android.widget.ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses, and setting it marks the whole layout
                // as stale.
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
            // There are no expressions to evaluate, so executing only clears the flags, under the
            // same lock that hasPendingBindings reads them with.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
