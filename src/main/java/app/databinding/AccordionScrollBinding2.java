/*
 * Binds a scroll-view layout holding two accordion widgets and two spacers, hands those four views
 * to the superclass and keeps only the root itself. The layout has no variables and no observed
 * fields, so the only state is one dirty flag. The constructor ends in invalidateAll(), which sets
 * the flag and schedules a rebind; executeBindings() clears it, and hasPendingBindings() reports
 * whether it is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.meldetor.view.AccordionWidget;

public class AccordionScrollBinding2 extends AccordionSpaceBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the array built by mapBindings(); slot 0 holds the
     * root, so the ids take slots 1 to 4.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final ScrollView scrollRoot;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.left_accordion, 1);
        sViewsWithIds.put(R.id.left_spacer, 2);
        sViewsWithIds.put(R.id.right_accordion, 3);
        sViewsWithIds.put(R.id.right_spacer, 4);
    }

    public AccordionScrollBinding2(DataBindingComponent bindingComponent, View root2) {
        // Size 5 is the root plus the four mapped ids, so a newly mapped view needs both a map
        // entry and a larger size.
        this(bindingComponent, root2, ViewDataBinding.mapBindings(bindingComponent, root2, 5, sIncludes, sViewsWithIds));
    }

    private AccordionScrollBinding2(DataBindingComponent bindingComponent, View root2, Object[] bindings) {
        // The superclass takes left accordion, right accordion, left spacer, right spacer, so
        // slots 1, 3, 2, 4 are passed in that order.
        super(bindingComponent, root2, 0, (AccordionWidget) bindings[1], (AccordionWidget) bindings[3], (Space) bindings[2], (Space) bindings[4]);
        this.mDirtyFlags = -1L;
        ScrollView scrollView = (ScrollView) bindings[0];
        this.scrollRoot = scrollView;
        scrollView.setTag(null);
        setRootTag(root2);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
    /**
     * Returns false for every id because this layout declares no variables.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
