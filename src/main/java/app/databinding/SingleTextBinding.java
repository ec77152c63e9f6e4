/*
 * Binds a RelativeLayout holding one SDFTextView. mapBindings puts the root in slot 0 and the
 * single_label view in slot 1, which goes to TextBaseBinding as its title text. No variables are
 * bound, so the dirty mask is the only state, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public class SingleTextBinding extends TextBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.single_label, 1);
    }

    private final RelativeLayout rootLayout;
    /**
     * -1L counts as pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public SingleTextBinding(DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, INCLUDES, VIEW_IDS));
    }

    private SingleTextBinding(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 0, (SDFTextView) objects[1]);
        this.rootLayout = (RelativeLayout) objects[0];
        // Clears the plain tag on the root so that setRootTag can record this binding on it.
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
            // 1L marks the binding as dirty; requestRebind then schedules executeBindings, which
            // resets the mask to 0L.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
