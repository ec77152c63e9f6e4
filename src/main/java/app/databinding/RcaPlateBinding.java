/*
 * Binds a ScrollView root whose LinearLayout child includes two plate layouts, auto and moto, each
 * of which mapBindings turns into its own child binding. Slots 0 and 1 hold the two roots, slots 2
 * and 3 the child bindings, and slots 4 to 7 the mapped views. Every lifecycle call covers both
 * children: invalidateAll invalidates them, executeBindings runs their bindings after clearing
 * this binding's own mask, and hasPendingBindings checks its own mask, then auto, then moto,
 * stopping at the first true.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.flow.rca.view.RcaAnimatedButton;

public class RcaPlateBinding extends RcaPlateBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray VIEW_IDS;

    static {
        // Index 1 places both includes inside the LinearLayout at slot 1; they take slots 2 and 3
        // in the order the layout names are listed.
        INCLUDES.setIncludes(1, new String[] { "view_rca_plate_auto", "view_rca_plate_moto" },
                new int[] { 2, 3 },
                new int[] { R.layout.view_rca_plate_auto, R.layout.view_rca_plate_moto });
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tabLayout, 4);
        VIEW_IDS.put(R.id.divider, 5);
        VIEW_IDS.put(R.id.plate_title, 6);
        VIEW_IDS.put(R.id.rca_title_text, 7);
    }

    private final ScrollView scrollRoot;
    private final LinearLayout linearRoot;
    private long dirtyFlags = -1L;

    public RcaPlateBinding(DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, INCLUDES, VIEW_IDS));
    }

    private RcaPlateBinding(DataBindingComponent component, View view, Object[] objects) {
        // The 2 matches the two included bindings; the casts at slots 2 and 3 are bindings, not
        // views.
        super(component, view, 2, (RcaAnimatedButton) objects[6], (ImageTextBinding) objects[2], (ImageTwoTextBinding) objects[3], (TabLayout) objects[4], (View) objects[5], (SDFTextView) objects[7]);
        this.scrollRoot = (ScrollView) objects[0];
        this.scrollRoot.setTag(null);
        this.linearRoot = (LinearLayout) objects[1];
        this.linearRoot.setTag(null);
        // Both children are registered so that their own rebind requests are passed to this
        // binding.
        setContainedBinding(plateAuto);
        setContainedBinding(plateMoto);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(plateAuto);
        ViewDataBinding.executeBindingsOn(plateMoto);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (plateAuto.hasPendingBindings()) {
            return true;
        }
        if (plateMoto.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 4L; any nonzero mask reports a pending bind, and the children are invalidated
            // before the rebind is requested.
            dirtyFlags = 4L;
        }
        plateAuto.invalidateAll();
        plateMoto.invalidateAll();
        requestRebind();
    }

    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
