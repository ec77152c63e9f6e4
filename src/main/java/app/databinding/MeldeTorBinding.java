/*
 * Turns an inflated layout of an icon, two AccordionWidgets and two Space views inside a
 * ScrollView into a binding object. mapBindings walks the root once into a 6-slot array with the
 * root in slot 0. The private constructor passes the five children to the superclass in its
 * parameter order and keeps the ScrollView privately. The dirty flag alone records whether a
 * rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.meldetor.view.AccordionWidget;

public class MeldeTorBinding extends AccordionBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots interleave accordions and spaces (2, 3, 4, 5); below both accordions are passed
        // before both spaces.
        viewIdMap.put(R.id.icon_view, 1);
        viewIdMap.put(R.id.accordion_one, 2);
        viewIdMap.put(R.id.space_one, 3);
        viewIdMap.put(R.id.accordion_two, 4);
        viewIdMap.put(R.id.space_two, 5);
    }

    @NonNull
    private final ScrollView rootScroll;
    /**
     * All bits set until invalidateAll in the constructor leaves 0x1.
     */
    private long dirtyFlags = -1;

    public MeldeTorBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus five mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }

    private MeldeTorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cast order is icon (1), accordion_one (2), accordion_two (4), space_one (3), space_two
        // (5); two pairs share a type, so a swap would still compile.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (AccordionWidget) bindings[2]
                , (AccordionWidget) bindings[4]
                , (Space) bindings[3]
                , (Space) bindings[5]
        );

        // Slot 0 is the root ScrollView, held only here.
        this.rootScroll = (ScrollView) bindings[0];
        this.rootScroll.setTag(null);

        setRootTag(root);

        // Leaves one pending bind for the first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Single flag bit; the lock orders it with the reset in executeBindings.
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
            // No expressions, so resetting the flag completes the bind.
            this.dirtyFlags = 0;
        }
    }
    /**
     * Rejects every variable id; with zero local fields no change is tracked.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
