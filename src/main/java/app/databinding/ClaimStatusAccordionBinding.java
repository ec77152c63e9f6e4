/*
 * Binds a layout made of a scroll view and three accordion widgets, with no layout variables. The
 * public constructor has the library walk the view tree into a four-slot array, and the private
 * one hands those views to the superclass. The dirty-flag methods only track whether a rebind is
 * due, because executeBindings writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.home.view.StatoSinistriAccordionWidget;

public class ClaimStatusAccordionBinding extends ClaimStatusBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps each child view id to its slot in the array that mapBindings returns. Slot 0 is kept
     * for the root, so the ids start at 1.
     */
    private static final SparseIntArray viewsWithIds;
    private long mDirtyFlags;

    public ClaimStatusAccordionBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 4, includes, viewsWithIds));
    }

    private ClaimStatusAccordionBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        // Slots are passed in reverse order: slot 3 (first_accordion_2) fills the first widget
        // argument and slot 1 (third_accordion) fills the last.
        super(bindingComponent, view, 0, (ScrollView) boundViews[0], (StatoSinistriAccordionWidget) boundViews[3], (StatoSinistriAccordionWidget) boundViews[2], (StatoSinistriAccordionWidget) boundViews[1]);
        // Starts with every bit set. invalidateAll below narrows it to 1, so hasPendingBindings
        // reports true until the first executeBindings.
        this.mDirtyFlags = -1;
        // Clears the layout tag that mapBindings used to locate the root. setRootTag then records
        // this binding on the view so it can be found again from that view.
        this.scrollRoot.setTag((Object) null);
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
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.third_accordion, 1);
        sparseIntArray.put(R.id.second_accordion_2, 2);
        sparseIntArray.put(R.id.first_accordion_2, 3);
    }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
