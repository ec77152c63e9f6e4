/*
 * Binds a scrolling detail screen of twelve title-value rows and one container to the
 * RowsBaseBinding fields. The ID table assigns slots 1 to 13, and mapBindings fills a
 * fourteen-slot array with the root ScrollView at slot 0. The private constructor casts each slot.
 * There are no variables, so the dirty flag is the only state.
 */
package app.databinding;

import android.view.View;

public class DetailRowsBinding extends RowsBaseBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = null;
        // Slot numbers follow the table order, not the names. For example, separator4a is slot 6
        // and leftImage is slot 12.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(com.zennevia.myallianz.R.id.image, 1);
        viewsWithIds.put(com.zennevia.myallianz.R.id.rightLink6, 2);
        viewsWithIds.put(com.zennevia.myallianz.R.id.rightText3, 3);
        viewsWithIds.put(com.zennevia.myallianz.R.id.rightText4, 4);
        viewsWithIds.put(com.zennevia.myallianz.R.id.leftText5, 5);
        viewsWithIds.put(com.zennevia.myallianz.R.id.separator4a, 6);
        viewsWithIds.put(com.zennevia.myallianz.R.id.separator, 7);
        viewsWithIds.put(com.zennevia.myallianz.R.id.image2, 8);
        viewsWithIds.put(com.zennevia.myallianz.R.id.rightLink4, 9);
        viewsWithIds.put(com.zennevia.myallianz.R.id.rightLink5, 10);
        viewsWithIds.put(com.zennevia.myallianz.R.id.separator2, 11);
        viewsWithIds.put(com.zennevia.myallianz.R.id.leftImage, 12);
        viewsWithIds.put(com.zennevia.myallianz.R.id.leftText4, 13);
    }
    private final android.widget.ScrollView rootScroll;

    public DetailRowsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 14 slots cover the root plus thirteen IDs. Extending the table past slot 13 requires
        // raising this count as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }
    private DetailRowsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slot 1 (ID image) is cast to LinearLayout, and it becomes container. Every other
        // slot is cast to SDComplexTitleValueRowLayout, so a type change in one of those views
        // fails at runtime with ClassCastException rather than at compile time. For example,
        // firstRow comes from slot 8 (image2) and secondRow from slot 11 (separator2).
        super(bindingComponent, root, 0
            , (com.zennevia.extra.views.SDComplexTitleValueRowLayout) bindings[8]
            , (com.zennevia.extra.views.SDComplexTitleValueRowLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (com.zennevia.extra.views.SDComplexTitleValueRowLayout) bindings[12]
            , (com.zennevia.extra.views.SDComplexTitleValueRowLayout) bindings[4]
            , (com.zennevia.extra.views.SDComplexTitleValueRowLayout) bindings[3]
            , (com.zennevia.extra.views.SDComplexTitleValueRowLayout) bindings[13]
            , (com.zennevia.extra.views.SDComplexTitleValueRowLayout) bindings[5]
            , (com.zennevia.extra.views.SDComplexTitleValueRowLayout) bindings[10]
            , (com.zennevia.extra.views.SDComplexTitleValueRowLayout) bindings[2]
            , (com.zennevia.extra.views.SDComplexTitleValueRowLayout) bindings[9]
            , (com.zennevia.extra.views.SDComplexTitleValueRowLayout) bindings[6]
            , (com.zennevia.extra.views.SDComplexTitleValueRowLayout) bindings[7]
            );
        this.rootScroll = (android.widget.ScrollView) bindings[0];
        // Clearing the root tag and then calling setRootTag ties this binding to root.
        // invalidateAll then sets bit 0 and asks for a rebind.
        this.rootScroll.setTag(null);
        setRootTag(root);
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
