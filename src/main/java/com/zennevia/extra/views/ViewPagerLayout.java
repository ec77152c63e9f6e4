/*
 * Stacks a pager that fills the space over a circle page indicator, both built in code, and lets
 * subclasses swap them for an indeterminate progress bar or restyle or detach the indicator. The
 * constructor builds the views first and only then calls setArguments, which also runs again in
 * onFinishInflate. The nested GridPagerAdapter splits a list into pages. Each page is one
 * inflation of a layout whose ViewStub children, or else its plain children, act as item slots.
 */
package com.zennevia.extra.views;

import com.zennevia.myallianz.R;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import app.screen.ScreenComponent;
import com.zennevia.myallianz.R;

public abstract class ViewPagerLayout extends LinearLayout implements ScreenComponent {

    /**
     * The pager is added first and the indicator second, so the indicator sits at child index 1
     * while it is attached.
     */
    private CustomViewPager viewPager;
    protected SDCirclePageIndicator pagerIndicator;

    protected Drawable progressBarDrawable;
    protected ProgressBar progressBar;
    /**
     * Records whether the indicator has been added as a child, so
     * setViewPagerIndicatorVisible(true) does not add it twice.
     */
    protected boolean indicatorVisible;

    public ViewPagerLayout(Context context) {
        this(context, null);
    }

    public ViewPagerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initViews runs first, so the pager and indicator already exist when setArguments runs.
        initViews();
        // initViews has already created pagerIndicator and viewPager, so setArguments can use
        // them.
        setArguments();
    }

    /**
     * Any existing bar is removed first, so at most one is attached. The drawable must be set
     * through setProgressBarDrawable beforehand, and the bar is appended after the pager and
     * indicator.
     */
    protected void addProgressBar() {
        if (null != progressBar) {
            removeProgressBar();
        }
        progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        progressBar.setIndeterminateDrawable(progressBarDrawable);
        // The bar wraps its width, fills the height and is centered by gravity.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(lp);
        addView(progressBar);
    }

    protected int getPixelSize(int dimenRes) {
        return getResources().getDimensionPixelSize(dimenRes);
    }

    protected void initViews() {
        setOrientation(VERTICAL);

        // The null check makes initViews safe to call again: a second call only resets the
        // orientation and adds nothing.
        if (viewPager == null) {
            viewPager = new CustomViewPager(getContext());
            viewPager.setId(View.generateViewId());
            // A height of 0 with weight 1 gives the pager all the height left once the indicator
            // has taken its own.
            LayoutParams lpPager = new LayoutParams(
                    LayoutParams.MATCH_PARENT, 0);
            lpPager.weight = 1;
            viewPager.setLayoutParams(lpPager);
            pagerIndicator = new SDCirclePageIndicator(getContext());
            pagerIndicator.setId(View.generateViewId());
            // The stroke is made transparent, so only the page and fill colors show.
            pagerIndicator.setStrokeColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
            LayoutParams viewPagerIndicatorParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The same dimension is used as the margin on all four sides.
            int defaultIndicatorPadding = getPixelSize(R.dimen.pagerIndicatorPadding);
            viewPagerIndicatorParams.setMargins(defaultIndicatorPadding,
                    defaultIndicatorPadding,
                    defaultIndicatorPadding,
                    defaultIndicatorPadding);
            pagerIndicator.setLayoutParams(viewPagerIndicatorParams);
            addView(viewPager);
            addView(pagerIndicator);
            indicatorVisible = true;
        }
    }

    protected void removeProgressBar() {
        if (null != progressBar) {
            // The bar is hidden before removal and the field is cleared, so a later add starts
            // fresh.
            progressBar.setVisibility(GONE);
            removeView(progressBar);
            progressBar = null;
        }
    }

    protected abstract View getPlaceholderView();

    public CustomViewPager getViewPager() {
        return viewPager;
    }

    public PagerHost getViewPagerIndicator() {
        return this.pagerIndicator;
    }

    public View getViewPagerIndicatorView() {
        // Returns whatever child sits at index 1. That is the indicator only while it is attached
        // directly after the pager.
        return getChildAt(1);
    }

    @Override
    public boolean isBackPressHandled() {
        return false;
    }

    public void clearIndicatorMargins() {
        // The cast holds because initViews gave the indicator LinearLayout params.
        LayoutParams viewPagerIndicatorParams = (LayoutParams) pagerIndicator.getLayoutParams();
        viewPagerIndicatorParams.setMargins(0, 0, 0, 0);
        pagerIndicator.setLayoutParams(viewPagerIndicatorParams);
    }

    @Override
    public void reset() {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * When inflated from XML, setArguments runs here and also in the constructor.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This can run setArguments a second time after the constructor's call. It should give the
        // same result when repeated.
        setArguments();
    }

    public void setCurrentItem(int position) {
        // Guards against a null pager, although initViews always creates one in the constructor.
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    public void setPagerIndicatorBackgroundColor(int color) {
        pagerIndicator.setBackgroundColor(color);
    }

    /**
     * The top padding puts the dot's center at half the given height: (height / 2) minus the
     * radius, with integer division. For height 40 and radius 6, the padding is 14.
     */
    public void setPagerIndicatorCenteredVertically(int height) {
        float strokeWidth = pagerIndicator.getRadius();
        int paddingTop = (int) ((height / 2) - strokeWidth);
        pagerIndicator.setPadding(0, paddingTop, 0, 0);
    }

    public void setPagerIndicatorEmptyBackgroundColor(int color) {
        pagerIndicator.setPageColor(color);
    }

    public void setPagerIndicatorFilledBackgroundColor(int color) {
        pagerIndicator.setFillColor(color);
    }

    public void setPagerIndicatorHeight(int height) {
        ViewGroup.LayoutParams lp = pagerIndicator.getLayoutParams();
        // Only the height changes. The width and margins set in initViews stay.
        lp.height = height;
        pagerIndicator.setLayoutParams(lp);
    }

    public void setProgressBarDrawable(Drawable drawable) {
        this.progressBarDrawable = drawable;
    }

    /**
     * Only VISIBLE shows the bar and hides the pager and indicator. INVISIBLE, GONE or any other
     * value removes the bar and shows both again.
     */
    public void setProgressBarVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            addProgressBar();
            viewPager.setVisibility(GONE);
            pagerIndicator.setVisibility(GONE);
        } else {
            removeProgressBar();
            viewPager.setVisibility(VISIBLE);
            pagerIndicator.setVisibility(VISIBLE);
        }

    }

    /**
     * The indicator is re-added only if it is currently detached, and it goes in last, below
     * the pager. Removing a view that is not a child has no effect.
     */
    public void setViewPagerIndicatorVisible(boolean shouldBeVisible) {
        // indicatorVisible is updated after the branch, so a repeated true call sees true and
        // skips the add.
        if(shouldBeVisible) {
            if(!indicatorVisible) {
                addView(pagerIndicator);
            }
        } else {
            removeView(pagerIndicator);
        }
        indicatorVisible = shouldBeVisible;
    }

    /**
     * An abstract PagerAdapter whose pages are each one inflated layout. The slot count per page
     * is fixed in the constructor by inflating the layout once, and subclasses fill each slot in
     * bindItem.
     */
    public static abstract class GridPagerAdapter<T> extends PagerAdapter {

        private final int itemsPerPage;
        private List<T> items;
        private int itemCount;
        private final Context context;
        private final LayoutInflater inflater;
        private final int layoutResId;

        public GridPagerAdapter(Context context, List<T> items, int layoutResId) {
            this.context = context;
            inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.layoutResId = layoutResId;
            // This inflation has no parent and is used only to count slots. It is never shown.
            ViewGroup rootView = (ViewGroup) inflater.inflate(layoutResId, null, false);
            int viewStubsCount = countViewStubs(rootView);
            // ViewStub children take precedence as slots. Plain children count only when the
            // layout has no stubs.
            if (viewStubsCount != 0) {
                itemsPerPage = viewStubsCount;
            } else {
                itemsPerPage = countChildViews(rootView);
            }
            setItems(items);
        }

        public void setItems(List<T> items) {
            this.items = items;
            // A null list is stored as is but counted as 0 items, so getCount returns 0 and
            // items.get is never reached.
            this.itemCount = (null != this.items) ? this.items.size() : 0;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Rounds the page count up: 7 items with 3 per page gives 7 / 3 = 2, plus 1 for the
            // remainder, so 3 pages. With no slots or no items, the item count is returned as it
            // stands.
            return (itemsPerPage > 0 && itemCount > 0) ?
                    (itemCount / itemsPerPage) + ((itemCount % itemsPerPage > 0) ?
                            1 :
                            0) :
                    itemCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final ViewGroup view = (ViewGroup) inflater.inflate(layoutResId, container, false);
            // The index of the page's first item: page 2 with 3 slots starts at item 6.
            int addCount = position * itemsPerPage;
            int itemAt;
            // Slots are the page's stubs if it has any, otherwise its non-stub children, in layout order.
            boolean stubSlots = countViewStubs(view) != 0;
            // i counts the slots filled, and child walks every child, skipping those of the other
            // kind. With 7 items, page 2 binds item 6 to slot 0 and makes slots 1 and 2 INVISIBLE,
            // so the grid keeps its shape.
            for (int i = 0, child = 0; i < itemsPerPage && child < view.getChildCount(); child++) {
                View v = view.getChildAt(child);
                if ((v instanceof ViewStub) != stubSlots) {
                    continue;
                }
                if (v instanceof ViewStub) {
                    // A stub is replaced by its inflated layout at the same child index, so the
                    // child count and the loop's indexes stay valid. v becomes the inflated view.
                    v = ((ViewStub) v).inflate();
                }
                itemAt = addCount + i;
                if (itemAt < itemCount) {
                    // bindItem receives the page position and the slot view, not the item's index
                    // in the list.
                    bindItem(container, position, v, items.get(itemAt));
                    v.setVisibility(View.VISIBLE);
                } else {
                    v.setVisibility(View.INVISIBLE);
                }
                i++;
            }
            // The page must be added to the container here. The returned view is the key that
            // isViewFromObject compares by identity.
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Counts only direct children that are not ViewStubs, and returns 0 for a null group.
         */
        protected int countChildViews(ViewGroup viewGroup) {
            if (null != viewGroup) {
                int childViewCount = viewGroup.getChildCount();
                int viewCount = 0;
                for (int i = 0; i < childViewCount; i++) {
                    View view = viewGroup.getChildAt(i);
                    if (!(view instanceof ViewStub)) viewCount++;
                }
                return viewCount;
            }
            return 0;
        }

        protected abstract void bindItem(ViewGroup container, int position, View view, T item);

        /**
         * Counts only direct ViewStub children, so stubs nested deeper are not slots. Returns 0
         * for a null group.
         */
        protected int countViewStubs(ViewGroup viewGroup) {
            if (null != viewGroup) {
                int childViewCount = viewGroup.getChildCount();
                int viewStubCount = 0;
                for (int i = 0; i < childViewCount; i++) {
                    View view = viewGroup.getChildAt(i);
                    if (view instanceof ViewStub) viewStubCount++;
                }
                return viewStubCount;
            }
            return 0;
        }
    }
}
