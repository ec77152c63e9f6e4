/*
 * Binds the twelve-view checkbox layout that its base class describes, with no layout variables.
 * mapBindings walks the tree into a twelve-slot array: slot 0 is the root ConstraintLayout and
 * slots 1 to 11 come from the id table. The private constructor casts and forwards all twelve.
 * invalidateAll sets the dirty flag and executeBindings clears it, binding nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFAppCompatCheckBox;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public class ProfileCheckBoxBinding extends ProfileCheckBoxBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    private long mDirtyFlags;

    public ProfileCheckBoxBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 12 slots: the root plus the eleven ids in viewsWithIds.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 12, includes, viewsWithIds));
    }

    private ProfileCheckBoxBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        // Slot 0, the root, is passed as the headerLayout argument, so that field refers to the
        // whole layout. Slot 3 (logo_image) becomes iconView and slot 10 (check_box) becomes
        // selectCheckBox.
        super(bindingComponent, view, 0, (AppCompatImageView) boundViews[3], (SDFAppCompatCheckBox) boundViews[10], (SDFTextView) boundViews[11], (ConstraintLayout) boundViews[0], (AppCompatImageView) boundViews[2], (ConstraintLayout) boundViews[8], (SDFTextView) boundViews[7], (ScrollView) boundViews[4], (ConstraintLayout) boundViews[1], (SDFButton) boundViews[9], (SDFTextView) boundViews[6], (AppCompatImageView) boundViews[5]);
        this.mDirtyFlags = -1;
        // Uses the inherited field because the root is stored there, not in a separate root field
        // of this class.
        this.headerLayout.setTag((Object) null);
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
        // Schedules executeBindings. hasPendingBindings returns true until it runs.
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
        sparseIntArray.put(R.id.footer_layout_2, 1);
        sparseIntArray.put(R.id.close_icon, 2);
        sparseIntArray.put(R.id.logo_image, 3);
        sparseIntArray.put(R.id.content_scroll, 4);
        sparseIntArray.put(R.id.arrow_icon, 5);
        sparseIntArray.put(R.id.footer_text_3, 6);
        sparseIntArray.put(R.id.body_text, 7);
        sparseIntArray.put(R.id.body_layout, 8);
        sparseIntArray.put(R.id.confirm_button_2, 9);
        sparseIntArray.put(R.id.check_box, 10);
        sparseIntArray.put(R.id.title_text_7, 11);
    }
    /**
     * Accepts no variable ids. Returning false tells the caller this layout does not know the id.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
