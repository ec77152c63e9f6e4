/*
 * Lays out a pager RecyclerView above a circle page indicator in a vertical column, and lets
 * subclasses feed it through setArguments and getPlaceholderView. Three states replace one
 * another: the pager with its indicator, an indeterminate progress bar added as an extra child,
 * and a placeholder that fades in while the pager and indicator are hidden. indicatorVisible
 * records only what setViewPagerIndicatorVisible last asked for, not the indicator's actual
 * visibility.
 */
package com.zennevia.extra.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.screen.ScreenComponent;

import com.zennevia.extra.utils.MathUtils;
import com.zennevia.extra.views.PagerHost;
import com.zennevia.extra.views.SDCirclePageIndicator;
import com.zennevia.myallianz.R;

import java.util.List;

public abstract class BasePagerLayout extends LinearLayout implements ScreenComponent {
    private RecyclerView viewPager;
    protected SDCirclePageIndicator indicator;
    protected View placeholderView;
    protected Drawable progressDrawable;
    protected ProgressBar progressBar;
    protected boolean indicatorVisible;

    public BasePagerLayout(Context context) {
        this(context, null);
    }

    public BasePagerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * setArguments runs here with no arguments, before any subclass field initializer has run, so
     * overrides must cope with an empty argument list and unset fields. onFinishInflate calls it
     * once more after XML inflation.
     */
    public BasePagerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        setArguments();
    }

    /**
     * Runs as the fade's start action, so the pager and indicator vanish only once the fade
     * actually begins.
     */
    private void hideViews() {
        viewPager.setVisibility(GONE);
        indicator.setVisibility(GONE);
    }

    /**
     * Removing any earlier bar first keeps at most one progress bar as a child. progressDrawable
     * may still be null if setProgressBarDrawable was never called.
     */
    protected void showProgressBar() {
        if (progressBar != null) {
            removeProgressBar();
        }
        progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        progressBar.setIndeterminateDrawable(progressDrawable);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(layoutParams);
        addView(progressBar);
    }

    /**
     * viewPager and indicator are only looked up here, so this must run before any method that
     * touches them.
     */
    protected void initViews() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_base_pager, this, true);
        viewPager = findViewById(R.id.base_pager_view_pager);
        indicator = findViewById(R.id.base_pager_indicator);
        indicatorVisible = true;
    }

    protected void removeProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
            removeView(progressBar);
            progressBar = null;
        }
    }

    @Override
    public void reset() {

    }

    @Override
    public boolean isBackPressHandled() {
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setArguments();
    }

    protected abstract View getPlaceholderView();

    /**
     * The placeholder is created on the first call and reused after that; a null from the subclass
     * makes the call do nothing. The fade waits config_shortAnimTime and then lasts just as long,
     * e.g. 200 ms of wait then 200 ms of fade. If the placeholder is already opaque, only the
     * views are hidden.
     */
    public void showPlaceholder() {
        if (placeholderView == null) {
            placeholderView = getPlaceholderView();
            if (placeholderView == null) {
                return;
            }
            placeholderView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            placeholderView.setAlpha(0.0f);
            addView(placeholderView);
        }
        /* Fades the placeholder in, hiding the pager once the fade starts. */
        if (!MathUtils.areFloatsEqual(placeholderView.getAlpha(), 1.0f)) {
            final int animTime = getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
            placeholderView.animate().alpha(1.0f).setStartDelay(animTime).setDuration(animTime).withStartAction(() -> hideViews()).setInterpolator(new OvershootInterpolator()).start();
        } else {
            viewPager.setVisibility(GONE);
            indicator.setVisibility(GONE);
        }
    }

    public RecyclerView getViewPager() {
        return viewPager;
    }

    public PagerHost getViewPagerIndicator() {
        return indicator;
    }

    /**
     * Returns the second direct child, which depends on the child order in the inflated layout,
     * not on the indicator field.
     */
    public View getViewPagerIndicatorView() {
        return getChildAt(1);
    }

    public void setPagerIndicatorBackgroundColor(int color) {
        indicator.setBackgroundColor(color);
    }

    /**
     * Padding is half the height minus the dot radius, truncated: height 41 and radius 6.5 give 20
     * - 6.5 = 13.5, applied as 13.
     */
    public void setPagerIndicatorCenteredVertically(int height) {
        final float radius = indicator.getRadius();
        int topPadding = (int) ((height / 2 - radius));
        indicator.setPadding(0, topPadding, 0, 0);
    }

    public void setPagerIndicatorEmptyBackgroundColor(int color) {
        indicator.setPageColor(color);
    }

    public void setPagerIndicatorFilledBackgroundColor(int color) {
        indicator.setFillColor(color);
    }

    public void setPagerIndicatorHeight(int height) {
        ViewGroup.LayoutParams layoutParams = indicator.getLayoutParams();
        layoutParams.height = height;
        indicator.setLayoutParams(layoutParams);
    }

    public void setProgressBarDrawable(Drawable drawable) {
        progressDrawable = drawable;
    }

    /**
     * Any value other than VISIBLE, INVISIBLE included, removes the bar and shows both views
     * regardless of indicatorVisible.
     */
    public void setProgressBarVisibility(int visibility) {
        if (visibility == VISIBLE) {
            showProgressBar();
            viewPager.setVisibility(GONE);
            indicator.setVisibility(GONE);
        } else {
            removeProgressBar();
            viewPager.setVisibility(VISIBLE);
            indicator.setVisibility(VISIBLE);
        }
    }

    /**
     * Hiding uses INVISIBLE, so the indicator keeps its space. Showing acts only when the stored
     * flag was false, so an indicator hidden elsewhere while the flag is true stays hidden.
     */
    public void setViewPagerIndicatorVisible(boolean indicatorVisible) {
        if (indicatorVisible) {
            if (!this.indicatorVisible) {
                indicator.setVisibility(VISIBLE);
            }
        } else {
            indicator.setVisibility(INVISIBLE);
        }
        this.indicatorVisible = indicatorVisible;
    }

    /**
     * setItems is an empty hook; subclasses override it to take a new list.
     */
    public abstract static class BasePagerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public void setItems(List items) {

        }
    }
}
