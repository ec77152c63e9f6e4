package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;
import com.zennevia.myallianz.ui.profile.view.DigitalFlagAccordionOldWidget;

/**
 * Binds a layout with a ScrollView root and seventeen id-mapped child views. It declares no
 * variables, so a binding pass has nothing to update.
 */
public class DigitalFlagDetailBinding extends ProfileCardBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    private long mDirtyFlags;
    private final ScrollView mboundView0;

    public DigitalFlagDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 18 is the size of the slot array: slot 0 for the root plus slots 1 to 17 from
        // viewsWithIds. Adding a view means raising this count and adding a map entry.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 18, includes, viewsWithIds));
    }

    private DigitalFlagDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        // The base constructor takes views in its own order, not slot order, so each cast must
        // match the view type at that slot. A mismatch throws ClassCastException when the binding
        // is built. The 0 means no observable fields are tracked.
        super(bindingComponent, view, 0, (ImageView) boundViews[15], (ImageView) boundViews[13], (SDFTextView) boundViews[14], (SDFTextView) boundViews[12], (RelativeLayout) boundViews[11], (DigitalFlagAccordionOldWidget) boundViews[16], (SDFTextView) boundViews[10], (HtmlTextView) boundViews[17], (SDComplexTitleValueRowLayout) boundViews[2], (SDComplexTitleValueRowLayout) boundViews[9], (RoundedImageView) boundViews[1], (SDComplexTitleValueRowLayout) boundViews[3], (SDComplexTitleValueRowLayout) boundViews[8], (RelativeLayout) boundViews[5], (SDFTextView) boundViews[6], (SDComplexTitleValueRowLayout) boundViews[4], (SDComplexTitleValueRowLayout) boundViews[7]);
        // All bits set. invalidateAll below overwrites this with 1.
        this.mDirtyFlags = -1;
        ScrollView scrollView = (ScrollView) boundViews[0];
        this.mboundView0 = scrollView;
        // Slot 0 has no id entry, so the root was found by its tag. The tag is cleared once it has
        // been read.
        scrollView.setTag((Object) null);
        // Links this binding to the root view so the binding can be looked up from the view.
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // True from construction until executeBindings clears the flag.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the dirty state.
            this.mDirtyFlags = 0;
        }
    }

    static {
        // Maps each child view id to its slot in boundViews. The root has no entry here.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(2131363152, 1);
        sparseIntArray.put(2131363150, 2);
        sparseIntArray.put(2131363153, 3);
        sparseIntArray.put(2131363157, 4);
        sparseIntArray.put(2131363155, 5);
        sparseIntArray.put(2131363156, 6);
        sparseIntArray.put(2131363372, 7);
        sparseIntArray.put(2131363154, 8);
        sparseIntArray.put(2131363151, 9);
        sparseIntArray.put(2131363148, 10);
        sparseIntArray.put(2131363146, 11);
        sparseIntArray.put(2131362377, 12);
        sparseIntArray.put(2131362375, 13);
        sparseIntArray.put(2131362376, 14);
        sparseIntArray.put(2131361881, 15);
        sparseIntArray.put(2131363147, 16);
        sparseIntArray.put(2131363149, 17);
    }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
