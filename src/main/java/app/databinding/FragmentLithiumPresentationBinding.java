/*
 * Data binding class for a layout whose twelve child views with ids are located through a table.
 * They are handed, with the root ConstraintLayout, to FormDetailBaseBinding. There are no
 * variables, so the dirty-flag cycle only handles one flag: invalidateAll sets it and asks for a
 * rebind, executeBindings resets it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFAppCompatCheckBox;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;

/**
 * Binding of layout fragment_lithium_presentation (the choice page): twelve views found by id, and
 * the root ConstraintLayout, bottomLayout.
 */
public class FragmentLithiumPresentationBinding extends FormDetailBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so the ids take
        // slots 1 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.checkBox, 2);
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.closeIcon, 4);
        sViewsWithIds.put(R.id.contentLayout, 5);
        sViewsWithIds.put(R.id.htmlText, 6);
        sViewsWithIds.put(R.id.scrollView, 7);
        sViewsWithIds.put(R.id.subtitleText, 8);
        sViewsWithIds.put(R.id.footerLayout, 9);
        sViewsWithIds.put(R.id.action_button, 10);
        sViewsWithIds.put(R.id.labelText, 11);
        sViewsWithIds.put(R.id.valueText, 12);
    }

    public FragmentLithiumPresentationBinding(DataBindingComponent bindingComponent, View root) {
        // 13 slots are the root plus the twelve views with ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentLithiumPresentationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the view types in the layout, and the indexes must match
        // sViewsWithIds. The argument order follows FormDetailBaseBinding's constructor, with the
        // root from slot 0 passed last as bottomLayout.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (SDFAppCompatCheckBox) bindings[2]
            , (SDFTextView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (ConstraintLayout) bindings[5]
            , (HtmlTextView) bindings[6]
            , (ScrollView) bindings[7]
            , (SDFTextView) bindings[8]
            , (ConstraintLayout) bindings[9]
            , (SDFButton) bindings[10]
            , (SDFTextView) bindings[11]
            , (SDFTextView) bindings[12]
            , (ConstraintLayout) bindings[0]
            );
        // Clears the root's tag, then setRootTag ties the root to this binding.
        this.bottomLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first rebind runs executeBindings.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared; false means the id was not accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole binding step, as there are no values to push into the
        // views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
