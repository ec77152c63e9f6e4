/*
 * Binds an eleven-view layout that has no variables and whose root slot is a ConstraintLayout.
 * mapBindings fills a twelve-slot array from the ids below, and the private constructor hands
 * every slot to ContentBindingBase in that class's parameter order. Nothing is bound from data, so
 * executeBindings just clears the dirtyFlags value that invalidateAll set to 1.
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

public class ContentBinding extends ContentBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Tracing the constructor: slot 3 (logo_image) becomes arrowImage, slot 2
        // (cancel_reserve_button) becomes iconImage cast as AppCompatImageView, slot 9
        // (allow_button) becomes actionButton, and slot 1 (content_layout_2) becomes
        // contentLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout_2, 1);
        sViewsWithIds.put(R.id.cancel_reserve_button, 2);
        sViewsWithIds.put(R.id.logo_image, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.balance_text, 5);
        sViewsWithIds.put(R.id.amount_text, 6);
        sViewsWithIds.put(R.id.subtitle_text_6, 7);
        sViewsWithIds.put(R.id.header_layout, 8);
        sViewsWithIds.put(R.id.allow_button, 9);
        sViewsWithIds.put(R.id.check_box, 10);
        sViewsWithIds.put(R.id.title_text_7, 11);
    }

    public ContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match ContentBindingBase's parameters exactly. Slot 0 goes last as
        // footerLayout, which is the view whose tag is cleared next.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (SDFAppCompatCheckBox) bindings[10]
            , (SDFTextView) bindings[11]
            , (AppCompatImageView) bindings[2]
            , (ConstraintLayout) bindings[8]
            , (SDFTextView) bindings[7]
            , (ScrollView) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (SDFButton) bindings[9]
            , (SDFTextView) bindings[6]
            , (SDFTextView) bindings[5]
            , (ConstraintLayout) bindings[0]
            );
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0x0L;
        }
    }

    /**
     * Holds all ones until the constructor's invalidateAll replaces it with 1; any non-zero value
     * makes hasPendingBindings return true.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
