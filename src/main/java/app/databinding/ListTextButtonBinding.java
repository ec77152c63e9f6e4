/*
 * Turns an inflated list, two texts and button layout into a binding object. mapBindings walks the
 * root once into a 5-slot array. Slot 0 is the root RelativeLayout and slots 1 to 4 come from the
 * id map. The private constructor casts the four children into the base class fields and keeps the
 * root privately. The dirty flag is the only state.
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

public class ListTextButtonBinding extends ListTextButtonBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Trace of one view: list_layout maps to slot 3, is cast to SDListLinearLayout and passed
        // first, so it becomes listLayout.
        viewIdMap.put(R.id.subtitle_text_4, 1);
        viewIdMap.put(R.id.title_text_8, 2);
        viewIdMap.put(R.id.list_layout, 3);
        // Slot 4 is cast to SDFButton and becomes actionButton.
        viewIdMap.put(R.id.emergence_change_country, 4);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * All bits set until the constructor's invalidateAll narrows it to 1.
     */
    private long dirtyFlags = -1;

    public ListTextButtonBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    private ListTextButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is list (3), title (2), subtitle (1), button (4), matching the superclass
        // parameters rather than slot numbers.
        super(bindingComponent, root, 0
                , (SDListLinearLayout) bindings[3]
                , (SDFTextView) bindings[2]
                , (SDFTextView) bindings[1]
                , (SDFButton) bindings[4]
        );

        // Slot 0 is the root; only this class holds it.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag; requestRebind then defers the work to executeBindings.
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
            // With no expressions, the rebind only resets the flag.
            this.dirtyFlags = 0;
        }
    }

    /**
     * No variables exist to set, and zero local fields leaves nothing to observe.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
