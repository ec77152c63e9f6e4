/*
 * Binds a LinearLayout holding an SDEditText and an SDFButton. mapBindings fills a 3-slot array
 * with the root in slot 0. The edit text and button are handed to the superclass, and the root
 * stays in a private field. The dirty flag is the only state: invalidateAll sets it and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennevia.extra.views.SDEditText;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;

public class EditTextButtonBinding extends EditButtonBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // input_edit goes to slot 1 and action_button_9 to slot 2; below they are passed button
        // first, edit text second.
        viewIdMap.put(R.id.input_edit, 1);
        viewIdMap.put(R.id.action_button_9, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * All bits set until invalidateAll in the constructor leaves only bit 0x1.
     */
    private long dirtyFlags = -1;

    public EditTextButtonBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus the two mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }

    private EditTextButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 comes before slot 1 here, matching the superclass parameter order rather than the
        // slot order.
        super(bindingComponent, root, 0
                , (SDFButton) bindings[2]
                , (SDEditText) bindings[1]
        );

        // Kept privately because the superclass receives only the two child views.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the single flag so the next frame calls executeBindings; the lock orders this
            // with the reset there.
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
            // Nothing is bound, so clearing the flag ends the pending state.
            this.dirtyFlags = 0;
        }
    }

    /**
     * Returns false for every variable id, since the layout declares none.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
