/*
 * Renders a flow step listing phone contacts: an HTML intro text, a list of call entries sorted by
 * weight and an optional workflow button. create tracks the flow event, replaces the agency-phone
 * placeholder in every call entry with the agent number, then hands the entries to an adapter that
 * inflates one row view per entry. While attached the view is registered on the EventBus, where
 * EmergencyView.EmergencyCallEvent events are turned into analytics events for the stored node.
 */
package com.zennevia.myallianz.ui.flow.view.act;

import analytics.Analytics2;
import eventbus.EventBus;
import app.format.HtmlFormatter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import subscription.Subscribe;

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

import androidx.core.content.ContextCompat;

import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.CallItem;
import com.zennevia.myallianz.extmodule.model.flow.Telephone2PropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButton2;
import com.zennevia.myallianz.ui.flow.rca.view.EmergencyView;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;

import java.util.Collections;
import java.util.List;

/**
 * <pre>
 * Stampa l'elenco delle agenzie/emergenze
 * Mostra pulsanti di chiamata alle agenzie/emergenze
 * </pre>
 */
public class TelephoneActionView extends LinearLayout {

    private static final Logger LOGGER = LoggerFactory.getLogger(TelephoneActionView.class);

    private SDListLinearLayout emergencyListView;
    private HtmlTextView topTextView;
    private WorkflowButton callButton;

    /**
     * Layout inflated for each list row; it is read when setEmergencyList builds the adapter, so
     * changing it later affects only lists set afterwards.
     */
    private int itemLayoutResId = R.layout.view__flow_item__act_emergency;

    /**
     * Set only by create; it labels the analytics events sent when an emergency call event
     * arrives, and stays null for views built through the constructors.
     */
    private AnalyticsPropertyHolder flowNode;


    public TelephoneActionView(Context context) {
        this(context, null);
    }

    public TelephoneActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TelephoneActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    public static TelephoneActionView create(Context context, Telephone2PropertyHolder property, WorkflowButton2 button, AnalyticsPropertyHolder flowNode) {
        Analytics2.getInstance().getTracker().trackFlowEvent(flowNode);
        TelephoneActionView model = new TelephoneActionView(context);
        model.flowNode = flowNode;
        if (property != null) {
            String agentNumber = property.getAgentNumber();
            List<CallItem> callItems =property.getCalls();
            // Placeholders are replaced on the CallItem objects before setEmergencyList sorts them
            // and builds the adapter, so the rows show the substituted values.
            applyPhoneNumbers(agentNumber, callItems);
            model.setTopText(property.getTextBegin());
            model.setEmergencyList(callItems);
        }
        if (button != null) {
            model.callButton.setParentViewClass(TelephoneActionView.class);
            model.callButton.setAnalyticsPropertyHolder(flowNode);
            model.callButton.setVisibility(VISIBLE);
            final String labelButton = button.getLabelButton();
            final boolean isHomepage = button.isHomepage();
            // Type 0 yields an enabled call button, type 1 an emergency-style button in the
            // primary colour with the player icon and no number; other types leave the button
            // visible but otherwise unconfigured.
            switch (button.getButtonType()) {
                case 0:
                    model.showCallButton(labelButton, true, isHomepage);
                    break;
                case 1:
                    int colorPrimary = ContextCompat.getColor(context, R.color.color_primary);
                    Drawable callDrawable = ContextCompat.getDrawable(context, R.drawable.player_icon);
                    model.showEmergencyButton(labelButton, colorPrimary, callDrawable, null, false, colorPrimary, null);
                    break;
            }
        } else {
            model.callButton.setVisibility(GONE);
        }

        return model;
    }

    /**
     * Effettua la sostituzione dei numeri telefonici dell' agenzia.
     *
     * @param agentNumber Numero dell' agenzia da sostituire.
     * @param callItems   Elenco rappresentativo dei numeri in cui deve essere applicata la sostituzione.
     */
    private static void applyPhoneNumbers(String agentNumber, List<CallItem> callItems) {
        // Null or empty lists are left alone. Each entry's title and phone number go through
        // HtmlFormatter.replacePlaceholder with the agent number and the "#telefonoAgenzia#"
        // token, and the results are written back as strings into the same item.
        if (callItems != null && !callItems.isEmpty()) {
            for (int i = 0, size = callItems.size(); i < size; ++i) {
                CallItem item = callItems.get(i);
                String phone1 = item.getTitle();
                String phone2 = item.getPhoneNumber();

                CharSequence formatted1 = HtmlFormatter.replacePlaceholder(phone1, agentNumber, "#telefonoAgenzia#");
                CharSequence formatted2 = HtmlFormatter.replacePlaceholder(phone2, agentNumber, "#telefonoAgenzia#");

                item.setTitle(formatted1.toString());
                item.setPhoneNumber(formatted2.toString());
            }
        }
    }

    protected void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attaches the inflated layout to this view so the three lookups below find its children.
        LayoutInflater.from(context).inflate(R.layout.view__flow_node__act_telephone, this, true);
        callButton = findViewById(R.id.callButton);
        topTextView = findViewById(R.id.view_action_act_telephone__first_text_tv);
        emergencyListView = findViewById(R.id.telephone_action_emergency_list_view);
    }

    /**
     * Sets the workflow button to type 0 and enables it from isNotFlowTerminal; create always
     * passes true.
     */
    public void showCallButton(CharSequence labelButton, boolean isNotFlowTerminal, boolean isHomePageFlow) {
        callButton.setVisibility(View.VISIBLE);
        callButton.setButtonType(0);
        callButton.setText(labelButton);
        callButton.setEnabled(isNotFlowTerminal);
        callButton.setGoToHomepage(isHomePageFlow);
    }

    /**
     * Sets the button to type 1; the emergency number text is shown only when showFirstText is
     * true, which create never requests.
     */
    public void showEmergencyButton(CharSequence buttonText, int textColor, Drawable callDrawable, CharSequence firstText, boolean showFirstText, int secondTextColor, Drawable secondTextBackground) {
        callButton.setVisibility(View.VISIBLE);
        callButton.setButtonType(1);
        callButton.setText(buttonText);
        callButton.setTextColor(textColor);
        callButton.setEmergencyCallDrawable(callDrawable);
        callButton.setEmergencyNumber(firstText);
        callButton.setEmergencyNumberVisible(showFirstText);
        callButton.setEmergencyNumberTextColor(secondTextColor);
        callButton.setEmergencyNumberBackground(secondTextBackground);
    }

    public String getNodeId() {
        return "ACT_TELEPHONE_2";
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Needed for onConsumeUIEmergencyCallEvent to be delivered; because of the unregister on
        // detach, events arriving while detached are not tracked.
        EventBus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    public void setDividerEnabled(boolean showDivider) {
        emergencyListView.setDividerEnabled(showDivider);
    }

    public void setEmergencyList(List<CallItem> list) {
        // A null or empty list sets no adapter, so any previous adapter stays. Otherwise the
        // passed list is sorted in place by ascending weight: weights 3, 1, 2 give rows in the
        // order 1, 2, 3, and since Collections.sort is stable, entries with equal weight keep
        // their incoming order.
        if (list != null && !list.isEmpty()) {
            Collections.sort(list, (o1, o2) -> {
                int weight1 = o1.getWeight();
                int weight2 = o2.getWeight();
                if (weight1 == weight2) return 0;
                return weight1 < weight2 ? -1 : 1;
            });
            emergencyListView.setAdapter(new EmergencyListAdapter(list, itemLayoutResId));
        }
    }

    public void setItemLayoutResourceId(int itemLayoutResId) {
        this.itemLayoutResId = itemLayoutResId;
    }

    /**
     * Hidden for null or empty text; a null value is passed on as the text "null" but stays
     * invisible.
     */
    public void setTopText(CharSequence text) {
        topTextView.setHtmlText(String.valueOf(text));
        topTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    @Subscribe
    public void onConsumeUIEmergencyCallEvent(EmergencyView.EmergencyCallEvent event) {
        CharSequence text = event.getText();
        Analytics2.getInstance().getTracker().trackEvent(flowNode, (text != null ? String.valueOf(text) : null));
    }

    /**
     * Inflates a new row on every getView call without reusing convertView, and binds data only
     * when the inflated root is an EmergencyView; getItemId returns 0 for every position.
     */
    private static class EmergencyListAdapter extends BaseAdapter {
        private List<CallItem> items;
        private final int itemLayoutResId;

        public EmergencyListAdapter(List<CallItem> items, int layoutResId) {
            this.items = items;
            this.itemLayoutResId = layoutResId;
        }

        @Override
        public CallItem getItem(int position) {
            return items != null ? items.get(position) : null;
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CallItem item = getItem(position);
            View listItemView = null;
            try {
                // A missing layout resource is logged and null is returned for that row; a root of
                // any other type is returned unbound.
                listItemView = LayoutInflater.from(parent.getContext()).inflate(itemLayoutResId, parent, false);
                if (listItemView instanceof EmergencyView) {
                    EmergencyView emergencyView = (EmergencyView) listItemView;
                    // String.valueOf keeps setText from receiving null, so an entry without a
                    // title shows the text "null".
                    emergencyView.setText(String.valueOf(item.getTitle()));
                    emergencyView.setEmergencyNumber(item.getPhoneNumber());
                }
            } catch (Resources.NotFoundException e) {
                LOGGER.error("resource not found: ", e);
            }
            return listItemView;
        }
    }

}
