/*
 * Binds a relative layout with a title, a subtitle, two title-value rows, a footer and an action
 * button, and passes all six views to the superclass. The root is kept in its own field. No
 * variables or observed fields exist. The dirty flag set by invalidateAll() is the only binding
 * state, and executeBindings() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;

public class TitleValueRowBinding extends ProfileBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Six child ids fill slots 1 to 6; slot 0 is the root.
        sparseIntArray.put(R.id.subtitle_text_8, 1);
        sViewsWithIds.put(R.id.row_second, 2);
        sViewsWithIds.put(R.id.row_first, 3);
        sViewsWithIds.put(R.id.footer, 4);
        sViewsWithIds.put(R.id.title_text_16, 5);
        sViewsWithIds.put(R.id.action_button_8, 6);
    }

    public TitleValueRowBinding(DataBindingComponent bindingComponent, View root2) {
        // Size 7 is the root plus six mapped ids.
        this(bindingComponent, root2, ViewDataBinding.mapBindings(bindingComponent, root2, 7, sIncludes, sViewsWithIds));
    }

    private TitleValueRowBinding(DataBindingComponent bindingComponent, View root2, Object[] bindings) {
        // The superclass takes button, title, subtitle, first row, second row, footer, so the
        // slots are 6, 5, 1, 3, 2, 4. Swapping 1 and 5, or 2 and 3, would still compile because
        // those pairs share a type, but it would fill the wrong field.
        super(bindingComponent, root2, 0, (AnimateButton) bindings[6], (SDFTextView) bindings[5], (SDFTextView) bindings[1], (SDComplexTitleValueRowLayout) bindings[3], (SDComplexTitleValueRowLayout) bindings[2], (LinearLayout) bindings[4]);
        // invalidateAll() replaces this with 1 before the constructor returns.
        this.mDirtyFlags = -1L;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.rootLayout = relativeLayout;
        // Clears the root's tag once the view is in its field.
        relativeLayout.setTag(null);
        // Attaches this binding to the root view for later lookup.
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
     * Returns false for every id; the layout declares no variables.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
