/*
 * Binds a layout rooted in a FrameLayout to the twenty-two fields of ListScreenBaseBinding, with
 * no binding variables. A static table maps twenty-two view IDs to slots 1 to 22, and mapBindings
 * fills a twenty-three-slot array. The private constructor casts each slot into the base class in
 * parameter order. Rebinding does no view work; it only moves the dirty flag from set to clear.
 */
package app.databinding;

import android.view.View;

public class ProgressListBinding extends ListScreenBaseBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = null;
        // Each entry pairs an ID with a slot, and the casts in the private constructor rely on
        // these numbers. For example, ID revGeoLocationText at slot 21 becomes firstRow.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(com.zennevia.myallianz.R.id.scrollView, 1);
        viewsWithIds.put(com.zennevia.myallianz.R.id.adressLayout, 2);
        viewsWithIds.put(com.zennevia.myallianz.R.id.rightText7, 3);
        viewsWithIds.put(com.zennevia.myallianz.R.id.rightImage2, 4);
        viewsWithIds.put(com.zennevia.myallianz.R.id.rightLink9, 5);
        viewsWithIds.put(com.zennevia.myallianz.R.id.mapLayout, 6);
        viewsWithIds.put(com.zennevia.myallianz.R.id.frameLayout, 7);
        viewsWithIds.put(com.zennevia.myallianz.R.id.textExpand, 8);
        viewsWithIds.put(com.zennevia.myallianz.R.id.imageExpand, 9);
        viewsWithIds.put(com.zennevia.myallianz.R.id.textCollapse, 10);
        viewsWithIds.put(com.zennevia.myallianz.R.id.detailLayout, 11);
        viewsWithIds.put(com.zennevia.myallianz.R.id.textDetail, 12);
        viewsWithIds.put(com.zennevia.myallianz.R.id.detail, 13);
        viewsWithIds.put(com.zennevia.myallianz.R.id.segment, 14);
        viewsWithIds.put(com.zennevia.myallianz.R.id.iconLayout, 15);
        viewsWithIds.put(com.zennevia.myallianz.R.id.rightsTextImage, 16);
        viewsWithIds.put(com.zennevia.myallianz.R.id.imageLoader, 17);
        viewsWithIds.put(com.zennevia.myallianz.R.id.imageConnection, 18);
        viewsWithIds.put(com.zennevia.myallianz.R.id.revGeoLocationLayout, 19);
        viewsWithIds.put(com.zennevia.myallianz.R.id.revGeoLocationImage, 20);
        viewsWithIds.put(com.zennevia.myallianz.R.id.revGeoLocationText, 21);
        viewsWithIds.put(com.zennevia.myallianz.R.id.map, 22);
    }
    private final android.widget.FrameLayout rootFrame;

    public ProgressListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 23 is the root slot 0 plus the 22 mapped slots, and it must stay one past the largest
        // slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, includes, viewsWithIds));
    }
    private ProgressListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken out of order to match the base parameters. For example, primaryButton is
        // slot 20 (revGeoLocationImage), contentLayout is slot 22 (map), scrollView is slot 1 and
        // segmentedGroup is slot 14 (segment). A cast mismatch throws ClassCastException while the
        // binding is built.
        super(bindingComponent, root, 0
            , (com.zennevia.extra.views.SDComplexTitleValueRowLayout) bindings[21]
            , (com.zennevia.myallianz.extmodule.widget.font.SDFButton) bindings[20]
            , (com.zennevia.extra.views.SDComplexTitleValueRowLayout) bindings[12]
            , (com.zennevia.myallianz.extmodule.widget.font.SDFTextView) bindings[11]
            , (com.zennevia.extra.views.SDComplexTitleValueRowLayout) bindings[13]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.zennevia.myallianz.extmodule.widget.font.SDFTextView) bindings[4]
            , (android.widget.RadioButton) bindings[15]
            , (com.zennevia.extra.views.SDListLinearLayout) bindings[19]
            , (com.zennevia.myallianz.extmodule.widget.font.SDFTextView) bindings[17]
            , (com.github.ybq.android.spinkit.SpinKitView) bindings[18]
            , (com.zennevia.extra.views.SDComplexTitleValueRowLayout) bindings[10]
            , (androidx.percentlayout.widget.PercentRelativeLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (com.zennevia.myallianz.extmodule.widget.font.SDFTextView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (com.zennevia.myallianz.extmodule.widget.font.SDFTextView) bindings[9]
            , (android.widget.ScrollView) bindings[1]
            , (info.hoang8f.android.segmented.SegmentedGroup) bindings[14]
            );
        // The root FrameLayout stays private. Clearing its tag and calling setRootTag records this
        // binding on root so it can be looked up from the view later.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the sole dirty flag. requestRebind queues a pass that calls
                // executeBindings, which clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (the field count is 0), so no change ever triggers a rebind.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returning false tells callers that the variable ID is not defined for this layout.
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
