/*
 * Binds a form under a FrameLayout root: a scroll view, a segmented radio group with two radio
 * buttons, a radio container, an options layout, a list and three buttons. The public constructor
 * maps the ten views found by id, plus the root, into eleven slots. The private constructor hands
 * them to the base constructor in its own argument order. No variables are bound, so the flag
 * methods only track whether the scheduled rebind has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.R;

public class SegmentedFormBinding extends SegmentedChoiceBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids take slots 1 to 10 in this table's order; the root stays at slot 0, which is why the
        // walk is sized 11.
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.segmented_group, 2);
        sViewsWithIds.put(R.id.radio_second, 3);
        sViewsWithIds.put(R.id.radio_first, 4);
        sViewsWithIds.put(R.id.radio_container, 5);
        sViewsWithIds.put(R.id.submit_button, 6);
        sViewsWithIds.put(R.id.segmented_list, 7);
        sViewsWithIds.put(R.id.confirm_button, 8);
        sViewsWithIds.put(R.id.back_button, 9);
        sViewsWithIds.put(R.id.options_layout, 10);
    }

    private final FrameLayout mRoot;
    private long mDirtyFlags;

    public SegmentedFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SegmentedFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's order, not slot order: slot 6, the submit button,
        // comes first, and slot 1, the scroll view, comes last.
        super(bindingComponent, root, 0
                , (com.zennevia.myallianz.extmodule.widget.font.SDFButton) bindings[6]
                , (com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton) bindings[9]
                , (com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton) bindings[8]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.RadioButton) bindings[4]
                , (android.widget.RadioButton) bindings[3]
                , (info.hoang8f.android.segmented.SegmentedGroup) bindings[2]
                , (android.widget.LinearLayout) bindings[10]
                , (com.zennevia.extra.views.SDListLinearLayout) bindings[7]
                , (android.widget.ScrollView) bindings[1]
        );
        // Set to all ones first; invalidateAll below then replaces it with 1, so the binding stays
        // pending until executeBindings runs.
        this.mDirtyFlags = -1L;
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
