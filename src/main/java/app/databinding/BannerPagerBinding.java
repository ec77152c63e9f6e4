/*
 * Binds a home-screen layout with a RelativeLayout root and no data variables. The public
 * constructor has ViewDataBinding.mapBindings collect the layout's views into a 20-entry array,
 * and the private constructor passes slots 1 to 19 to the HomeScreenBinding constructor while
 * keeping slot 0 as the root. The only state is one dirty mask, read and written only while
 * synchronized on this: invalidateAll sets it and requests a rebind, executeBindings clears it,
 * and hasPendingBindings tests it. No view is written during a bind, so running the bindings only
 * marks the binding as current.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennevia.extra.view.SDPolicyTypePagerView2;
import com.zennevia.extra.views.SDBannerViewPager;
import com.zennevia.extra.views.SDLockableScrollView;
import com.zennevia.extra.views.SDVideoPagerView;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

public class BannerPagerBinding extends HomeScreenBinding {

    /**
     * Null because this layout has no include tags, so mapBindings builds no child bindings.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps each view's resource id to its slot in the array that mapBindings fills; slot 0 is kept
     * for the root, so the ids use slots 1 to 19.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.buttons_layout, 1);
        VIEW_IDS.put(R.id.document, 2);
        VIEW_IDS.put(R.id.spacer_bottom, 3);
        VIEW_IDS.put(R.id.viewPager_policyType, 4);
        VIEW_IDS.put(R.id.icon_open, 5);
        VIEW_IDS.put(R.id.rca_toolbar, 6);
        VIEW_IDS.put(R.id.rca_button, 7);
        VIEW_IDS.put(R.id.policy_button, 8);
        VIEW_IDS.put(R.id.rca_icon, 9);
        VIEW_IDS.put(R.id.policy_text, 10);
        VIEW_IDS.put(R.id.policy_toolbar, 11);
        VIEW_IDS.put(R.id.spacer, 12);
        VIEW_IDS.put(R.id.linear_policy, 13);
        VIEW_IDS.put(R.id.icon_rca, 14);
        VIEW_IDS.put(R.id.icon_policy, 15);
        VIEW_IDS.put(R.id.text_policy, 16);
        VIEW_IDS.put(R.id.viewPager_banner, 17);
        VIEW_IDS.put(R.id.separator_view, 18);
        VIEW_IDS.put(R.id.homescreen_scrollView_linearLayout, 19);
    }

    private final RelativeLayout rootLayout;
    /**
     * Starts at -1L, with all bits set, so a pending bind is reported from construction until
     * executeBindings first runs.
     */
    private long dirtyFlags = -1L;

    public BannerPagerBinding(DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 20, INCLUDES, VIEW_IDS));
    }

    private BannerPagerBinding(DataBindingComponent component, View view, Object[] objects) {
        // The 0 is the count of observed local fields; each cast must match the class of the view
        // found at that slot, or construction throws ClassCastException.
        super(component, view, 0, (SDBannerViewPager) objects[19], (View) objects[18], (SDFButton) objects[7], (SDFButton) objects[8], (FloatingActionButton) objects[11], (RelativeLayout) objects[9], (SDFTextView) objects[10], (SDFButton) objects[6], (Space) objects[17], (ConstraintLayout) objects[13], (LinearLayout) objects[5], (SDLockableScrollView) objects[1], (LinearLayout) objects[14], (SDFTextView) objects[15], (SDFTextView) objects[2], (Space) objects[12], (SDPolicyTypePagerView2) objects[4], (ImageView) objects[3], (SDVideoPagerView) objects[16]);
        this.rootLayout = (RelativeLayout) objects[0];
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

    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
