/*
 * Binds a percent-based relative layout holding a button and three text views and passes them up
 * to the superclass. It has no variables or observed fields. The constructor ends in
 * invalidateAll(), which sets the dirty flag, executeBindings() resets it to 0, and
 * hasPendingBindings() reads it under the same lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public class ButtonTextsRelativeBinding extends ButtonTextsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final PercentRelativeLayout percentRoot;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The text ids are mapped from third to first, so slot 1 is the third text and slot 3 the
        // first.
        sparseIntArray.put(R.id.third_text, 1);
        sViewsWithIds.put(R.id.second_text, 2);
        sViewsWithIds.put(R.id.first_text, 3);
        sViewsWithIds.put(R.id.button_2, 4);
    }

    public ButtonTextsRelativeBinding(DataBindingComponent bindingComponent, View root2) {
        // Size 5 is the root slot plus the four mapped ids.
        this(bindingComponent, root2, ViewDataBinding.mapBindings(bindingComponent, root2, 5, sIncludes, sViewsWithIds));
    }

    private ButtonTextsRelativeBinding(DataBindingComponent bindingComponent, View root2, Object[] bindings) {
        // The superclass takes button, first, second, third text, which reverses the map: slots 4,
        // 3, 2, 1. All three texts share a type, so a wrong index would still compile and show
        // text in the wrong field.
        super(bindingComponent, root2, 0, (SDFButton) bindings[4], (SDFTextView) bindings[3], (SDFTextView) bindings[2], (SDFTextView) bindings[1]);
        this.mDirtyFlags = -1L;
        PercentRelativeLayout percentRelativeLayout = (PercentRelativeLayout) bindings[0];
        this.percentRoot = percentRelativeLayout;
        // Clears the root's tag once the view is held in a field.
        percentRelativeLayout.setTag(null);
        // Attaches this binding to the root so it can be looked up from that view.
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
            // requestRebind() is called after the lock is released.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
    /**
     * Returns false for any id since the layout declares no variables.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
