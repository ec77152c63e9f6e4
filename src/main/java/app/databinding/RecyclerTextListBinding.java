/*
 * Binds a LinearLayout list layout. mapBindings returns three slots: the root in 0, the
 * list_title_text view in 1 and the RecyclerView in 2. The private constructor passes slot 2 and
 * then slot 1 to match RecyclerTextBaseBinding's parameter order. With no variables or observed
 * fields, a bind only clears the dirty mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public class RecyclerTextListBinding extends RecyclerTextBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.list_title_text, 1);
        VIEW_IDS.put(R.id.recyclerView, 2);
    }

    private final LinearLayout rootLayout;
    /**
     * -1L makes the binding pending from construction; invalidateAll then sets 1L and
     * executeBindings sets 0L.
     */
    private long dirtyFlags = -1L;

    public RecyclerTextListBinding(DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, INCLUDES, VIEW_IDS));
    }

    private RecyclerTextListBinding(DataBindingComponent component, View view, Object[] objects) {
        // The slots are passed in reverse because the base constructor takes the RecyclerView
        // first.
        super(component, view, 0, (RecyclerView) objects[2], (SDFTextView) objects[1]);
        this.rootLayout = (LinearLayout) objects[0];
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

    /**
     * No variables are declared, so every id is rejected with false, and onFieldChange never
     * reports a change.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
