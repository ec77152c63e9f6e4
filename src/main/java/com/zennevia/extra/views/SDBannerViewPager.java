/*
 * A banner pager that shows agent items, one per page, and flips pages on a timer. setBannerItems
 * creates a BannerAdapter on first use, fading the pager in and starting auto-scroll, and on later
 * calls only swaps the items. Each call reapplies the expanded, toggle and bottom-anchor flags,
 * reattaches the adapter and shows the indicator only for more than one item. The layout id,
 * pin-image flag and event owner reach only a newly created adapter, so they must be set before
 * the first setBannerItems.
 */
package com.zennevia.extra.views;

import com.zennevia.myallianz.R;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.model3.AgentItem;

import com.zennevia.myallianz.ui.home.view.AgentBannerView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import com.zennevia.myallianz.R;

public class SDBannerViewPager extends ViewPagerLayout {
    /**
     * Bound to the main looper; the Timer thread only posts to it and never touches views itself.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Timer timer;
    private TimerTask timerTask;
    /**
     * One task per banner, reused on every tick.
     */
    private PageAdvanceTask advanceTask = new PageAdvanceTask(SDBannerViewPager.this);
    private BannerAdapter adapter;
    private int pagerItemLayoutResId = R.layout.agent_banner_view;
    private boolean pagerItemShouldUsePinImage = false;
    private boolean bannerExpanded = false;
    private boolean bannerToggleEnabled = true;
    private boolean ancorBottom = false;
    private String eventOwner;

    /**
     * Stores the class's full name; a null class keeps the previous owner.
     */
    public void setEventOwner(Class eventOwner) {
        if(eventOwner != null)
            this.eventOwner = eventOwner.getName();
    }

    public void setEventOwner(String eventOwner) {
        this.eventOwner = eventOwner;
    }

    /**
     * Static accessors through which the anonymous TimerTask reaches this banner's handler and
     * task.
     */
    static Handler getHandler(SDBannerViewPager instance) {
        return instance.handler;
    }

    static PageAdvanceTask getAdvanceTask(SDBannerViewPager instance) {
        return instance.advanceTask;
    }

    public SDBannerViewPager(Context ctx) {
        this(ctx, null);
    }

    public SDBannerViewPager(Context ctx, AttributeSet attrs) {
        this(ctx, attrs, 0);
    }

    public SDBannerViewPager(Context ctx, AttributeSet attrs, int defaultStyle) {
        super(ctx, attrs, defaultStyle);
    }

    @Override
    protected View getPlaceholderView() {
        return null;
    }

    public void stopAutoScroll() {
        // Cancelling both the Timer and its task and dropping the references lets this run more
        // than once and lets startAutoScroll build a fresh pair.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }

        if (this.timerTask != null) {
            this.timerTask.cancel();
            this.timerTask = null;
        }
    }

    @Override
    public void setArguments(Object... args) {
        // args[0] is cast unchecked to List<AgentItem>; missing args pass null, which
        // setBannerItems ignores.
        List<AgentItem> agencies = null;
        if(args != null && args.length > 0) {
            agencies = (List<AgentItem>) args[0];
        }
        setBannerItems(agencies);
    }

    public void startAutoScroll() {
        // Stopping first means at most one timer runs per banner.
        stopAutoScroll();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, so the page change is posted to run on the main
                // thread.
                getHandler(SDBannerViewPager.this).post(getAdvanceTask(SDBannerViewPager.this));
            }
        };

        // The first advance comes after 10 s, then one every 10 s.
        timer.schedule(timerTask, 10000, 10000);
    }

    public void setBannerItems(List<AgentItem> agencies) {
        // A null or empty list leaves the current banner as it is.
        if (agencies == null || agencies.isEmpty()) {
            return;
        }

        if (adapter == null) {
            // The fade from transparent to opaque over 250 ms happens only when the adapter is
            // first created.
            getViewPager().setAlpha(0.0f);
            getViewPager().animate()
                    .alpha(1.0f)
                    .setDuration(250L)
                    .start();
            adapter = new BannerAdapter(getContext(), agencies, pagerItemLayoutResId);
            adapter.setEventOwner(eventOwner);
            adapter.setShowPinImage(pagerItemShouldUsePinImage);
            setAutoScrollEnabled(true);
        } else {
            adapter.setItems(agencies);
        }

        adapter.setExpanded(bannerExpanded);
        adapter.setToggleEnabled(bannerToggleEnabled);
        adapter.setControlsAtBottom(ancorBottom);
        // Setting the adapter again on every call rebuilds the pages with the flags applied above.
        getViewPager().setAdapter(adapter);
        // A single agent hides the indicator.
        setViewPagerIndicatorVisible(agencies.size() > 1);
        getViewPagerIndicator().setViewPager(getViewPager());
    }
    public void setAncorBottom(boolean ancorBottom) {
        this.ancorBottom = ancorBottom;
    }

    public void setAutoScrollEnabled(boolean enabled) {
        if (enabled) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
    }

    public void setBannerExpanded(boolean expanded) {
        this.bannerExpanded = expanded;
    }

    public void setBannerToggleEnabled(boolean enabled) {
        this.bannerToggleEnabled = enabled;
    }

    public void setPagerItemLayoutResId(int resId) {
        pagerItemLayoutResId = resId;
    }

    public void setPagerItemShouldUsePinImage(boolean behaviour) {
        this.pagerItemShouldUsePinImage = behaviour;
    }

    private static class BannerAdapter extends ViewPagerLayout.GridPagerAdapter<AgentItem> {
        private String eventOwner;
        private boolean showPinImage = false;
        private boolean expanded = false;
        private boolean toggleEnabled = true;
        private boolean controlsAtBottom = false;

        public BannerAdapter(Context context, List<AgentItem> agencyItems, int layoutResId) {
            super(context, agencyItems, layoutResId);
        }

        public void setControlsAtBottom(boolean controlsAtBottom) {
            this.controlsAtBottom = controlsAtBottom;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        public void setToggleEnabled(boolean value) {
            this.toggleEnabled = value;
        }

        public void setEventOwner(String eventOwner) {
            this.eventOwner = eventOwner;
        }

        public void setShowPinImage(boolean value) {
            this.showPinImage = value;
        }

        @Override
        protected void bindItem(ViewGroup parent, int pagePosition, View page, AgentItem item) {
            AgentBannerView view = (AgentBannerView) page;

            if (showPinImage) {
                // Pin-image mode clears the agency image URL on the AgentItem itself, so the
                // change stays on the item beyond this page.
                item.setAgencyImageUrl(null);
                view.adjustImageMargins();
            }

            // The banner view receives 0 for controls at the bottom and 1 otherwise.
            view.setControlsPosition(controlsAtBottom ? 0 : 1);

            // Expanded or hidden is chosen from the flag each time a page is bound.
            if (expanded) {
                view.expand();
            } else {
                view.hide();
            }
            view.setToggleEnabled(toggleEnabled);
            view.setAgentItem(item);

            view.setEventOwner(eventOwner);
        }
    }

    private static class PageAdvanceTask implements Runnable {
        private SDBannerViewPager banner;

        public PageAdvanceTask(SDBannerViewPager banner) {
            this.banner = banner;
        }

        @Override
        public void run() {
            // A missing pager or adapter skips this tick.
            if (banner != null) {
                final ViewPager vp = banner.getViewPager();
                final PagerAdapter adapter;

                if (vp != null && (adapter = vp.getAdapter()) != null) {
                    final int pageCount = adapter.getCount();
                    int currentPage = vp.getCurrentItem();
                    currentPage++;
                    // Wraps to the first page after the last: with 3 pages, current page 2 becomes
                    // 3, which equals the count, so page 0 is shown.
                    currentPage = currentPage == pageCount ? 0 : currentPage;
                    vp.setCurrentItem(currentPage, true);
                }
            }
        }
    }
}
