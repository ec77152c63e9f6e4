/*
 * Builds a checklist screen from a workflow ChecklistView model. create logs an analytics flow
 * event, fills the HTML top and bottom texts, sorts the item models by their order value and hands
 * them to a CheckListAdapter, which inflates one row per item into an SDListLinearLayout. It then
 * sets up the bottom WorkflowButton from a WorkflowButton2 config. Type 0 gives a navigation
 * button, type 1 an emergency-styled button, and other types leave the button visible but
 * unconfigured; a null config hides it. setItemLayoutResourceId affects only adapters built by
 * later setCheckList calls.
 */
package com.zennevia.myallianz.ui.flow.view.act;

import org.slf4j.LoggerFactory;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import analytics.Analytics2;
import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.CheckListItemModel;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButton2;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;

import org.slf4j.Logger;

import java.util.Collections;
import java.util.List;

/**
 * Composite view for a checkList:
 * - a TextView on top,
 * - a list of item views (one for each CheckListItemModel, sorted by order)
 * - a TextView on bottom
 */
public class ChecklistView extends LinearLayout {
    /**
     * One logger shared by all instances; the static nested adapter reaches it through getLogger.
     */
    private static final Logger logger = LoggerFactory.getLogger(ChecklistView.class);


    private HtmlTextView topText;
    private SDListLinearLayout checkList;
    private HtmlTextView bottomText;
    /**
     * Protected so subclasses can reach it; create also configures it directly.
     */
    protected WorkflowButton button;

    /**
     * Row layout handed to each new adapter. It is read when setCheckList runs, so changing it
     * afterwards does not affect an existing adapter.
     */
    private int itemLayoutResourceId = R.layout.item_checklist_view_2;

    public ChecklistView(Context context) {
        this(context, null);
    }

    public ChecklistView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChecklistView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    /**
     * Static accessor so the static nested adapter, which has no outer instance, can log through
     * this class's logger.
     */
    static Logger getLogger() {
        return logger;
    }


    /**
     * Static method for just easier programmatical generation.
     *
     * @param context context
     * @param checkListProperty checkList properties bound from the workflow description.
     * @param conf button configuration
     * @param analytics input analytic property holder for analytics logging
     * @return a initialized CheckListView.
     */
    public static ChecklistView create(Context context,
                                       com.zennevia.myallianz.extmodule.model.flow.ChecklistView checkListProperty,
                                       WorkflowButton2 conf,
                                       AnalyticsPropertyHolder analytics) {
        // Tracked on every call, before any view is built and whatever the model and config are.
        Analytics2.getInstance().getTracker().trackFlowEvent(analytics);

        ChecklistView checkListView = new ChecklistView(context);

        if (checkListProperty != null) {
            checkListView.setTopText(checkListProperty.getTextBegin());
            checkListView.setBottomText(checkListProperty.getTextEnd());
            // Dividers are turned on only for views built from a model.
            checkListView.setDividerEnabled(true);
            checkListView.setCheckList(checkListProperty.getTextItems());
        }

        if(conf != null) {
            // set the view class for the action of the button
            checkListView.button.setParentViewClass(ChecklistView.class);
            checkListView.button.setAnalyticsPropertyHolder(analytics);

            // Made visible up front. The configure methods also set visibility, but the default
            // branch below relies on this line.
            checkListView.button.setVisibility(VISIBLE);
            CharSequence text = conf.getLabelButton();
            boolean isHomepage = conf.isHomepage();

            switch (conf.getButtonType()) {

                // Type 0 gives a navigation button that is always enabled; the homepage flag from
                // the config is passed on unchanged.
                case 0:
                    checkListView.configureNavigationButton(text, true /*enabled*/, isHomepage);
                    break;

                case 1:
                    // Type 1 uses one colour for both the label and the emergency-number text. The
                    // number is null and hidden, and no number background is set.
                    @ColorInt int color = ContextCompat.getColor(context, R.color.pager_indicator_filled_background_color);
                    checkListView.configureEmergencyButton(text,
                            color,
                            ContextCompat.getDrawable(context, R.drawable.ic_emergency_button),
                            null,
                            false,
                            color,
                            null);
                    break;

                // Any other type leaves the button visible with the label and state from the
                // layout.
                default:
                    break;
            }
        } else {
            // Without a config there is no button at all.
            checkListView.button.setVisibility(GONE);
        }

        return checkListView;
    }


    protected void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_checklist_view_2, this, true);

        //get the reference to the updatable view parts (other than other custom views)
        topText = findViewById(R.id.cl_topText);
        checkList = findViewById(R.id.cl_checkList);
        bottomText = findViewById(R.id.cl_bottomText);

        button = findViewById(R.id.cl_button);
    }

    //delegate methods to child button view

    public void configureNavigationButton(CharSequence label, boolean enabled, boolean isHomepage) {
        // Unlike the ChoosePhotoView and MultiAccordionView variants, these methods make the
        // button visible themselves, so calling them alone is enough to show it.
        button.setVisibility(VISIBLE);
        button.setButtonType(0);
        button.setText(label);
        button.setEnabled(enabled);
        button.setGoToHomepage(isHomepage);
    }

    public void configureEmergencyButton(CharSequence label, @ColorInt int textColor, Drawable emergencyCallDrawable, CharSequence emergencyNumber, boolean emergencyNumberVisible, @ColorInt int emergencyNumberTextColor, Drawable emergencyNumberBackground) {
        button.setVisibility(VISIBLE);
        button.setButtonType(1);
        button.setText(label);
        button.setTextColor(textColor);
        button.setEmergencyCallDrawable(emergencyCallDrawable);
        button.setEmergencyNumber(emergencyNumber);
        button.setEmergencyNumberVisible(emergencyNumberVisible);
        button.setEmergencyNumberTextColor(emergencyNumberTextColor);
        button.setEmergencyNumberBackground(emergencyNumberBackground);
    }


    /**
     * Returns the node identifier for this view
     *
     * @return the identifier for this view
     */
    public String getNodeId() {
        return "ACT_CHECKLIST";
    }


    /**
     * @param text text
     */
    public void setBottomText(CharSequence text) {
        // String.valueOf turns a null text into the string "null" before it is set, but the
        // visibility check uses the original value, so a null text ends up hidden.
        bottomText.setHtmlText(String.valueOf(text));
        bottomText.setVisibility((TextUtils.isEmpty(text)) ? GONE : VISIBLE);
    }

    /**
     * @param checkListData checkListData
     */
    public void setCheckList(List<CheckListItemModel> checkListData){
        // A null or empty list leaves any earlier adapter in place.
        if((checkListData != null) && !checkListData.isEmpty()) {
            // ordering
            Collections.sort(checkListData, (o1, o2) -> {
                int order1 = o1.getOrder();
                int order2 = o2.getOrder();

                // A three-way comparison rather than order1 - order2, so extreme int values cannot
                // overflow into a wrong sign.
                return (order1 == order2) ? 0 : (order1 < order2) ? -1 : 1;
            });
            // A new adapter is built on every call and captures the current row layout id.
            checkList.setAdapter(new CheckListAdapter(checkListData, itemLayoutResourceId));
        }
    }

    /**
     *
     * @param dividerEnabled dividerEnabled flag
     */
    public void setDividerEnabled(boolean dividerEnabled){
        checkList.setDividerEnabled(dividerEnabled);
    }

    /**
     * Sets the layout resource id for the elements in the list
     * @param itemLayoutResourceId the resource id for the element layout; the item text is shown only when the root of the layout is a {@link HtmlTextView}
     */
    public void setItemLayoutResourceId(@LayoutRes  int itemLayoutResourceId) {
        // Takes effect only at the next setCheckList call.
        this.itemLayoutResourceId = itemLayoutResourceId;
    }

    /**
     * @param text text
     */
    public void setTopText(CharSequence text) {
        topText.setHtmlText(String.valueOf(text));
        topText.setVisibility((TextUtils.isEmpty(text)) ? GONE : VISIBLE);
    }


//-------------
// local classes
//-------------

    private static class CheckListAdapter extends BaseAdapter {

        /**
         * The sorted list from setCheckList; the adapter keeps the reference, so later changes to
         * that list are seen by getItem and getCount.
         */
        private List<CheckListItemModel> items;
        private final int itemLayout;

        public CheckListAdapter(List<CheckListItemModel> items, @LayoutRes int itemLayout) {
            this.items = items;
            this.itemLayout = itemLayout;
        }

        @Override
        public CheckListItemModel getItem(int position) {
            // Null-safe on the list only; an out-of-range position still throws from List.get.
            return items != null ? items.get(position) : null;
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        /**
         * Inflates a fresh row on every call and ignores convertView. The item text is set only
         * when the inflated root is itself an HtmlTextView; otherwise the row is returned as
         * inflated.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CheckListItemModel item = getItem(position);

            View v = null;
            try {
                // inflate the layout
                v = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);

                if (v instanceof HtmlTextView) {
                    HtmlTextView t = (HtmlTextView) v;
                    // String.valueOf shows a null item text as the string "null".
                    t.setText(String.valueOf(item.getText()));
                }
            } catch (Resources.NotFoundException e) {
                ChecklistView.getLogger().error("resource not found: ", e);
            }

            return v;
        }
    }

}
