/*
 * Draws one dot per page of a bound ViewPager, in a row centred within the padding, and highlights
 * the current page. setViewPager registers the view as the pager's page change listener and reads
 * the page count from its adapter; onPageSelected and setCurrentItem move the highlight, and the
 * colour and radius setters redraw. The height comes from the radius and stroke width.
 */
package com.zennevia.extra.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page of the bound pager, centred horizontally: the current page's dot is
 * filled with the fill colour, the others with the page colour, each ringed with the stroke colour.
 */
public class SDCirclePageIndicator extends View implements PagerHost {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private ViewPager viewPager;
    private int pageCount;
    private int currentPage;

    public SDCirclePageIndicator(Context context) {
        this(context, null);
    }

    public SDCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Three density-independent pixels: at density 2 the radius is 6 px.
        radius = 3 * getResources().getDisplayMetrics().density;
        pagePaint.setStyle(Paint.Style.FILL);
        // Fully transparent, so a dot that is not current shows only its ring until setPageColor
        // is called.
        pagePaint.setColor(0x00000000);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFFFFFFFF);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        strokePaint.setColor(0xFFDDDDDD);
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // The radius sets the measured height, so a new layout is needed as well as a redraw.
        requestLayout();
        invalidate();
    }

    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager pager) {
        // Binding the same pager again only re-reads the page count, without adding this listener
        // a second time.
        if (viewPager == pager) {
            refreshPageCount();
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
            currentPage = viewPager.getCurrentItem();
        }
        refreshPageCount();
    }

    private void refreshPageCount() {
        // The count is read only here, so a change in the adapter shows only after setViewPager
        // runs again; no pager or no adapter gives 0, which onDraw treats as nothing to draw.
        pageCount = viewPager != null && viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
        requestLayout();
        invalidate();
    }

    @Override
    public void setCurrentItem(int item) {
        if (viewPager != null) {
            viewPager.setCurrentItem(item);
        }
        // Set here too so the highlight moves also when no pager is bound.
        currentPage = item;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Diameter plus the stroke width (half of it outside each side), rounded up, plus vertical
        // padding: radius 6 and stroke 2 give 14 px plus padding, which resolveSize then fits to
        // the parent's spec.
        int wanted = (int) Math.ceil(2 * radius + strokePaint.getStrokeWidth()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount == 0) {
            return;
        }
        // Centres 3 radii apart leave a gap of one radius between neighbouring dots.
        float spacing = 3 * radius;
        float rowWidth = (pageCount - 1) * spacing;
        // rowWidth spans the first to the last centre, so centring it centres the row: width 100,
        // no padding, 3 pages, radius 6 give spacing 18, rowWidth 36, startX 32 and centres at 32,
        // 50 and 68.
        float startX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f;
        // Offsetting by half the stroke keeps the top of the ring inside the padding.
        float y = getPaddingTop() + radius + strokePaint.getStrokeWidth() / 2f;
        for (int i = 0; i < pageCount; i++) {
            float x = startX + i * spacing;
            // The fill is drawn first and the ring over it; a currentPage outside 0 to pageCount -
            // 1 leaves every dot unfilled.
            canvas.drawCircle(x, y, radius, i == currentPage ? fillPaint : pagePaint);
            canvas.drawCircle(x, y, radius, strokePaint);
        }
    }
}
