/*
 * Binds a scrolling detail screen with no layout variables. Its ScrollView root holds an avatar
 * image, six title-value rows, two icons, text views, two RelativeLayouts, an accordion widget and
 * an HTML text view. mapBindings fills an 18-slot array: slot 0 holds the root, and slots 1 to 17
 * come from the id table below. The private constructor casts each slot to its view type and hands
 * all seventeen to the superclass. The remaining methods keep one dirty flag, which invalidateAll
 * sets and executeBindings clears without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;
import com.zennevia.myallianz.ui.profile.view.DigitalFlagAccordionOldWidget;

public class DigitalFlagDetailBinding extends ProfileCardBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    private long mDirtyFlags;
    private final ScrollView mboundView0;

    public DigitalFlagDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 18 is the slot count: the root plus the 17 ids put in viewsWithIds.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 18, includes, viewsWithIds));
    }

    private DigitalFlagDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        // Each cast must match the view type in the layout, or construction fails with a
        // ClassCastException. For example, slot 1 (avatar_image) becomes the RoundedImageView
        // argument and slot 17 (description_html) the HtmlTextView.
        super(bindingComponent, view, 0, (ImageView) boundViews[15], (ImageView) boundViews[13], (SDFTextView) boundViews[14], (SDFTextView) boundViews[12], (RelativeLayout) boundViews[11], (DigitalFlagAccordionOldWidget) boundViews[16], (SDFTextView) boundViews[10], (HtmlTextView) boundViews[17], (SDComplexTitleValueRowLayout) boundViews[2], (SDComplexTitleValueRowLayout) boundViews[9], (RoundedImageView) boundViews[1], (SDComplexTitleValueRowLayout) boundViews[3], (SDComplexTitleValueRowLayout) boundViews[8], (RelativeLayout) boundViews[5], (SDFTextView) boundViews[6], (SDComplexTitleValueRowLayout) boundViews[4], (SDComplexTitleValueRowLayout) boundViews[7]);
        // Starts with all bits set. invalidateAll below lowers it to 1, which still counts as
        // pending.
        this.mDirtyFlags = -1;
        ScrollView scrollView = (ScrollView) boundViews[0];
        this.mboundView0 = scrollView;
        scrollView.setTag((Object) null);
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
        // requestRebind has the library run executeBindings later rather than at once.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        // Ids are numbered from 1 because slot 0 of the array belongs to the root ScrollView.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.avatar_image, 1);
        sparseIntArray.put(R.id.row_one, 2);
        sparseIntArray.put(R.id.row_three, 3);
        sparseIntArray.put(R.id.row_five, 4);
        sparseIntArray.put(R.id.detail_layout, 5);
        sparseIntArray.put(R.id.amount_text_3, 6);
        sparseIntArray.put(R.id.row_six, 7);
        sparseIntArray.put(R.id.row_four, 8);
        sparseIntArray.put(R.id.row_two, 9);
        sparseIntArray.put(R.id.note_text_2, 10);
        sparseIntArray.put(R.id.badge_layout, 11);
        sparseIntArray.put(R.id.subtitle_text_3, 12);
        sparseIntArray.put(R.id.right_icon_2, 13);
        sparseIntArray.put(R.id.title_text_6, 14);
        sparseIntArray.put(R.id.left_icon_2, 15);
        sparseIntArray.put(R.id.accordion_widget, 16);
        sparseIntArray.put(R.id.description_html, 17);
    }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
