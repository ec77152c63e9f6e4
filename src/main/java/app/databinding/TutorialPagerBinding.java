/*
 * Binds the tutorial pager layout. The private constructor passes slots 2, 3, 1 and 0 of the
 * mapped array to TutorialPagerBaseBinding, so even the root goes to the base class. No data is
 * bound, so the only state is the dirty mask, which invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.tutorial.view.TutorialUseCasesViewPager;

public class TutorialPagerBinding extends TutorialPagerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.viewPager, 1);
        VIEW_IDS.put(R.id.tutorial_use_cases_flow, 2);
        VIEW_IDS.put(R.id.tutorial_use_cases_post, 3);
    }

    /**
     * -1L reports a pending bind from construction until executeBindings sets 0L.
     */
    private long dirtyFlags = -1L;

    public TutorialPagerBinding(DataBindingComponent component, @NonNull View view) {
        // Four slots: the root takes slot 0 and viewPager, the close image and the don't-show-again
        // text take slots 1 to 3.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, INCLUDES, VIEW_IDS));
    }

    private TutorialPagerBinding(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 0, (ImageView) objects[2], (SDFTextView) objects[3], (TutorialUseCasesViewPager) objects[1], (RelativeLayout) objects[0]);
        // Uses the inherited rootLayout, which holds the same slot 0 view, to clear the layout's
        // plain tag before setRootTag records this binding.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    /**
     * No variables or observed fields exist, so both callbacks return false for every input.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
