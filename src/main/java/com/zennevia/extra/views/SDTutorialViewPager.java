/*
 * Tutorial carousel on ViewPagerLayout: a list of TutorialItem becomes one page per item, each an
 * SDTutorialPageLayout bound by a private GridPagerAdapter subclass. The first non-empty list
 * creates and installs the adapter; later lists swap its items and notify it. After either path
 * the page indicator is bound to the pager again so it reflects the new page count.
 */
package com.zennevia.extra.views;

import com.zennevia.myallianz.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.model2.TutorialItem;

import java.util.List;
import com.zennevia.myallianz.R;

public class SDTutorialViewPager extends ViewPagerLayout {
    private TutorialAdapter adapter;

    public SDTutorialViewPager(Context context) {
        this(context, null);
    }

    public SDTutorialViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SDTutorialViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getViewPager().setWrapContentEnabled(false);
    }

    public void setTutorialItems(List<TutorialItem> items) {
        // Null or empty input leaves the current pages and indicator as they are.
        if (items == null || items.isEmpty()) {
            return;
        }
        if (adapter == null) {
            this.adapter = new TutorialAdapter(getContext(), items, R.layout.item_tutorial_page);
            getViewPager().setAdapter(adapter);
        } else {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
        getViewPagerIndicator().setViewPager(getViewPager());


    }



    /**
     * Binds the page indicator to the pager, once its colours and size are set.
     */
    public void setupPagerIndicator() {
        getViewPagerIndicator().setViewPager(getViewPager());
    }

    @Override
    protected View getPlaceholderView() {
        // Returning null means this pager offers no placeholder view.
        return null;
    }

    @Override
    public void setArguments(Object... args) {
        // Only the first argument is used, with an unchecked cast to a list of TutorialItem; no
        // arguments gives null, which setTutorialItems ignores.
        List<TutorialItem> tutorialItems = args != null && args.length > 0 ? (List<TutorialItem>) args[0] : null;
        setTutorialItems(tutorialItems);
    }

    private static class TutorialAdapter extends GridPagerAdapter<TutorialItem> {

        public TutorialAdapter(Context context, List<TutorialItem> items, int resId) {
            super(context, items, resId);
        }

        @Override
        protected void bindItem(ViewGroup container, int position, View view, TutorialItem item) {
            // The cast depends on item_tutorial_page having SDTutorialPageLayout as its root view.
            SDTutorialPageLayout pageLayout = (SDTutorialPageLayout) view;
            pageLayout.setTutorialItem(item);
            pageLayout.setNextVisible(position != 0);
            pageLayout.setPrevVisible(position != getCount() - 1);
        }
    }

}
