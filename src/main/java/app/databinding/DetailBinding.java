/*
 * Binds a 29-view layout that has no variables and whose root is a ScrollView. mapBindings fills a
 * thirty-slot array; the private constructor passes slots 1 to 29 to DetailBindingBase and keeps
 * slot 0 privately as scrollView. After setRootTag, invalidateAll sets dirtyFlags to 1 and
 * requests a rebind. executeBindings then clears the flags without updating any view, since
 * setVariable and onFieldChange accept nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public class DetailBinding extends DetailBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 29 in this order, which is not the order the superclass takes
        // them. For example, title_text_5 is slot 15 but is passed first, while header_layout_2
        // (slot 1) is the sixteenth argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout_2, 1);
        sViewsWithIds.put(R.id.divider4, 2);
        sViewsWithIds.put(R.id.icon_right, 3);
        sViewsWithIds.put(R.id.icon_left, 4);
        sViewsWithIds.put(R.id.badge_text, 5);
        sViewsWithIds.put(R.id.action_layout, 6);
        sViewsWithIds.put(R.id.divider5, 7);
        sViewsWithIds.put(R.id.icon_bottom, 8);
        sViewsWithIds.put(R.id.icon_bottom_left, 9);
        sViewsWithIds.put(R.id.footer_text_2, 10);
        sViewsWithIds.put(R.id.summary_layout, 11);
        sViewsWithIds.put(R.id.price_text, 12);
        sViewsWithIds.put(R.id.total_text, 13);
        sViewsWithIds.put(R.id.left_panel, 14);
        sViewsWithIds.put(R.id.title_text_5, 15);
        sViewsWithIds.put(R.id.right_panel, 16);
        sViewsWithIds.put(R.id.amount_text_2, 17);
        sViewsWithIds.put(R.id.summary_text_2, 18);
        sViewsWithIds.put(R.id.divider2, 19);
        sViewsWithIds.put(R.id.divider1, 20);
        sViewsWithIds.put(R.id.value_text, 21);
        sViewsWithIds.put(R.id.label1, 22);
        sViewsWithIds.put(R.id.status_text, 23);
        sViewsWithIds.put(R.id.description_text, 24);
        sViewsWithIds.put(R.id.details_layout, 25);
        sViewsWithIds.put(R.id.caption_text, 26);
        sViewsWithIds.put(R.id.note_text, 27);
        sViewsWithIds.put(R.id.divider3, 28);
        sViewsWithIds.put(R.id.item_list_4, 29);
    }
    // views
    private final ScrollView scrollView;

    public DetailBinding(DataBindingComponent bindingComponent, View root) {
        // The size 30 is slot 0 plus the 29 ids above, so a new id needs both a new slot here and
        // a matching constructor argument.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private DetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Pairings traced through this call: amount_text_2 (slot 17) becomes amountText,
        // summary_text_2 (18) becomes summaryText, divider1 (20) and divider2 (19) become the
        // matching dividers, icon_left (4) becomes iconLeft, and item_list_4 (29) becomes the
        // RecyclerView itemList.
        super(bindingComponent, root, 0
            , (SDFTextView) bindings[15]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[16]
            , (SDFTextView) bindings[22]
            , (SDFTextView) bindings[21]
            , (SDFTextView) bindings[24]
            , (SDFTextView) bindings[23]
            , (SDFTextView) bindings[26]
            , (LinearLayout) bindings[25]
            , (SDFTextView) bindings[27]
            , (SDFTextView) bindings[18]
            , (SDFTextView) bindings[17]
            , (View) bindings[20]
            , (View) bindings[19]
            , (View) bindings[28]
            , (ConstraintLayout) bindings[1]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[3]
            , (View) bindings[2]
            , (SDFTextView) bindings[5]
            , (ConstraintLayout) bindings[6]
            , (AppCompatImageView) bindings[9]
            , (AppCompatImageView) bindings[8]
            , (View) bindings[7]
            , (SDFTextView) bindings[10]
            , (RecyclerView) bindings[29]
            , (SDFTextView) bindings[12]
            , (SDFTextView) bindings[13]
            , (ConstraintLayout) bindings[11]
            );
        // Slot 0 is not passed to the superclass. This class keeps it in its own private
        // scrollView field and clears its tag, and then setRootTag attaches this binding to root.
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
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
     * Holds all ones only between field initialization and the constructor's invalidateAll, which
     * sets it to 1.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
