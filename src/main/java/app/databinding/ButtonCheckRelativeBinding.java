/*
 * Binds a relative layout with a title, a subtitle, a check box and a submit button, and passes
 * the four views to the superclass. Only one dirty flag is kept. The constructor ends in
 * invalidateAll(), executeBindings() clears the flag without touching any view, and
 * hasPendingBindings() is true while it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFAppCompatCheckBox;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public class ButtonCheckRelativeBinding extends ButtonCheckBoxBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot map read by mapBindings(); slot 0 is the root and the four child ids fill slots 1
     * to 4.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.subtitle_text_9, 1);
        sViewsWithIds.put(R.id.title_text_17, 2);
        sViewsWithIds.put(R.id.check_box_2, 3);
        sViewsWithIds.put(R.id.submit_button, 4);
    }

    public ButtonCheckRelativeBinding(DataBindingComponent bindingComponent, View root2) {
        // Size 5 covers the root plus four ids.
        this(bindingComponent, root2, ViewDataBinding.mapBindings(bindingComponent, root2, 5, sIncludes, sViewsWithIds));
    }

    private ButtonCheckRelativeBinding(DataBindingComponent bindingComponent, View root2, Object[] bindings) {
        // The superclass takes button, title, subtitle, check box, so the slots are 4, 2, 1, 3;
        // the two text views share a type, so swapping 1 and 2 would still compile but put the
        // subtitle in the title field.
        super(bindingComponent, root2, 0, (SDFButton) bindings[4], (SDFTextView) bindings[2], (SDFTextView) bindings[1], (SDFAppCompatCheckBox) bindings[3]);
        this.mDirtyFlags = -1L;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.rootLayout = relativeLayout;
        // Clears the root's tag after mapBindings() has used it.
        relativeLayout.setTag(null);
        // Lets the binding be found again from its root view.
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
        // Within this class only this write and the one in executeBindings() touch the flag after construction.
        // requestRebind() is called outside the lock.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
    /**
     * No variables are declared, so false is returned for every id.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
