/*
 * Binds a drawer layout with its navigation view and two text views and passes all four to the
 * superclass. The drawer layout is the root and is reached through the inherited field. A single
 * dirty flag tracks binding state: invalidateAll() sets it and schedules a rebind, and
 * executeBindings() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public class DrawerNavHeaderBinding extends DrawerNavBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 is the root drawer layout; the navigation view and the two texts take slots 1 to
        // 3.
        sparseIntArray.put(R.id.navigation_view, 1);
        sViewsWithIds.put(R.id.secondary_text_2, 2);
        sViewsWithIds.put(R.id.primary_text_2, 3);
    }

    public DrawerNavHeaderBinding(DataBindingComponent bindingComponent, View root2) {
        // Size 4 is the root plus three mapped ids.
        this(bindingComponent, root2, ViewDataBinding.mapBindings(bindingComponent, root2, 4, sIncludes, sViewsWithIds));
    }

    private DrawerNavHeaderBinding(DataBindingComponent bindingComponent, View root2, Object[] bindings) {
        // The superclass takes drawer, navigation view, primary text, secondary text, so the slots
        // are 0, 1, 3, 2; the two texts share a type, so swapping 2 and 3 would still compile.
        super(bindingComponent, root2, 0, (DrawerLayout) bindings[0], (NavigationView) bindings[1], (SDFTextView) bindings[3], (SDFTextView) bindings[2]);
        // invalidateAll() replaces this with 1 before the constructor returns, so the binding starts dirty.
        this.mDirtyFlags = -1L;
        ((DrawerNavBinding) this).drawerLayout.setTag(null);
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
     * No variables are declared, so every id is rejected.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
