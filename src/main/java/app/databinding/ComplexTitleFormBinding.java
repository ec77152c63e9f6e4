/*
 * Binds a scrolling form of three SDComplexTitleValueRowLayout sections, two groups of
 * RelativeLayout, SDFTextView, SpinKitView and SDListLinearLayout, a title text and a third
 * RelativeLayout. mapBindings walks the root once into a 14-slot array. Slot 0 is the root
 * ScrollView, and slots 1 to 13 come from the id map. The private constructor casts those slots in
 * the order the superclass constructor takes them and keeps the root privately. The only state is
 * the dirty flag, set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public class ComplexTitleFormBinding extends SpinnerListBaseBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot numbers do not follow superclass order: section_one is slot 10 yet passed first,
        // section_two slot 13 second. Adding a view needs an entry here, a matching cast below and
        // a larger size for mapBindings.
        viewIdMap.put(R.id.layout_two, 1);
        viewIdMap.put(R.id.text_two, 2);
        viewIdMap.put(R.id.spinner_two, 3);
        viewIdMap.put(R.id.list_two, 4);
        viewIdMap.put(R.id.section_three, 5);
        viewIdMap.put(R.id.layout_one, 6);
        viewIdMap.put(R.id.text_one, 7);
        viewIdMap.put(R.id.spinner_one, 8);
        viewIdMap.put(R.id.list_one, 9);
        viewIdMap.put(R.id.section_one, 10);
        viewIdMap.put(R.id.layout_three, 11);
        viewIdMap.put(R.id.title_one, 12);
        viewIdMap.put(R.id.section_two, 13);
    }

    /**
     * Held here rather than in the superclass, which receives only the 13 child views.
     */
    @NonNull
    private final ScrollView rootScroll;
    /**
     * All bits set until the constructor's invalidateAll narrows it to 1.
     */
    private long dirtyFlags = -1;

    public ComplexTitleFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size: the root plus the 13 mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewIdMap));
    }

    private ComplexTitleFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the parameter type at that position; a wrong slot, such as 7 where
        // 8 belongs, fails with ClassCastException at construction.
        super(bindingComponent, root, 0
                , (SDComplexTitleValueRowLayout) bindings[10]
                , (SDComplexTitleValueRowLayout) bindings[13]
                , (SDFTextView) bindings[12]
                , (SDComplexTitleValueRowLayout) bindings[5]
                , (RelativeLayout) bindings[6]
                , (SDFTextView) bindings[7]
                , (SDListLinearLayout) bindings[9]
                , (SpinKitView) bindings[8]
                , (RelativeLayout) bindings[1]
                , (SDFTextView) bindings[2]
                , (SDListLinearLayout) bindings[4]
                , (SpinKitView) bindings[3]
                , (RelativeLayout) bindings[11]
        );

        // Slot 0 is the root found by mapBindings, not an id from the map.
        this.rootScroll = (ScrollView) bindings[0];
        this.rootScroll.setTag(null);

        setRootTag(root);

        // Marks the binding dirty so the first frame runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings has run, then false until the next
            // invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions exist, so clearing the flag under the same lock as invalidateAll is
            // the whole rebind.
            this.dirtyFlags = 0;
        }
    }

    /**
     * The form takes no variables, and with zero local fields there is nothing to observe.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
