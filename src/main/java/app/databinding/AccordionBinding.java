/*
 * Binds a layout that has no variables to its views. The public constructor has
 * ViewDataBinding.mapBindings fill a four-slot array, and the private one casts the slots into
 * AccordionBindingBase's fields, tags the root and marks everything dirty. The dirtyFlags field is
 * guarded by this object's monitor: invalidateAll sets it, hasPendingBindings reads it, and
 * executeBindings clears it without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.meldetor.view.AccordionWidget;

public class AccordionBinding extends AccordionBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
    null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 come from these ids. Slot 0 gets no id here and is cast to the ScrollView,
        // so the array of size 4 covers indexes 0 to 3.
        sViewsWithIds.put(R.id.title_text_10, 1);
        sViewsWithIds.put(R.id.first_accordion, 2);
        sViewsWithIds.put(R.id.second_accordion, 3);
    }

    public AccordionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AccordionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SDFTextView) bindings[1]
            , (ScrollView) bindings[0]
            , (AccordionWidget) bindings[2]
            , (AccordionWidget) bindings[3]
            );
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0x0L;
        }
    }

    /**
     * Starts as all ones, but this initializer runs before the constructor body, whose
     * invalidateAll then sets it to 1.
     */
    private long dirtyFlags = 0xffffffffffffffffL;
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
