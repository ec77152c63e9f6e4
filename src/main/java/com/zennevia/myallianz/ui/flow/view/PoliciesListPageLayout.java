package com.zennevia.myallianz.ui.flow.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.baseandroid.events.Event;
import com.github.ybq.android.spinkit.SpinKitView;
import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.extra.views.SDDialogFragment;
import com.zennevia.extra.views.SDFlowViewPager;
import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.FlowAction;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFEditText;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.List;

import analytics.Analytics2;

import app.emergency.ui.EmergencyNumbersFragment;

import eventbus.EventBus;

import app.event.BooleanHolder;
import app.event.CodedNameEvent;
import app.event.ItemTagUiEvent;
import app.event.DataPlainEvent;
import app.event.EmptyEvent2;
import app.event.ItemListEvent;
import app.event.ItemListEvent2;
import app.event.NamedValueEvent;
import app.event.ProfileEvent;
import app.event.TagUiEvent;
import app.event.TargetedEvent;
import app.event.TextLabelEvent;
import app.event.UiLabelEvent;

import subscription.Subscribe;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.model3.AgentDraft;
import app.model3.CountryList;
import app.model3.PolicyItem;

import app.model2.FlowLink;

/**
 * Page layout that lists the policies of a flow group.
 */
public class PoliciesListPageLayout extends RelativeLayout {

    protected static Logger logger = LoggerFactory.getLogger(PoliciesListPageLayout.class);

    private FlowLink policyFlow;

    private View errorView;
    private SpinKitView spinner;
    private CardView emptyCard;
    private SDFTextView primaryText;
    private SDFTextView secondaryText;
    private SDFTextView titleText;
    private SDFTextView infoLink;
    private SDListLinearLayout policiesList;
    private SDListLinearLayout emergencyNumbersList;

    private CountryList countryList;
    private CountryList.Country selectedCountry;
    private SDFTextView countryText;
    private SDFButton confirmButton;
    private boolean groupLoaded = false;
    private boolean emergencyNumbersLoaded = false;
    private boolean noPolicies = false;
    private boolean pageVisible = false;

    private int scrollOffset;
    private ScrollView scrollView;

    private SDFEditText searchEdit;
    private RelativeLayout motorFilterLayout;
    private PolicyListAdapter policyAdapter;
    private List<PolicyItem> allPolicies;

    private boolean personal = true;
    private boolean isCompany;


    public PoliciesListPageLayout(Context context) {
        this(context, null);
    }

    public PoliciesListPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initViews(context);
    }

    /**
     * Returns the owner qualifier used to tag events sent and received by this component.
     *
     * @return a label that identifies the current panel/flow
     */
    private String getEventOwner() {
        // The label is the class name, plus "_" and the target id once a flow with a target is
        // bound, for example "com.zennevia.myallianz.ui.flow.view.PoliciesListPageLayout_7". The
        // countries and emergency-number handlers accept only events tagged with this exact label,
        // so each page instance reacts only to its own responses. Before bindFlow the label is the
        // bare class name.
        StringBuilder label = new StringBuilder();
        label.append(PoliciesListPageLayout.class.getName());
        if (policyFlow != null && policyFlow.getTarget() != null) {
            label.append("_");
            label.append(policyFlow.getTarget().getId());
        }
        return label.toString();
    }

    /**
     * Returns a set of default phone numbers used as fallback for emergency contacts.
     *
     * @return the predefined emergency numbers
     */
    private List<AgentDraft.AgentDraftDetails> getPredefinedEmergencyNumbers() {
        List<AgentDraft.AgentDraftDetails> numbers = new ArrayList<>();

        AgentDraft.AgentDraftDetails n1 = new AgentDraft.AgentDraftDetails();
        n1.setTitle(getResources().getString(R.string.emergency_numbers_1_title));
        n1.setEmail(getResources().getString(R.string.emergency_numbers_1_number));
        numbers.add(n1);

        AgentDraft.AgentDraftDetails n2 = new AgentDraft.AgentDraftDetails();
        n2.setTitle(getResources().getString(R.string.emergency_numbers_2_title));
        n2.setEmail(getResources().getString(R.string.emergency_numbers_2_number));
        numbers.add(n2);

        AgentDraft.AgentDraftDetails n3 = new AgentDraft.AgentDraftDetails();
        n3.setTitle(getResources().getString(R.string.emergency_numbers_3_title));
        n3.setEmail(getResources().getString(R.string.emergency_numbers_3_number));
        numbers.add(n3);

        return numbers;
    }

    /**
     * Dispatches the currently selected country to be used in further operations.
     */
    private void dispatchCountrySelection() {
        // only dispatch if we have a list of countries
        if (countryList != null && countryList.getCountries() != null &&
                !countryList.getCountries().isEmpty()) {
            EventBus.post(new ItemTagUiEvent(countryList, selectedCountry));
        }
    }

    /**
     * Inflates the layout and wires up its views.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.panel_agent_draft_list_page, PoliciesListPageLayout.this, true);

        scrollView = findViewById(R.id.agent_drafts_list_page_scroll_view);
        spinner = findViewById(R.id.spin_kit);

        emptyCard = findViewById(R.id.agent_draft_detail_empty_card);
        policiesList = findViewById(R.id.agent_draft_details_list);
        titleText = findViewById(R.id.agent_draft_list_title);
        infoLink = findViewById(R.id.agent_draft_list_info_link);
        errorView = findViewById(R.id.agent_drafts_list_empty_label);
        primaryText = findViewById(R.id.agent_draft_list_status_text);
        secondaryText = findViewById(R.id.agent_draft_list_status_second_text);
        emergencyNumbersList = findViewById(R.id.agent_emergency_numbers_details_list);
        countryText = findViewById(R.id.agent_draft_list_country_text);
        confirmButton = findViewById(R.id.agent_draft_list_confirm_button);

        infoLink.setOnClickListener(v -> {
            SDDialogFragment.DialogContentEvent dialog = new SDDialogFragment.DialogContentEvent
                    (context.getString(R.string.policies_motor_dialog_title),
                            context.getString(R.string.policies_motor_dialog_content));
            dialog.setClass(PoliciesListPageLayout.class);

            EventBus.post(dialog);
        });

        motorFilterLayout = findViewById(R.id.agent_draft_list_motor_filter_layout);
        initSearch();

        SegmentedGroup segmentedGroup = findViewById(R.id.segmented);
        // This runs before the checked-change listener is attached, so the initial click does not
        // call refreshPolicyList or post PersonalSelectionEvent. Both would need a bound flow,
        // which does not exist yet. initSearch must already have run because the listener uses
        // searchEdit.
        syncSegmentSelection();
        segmentedGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radio_button_personal) {
                searchEdit.setVisibility(View.GONE);
                personal = true;
                refreshPolicyList();
            } else if (checkedId == R.id.radio_button_company) {
                searchEdit.setVisibility(View.VISIBLE);
                personal = false;
                refreshPolicyList();
            }

            // The second argument is isCompany, which comes from the role code in the last
            // policies response, not from the segment just checked. The segment itself travels as
            // checkedId.
            EventBus.post(new PersonalSelectionEvent(checkedId, isCompany));
        });
    }

    static void updateSearchHint(PoliciesListPageLayout agentDraftsListPageLayout, Editable s) {
        agentDraftsListPageLayout.updateSearchDrawables(s);
    }

    static void refreshList(PoliciesListPageLayout agentDraftsListPageLayout) {
        agentDraftsListPageLayout.refreshPolicyList();
    }

    private void refreshPolicyList() {
        List<PolicyItem> adapterList = new ArrayList<>();

        // In company mode the search text filters case-insensitively on the primary or secondary
        // label, and only company policies are kept. An empty search matches everything, because
        // every string contains "". Personal mode ignores the search text and keeps only
        // non-company policies.
        if (!personal && allPolicies != null && !allPolicies.isEmpty()) {
            for (int i = 0; i < allPolicies.size(); i++) {
                PolicyItem policyItem = allPolicies.get(i);
                if (policyItem.getPrimaryLabel().toLowerCase().contains(searchEdit.getText().toString().toLowerCase()) ||
                        policyItem.getSecondaryLabel().toLowerCase().contains(searchEdit.getText().toString().toLowerCase())) {
                    if (policyItem.isCompanyPolicy()) {
                        adapterList.add(policyItem);
                    }
                }
            }
        } else if (personal && allPolicies != null && !allPolicies.isEmpty()) {
            for (int i = 0; i < allPolicies.size(); i++) {
                PolicyItem policyItem = allPolicies.get(i);
                if (!policyItem.isCompanyPolicy()) {
                    adapterList.add(policyItem);
                }
            }
        }

        // The card holds the list, so it is shown only when there is at least one policy to
        // display.
        emptyCard.setVisibility(adapterList.isEmpty() ? View.GONE : View.VISIBLE);

        // A fresh adapter is built on every refresh, so accordion widgets tracked by the previous
        // adapter are no longer reached by collapseAllExcept. This step needs policyFlow to be
        // bound, because it reads its hint.
        policyAdapter = new PolicyListAdapter(adapterList, policyFlow.getHint());
        policiesList.setAdapter(policyAdapter);
    }

    private void updateSearchDrawables(Editable s) {
        Drawable searchDrawable = null;
        Drawable clearSearchDrawable = null;
        // The clear icon exists only while there is text. The touch listener uses its presence in
        // the end slot (index 2) to decide whether a tap can clear the field.
        if (!TextUtils.isEmpty(s)) {
            clearSearchDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_search_clear);
            clearSearchDrawable.setBounds(0, 0, clearSearchDrawable.getIntrinsicWidth(), clearSearchDrawable.getIntrinsicHeight());
        }
        searchDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_policy_search);

        clearSearchDrawable = TextUtils.isEmpty(s) ? null : clearSearchDrawable;
        searchEdit.setCompoundDrawablesWithIntrinsicBounds(searchDrawable, null, clearSearchDrawable, null);
    }

    private void setSegmentVisible(boolean visibility) {
        findViewById(R.id.segmented).setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    private void syncSegmentSelection() {
        RadioButton personalRadioButton = findViewById(R.id.radio_button_personal);
        RadioButton companyRadioButton = findViewById(R.id.radio_button_company);

        if (personal) {
            // performClick checks the button and fires the segment listener once it is attached.
            // If the button is already checked, the click changes nothing and no refresh happens.
            personalRadioButton.performClick();
        } else {
            companyRadioButton.performClick();
        }
    }

    /**
     * Initializes the search field behavior.
     */
    public void initSearch() {

        searchEdit = findViewById(R.id.view_search_edittext);
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // The search action only hides the keyboard and consumes the event. Filtering already
            // happens on every text change.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindowToken(), 0);
                }
                return true;
            }
            return false;
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also runs when the clear icon empties the field, so the icon is removed and
                // the list is refreshed. The analytics event is sent for every change, including
                // the empty one.
                updateSearchHint(PoliciesListPageLayout.this, s);

                refreshList(PoliciesListPageLayout.this);

                Analytics2.getInstance().getTracker()
                    .trackEventWithLabel("tap",
                        "ricerca_flotte",
                        s.toString());
            }
        });

        searchEdit.setOnTouchListener((v, event) -> {
            // A touch counts as a tap on the clear icon only on ACTION_UP, only while the icon is
            // shown, and only when the raw X falls within the icon's width from the field's right
            // edge. Other touches return false so the field keeps its normal handling.
            if (searchEdit.getCompoundDrawables()[2] == null) {
                return false;
            }
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            if (event.getRawX() >= (searchEdit.getRight() - searchEdit.getCompoundDrawables()[2]
                    .getBounds().width())) {
                searchEdit.setText("");

                return true;
            }
            return false;
        });
    }

    /**
     * Sends an event loading the policies of the selected group.
     */
    private void requestPolicies() {
        FlowAction targetAction = policyFlow.getTarget();
        // The response is matched by this class and by a title equal to the target id, in
        // onConsumeDataRetrievePoliciesForGroupResponseEvent.
        TargetedEvent event = new CodedNameEvent(targetAction.getId(), policyFlow.getLabel());
        event.setClass(PoliciesListPageLayout.class);
        EventBus.post(event);
    }

    /**
     * Updates the text of the confirm button with the selected country and shows it.
     */
    private void updateConfirmButton() {
        // nothing to show without a button or a selected country
        if (confirmButton != null && selectedCountry != null) {
            String buttonLabel = getResources().getString(R.string.agent_draft_list_confirm_button_format, selectedCountry.getName());
            confirmButton.setText(TextFormatUtils.underlineText(buttonLabel));
            confirmButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Displays the error dialog.
     */
    private void showErrorDialog(ItemListEvent2 event) {
        // This is checked again when the delayed call runs. A page that was left during the delay
        // shows no dialog.
        if (pageVisible) {
            EventBus.post(new NamedValueEvent(
                    getResources().getString(R.string.client_doc_list_header),
                    event.getErrorCode(),
                    event.getErrorMessage(), true));
        }
    }

    /**
     * Performs actions in response to the confirm selection click.
     *
     * @param view the clicked View
     */
    private void onConfirmClicked(View view) {
        dispatchCountrySelection();
    }

    /**
     * Configures the empty state texts based on the information given by the current action.
     */
    private void applyPolicyHeader() {
        // A role code of "M" or "A", in any case, means a personal search. Any other code means a
        // company search.
        FlowAction targetAction = policyFlow.getTarget();

        // the role code tells whether this is a personal search
        boolean personalSearch = targetAction.getRoleCode().equalsIgnoreCase("M")
                || targetAction.getRoleCode().equalsIgnoreCase("A");

        // set texts based on the current policy type
        errorView.setVisibility(View.VISIBLE);
        emptyCard.setVisibility(View.GONE);

        // A label other than MOTOR, CASA, SALUTE or IMPRESA leaves both texts as they were.
        String type = policyFlow.getLabel();
        if (TextUtils.equals("MOTOR", type)) {
            if (personalSearch) {
                primaryText.setText(R.string.panel_policy_details_motor_personal_status_primary);
                secondaryText.setText(R.string.panel_policy_details_motor_personal_status_secondary);
            } else {
                primaryText.setText(R.string.panel_policy_details_motor_status_primary);
                secondaryText.setText(R.string.panel_policy_details_motor_status_secondary);
            }
        } else if (TextUtils.equals("CASA", type)) {
            if (personalSearch) {
                primaryText.setText(R.string.policies_casa_personal_section);
                secondaryText.setText(R.string.policies_casa_personal_message);
            } else {
                primaryText.setText(R.string.panel_policy_details_casa_status_primary);
                secondaryText.setText(R.string.panel_policy_details_casa_status_secondary);
            }
        } else if (TextUtils.equals("SALUTE", type)) {
            if (personalSearch) {
                primaryText.setText(R.string.panel_policy_details_salute_personal_status_primary);
                secondaryText.setText(R.string.panel_policy_details_salute_personal_status_secondary);
            } else {
                primaryText.setText(R.string.panel_policy_details_salute_status_primary);
                secondaryText.setText(R.string.panel_policy_details_salute_status_secondary);
            }
        } else if (TextUtils.equals("IMPRESA", type)) {
            if (personalSearch) {
                primaryText.setText(R.string.policies_impresa_personal_section);
                secondaryText.setText(R.string.policies_impresa_personal_message);
            } else {
                primaryText.setText(R.string.panel_policy_details_impresa_status_primary);
                secondaryText.setText(R.string.panel_policy_details_impresa_status_secondary);
            }
        }

        confirmButton.setOnClickListener(PoliciesListPageLayout.this::onConfirmClicked);

        // This event is tagged with the owner label. Its countries response comes back to
        // onConsumeDataCountriesResponseEvent, which continues with the country and
        // emergency-number steps.
        TargetedEvent event = DataPlainEvent.create();
        event.setClassName(getEventOwner());
        EventBus.post(event);
    }

    /**
     * Fades the loading spinner in or out.
     *
     * @param show true to fade it in, false to fade it out
     */
    private void fadeContent(final boolean show) {
        // The start action resets the alpha to the opposite end, 0 when showing and 1 when hiding.
        // The fade therefore always runs over the full range, whatever the current alpha is.
        spinner.animate()
                .alpha(show ? 1 : 0)
                .setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime))
                .withStartAction(() -> setLoadingAlpha(show))
                .start();
    }

    /**
     * Scrolls to the stored scroll offset.
     */
    private void scrollToTop() {
        scrollView.smoothScrollTo(0, scrollOffset);
    }

    /**
     * Sets the starting alpha of the loading spinner before it is faded.
     *
     * @param show true when the spinner is about to fade in
     */
    private void setLoadingAlpha(final boolean show) {
        spinner.setAlpha(show ? 0 : 1);
    }

    /**
     * Marks this page as visible.
     */
    public void markPageVisible() {
        pageVisible = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Events reach the subscriber methods only while the view is attached. Unregistering on
        // detach balances this registration.
        EventBus.register(PoliciesListPageLayout.this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(PoliciesListPageLayout.this);
    }

    /**
     * Transfers the given flow and scroll offset into the local variables.
     *
     * @param flow   the flow to bind
     * @param offset the scroll offset to apply
     */
    public void bindFlow(FlowLink flow, int offset) {
        // This must be called before the page is shown or any response arrives. Most handlers and
        // refreshPolicyList dereference policyFlow without a null check.
        policyFlow = flow;
        scrollOffset = offset;
    }

    /**
     * Defines the personal flag and selects the matching segment.
     *
     * @param personal true to select the personal segment
     */
    public void setPersonal(boolean personal) {
        this.personal = personal;
        // Once the listener is attached, the click also refreshes the list and posts
        // PersonalSelectionEvent.
        syncSegmentSelection();
    }

    /**
     * Listens for the countries response.
     *
     * @param evt the response event
     */
    @Subscribe
    public void onConsumeDataCountriesResponseEvent(ProfileEvent evt) {
        if (evt.hasClassName(getEventOwner())) {
            // A response without a country list is answered with an empty event carrying the same
            // owner tag, and processing stops there.
            if (evt.getOwner() == null) {
                TargetedEvent event = EmptyEvent2.create();
                event.setClassName(getEventOwner());
                EventBus.post(event);

                return;
            }

            if (evt.isSuccessful()) {
                countryList = evt.getOwner();

                // look up the pre-selected country
                String currentCountry = evt.getTitle();
                if (TextUtils.isEmpty(currentCountry)) {
                    currentCountry = evt.getTag();
                }
                CountryList.Country selected = CountryList.findByCountryCode(countryList.getCountries(),
                        currentCountry);

                // select the first country in the list if none found
                if (selected == null && !countryList.getCountries().isEmpty()) {
                    selected = countryList.getCountries().get(0);
                }
                // This calls the selector handler directly, so a server-provided selection goes
                // through the same path as a user choice, including the tagged TextLabelEvent.
                if (selected != null) {
                    onConsumeUIShowCountrySelectorResponseEvent(new TagUiEvent(selected));
                }
            } else {
                EventBus.post(new NamedValueEvent(
                        getContext().getString(R.string.client_doc_list_header),
                        evt.getErrorCode(),
                        evt.getErrorMessage(), true));
            }
        }
    }

    /**
     * Listens for the emergency numbers response.
     *
     * @param evt the response event
     */
    @Subscribe
    public void onConsumeDataRetrieveCountryEmergencyNumbersRequestEvent(ItemListEvent evt) {
        policyFlow.getTarget();
        if (evt.hasClassName(getEventOwner())) {
            // This flag is set whether or not the request succeeded. A failure shows the three
            // predefined numbers instead, and onPageShown no longer rebuilds the empty state.
            emergencyNumbersLoaded = true;

            List<AgentDraft.AgentDraftDetails> detailsList = null;

            // fall back to the predefined numbers if the request failed
            if (evt.isSuccessful()) {
                detailsList = evt.getItems();
            } else {
                detailsList = getPredefinedEmergencyNumbers();
            }

            emergencyNumbersList.setAdapter(new EmergencyNumbersFragment.EmergencyNumbersAdapter(detailsList,
                    R.layout.emergency_number_content_layout));

            // The button label is set 500 ms later, after the numbers list has been given its
            // adapter.
            emergencyNumbersList.postDelayed(PoliciesListPageLayout.this::updateConfirmButton, 500);
        }
    }

    /**
     * Listens for the policies of the current group.
     *
     * @param evt the response event
     */
    @Subscribe
    public void onConsumeDataRetrievePoliciesForGroupResponseEvent(ItemListEvent2 evt) {
        FlowAction stringKey = policyFlow.getTarget();
        // Only responses sent for this class and for this page's target id are handled. Other
        // pages with the same class ignore them.
        if (evt.hasClass(PoliciesListPageLayout.class) &&
                TextUtils.equals(evt.getTitle(), stringKey.getId())) {
            // The flag is set on failure as well, so showing the page again does not re-request
            // the policies.
            groupLoaded = true;

            if (evt.isSuccessful()) {
                List<PolicyItem> items = evt.getEntries();

                // the role code tells whether this is a personal search
                boolean hasPolicies = items != null && !items.isEmpty();
                boolean personalSearch = stringKey.getRoleCode().equalsIgnoreCase("M")
                        || stringKey.getRoleCode().equalsIgnoreCase("A");

                isCompany = !personalSearch;

                // The title and subtitle are joined with a space and inserted only into the
                // company header.
                String vehicleParam = TextFormatUtils.joinWithSpace(
                        stringKey.getTitle(),
                        stringKey.getSubtitle());

                String header;
                // A footer of "INVESTIMENTO", in any case, selects the investment headers. Every
                // other footer uses the motor headers.
                if ("INVESTIMENTO".equalsIgnoreCase(evt.getFooter())) {
                    header = personalSearch
                            ? getResources().getString(R.string.agent_draft_list_title_investimento_personal)
                            : getResources().getString(R.string.agent_draft_list_title_investimento_sme, vehicleParam);
                } else {
                    header = personalSearch
                            ? getResources().getString(R.string.agent_draft_list_title_motor_personal)
                            : getResources().getString(R.string.agent_draft_list_title_motor_sme, vehicleParam);
                }

                titleText.setText(header);
                infoLink.setVisibility(View.VISIBLE);
                noPolicies = !hasPolicies;
                // hide the empty state if there are policies to show
                if (hasPolicies) {
                    errorView.setVisibility(View.GONE);
                    emptyCard.setVisibility(View.VISIBLE);

                    policiesList.setDividerEnabled(true);
                    allPolicies = items;

                    // Only MOTOR lists go through refreshPolicyList with the personal/company
                    // split and the search. Other labels first show every item unfiltered.
                    if (TextUtils.equals("MOTOR", policyFlow.getLabel())) {
                        motorFilterLayout.setVisibility(View.VISIBLE);
                        refreshPolicyList();
                    } else {
                        motorFilterLayout.setVisibility(View.GONE);
                        // create the list of policies
                        policyAdapter = new PolicyListAdapter(items, policyFlow.getHint());
                        policiesList.setAdapter(policyAdapter);
                    }
                } else {
                    // set the correct texts for the empty state
                    applyPolicyHeader();
                }

                boolean hasPersonalPolicies = false;
                boolean hasSMEPolicies = false;
                if (items != null && !items.isEmpty()) {
                    for (int i = 0; i < items.size(); i++) {
                        PolicyItem policyItem = items.get(i);
                        if (!hasSMEPolicies && policyItem.isCompanyPolicy()) {
                            hasSMEPolicies = true;
                        }
                        if (!hasPersonalPolicies && !policyItem.isCompanyPolicy()) {
                            hasPersonalPolicies = true;
                        }
                        if (hasSMEPolicies && hasPersonalPolicies) {
                            break;
                        }
                    }
                }

                // show the segmented switcher only if both kinds of policies are listed
                setSegmentVisible(hasPersonalPolicies && hasSMEPolicies);

                if (hasPersonalPolicies && !hasSMEPolicies) {
                    View view = findViewById(R.id.radio_button_personal);

                    // When the button was not already checked, this click runs the segment
                    // listener, which rebuilds the adapter through refreshPolicyList even for
                    // labels other than MOTOR.
                    view.performClick();
                } else if (hasSMEPolicies && !hasPersonalPolicies) {
                    View view = findViewById(R.id.radio_button_company);

                    view.performClick();
                }
            } else {
                noPolicies = true;

                titleText.setVisibility(View.GONE);
                infoLink.setVisibility(View.GONE);

                // set the correct texts for the empty state
                applyPolicyHeader();

                if (pageVisible) {
                    // The 1000 ms delay runs after the spinner fade. showErrorDialog checks
                    // visibility again when it runs.
                    postDelayed(() -> showErrorDialog(evt), 1000);
                }
            }

            // hide spinner
            fadeContent(false);
            scrollAfterLoad();
            EventBus.post(new BooleanHolder(false));
        }
    }

    /**
     * Listens for accordion status changes and collapses every accordion except the one whose
     * key matches the received label.
     *
     * @param evt the status change event
     */
    @Subscribe
    public void onConsumeUIAccordionStatusChangeEvent(UiLabelEvent evt) {
        if (policyAdapter != null) {
            policyAdapter.collapseAllExcept(evt.getLabel());
        }
    }

    /**
     * Listens for UI events fired from the viewpager.
     *
     * @param evt the page change event
     */
    @Subscribe
    public void onConsumeUIFlowViewPagerPageChangedEvent(SDFlowViewPager.PageSelectedEvent evt) {
        FlowAction stringKey = policyFlow.getTarget();
        // Any page change recomputes the flag, so it becomes false when another page is selected.
        pageVisible = TextUtils.equals(evt.getPage(), stringKey.getId());

        // only fire the page-related event if this flow is the active one
        if (pageVisible) {
            onPageShown();
        }
    }

    /**
     * Listens for UI events fired from the country selector to save the last selected option.
     *
     * @param evt the event containing the selected option
     */
    @Subscribe
    public void onConsumeUIShowCountrySelectorResponseEvent(TagUiEvent evt) {
        selectedCountry = evt.getTag();
        // Without a selected country, neither the label nor the request is updated.
        if (selectedCountry == null) {
            return;
        }
        countryText.setText(selectedCountry.getName());

        FlowAction stringKey = policyFlow.getTarget();
        TargetedEvent event = new TextLabelEvent(stringKey.getId(), selectedCountry.getCountryCode());
        event.setClassName(getEventOwner());
        EventBus.post(event);
    }

    /**
     * Loads the policies when the page is shown for the first time, or shows the empty state
     * again if the group was already loaded without policies.
     */
    public void onPageShown() {
        if (groupLoaded) {
            // A page already loaded without policies rebuilds its empty state only until the
            // emergency numbers have arrived. This re-posts the event that starts the countries
            // step.
            if (noPolicies && !emergencyNumbersLoaded) {
                applyPolicyHeader();
            }
        } else {
            // On first display the spinner fades in, and the request is delayed by the medium
            // animation time.
            fadeContent(true);

            postDelayed(PoliciesListPageLayout.this::requestPolicies, AnimationUtils2.getMediumAnimTime());
        }
    }

    /**
     * Scrolls to the stored offset after the list is loaded, if an offset is set.
     */
    public void scrollAfterLoad() {
        // An offset of 0 or less skips scrolling. The 800 ms delay gives the loaded list time to
        // lay out.
        if (scrollOffset > 0) {
            scrollView.postDelayed(PoliciesListPageLayout.this::scrollToTop, 800);
        }
    }

    /**
     * An "accordion" adapter for the list of policies.
     */
    private static class PolicyListAdapter extends BaseAdapter {
        private List<PolicyItem> policies;
        private String flowType;

        private List<PolicyAccordionWidget> widgets = new ArrayList<>();

        /**
         * Default constructor.
         *
         * @param policies list of policy objects
         * @param flowType identifier of the policy to expand, if any
         */
        public PolicyListAdapter(List<PolicyItem> policies, String flowType) {
            this.policies = policies;
            this.flowType = flowType;
        }

        /**
         * Collapses every accordion whose key differs from the given label.
         *
         * @param exceptionLabel key of the accordion to leave as it is
         */
        void collapseAllExcept(String exceptionLabel) {
            if (widgets != null && !widgets.isEmpty()) {
                for (int i = 0, size = widgets.size(); i < size; i++) {
                    // Widgets are compared through PolicyItem.buildKey, so the label must be built
                    // the same way for the matching accordion to stay open.
                    String policyLabel = PolicyItem.buildKey(widgets.get(i).getPolicyItem());
                    if (!policyLabel.equals(exceptionLabel)) {
                        widgets.get(i).collapseContent();
                    }
                }
            }
        }

        @Override
        public int getCount() {
            return policies != null ? policies.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return policies != null ? policies.get(i) : null;
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            PolicyItem policy = (PolicyItem) getItem(i);

            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            // The recycled view is ignored, so each call inflates a new widget and appends it to
            // widgets. That list can grow beyond the number of policies, and collapseAllExcept
            // walks every entry.
            PolicyAccordionWidget widget = (PolicyAccordionWidget) inflater.inflate(
                    R.layout.panel_agent_draft_policy_accordion_item, viewGroup, false);
            widget.setDuplicateParentStateEnabled(true);
            widget.bindPolicy(policy);
            if (widget.getContext() != null) {
                // With a non-empty hint, only the policy whose unique identifier equals the hint
                // is expanded. With an empty or null hint, only position 0 is expanded.
                boolean personalSearch = !TextUtils.isEmpty(flowType) ? flowType.equals(policy.getUniqueIdentifier()) : i == 0;
                widget.setExpandedState(personalSearch);
            }

            widgets.add(widget);

            return widget;
        }
    }

    /**
     * Event fired when the company/personal segmented control changes.
     */
    @Event(type = Event.Type.UI)
    public static final class PersonalSelectionEvent implements Parcelable {

        public static final Creator<PersonalSelectionEvent> CREATOR =
                new Creator<PersonalSelectionEvent>() {

                    @Override
                    public PersonalSelectionEvent createFromParcel(Parcel in) {
                        return new PersonalSelectionEvent(in);
                    }

                    @Override
                    public PersonalSelectionEvent[] newArray(int size) {
                        return new PersonalSelectionEvent[size];
                    }
                };

        private int selectedId;
        private boolean personalMode;

        /**
         * Creates a selection event.
         *
         * @param selectedId   the checked segment id
         * @param personalMode the flag sent along with the selection
         */
        public PersonalSelectionEvent(int selectedId, boolean personalMode) {
            this.selectedId = selectedId;
            this.personalMode = personalMode;
        }

        protected PersonalSelectionEvent(Parcel in) {
            // Fields are read in the order writeToParcel writes them: an int, then a byte that is
            // 1 for true and 0 for false.
            selectedId = in.readInt();
            personalMode = in.readByte() != 0;
        }

        public int getSelectedId() {
            return selectedId;
        }

        public boolean isPersonalMode() {
            return personalMode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The order here must match the Parcel constructor.
            parcel.writeInt(selectedId);
            parcel.writeByte((byte) (personalMode ? 1 : 0));
        }
    }

    /**
     * UI event without payload.
     */
    @Event(type = Event.Type.UI)
    public static final class PlainUiEvent {
    }
}
