/*
 * Shows the emergency phone numbers to call from abroad, together with a selectable country, as
 * one flow node. create records the flow event, sets the top text when a model is given, and sets
 * up the workflow button by its type. On attach the view registers on EventBus and requests the
 * country list with an event targeted at its own class. The ProfileEvent reply then either
 * re-requests, restores the saved country or the first one, or reports a server error. Choosing a
 * country updates the labels and posts a TextLabelEvent with the country code. An ItemListEvent
 * titled with the node id fills the numbers list, with three built-in numbers used when the reply
 * is incomplete.
 */
package com.zennevia.myallianz.ui.flow.view.act;

import org.slf4j.Logger;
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
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButton2;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.flow.rca.view.EmergencyView;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;

import java.util.ArrayList;
import java.util.List;

import analytics.Analytics2;
import subscription.Subscribe;
import eventbus.EventBus;
import app.event.DataPlainEvent;
import app.event.EmptyEvent2;
import app.event.ItemListEvent;
import app.event.ItemTagUiEvent;
import app.event.NamedValueEvent;
import app.event.ProfileEvent;
import app.event.TagUiEvent;
import app.event.TargetedEvent;
import app.event.TextLabelEvent;
import app.model3.AgentDraft;
import app.model3.CountryList;

public class EmergencyAbroadView extends LinearLayout {
    private static final Logger logger = LoggerFactory.getLogger(EmergencyAbroadView.class);
    // data
    private AnalyticsPropertyHolder analyticsHolder;
    /**
     * Null until a valid ProfileEvent arrives; saveSelectedCountry checks for this before posting.
     */
    private CountryList countryList;
    /**
     * Replaced by every TagUiEvent, including one that carries a null tag.
     */
    private CountryList.Country selectedCountry;
    // ui components
    private SDFTextView countryText;
    private SDFButton countrySelectButton;
    private SDListLinearLayout numbersList;
    private WorkflowButton workflowButton;
    private HtmlTextView topText;

    public EmergencyAbroadView(Context context) {
        this(context, null);
    }

    public EmergencyAbroadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmergencyAbroadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    public static EmergencyAbroadView create(Context context, @Nullable com.zennevia.myallianz.extmodule.model.flow.EmergencyAbroadView model,
                                             @Nullable WorkflowButton2 startButtonModel,
                                             AnalyticsPropertyHolder tagHolder) {
        // The flow event is tracked before the view exists, using the holder as given.
        Analytics2.getInstance().getTracker().trackFlowEvent(tagHolder);
        EmergencyAbroadView view = new EmergencyAbroadView(context);
        view.analyticsHolder = tagHolder;
        // The model's presence alone decides whether the top text and the TextLabelEvent are set;
        // the text itself comes from a string resource.
        if (model != null) {
            view.setTopText(context.getString(R.string.EMERGENZA_ESTERO_TESTOALTO));
            EventBus.post(new TextLabelEvent("ACT_EMERGENZA_ESTERO"));
        }
        if (startButtonModel != null) {
            view.workflowButton.setParentViewClass(EmergencyAbroadView.class);
            view.workflowButton.setAnalyticsPropertyHolder(tagHolder);
            // The button is made visible before the switch, so a type other than 0 or 1 leaves it
            // visible with its layout defaults.
            view.workflowButton.setVisibility(VISIBLE);
            String labelButton = startButtonModel.getLabelButton();
            boolean isHomePage = startButtonModel.isHomepage();
            switch (startButtonModel.getButtonType()) {
                case 0:
                    view.showActionButton(labelButton, true, isHomePage);
                    break;
                case 1:
                    // Type 1 uses red for both the button text and the number colour, adds a phone
                    // icon and keeps the number hidden.
                    int buttonColor = ContextCompat.getColor(context, R.color.red);
                    view.showEmergencyButton(labelButton,
                            buttonColor,
                            ContextCompat.getDrawable(context, R.drawable.ic_phone_white_24dp),
                            null, false,
                            buttonColor,
                            null);
                    break;
                default:
                    break;
            }
        } else {
            view.workflowButton.setVisibility(GONE);
        }
        return view;
    }

    /**
     * The selector event is posted before tracking, and the tracked label is the country button's
     * current text.
     */
    private void onCountryClick(View view) {
        saveSelectedCountry();
        Analytics2.getInstance().getTracker().trackEvent(analyticsHolder, String.valueOf(countrySelectButton.getText()));
    }

    /**
     * Each entry stores its phone number in the email field, which the adapter reads as the
     * emergency number. The list always has three entries, in resource order.
     */
    private List<AgentDraft.AgentDraftDetails> getPredefinedEmergencyNumbers() {
        List<AgentDraft.AgentDraftDetails> list = new ArrayList<>();
        AgentDraft.AgentDraftDetails agentDraftDetails = new AgentDraft.AgentDraftDetails();
        agentDraftDetails.setTitle(getResources().getString(R.string.Presets_Emergency_Requests_assistenzaMedica));
        agentDraftDetails.setEmail(getResources().getString(R.string.emergency_abroad_assistance_number_phone));
        list.add(agentDraftDetails);
        agentDraftDetails = new AgentDraft.AgentDraftDetails();
        agentDraftDetails.setTitle(getResources().getString(R.string.emergency_abroad_policies_number));
        agentDraftDetails.setEmail(getResources().getString(R.string.emergency_abroad_policies_number_phone));
        list.add(agentDraftDetails);
        agentDraftDetails = new AgentDraft.AgentDraftDetails();
        agentDraftDetails.setTitle(getResources().getString(R.string.emergency_abroad_company_number));
        agentDraftDetails.setEmail(getResources().getString(R.string.emergency_abroad_company_text_number_phone));
        list.add(agentDraftDetails);
        return list;
    }

    private void saveSelectedCountry() {
        // The selector is opened only after a non-empty country list has arrived, so clicks made
        // before that do nothing.
        if (countryList != null && countryList.getCountries() != null && !countryList.getCountries().isEmpty()) {
            EventBus.post(new ItemTagUiEvent(countryList, selectedCountry));
        }
    }

    protected void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_act_emergency_abroad, this, true);
        topText = view.findViewById(R.id.topText);
        numbersList = view.findViewById(R.id.numbersList);
        workflowButton = view.findViewById(R.id.emergency_abroad_workflow_button);
        countryText = view.findViewById(R.id.countryText);
        countrySelectButton = view.findViewById(R.id.countrySelectButton);
        // The method reference passes the clicked view, which onCountryClick ignores.
        countrySelectButton.setOnClickListener(this::onCountryClick);
    }

    public void showActionButton(CharSequence text, boolean enabled, boolean goToHome) {
        workflowButton.setVisibility(View.VISIBLE);
        workflowButton.setButtonType(0);
        workflowButton.setText(text);
        workflowButton.setEnabled(enabled);
        workflowButton.setGoToHomepage(goToHome);
    }

    public void showEmergencyButton(CharSequence text, @ColorInt int textColor,
                                    @Nullable Drawable emergencyButtonDrawable,
                                    @Nullable CharSequence emergencyNumber, boolean emergencyNumberEnabled,
                                    @ColorInt int emergencyNumberColor, @Nullable Drawable emergencyNumberBackground) {
        workflowButton.setVisibility(View.VISIBLE);
        // Type 1 marks this as the emergency-call button; the remaining calls set its icon,
        // number, number visibility and colours.
        workflowButton.setButtonType(1);
        workflowButton.setText(text);
        workflowButton.setTextColor(textColor);
        workflowButton.setEmergencyCallDrawable(emergencyButtonDrawable);
        workflowButton.setEmergencyNumber(emergencyNumber);
        workflowButton.setEmergencyNumberVisible(emergencyNumberEnabled);
        workflowButton.setEmergencyNumberTextColor(emergencyNumberColor);
        workflowButton.setEmergencyNumberBackground(emergencyNumberBackground);
    }

    public String getNodeId() {
        return "ACT_EMERGENZA_ESTERO";
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.register(this);
        // request the country list
        TargetedEvent requestCountryList = DataPlainEvent.create();
        // Targeting the request at this class lets onConsumeDataCountriesResponseEvent pick out
        // its own reply through matchesClass.
        requestCountryList.setClass(EmergencyAbroadView.class);
        EventBus.post(requestCountryList);
    }

    @Subscribe
    public void onConsumeDataCountriesResponseEvent(ProfileEvent event) {
        // Replies addressed to other classes are ignored.
        if (event.matchesClass(getClass())) {
            if (event.getOwner() == null) {
                // ask for new request on error
                TargetedEvent newRequest = EmptyEvent2.create();
                // Each reply with a null owner posts another targeted request, so this repeats for
                // as long as the replies keep arriving without an owner.
                newRequest.setClass(EmergencyAbroadView.class);
                EventBus.post(newRequest);
            } else if (event.isValid()) {
                countryList = event.getOwner();
                // restore selected country
                String countryCode = event.getTitle();
                if (TextUtils.isEmpty(countryCode)) {
                    countryCode = event.getTag();
                }
                final CountryList.Country savedCountry = CountryList.findByCountryCode(countryList.getCountries(), countryCode);
                // When no country matches the saved code, the first country in the list is
                // selected.
                final CountryList.Country selected = savedCountry != null ? savedCountry : countryList.getCountries().get(0);
                // The handler is called directly rather than posted, so the restored country goes
                // through the same UI path as a pick made by the user.
                onConsumeUIShowCountrySelectorResponseEvent(new TagUiEvent(selected));
            } else {
                // An invalid reply that has an owner is reported with the server_error text, the
                // event's name and its error code.
                EventBus.post(new NamedValueEvent(getContext().getString(R.string.server_error), event.getName(), event.getErrorCode(), true));
            }
        }
    }

    @Subscribe
    public void onConsumeDataRetrieveCountryEmergencyNumbersResponseEvent(ItemListEvent event) {
        // Only lists titled with this node's id are used, since other nodes may receive the same
        // event type.
        if (TextUtils.equals(event.getTitle(), "ACT_EMERGENZA_ESTERO")) {
            // A complete reply shows the server's items; otherwise the three built-in numbers are
            // shown.
            List<AgentDraft.AgentDraftDetails> list = event.isComplete()
                    ? event.getItems()
                    : getPredefinedEmergencyNumbers();
            // Each reply builds a new adapter, replacing the previous list as a whole.
            EmergencyNumbersAdapter adapter = new EmergencyNumbersAdapter(list, R.layout.view_act_emergency_number);
            numbersList.setAdapter(adapter);
        }
    }

    @Subscribe
    public void onConsumeUIEmergencyCallEvent(EmergencyView.EmergencyCallEvent event) {
        final CharSequence name = event.getText();
        // The tracked label is the call event's text, or null when the text is null.
        Analytics2.getInstance()
                .getTracker()
                .trackEvent(analyticsHolder, name != null ? String.valueOf(name) : null);
    }

    @Subscribe
    public void onConsumeUIShowCountrySelectorResponseEvent(TagUiEvent event) {
        // A null tag clears the stored country but leaves the labels as they were.
        selectedCountry = event.getTag();
        if (selectedCountry != null) {
            countryText.setText(selectedCountry.getName());
            // The link text is the resource string formatted with the country name, then
            // underlined for the button.
            String disclaimer = getResources().getString(R.string.EMERGENZAESTEROLINK, selectedCountry.getName());
            countrySelectButton.setText(TextFormatUtils.underlineText(disclaimer));
            countrySelectButton.setVisibility(VISIBLE);
            // Unlike the one-argument event from create, this one carries the selected country
            // code.
            TextLabelEvent accessibilityEvent = new TextLabelEvent("ACT_EMERGENZA_ESTERO", selectedCountry.getCountryCode());
            EventBus.post(accessibilityEvent);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    public void setTopText(CharSequence data) {
        // String.valueOf turns a null argument into "null", but the empty check on the original
        // argument then hides the view, so null and "" both end as GONE.
        topText.setHtmlText(String.valueOf(data));
        topText.setVisibility(!TextUtils.isEmpty(data) ? VISIBLE : GONE);
    }

    public void setDividerEnabled(boolean useDivider) {
        numbersList.setDividerEnabled(useDivider);
    }

    private static class EmergencyNumbersAdapter extends BaseAdapter {
        private final int layoutId;
        private List<AgentDraft.AgentDraftDetails> numbers;

        public EmergencyNumbersAdapter(List<AgentDraft.AgentDraftDetails> numbers, @LayoutRes int viewId) {
            this.numbers = numbers;
            this.layoutId = viewId;
        }

        @Override
        public AgentDraft.AgentDraftDetails getItem(int position) {
            // A null list gives null here, but getCount is then 0, so getView is never asked for a
            // row.
            return numbers != null ? numbers.get(position) : null;
        }

        @Override
        public int getCount() {
            return numbers != null ? numbers.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AgentDraft.AgentDraftDetails item = getItem(position);
            View view = null;
            try {
                view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
                if (view instanceof EmergencyView) {
                    EmergencyView emergencyView = (EmergencyView) view;
                    emergencyView.setText(String.valueOf(item.getTitle()));
                    emergencyView.setEmergencyNumber(item.getEmail());
                }
            } catch (Resources.NotFoundException e) {
                // A missing layout resource is logged and the row is returned as null.
                logger.error("resource not found: ", e);
            }
            return view;
        }
    }
}
