/*
 * Shows a list of FlowLink items as swipeable pages, each bound to a PoliciesListPageLayout. A
 * page indicator appears only when there is more than one page. setPolicies creates a new adapter
 * each time it gets a non-empty list. The adapter sends the "page shown" callbacks to the selected
 * page on its first bind only, so later rebinds do not repeat them.
 */
package com.zennevia.extra.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.baseandroid.events.Event;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.flow.view.PoliciesListPageLayout;

import java.util.List;

import app.model2.FlowLink;

public class SDFlowViewPager extends ViewPagerLayout {

    /**
     * UI bus event that carries the identifier of the selected page.
     */
    @Event(type = Event.Type.UI)
    public static final class PageSelectedEvent {

        private String page;

        public PageSelectedEvent(String page) {
            this.page = page;
        }

        public String getPage() {
            return page;
        }
    }

    /**
     * Binds each FlowLink into its page, passing on the text filter as the item's hint and the
     * display mode.
     */
    private static class PoliciesPagerAdapter extends ViewPagerLayout.GridPagerAdapter<FlowLink> {

        private String filter;
        private int mode;
        private boolean personal;
        private int selectedIndex;
        private boolean firstBind = true;

        public PoliciesPagerAdapter(Context context, List<FlowLink> data, int pageLayout,int selectedIndex,String filter,int mode, boolean personal) {
            super(context, data, pageLayout);
            this.selectedIndex = selectedIndex;
            this.filter = filter;
            this.mode = mode;
            this.personal = personal;
        }

        @Override
        protected void bindItem(ViewGroup container, int position, View view, FlowLink item) {
            PoliciesListPageLayout policiesList = ((PoliciesListPageLayout)view);
            item.setHint(filter);
            policiesList.bindFlow(item, mode);
            // firstBind is shared by all positions, so only the first bind of the selected index
            // gets the personal flag and the visibility calls. For example, with selectedIndex 2,
            // pages 0 and 1 bind normally, and page 2 triggers them once.
            if(selectedIndex==position && firstBind){
                firstBind = false;
                policiesList.setPersonal(personal);
                policiesList.onPageShown();
                policiesList.markPageVisible();
            }

        }

    }

    private PoliciesPagerAdapter adapter;

    public SDFlowViewPager(Context context)  {
        this(context,null);
    }

    public SDFlowViewPager(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Wrap-content sizing is turned off, so the pager takes the size its parent gives it rather
     * than measuring its pages.
     */
    public SDFlowViewPager(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        getViewPager().setWrapContentEnabled(false);
    }

    public void addPageChangeListener(androidx.viewpager.widget.ViewPager.OnPageChangeListener listener) {
        getViewPager().addOnPageChangeListener(listener);
    }

    /**
     * Returning null means no placeholder view is shown.
     */
    @Override
    protected View getPlaceholderView() {
        return null;
    }

    @Override
    public void setArguments(Object... data) {

        // Only the first argument is used, cast to a list of links. It opens at page 0 with no
        // filter, mode 0 and personal set to true.
        List<FlowLink> items = (data!=null && data.length>0) ? (List<FlowLink>)data[0] : null;

        setPolicies(items,0,null,0, true);

    }

    public void setPolicies(List<FlowLink> links,int selectedIndex,String filter,int mode,boolean personal){

        // A null or empty list is ignored, and the previous adapter and pages stay in place.
        if(links!=null && !links.isEmpty()){

            if(adapter!=null)
                adapter = null;

            adapter = new PoliciesPagerAdapter(getContext(),links, R.layout.layout_sd_flow_view_pager,selectedIndex,filter,mode,personal);

            getViewPager().setAdapter(adapter);

            // With a single page, the indicator is hidden rather than showing one dot.
            if (links.size() > 1) {
                setViewPagerIndicatorVisible(true);
                getViewPagerIndicator().setViewPager(getViewPager());
            }else{
                setViewPagerIndicatorVisible(false);
            }

        }

    }

    public void removePageChangeListener(androidx.viewpager.widget.ViewPager.OnPageChangeListener listener) {
        getViewPager().removeOnPageChangeListener(listener);
    }

}
