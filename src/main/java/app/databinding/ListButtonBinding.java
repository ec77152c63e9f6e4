/*
 * Turns an inflated list-with-buttons layout into a binding object. mapBindings walks the root
 * once into a 6-slot array. Slot 0 is the root RelativeLayout, slot 1 the list layout and slots 2
 * to 5 come from the id map. The private constructor passes the five child views to the base
 * class, clears the tags on the list and root, and registers the binding. The dirty flag alone
 * tracks pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;

public class ListButtonBinding extends ListButtonBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Mapping starts at 2. Slot 1 has no id entry, yet the constructor reads it as listLayout
        // and clears its tag like the root's.
        viewIdMap.put(R.id.subtitle_text_5, 2);
        viewIdMap.put(R.id.title_text_8, 3);
        // This id lands in slot 4, which is cast to SDFButton and becomes submitButton.
        viewIdMap.put(R.id.emergence_change_country, 4);
        viewIdMap.put(R.id.action_button_3, 5);
    }

    /**
     * Kept privately; the superclass gets only the child views.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * All bits set until invalidateAll in the constructor leaves 0x1.
     */
    private long dirtyFlags = -1;

    public ListButtonBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: root, the list layout in slot 1 and the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }

    private ListButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order: list (1), title (3), action button (5),
        // subtitle (2), submit (4).
        super(bindingComponent, root, 0
                , (SDListLinearLayout) bindings[1]
                , (SDFTextView) bindings[3]
                , (AnimateButton) bindings[5]
                , (SDFTextView) bindings[2]
                , (SDFButton) bindings[4]
        );

        // Clears the marker tag on the list layout as well as on the root.
        this.listLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);

        // Leaves a pending bind for the first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single flag bit; the lock orders it with the reset in executeBindings.
            dirtyFlags = 0x1L;
        }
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
            // Nothing to bind, so clearing the flag finishes the pass.
            this.dirtyFlags = 0;
        }
    }

    /**
     * The layout declares no variables, so every id is refused.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
