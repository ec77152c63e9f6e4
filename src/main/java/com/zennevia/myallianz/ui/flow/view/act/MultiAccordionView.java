/*
 * Shows a result list as a column of expandable AccordionWidgets, one per key/value item. The
 * widgets sit between HTML top and bottom texts and above an optional workflow button configured
 * like the other flow views. setupMultiAccordion clears the shared widget list and sets a new
 * AccordionAdapter. Each getView call inflates a widget, gives it a freshly generated id and
 * records it at its position. While attached, the view listens for CountEvents on the EventBus.
 * When an event's count equals one recorded widget id, every other widget has its content hidden.
 */
package com.zennevia.myallianz.ui.flow.view.act;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import analytics.Analytics2;
import subscription.Subscribe;
import app.event.CountEvent;
import com.zennevia.extra.utils.CollectionUtils;
import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.ResultListPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButton2;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;
import com.zennevia.myallianz.ui.meldetor.view.AccordionWidget;

import eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Composite view for a result list:
 * - a TextView on top,
 * - a list of AccordionWidget (using the key/value of each result list item),
 * - a TextView on bottom,
 * - a workflow button
 */
public class MultiAccordionView extends LinearLayout {
    /**
     * Owned by this MultiAccordionView; AccordionAdapter.getView stores each widget it builds per
     * position, and updateAccordionStatus reads it back.
     */
    private List<AccordionWidget> accordionWidgets = new ArrayList<>(0);


    /**
     * Child views bound in initViews; accordionList receives the adapter built by
     * setupMultiAccordion.
     */
    private HtmlTextView topText;
    private SDListLinearLayout accordionList;
    private HtmlTextView bottomText;
    private WorkflowButton button;

    public MultiAccordionView(Context context) {
        this(context, null);
    }

    public MultiAccordionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiAccordionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    /**
     * The raw List is how the adapter adds AccordionWidget instances to this view's list.
     */
    List getAccordionWidgets(){
        return accordionWidgets;
    }

    /**
     * Static method for just easier programmatical generation.
     *
     * @param context of the calling object.
     * @param resultListProperty resultList properties bound from the workflow description.
     * @param conf button configuration
     * @param analytics input analytic property holder for analytics logging
     * @return a initialized MultiAccordionView.
     */
    public static MultiAccordionView create(Context context,
                                            ResultListPropertyHolder resultListProperty,
                                            WorkflowButton2 conf,
                                            AnalyticsPropertyHolder analytics) {
        // Tracked on every call, before the view is built.
        Analytics2.getInstance().getTracker().trackFlowEvent(analytics);

        MultiAccordionView multiAccordionView = new MultiAccordionView(context);

        if (resultListProperty != null) {
            multiAccordionView.setTopText(resultListProperty.getLabel());
            multiAccordionView.setBottomText(resultListProperty.getDescription());

            // Runs even when getItems() returns null; the adapter then reports zero rows.
            multiAccordionView.setupMultiAccordion(resultListProperty.getItems());
        }

        if(conf != null) {
            // set the view class for the action of the button
            multiAccordionView.button.setParentViewClass(MultiAccordionView.class);
            multiAccordionView.button.setAnalyticsPropertyHolder(analytics);

            // Shown up front, because the configure methods in this class leave visibility alone;
            // the default branch thus keeps a visible button with the layout's label.
            multiAccordionView.button.setVisibility(VISIBLE);
            CharSequence text = conf.getLabelButton();
            boolean isHomepage = conf.isHomepage();

            switch (conf.getButtonType()) {

                case 0:
                    multiAccordionView.configureNavigationButton(text, true /*enabled*/, isHomepage);
                    break;

                case 1:
                    // Type 1 uses one colour for the label and the number text, with no number
                    // shown and no number background.
                    @ColorInt int color = ContextCompat.getColor(context, R.color.pager_indicator_filled_background_color);
                    multiAccordionView.configureEmergencyButton(text,
                            color,
                            ContextCompat.getDrawable(context, R.drawable.ic_emergency_button),
                            null,
                            false,
                            color,
                            null);
                    break;

                default:
                    break;
            }
        } else {
            // Without a config the button stays hidden.
            multiAccordionView.button.setVisibility(GONE);
        }

        return multiAccordionView;
    }


    /**
     * Works in two passes. The first stops at the first widget whose id equals event.getCount();
     * only if one exists does the second pass hide every other widget. For example, with ids [101,
     * 102, 103] and count 102, widgets 101 and 103 are hidden and 102 is left untouched; with
     * count 999 nothing changes.
     */
    public void updateAccordionStatus(CountEvent event){
        if(CollectionUtils.isNotEmpty(accordionWidgets)){
            boolean found = false;
            // The loop condition ends the scan as soon as found turns true.
            for(int i=0,n=accordionWidgets.size(); (i<n) && !found; i++) {
                AccordionWidget widget = accordionWidgets.get(i);

                found = (widget.getId() == event.getCount());
            }
            if(found){
                for(int i=0,n=accordionWidgets.size(); i<n; i++){
                    if(accordionWidgets.get(i).getId() != event.getCount()) {
                        accordionWidgets.get(i).hideContent();
                    }
                }
            }
        }

    }


    protected void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflated and attached to this view so findViewById can reach the children below.
        LayoutInflater.from(context).inflate(R.layout.view_multi_accordion, this, true);

        //get the reference to the updatable view parts (other than other custom views)
        topText = findViewById(R.id.ma_topText);
        accordionList = findViewById(R.id.ma_accordionList);
        bottomText = findViewById(R.id.ma_bottomText);

        button = findViewById(R.id.ma_button);
    }

    //delegate methods to child button view

    public void configureNavigationButton(CharSequence label, boolean enabled, boolean isHomepage) {
        // Does not change visibility; create decides that.
        button.setButtonType(0);
        button.setText(label);
        button.setEnabled(enabled);
        button.setGoToHomepage(isHomepage);
    }

    public void configureEmergencyButton(CharSequence label, @ColorInt int textColor, Drawable emergencyCallDrawable, CharSequence emergencyNumber, boolean emergencyNumberVisible, @ColorInt int emergencyNumberTextColor, Drawable emergencyNumberBackground) {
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
        // Fixed identifier returned by every instance.
        return "ACT_MULTIACCORDION";
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribes while attached; onDetachedFromWindow unregisters.
        EventBus.register(this);
    }



    /**
     *
     * @param e input CountEvent event
     */
    @Subscribe
    public void onConsumeUIAccordionStatusChangeEvent(CountEvent e){
        // Receives every CountEvent while the view is attached, whatever its origin; counts that
        // match no widget id change nothing.
        updateAccordionStatus(e);
    }



    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    public void setBottomText(CharSequence text) {
        // A null text is set as the string "null" but hidden by the check on the original value.
        bottomText.setHtmlText(String.valueOf(text));
        bottomText.setVisibility((TextUtils.isEmpty(text)) ? GONE : VISIBLE);
    }

    public void setTopText(CharSequence text) {
        topText.setHtmlText(String.valueOf(text));
        topText.setVisibility((TextUtils.isEmpty(text)) ? GONE : VISIBLE);
    }

    public void setupMultiAccordion(List<ResultListPropertyHolder.ListItemValue> infos){
        // Cleared before the new adapter is set, so ids of old rows no longer match later
        // CountEvents; the list refills as the new adapter's getView runs.
        accordionWidgets.clear();
        accordionList.setAdapter(new AccordionAdapter(infos));
    }

    /**
     * An inner, non-static class so that getView can write into the enclosing view's widget list.
     */
    private class AccordionAdapter extends BaseAdapter {

        private List<ResultListPropertyHolder.ListItemValue> items;

        public AccordionAdapter(List<ResultListPropertyHolder.ListItemValue> items) {
            this.items = items;
        }

        @Override
        public ResultListPropertyHolder.ListItemValue getItem(int position) {
            // Null-safe on the list only; an out-of-range position throws from List.get.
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored: a new widget is inflated on every call and stored in this
            // view's list for its position.
            ResultListPropertyHolder.ListItemValue itemValue = getItem(position);
            // inflate the layout
            AccordionWidget accordionWidget = (AccordionWidget) LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_multi_accordion, parent, false);

            // Expects the item layout's root to be an AccordionWidget whose content holds an
            // HtmlTextView with id info_text; the casts throw ClassCastException otherwise.
            HtmlTextView labelTextView = (HtmlTextView) accordionWidget.getContentLayout().findViewById(R.id.info_text);

            // A new id on every call; updateAccordionStatus compares CountEvent counts against it,
            // so a rebuilt row gets an id different from its previous one.
            accordionWidget.setId(View.generateViewId());

            accordionWidget.setHeaderText(itemValue.getKey());
            labelTextView.setHtmlText(itemValue.getValue());

            TextView headerTextView = accordionWidget.getHeaderText();
            // The header view may be absent, so its gravity is set only when it exists.
            if(headerTextView != null) {
                headerTextView.setGravity(Gravity.CENTER_HORIZONTAL);
            }

            labelTextView.setGravity(Gravity.CENTER_HORIZONTAL);

            // A repeated call for the same position replaces the earlier entry.
            if (position < accordionWidgets.size()) {
                accordionWidgets.set(position, accordionWidget);
            } else {
                // When positions 0, 1, 2 are requested in order on a cleared list, they are
                // appended at indices 0, 1, 2, so each list index matches its row position.
                getAccordionWidgets().add(accordionWidget);
            }

            return accordionWidget;
        }
    }

}
