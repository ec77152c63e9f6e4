/*
 * Abstract binding holder for a pager screen: a subclass constructor hands in a banner pager, a
 * container, a tab layout and a flow pager after the base binding is set up, and they are exposed
 * as final public fields that do not change after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.zennevia.extra.views.SDBannerViewPager;
import com.zennevia.extra.views.SDFlowViewPager;
import com.zennevia.myallianz.extmodule.widget.font.SDFTabLayout;

public abstract class PagerBase extends ViewDataBinding {
    public final SDBannerViewPager bannerPager;
    public final RelativeLayout container;
    public final SDFTabLayout tabs;
    public final SDFlowViewPager flowPager;

    protected PagerBase(Object bindingComponent, View root, int localFieldCount
            , SDBannerViewPager bannerPager
            , RelativeLayout container
            , SDFTabLayout tabs
            , SDFlowViewPager flowPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bannerPager = bannerPager;
        this.container = container;
        this.tabs = tabs;
        this.flowPager = flowPager;
    }

}
