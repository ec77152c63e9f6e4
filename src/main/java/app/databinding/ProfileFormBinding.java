/*
 * Turns an inflated profile form into a binding object. mapBindings walks the root once into a
 * 12-slot array. Slot 0 is the root ConstraintLayout and slots 1 to 11 come from the id map. The
 * private constructor casts the slots into the base class's twelve fields, clears the root's tag
 * and registers the binding. The layout has no variables, so the dirty flag is the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFAppCompatCheckBox;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public class ProfileFormBinding extends ProfileFormBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Each id's slot is independent of the base constructor order; for example, title_text_7
        // is slot 11 but passed third.
        viewIdMap.put(R.id.footer_layout_3, 1);
        viewIdMap.put(R.id.close_image, 2);
        // logo_image lands in slot 3 and is passed first, so it becomes iconImage.
        viewIdMap.put(R.id.logo_image, 3);
        viewIdMap.put(R.id.scroll_view_3, 4);
        viewIdMap.put(R.id.help_text, 5);
        viewIdMap.put(R.id.cancel_text, 6);
        viewIdMap.put(R.id.message_text, 7);
        viewIdMap.put(R.id.body_layout_2, 8);
        viewIdMap.put(R.id.confirmButton, 9);
        viewIdMap.put(R.id.check_box, 10);
        viewIdMap.put(R.id.title_text_7, 11);
    }

    /**
     * All bits set until invalidateAll in the constructor narrows it to 1.
     */
    private long dirtyFlags = -1;

    public ProfileFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus eleven mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIdMap));
    }

    private ProfileFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is the fourth argument, so headerLayout refers to the root view
        // itself.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[3]
                , (SDFAppCompatCheckBox) bindings[10]
                , (SDFTextView) bindings[11]
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[2]
                , (ConstraintLayout) bindings[8]
                , (SDFTextView) bindings[7]
                , (ScrollView) bindings[4]
                , (ConstraintLayout) bindings[1]
                , (SDFButton) bindings[9]
                , (SDFTextView) bindings[6]
                , (SDFTextView) bindings[5]
        );

        // headerLayout is the root, so this clears the root's marker tag after mapBindings has
        // used it.
        this.headerLayout.setTag(null);

        setRootTag(root);

        // Leaves a pending bind for the first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag; the lock pairs it with the read in hasPendingBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to bind, so clearing the flag is the whole pass.
            this.dirtyFlags = 0;
        }
    }

    /**
     * No variables are accepted, and zero local fields means no change callbacks.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
