/*
 * Turns an inflated pattern layout into a binding object. mapBindings walks the root once into a
 * 19-slot array. Slot 0 is the root RelativeLayout and slots 1 to 18 come from the id map. The
 * private constructor passes those views to the base class in its parameter order, clears the
 * root's tag and registers this binding on it. With no variables or observed fields, the dirty
 * flag alone tracks whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bcgdv.asia.lib.connectpattern.ConnectPatternView;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;

public class ConnectPatternBinding extends ConnectPatternBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot numbers are independent of the base constructor's order. For example, signInButton
        // maps to 17 and is passed first; checkBoxB is 14 but is passed thirteenth.
        viewIdMap.put(R.id.content_layout, 1);
        viewIdMap.put(R.id.subtitle_text_2, 2);
        viewIdMap.put(R.id.row_layout3, 3);
        viewIdMap.put(R.id.pattern_view, 4);
        viewIdMap.put(R.id.row_layout2, 5);
        viewIdMap.put(R.id.checkBox1, 6);
        viewIdMap.put(R.id.row_layout1, 7);
        viewIdMap.put(R.id.checkBox2, 8);
        viewIdMap.put(R.id.buttons_layout_2, 9);
        viewIdMap.put(R.id.checkBoxA, 10);
        viewIdMap.put(R.id.checkBoxE, 11);
        viewIdMap.put(R.id.checkBoxD, 12);
        viewIdMap.put(R.id.checkBoxC, 13);
        viewIdMap.put(R.id.checkBoxB, 14);
        viewIdMap.put(R.id.title_text_4, 15);
        // Slot 16 is cast to AnimateButton and passed second, so this id ends up in the
        // signUpButton field.
        viewIdMap.put(R.id.createLogBundleButton, 16);
        viewIdMap.put(R.id.signInButton, 17);
        viewIdMap.put(R.id.logo_image, 18);
    }

    /**
     * All bits set until the constructor's invalidateAll narrows it to 1.
     */
    private long dirtyFlags = -1;

    public ConnectPatternBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root plus the 18 mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includes, viewIdMap));
    }

    private ConnectPatternBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root view, slot 0, is passed last, so it becomes footerLayout; changing the root's
        // type in the layout means changing that last cast.
        super(bindingComponent, root, 0
                , (AnimateButton) bindings[17]
                , (AnimateButton) bindings[16]
                , (LinearLayout) bindings[9]
                , (RelativeLayout) bindings[1]
                , (SDFTextView) bindings[15]
                , (CheckBox) bindings[6]
                , (CheckBox) bindings[8]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[3]
                , (ConnectPatternView) bindings[4]
                , (CheckBox) bindings[10]
                , (CheckBox) bindings[14]
                , (CheckBox) bindings[13]
                , (CheckBox) bindings[12]
                , (CheckBox) bindings[11]
                , (ImageView) bindings[18]
                , (SDFTextView) bindings[2]
                , (RelativeLayout) bindings[0]
        );

        // footerLayout is the root here, so this clears the root's marker tag after mapBindings
        // has used it.
        this.footerLayout.setTag(null);

        setRootTag(root);

        // Leaves the binding dirty so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 exists; the lock pairs this write with the read in hasPendingBindings.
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
            // No expressions to evaluate, so a rebind is only this reset.
            this.dirtyFlags = 0;
        }
    }

    /**
     * No variables are accepted, and with zero local fields no change callback has work to do.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
