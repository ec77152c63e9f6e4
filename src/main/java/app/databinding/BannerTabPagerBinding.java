/*
 * Binds a relative layout holding a tab bar, an inner container, a flow pager and a banner pager,
 * and passes those four views to the superclass constructor. With no variables or observed fields,
 * binding work comes down to one flag: construction ends with invalidateAll() setting it to 1 and
 * scheduling a rebind, and executeBindings() only resets it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennevia.extra.views.SDBannerViewPager;
import com.zennevia.extra.views.SDFlowViewPager;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTabLayout;

public class BannerTabPagerBinding extends PagerBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final RelativeLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot numbers here must match the casts in the private constructor; slot 0 is the root.
        sparseIntArray.put(R.id.tabs, 1);
        sViewsWithIds.put(R.id.container_2, 2);
        sViewsWithIds.put(R.id.flow_pager, 3);
        sViewsWithIds.put(R.id.banner_pager, 4);
    }

    public BannerTabPagerBinding(DataBindingComponent bindingComponent, View root2) {
        // Size 5 is the root plus the four mapped ids.
        this(bindingComponent, root2, ViewDataBinding.mapBindings(bindingComponent, root2, 5, sIncludes, sViewsWithIds));
    }

    private BannerTabPagerBinding(DataBindingComponent bindingComponent, View root2, Object[] bindings) {
        // The superclass order is banner pager, container, tabs, flow pager, so slots 4, 2, 1, 3
        // are passed; changing the map above without changing these indices hands a view of
        // another type to a cast, which can fail at runtime.
        super(bindingComponent, root2, 0, (SDBannerViewPager) bindings[4], (RelativeLayout) bindings[2], (SDFTabLayout) bindings[1], (SDFlowViewPager) bindings[3]);
        this.mDirtyFlags = -1L;
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.rootLayout = relativeLayout;
        // Clears the root's tag once mapBindings() has collected the view.
        relativeLayout.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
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
        // The flag is set under the lock, but requestRebind() runs after the lock is released.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
    /**
     * No variables exist in this layout, so every id is rejected with false.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
