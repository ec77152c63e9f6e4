/*
 * Turns an inflated accordion layout into a binding object. The public constructor walks the root
 * once with mapBindings. The private one casts the found views into the base class fields, tags
 * the root with this binding and marks everything dirty. The layout has no variables or observed
 * fields, so a rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.meldetor.view.AccordionWidget;

public class AccordionScrollBinding extends AccordionScrollBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The accordion id maps to slot 1 and slot 0 holds the root ScrollView, so the array size
        // passed to mapBindings is 2.
        viewIdMap.put(R.id.accordion, 1);
    }

    /**
     * Starts with all bits set; invalidateAll in the constructor replaces it with 1, and
     * executeBindings brings it to 0.
     */
    private long dirtyFlags = -1;

    public AccordionScrollBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIdMap));
    }

    private AccordionScrollBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ScrollView) bindings[0]
                , (AccordionWidget) bindings[1]
        );

        // Clears the tag that marked the root for mapBindings, now that the view has been found.
        this.scrollView.setTag(null);

        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag because nothing else can change; the lock keeps this write
            // from racing executeBindings.
            dirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it here, so several invalidations collapse
        // into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the whole rebind is clearing the flag that hasPendingBindings
            // reports.
            this.dirtyFlags = 0;
        }
    }
    /**
     * Any variable id is rejected with false, and with zero local fields no field change is
     * handled.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
