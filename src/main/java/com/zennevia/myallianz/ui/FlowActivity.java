/*
 * Hosts a policy flow screen that reacts to event-bus messages: its @Subscribe handlers receive
 * responses and UI requests, update shared selection fields, and then post the next event, open a
 * dialog or start another activity. A selected-use-case response either navigates to the target it
 * carries, holds a workflow event behind a policy error dialog, or asks for the user's location,
 * with Italy decided by the device country code. Dialog button clicks are routed by the owner tag
 * given when each dialog was opened, and most of them store a follow-up in pendingEvent, which
 * onResume posts once. Extras from startDetailModal pick the starting screen and a bypass mode,
 * and the selection fields survive recreation through the saved instance state. Play Services
 * checks run through a lazily built helper whose outcomes are re-posted on the bus.
 */
package com.zennevia.myallianz.ui;

import app.flow.FlowFragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import analytics.Analytics2;

import app.base.ui.BaseMyAllianzActivity;
import app.base.ui.SlidableActivity;

import app.event.BaseEvent;
import app.event.ClassEvent2;
import app.event.CompositeEvent;
import app.event.DataEventAmount;
import app.event.ComponentEvent;
import app.event.DetailEvent2;
import app.event.EnabledUiEvent;
import app.event.FlagEvent2;
import app.event.ItemTagUiEvent;
import app.event.KeepAliveResponse;
import app.event.LabelEvent2;
import app.event.LocationStepEvent;
import app.event.MultiDataEvent;
import app.event.PolicyDocumentRequestEvent;
import app.event.PositionEvent2;
import app.event.PositionRequestEvent;
import app.event.PositionSelectedEvent;
import app.event.TagUiEvent;
import app.event.TargetedEvent;
import app.event.TimestampEvent;
import app.event.UiCountEvent;
import app.event.ValueDataEvent;
import app.event.ViewEvent;
import event.UseCaseDraftEvent;

import app.model2.NavigationRequest;

import app.model3.CountryList;
import app.model3.Holder;
import app.model3.Policy;

import app.ui.claims.SinistroParcel;

import subscription.Subscribe;

import com.zennevia.extra.utils.BareParcelable;
import com.zennevia.extra.utils.DefaultParcelable;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.utils.IntParcelable;
import com.zennevia.extra.utils.LabeledParcelable;
import com.zennevia.extra.utils.PlayServicesChecker;
import com.zennevia.extra.views.MultiTapTouchListener;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.extra.views.SDDialogFragment;
import com.zennevia.extra.views.SDDynamicActivity;
import com.zennevia.extra.views.SortOptionsDialogFragment;
import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.FlowAction;
import com.zennevia.myallianz.ui.flow.rca.view.EmergencyView;
import com.zennevia.myallianz.ui.flow.view.PoliciesListPageLayout;
import com.zennevia.myallianz.ui.flow.view.PolicyAccordionWidget;
import com.zennevia.myallianz.ui.unlock.UnlockActivity;

import eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import navigation.NavigationManager;
import navigation.ScreenLink;

import screens.AnalyticsEvents;

/**
 * Implements the Play Services checker's listener, whose callbacks are turned into bus events, and
 * the sort dialog's listener used by the country selector.
 */
public class FlowActivity extends SlidableActivity implements
        PlayServicesChecker.ResolutionListener,
        SortOptionsDialogFragment.OnSortOptionSelectedListener {

    private final static Logger LOGGER = LoggerFactory.getLogger(FlowActivity.class);

    /**
     * Intent extra keys; startDetailModal writes them and onCreate reads them back, so both sides
     * must use the same constants.
     */
    private final static String BUNDLE_HAS_LITHIUM_POLICIES = "BUNDLE_HAS_LITHIUM_POLICIES";
    private final static String STARTING_POLICY_USECASE_ID_KEY = "STARTING_POLICY_USECASE_ID_KEY";
    private final static String BUNDLE_STARTING_POLICY_SCOPE_ID = "BUNDLE_STARTING_POLICY_SCOPE_ID";
    /**
     * Built only on the first request by showFragmentHelper; until then it is null and every
     * lifecycle forward below is skipped.
     */
    private PlayServicesChecker fragmentHelper;

    /**
     * Saved and restored with the instance state under its own key, alongside the pager position,
     * the selected unique id and the bypass flag.
     */
    private String policyScopeId;

    /**
     * Index into the flow actions; restorePolicyPosition sets it to the action whose NPC matches
     * the launching extra.
     */
    private int policyPagerPosition = 0;

    private boolean firstLaunch = true;

    /**
     * Last position reported by a PositionEvent2; readers get it through getActiveAccordionIndex.
     */
    private int activeAccordionIndex = 0;

    /**
     * A follow-up event set by dialog button handlers; onResume posts it once and clears it, and
     * resetUiState drops it.
     */
    private Object pendingEvent;

    /**
     * Held while the policy error dialog is shown; posted once the workflow response succeeds,
     * before the policy document request.
     */
    private ValueDataEvent pendingWorkflowEvent;

    // NPC della polizza selezionata dall'utente in caso di bundle
    private static final String BUNDLE_STARTING_POLICY_NPC = "BUNDLE_STARTING_POLICY_NPC";
    private String startingPolicyNpc;

    /**
     * Set, together with selectedScope, from each save-selected-use-case response;
     * createLocationStep and createFlowStepFor later read them, so those paths need such a
     * response first.
     */
    private Holder selectedUseCase;

    private static final String BUNDLE_STARTING_POLICY_UNIQUE_IDENTIFIER = "BUNDLE_STARTING_POLICY_UNIQUE_IDENTIFIER";
    private String selectedPolicyUniqueId;

    private Policy selectedScope;

    /**
     * Becomes the signed flag from this activity's own ComponentEvent; while false, a primary use
     * case navigates without the unlock screen.
     */
    private boolean unlockRequired = false;

    private boolean policiesEnabled = true;

    private boolean errorDialogShown;

    private final static String BUNDLE_SCREEN_LINK_KEY = "BUNDLE_SCREEN_LINK_KEY";

    /**
     * Chooses the starting screen in onCreate; an unknown or empty key falls back to the main flow
     * screen.
     */
    private String screenLinkKey;

    private static final String BYPASS_FLOW_MAIN_FRAGMENT = "BYPASS_FLOW_MAIN_FRAGMENT";

    private String startingUseCaseId;

    /**
     * True when launched through startDetailModal; then the starting use case is published on
     * initialize, and button type 1 in several dialogs finishes the flow.
     */
    private boolean bypassFlowMainFragment;

    /**
     * Wraps the scope's serial in a TimestampEvent tagged with this class; scope must be non-null
     * since its serial is read directly.
     */
    private BaseEvent createFlowStepFor(
            final Policy scope
    ) {
        TimestampEvent out = new TimestampEvent(scope.getSerial());
        out.setClass(FlowActivity.class);
        return out;
    }

    /**
     * Copies the holder's agency name, address, email and NPC into a location step, so holder must
     * be non-null. When the forced foreign location switch is on, a toast warns and the given
     * location is replaced by "ESTERO", whatever the caller passed.
     */
    private BaseEvent createLocationStep(Holder holder, String location) {
        LocationStepEvent ev = new LocationStepEvent();
        ev.setClass(FlowActivity.class);
        ev.setAgencyAddress(holder.getAgencyAddress());
        ev.setAgencyName(holder.getAgencyName());
        ev.setNpc(holder.getNpc());
        if (Analytics2.getInstance().isForceForeignLocation()) {
            showToast("WARN: Force foreign location enabled...");
            location = "ESTERO";
        }
        ev.setLocation(location);
        ev.setAgencyEmail(holder.getAgencyEmail());
        return ev;
    }

    public String getStartingUseCaseId() {
        return startingUseCaseId;
    }

    public boolean isBypassFlowMainFragment() {
        return bypassFlowMainFragment;
    }

    /**
     * Launches this activity in bypass mode on the "FlowDetailModalScreen" link. The unique
     * identifier and starting use case code are stored only when non-empty, so onCreate reads null
     * for them otherwise; the scope id and NPC are always stored, even when null.
     */
    public static void startDetailModal(
            final FragmentActivity context,
            final View sharedView,
            final String policyScopeId,
            final String policyUniqueIdentifier,
            final String NPC,
            final String startingUsecaseCode
    ) {
        Bundle args = new Bundle(4);
        args.putString(BUNDLE_STARTING_POLICY_SCOPE_ID, policyScopeId);
        args.putString(BUNDLE_STARTING_POLICY_NPC, NPC);
        args.putString(BUNDLE_SCREEN_LINK_KEY, "FlowDetailModalScreen");
        args.putBoolean(BYPASS_FLOW_MAIN_FRAGMENT, true);
        if (policyUniqueIdentifier != null && !TextUtils.isEmpty(policyUniqueIdentifier))
            args.putString(BUNDLE_STARTING_POLICY_UNIQUE_IDENTIFIER, policyUniqueIdentifier);
        if (startingUsecaseCode != null && !TextUtils.isEmpty(startingUsecaseCode))
            args.putString(STARTING_POLICY_USECASE_ID_KEY, startingUsecaseCode);
        SlidableActivity.startWithSlide(context, FlowActivity.class, args, sharedView, 5, true);
    }

    /**
     * Builds a holder from the stored unique id as product code and the starting use case id as
     * reference, and posts it as the same ItemSelectedEvent type that
     * onConsumeUseCaseSelectedEvent handles.
     */
    private void publishSelectedUseCase() {
        String startingUseCaseId = getStartingUseCaseId();
        String policyUniqueIdentifier = getSelectedPolicyUniqueId();
        Holder holder = new Holder();
        holder.setProductCode(policyUniqueIdentifier);
        holder.setReference(startingUseCaseId);
        PolicyAccordionWidget.ItemSelectedEvent event2 = new PolicyAccordionWidget.ItemSelectedEvent(holder);
        EventBus.post(event2);
    }

    /**
     * forClass is given the runtime class, and setClass then tags the event with FlowActivity
     * itself before it is posted.
     */
    private void postInitialEvent() {
        TargetedEvent ev = ClassEvent2.forClass(getClass());
        ev.setClass(FlowActivity.class);
        EventBus.post(ev);
    }

    /**
     * Hides any loading overlay and opens the two-button policy error dialog, tagged with this
     * class's name as event owner.
     */
    private void showPolicyErrorDialog() {
        hideLoadingOverlayIfShown();
        SDDialogActivity.showDialogWithEventOwner(this,
                -1,
                getString(R.string.flow_title_2),
                getString(R.string.flow_message_3),
                null,
                getString(R.string.flow_upper_button_text_2),
                getString(R.string.flow_lower_button_text),
                0,
                0,
                FlowActivity.class.getName(),
                false
        );
        errorDialogShown = true;
    }

    /**
     * Drops the follow-up events still held, so a navigation or an error dialog starts from a
     * clean screen.
     */
    private void resetUiState() {
        pendingEvent = null;
        pendingWorkflowEvent = null;
    }

    /**
     * Enables four workflow ids; onStartFlags requires flags for exactly the same four, so a
     * change here must be mirrored there.
     */
    @Override
    public void onEnableWorkflows() {
        enableWorkflow(17);
        enableWorkflow(-1);
        enableWorkflow(10);
        enableWorkflow(3);
    }

    /**
     * Any BareParcelable starts the Play Services check, creating the helper on first use.
     */
    @Subscribe
    public void onCheckGooglePlayServicesAvailabilityEvent(final BareParcelable ev) {
        showFragmentHelper();
    }


    /**
     * Only responses owned by this class change unlockRequired.
     */
    @Subscribe
    public void onConsumeDataAppDataResponseEvent(final ComponentEvent ev) {
        if (ev.isOwnedBy(FlowActivity.class))
            unlockRequired = ev.getComponent().isSigned();
    }

    /**
     * A disabled result opens a one-button dialog owned by "FLEET_OWNER" and tracks that the popup
     * was shown; an enabled result does nothing.
     */
    @Subscribe
    public void onConsumeDataGetFleetDialogResponseEvent(
            final EnabledUiEvent ev
    ) {
        if (!ev.isEnabled()) {
            SDDialogActivity.showDialogWithEventOwner(
                    this,
                    -1,
                    getString(R.string.flow_title),
                    getString(R.string.flow_message_2),
                    null,
                    getString(R.string.flow_upper_button_text),
                    null,
                    0,
                    0,
                    "FLEET_OWNER",
                    false
            );

            Analytics2.getInstance().getTracker().trackEventWithLabel("popup", "attivazione_condivisione", "visualizzazione_popup");
        }
    }

    /**
     * Central branch after a use case is saved. The offer must be non-null, because its branch and
     * product codes are read before any check.
     */
    @Subscribe
    public void onConsumeDataSaveSelectedUseCaseResponseEvent(MultiDataEvent multiDataEvent) {
        Holder useCase = multiDataEvent.getOffer();
        Policy scope = multiDataEvent.getProfile();
        NavigationRequest viewState = multiDataEvent.getViewState();

        selectedUseCase = useCase;
        selectedScope = scope;
        Log.i(FlowActivity.class.getSimpleName(), "onConsumeDataSaveSelectedUseCaseResponseEvent: " + useCase.getBranchCode());
        setSelectedPolicyUniqueId(useCase.getProductCode());


        // With a view state, the activity navigates to its target unless the state reports
        // enabled; that case is treated as an error here and shows the generic error dialog with
        // no navigation.
        if (viewState != null) {
            final boolean isError = viewState.isEnabled();

            if (isError) {
                SDDialogActivity.showErrorDialog(
                        FlowActivity.this,
                        getString(R.string.generic_error_title),
                        getString(R.string.generic_error_message),
                        -1
                );
                return;
            }

            // Held follow-ups are cleared first, so a stale pending event is not posted when this
            // activity resumes after the target returns.
            resetUiState();

            Class target = viewState.getTarget();
            Bundle bundle = viewState.getExtras();
            Integer requestCode = viewState.getRequestCode();

            // With a request code the result comes back through onActivityResult, where code 812
            // with RESULT_OK posts a PlainUiEvent; without one the target is started plainly.
            if (requestCode != null) {
                BaseMyAllianzActivity.startActivityForResult(this, target, requestCode, bundle);
            } else {
                BaseMyAllianzActivity.startActivity3(this, target, bundle);
            }
        } else if (scope != null) {
            pendingWorkflowEvent = new ValueDataEvent(selectedScope.getSerial());
            pendingWorkflowEvent.setClass(FlowActivity.class);
            showPolicyErrorDialog();
        } else {
            pendingWorkflowEvent = null;
            // Case-insensitive, so "IT" and "it" both count as Italy; any other code, or a null
            // one, counts as abroad.
            final boolean italy = "it".equalsIgnoreCase(
                    DeviceUtils.getCountryCodeForService(MainApplication.getInstance(), true, true)
            );

            if (!italy) {
                EventBus.post(new PositionRequestEvent());
                return;
            }
            // The overlay shown here is hidden later by the draft response or by a workflow
            // failure.
            showLoading();
            EventBus.post(createLocationStep(selectedUseCase, "ITALIA"));
        }
    }

    /**
     * Ends the loading shown for the location step. In bypass mode the flow fragment's class event
     * is posted; otherwise the policy documents are requested.
     */
    @Subscribe
    public void onConsumeDataSetSelectedUseCaseDraftResponseEvent(final DetailEvent2 event2) {
        hideLoadingOverlayIfShown();

        if (isBypassFlowMainFragment()) {
            EventBus.post(ClassEvent2.forClass(FlowFragment.class));
        } else {
            EventBus.post(new PolicyDocumentRequestEvent());
        }
    }

    /**
     * Reacts only to its own responses. A success with a positive count opens the dynamic screen
     * for "PRODOTTI_GESTITI"; a count of zero or less shows the empty message, and a failure shows
     * the response's message and code.
     */
    @Subscribe
    public void onConsumeNetworkRetrieveDynamicViewResponseEvent(
            final CompositeEvent ev
    ) {
        if (ev.isOwnedBy(getClass())) {
            if (ev.isSuccess()) {
                int count = ev.getCount();
                if (count > 0) {
                    SDDynamicActivity.launch(
                            this,
                            "PRODOTTI_GESTITI",
                            true,
                            false);
                } else {
                    SDDialogActivity.showErrorDialog(
                            this,
                            getString(R.string.title),
                            getString(R.string.flow_message),
                            -1
                    );
                }
            } else {
                SDDialogActivity.showErrorDialog(
                        this,
                        getString(R.string.generic_error_title),
                        ev.getErrorMessage(),
                        ev.getErrorCode()
                );
            }
        }
    }

    /**
     * On success the held workflow event, if any, is posted exactly once and cleared before the
     * document request, so it always goes out ahead of it. On failure loading and held follow-ups
     * are dropped and a dialog is shown whose cancelability the response decides.
     */
    @Subscribe
    public void onConsumeNetworkRetrieveWorkflowResponseEvent(
            final UseCaseDraftEvent ev
    ) {
        if (ev.isOwnedBy(getClass())) {
            if (ev.isSuccess()) {
                if (pendingWorkflowEvent != null) {
                    EventBus.post(pendingWorkflowEvent);
                    pendingWorkflowEvent = null;
                }
                EventBus.post(new PolicyDocumentRequestEvent());
            } else {
                hideLoadingOverlayIfShown();
                resetUiState();
                SDDialogActivity.showErrorDialogCancelable(
                        this,
                        getString(R.string.generic_error_title),
                        ev.getErrorMessage(),
                        ev.getErrorCode(),
                        ev.isCancelable()
                );
            }
        }
    }

    /**
     * The superclass handles each click first; then the click is routed by dialog owner, and only
     * the first matching branch runs.
     */
    @Override
    @Subscribe
    public void onConsumeSDDialogFragmentEvent(final SDDialogFragment.ButtonClickEvent ev) {
        super.onConsumeSDDialogFragmentEvent(ev);
        if (ev.isOwnedBy(FlowActivity.class)) {
            switch (ev.getButtonType()) {
                // Button type 1 ends the flow only in bypass mode; otherwise nothing more happens
                // here.
                case 1:
                    if (isBypassFlowMainFragment()) {
                        finishFlow();
                    }
                    break;
                // Type 2 defers a flow step for the selected scope until resume; selectedScope
                // must have been set by a save response.
                case 2:
                    pendingEvent = createFlowStepFor(selectedScope);
                    break;
                // Type 3 repeats the save handler's country check but defers the result: abroad a
                // position request, in Italy a location step, which onResume posts behind a
                // loading overlay.
                case 3:
                    final boolean italy = "it".equalsIgnoreCase(
                            DeviceUtils.getCountryCodeForService(MainApplication.getInstance(), true, true)
                    );

                    if (!italy) {
                        pendingEvent = new PositionRequestEvent();
                        return;
                    }
                    pendingEvent = createLocationStep(selectedUseCase, "ITALIA");
                    break;
            }
        } else if (ev.isOwnedBy(PositionRequestEvent.class)) {
            // Clicks on the location dialog: types 2 and 3 choose "ESTERO" or "ITALIA". Posting
            // through the main-thread handler delivers the selection after this handler has
            // returned, not during the current dispatch.
            switch (ev.getButtonType()) {
                case 1:
                    if (isBypassFlowMainFragment()) {
                        finishFlow();
                    }
                    break;
                case 2:
                    new Handler(Looper.getMainLooper()).post(() -> {
                        EventBus.post(new PositionSelectedEvent("ESTERO"));
                    });
                    break;
                case 3:
                    new Handler(Looper.getMainLooper()).post(() -> {
                        EventBus.post(new PositionSelectedEvent("ITALIA"));
                    });
                    break;
            }
        } else if (ev.hasOwner(FlowActivity.class.getName() + "_GenericErrorOwner")) {
            if (isBypassFlowMainFragment() && ev.getButtonType() == 1 && isBypassFlowMainFragment()) {
                finishFlow();
            }
        } else if (ev.hasOwner("FLEET_OWNER")) {
            pendingEvent = new PoliciesListPageLayout.PlainUiEvent();
        }
    }

    @Subscribe
    public void onConsumeUIRequestFocusOnActiveAccordion(final PositionEvent2 ev) {
        activeAccordionIndex = ev.getPosition();
    }


    /**
     * Turns a position request into the two-button location dialog, owned by the request's class
     * name; any loading overlay is hidden first so the dialog is not covered.
     */
    @Subscribe
    public void onConsumeUIRetrievePositionFromUserRequestEvent(
            final PositionRequestEvent ev
    ) {
        hideLoadingOverlayIfShown();
        SDDialogActivity.showDialogWithEventOwner(
                this,
                -1,
                getString(R.string.generic_error_title),
                getString(R.string.flow_message_4),
                null,
                getString(R.string.flow_upper_button_text_3),
                getString(R.string.flow_lower_button_text_2),
                0,
                0,
                PositionRequestEvent.class.getName(),
                false
        );
    }

    /**
     * Sends the location step for the chosen country, using selectedUseCase from the last save
     * response; unlike the direct Italy path, no loading overlay is shown here.
     */
    @Subscribe
    public void onConsumeUIRetrievePositionFromUserResponseEvent(
            final PositionSelectedEvent ev
    ) {
        String country = ev.getLocation();
        EventBus.post(createLocationStep(selectedUseCase, country));
    }

    /**
     * Builds a single-choice list from the country list and preselects the given country when one
     * is set. Each country is added as a sort option, which is what lets onOptionSelected cast the
     * chosen option back to a country.
     */
    @Subscribe
    public void onConsumeUIShowCountrySelectorRequestEvent(
            final ItemTagUiEvent ev
    ) {
        final CountryList countries = ev.getItem();
        final CountryList.Country selected = ev.getTag();

        SortOptionsDialogFragment.SortOptionsBuilder builder = new SortOptionsDialogFragment.SortOptionsBuilder(this);

        builder.setTitle(null);

        final int count = countries.getCountries().size();
        List<SortOptionsDialogFragment.SortOption> opts = new ArrayList<>(count);
        for (int i = 0; i < count; ++i)
            opts.add(countries.getCountries().get(i));
        builder.setOptions(opts);

        if (selected != null)
            builder.setSelectedIndex(CountryList.indexOf(countries.getCountries(), selected));

        builder.setListener(this);
        builder.showDialog();
    }

    /**
     * Intercepts one dialog: title and message must both be non-empty and equal the two resource
     * strings ignoring case, as whole texts rather than contained parts. That dialog becomes a
     * LabelEvent2 for "PRODOTTI_GESTITI"; every other one, for example one with a blank message,
     * goes to the superclass.
     */
    @Override
    @Subscribe
    public void onConsumeUIShowDialogEvent(final SDDialogFragment.DialogContentEvent ev) {
        final String title = ev.getTitle();
        final String message = ev.getMessage();

        final String dismissTitleSubset = getString(R.string.flow_dismiss_title_subset);
        final String dismissMessageSubset = getString(R.string.flow_dismiss_message_subset);

        final boolean validInputs = !TextUtils.isEmpty(title) && !TextUtils.isEmpty(message);
        final boolean dismissErrorDialog = validInputs
                && title.equalsIgnoreCase(dismissTitleSubset)
                && message.equalsIgnoreCase(dismissMessageSubset);

        if (dismissErrorDialog) {
            LabelEvent2 ev2 = new LabelEvent2();
            ev2.setClass(getClass());
            ev2.setLabel("PRODOTTI_GESTITI");
            EventBus.post(ev2);
        } else
            super.onConsumeUIShowDialogEvent(ev);
    }

    /**
     * A primary use case while unlock is required opens the unlock screen and posts nothing; any
     * other use case is posted as a DataEventAmount with false.
     */
    @Subscribe
    public void onConsumeUseCaseSelectedEvent(
            final PolicyAccordionWidget.ItemSelectedEvent ev
    ) {

        final Holder useCase = ev.getItem2();

        final boolean isPrimary = useCase.isPrimary();
        final DataEventAmount navigationEvent;

        if (isPrimary && unlockRequired)
            BaseMyAllianzActivity.startActivity4(this, UnlockActivity.class);
        else {
            navigationEvent = new DataEventAmount(useCase, false);
            EventBus.post(navigationEvent);
        }
    }

    /**
     * Request code 812 with RESULT_OK posts a PlainUiEvent; other codes and results only reach the
     * superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 812 && resultCode == RESULT_OK) {
            EventBus.post(new PoliciesListPageLayout.PlainUiEvent());
        }
    }

    /**
     * Back first goes through the navigation graph; only when it has no screen to return to is the
     * flow finished.
     */
    @Override
    public void onBackPressed() {
        if (!NavigationManager.navigateBack(this))
            finishFlow();
    }

    /**
     * The three checker callbacks re-post their outcome on the bus, the error with its request
     * code and rationale.
     */
    @Override
    public void onError(
            int requestCode,
            String rationale
    ) {
        EventBus.post(new LabeledParcelable(requestCode, rationale));
    }

    @Override
    public void onSuccess() {
        EventBus.post(new DefaultParcelable());
    }

    /**
     * In bypass mode the starting use case is also published, so it goes through the same
     * selection handling as a chosen item.
     */
    @Override
    public void onInitialize() {
        postInitialEvent();
        if (isBypassFlowMainFragment()) publishSelectedUseCase();
    }

    @Override
    public void onResolutionRequired(
            final int requestCode
    ) {
        EventBus.post(new IntParcelable(requestCode));
    }

    /**
     * Sets up layout, window insets and toolbar, reads launch extras, then starts the navigation
     * graph at the screen the link key names.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow);
        setContainerView(R.id.scopes_content_frame);
        View activityContent = findViewById(android.R.id.content);

        setupWindow(this, getWindow());
        applyWindowInsets(activityContent, DeviceUtils.getThemeColor(getApplicationContext()));

        findToolbar(R.id.toolbar);
        setContentPadding(false);
        setSlideEnabled(false);
        setNavigationMode(R.id.toolbar, true);

        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            policyScopeId = bundle.getString(BUNDLE_STARTING_POLICY_SCOPE_ID);
            selectedPolicyUniqueId = bundle.getString(BUNDLE_STARTING_POLICY_UNIQUE_IDENTIFIER, null);
            policyPagerPosition = 0;

            screenLinkKey = bundle.getString(BUNDLE_SCREEN_LINK_KEY);

            bypassFlowMainFragment = bundle.getBoolean(BYPASS_FLOW_MAIN_FRAGMENT, false);

            // The starting use case and NPC are kept only in bypass mode; otherwise both stay
            // null.
            if (bypassFlowMainFragment) {
                startingUseCaseId = bundle.getString(STARTING_POLICY_USECASE_ID_KEY);
                startingPolicyNpc = bundle.getString(BUNDLE_STARTING_POLICY_NPC);
            }
        }

        ScreenLink screenLink = null;

        // Starting screen chosen from the requested link, the main flow screen otherwise
        if (!TextUtils.isEmpty(screenLinkKey))
            switch (screenLinkKey) {
                case "RcaCheckRequest":
                    screenLink = AnalyticsEvents.RCA_CHECK_REQUEST;
                    break;
                case "EmergencyNumberScreen":
                    screenLink = AnalyticsEvents.EMERGENCY_NUMBER_SCREEN;
                    break;
                case "PolicyDetailsScreen":
                    screenLink = AnalyticsEvents.POLICY_DETAILS_SCREEN;
                    break;
                case "PolicyCardDetailsScreen":
                    screenLink = AnalyticsEvents.POLICY_CARD_DETAILS_SCREEN;
                    break;
                case "FlowDetailModalScreen":
                    screenLink = AnalyticsEvents.FLOW_DETAIL_MODAL_SCREEN;
                    break;
                case "FlowDetailScreen":
                    screenLink = AnalyticsEvents.FLOW_DETAIL_SCREEN;
                    break;
                case "FlowMainScreen":
                    screenLink = AnalyticsEvents.FLOW_MAIN_SCREEN;
                    break;
            }

        if (screenLink == null)
            screenLink = AnalyticsEvents.FLOW_MAIN_SCREEN;

        NavigationManager.init(this, AnalyticsEvents.getGraph(), screenLink, savedInstanceState);

        if (fragmentHelper != null)
            fragmentHelper.onRestoreState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fragmentHelper != null) {
            fragmentHelper.onDestroy();
            fragmentHelper = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (fragmentHelper != null)
            fragmentHelper.onPause();
    }

    /**
     * Runs after onCreate, so the four restored values replace those read from the intent; the
     * starting use case id and NPC are not saved here and come again from the intent extras in
     * onCreate.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            policyScopeId = savedInstanceState.getString("mPoliciesScopesTabLayoutLastId", null);
            policyPagerPosition = savedInstanceState.getInt("mPoliciesPagerLastPosition", 0);
            selectedPolicyUniqueId = savedInstanceState.getString("mSelectedPolicyUniqueIdentifier");
            bypassFlowMainFragment = savedInstanceState.getBoolean("mBypassFlowMainFragment");
        }
        if (fragmentHelper != null)
            fragmentHelper.onRestoreState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (fragmentHelper != null)
            fragmentHelper.onResume();

        // Posts the deferred follow-up once; a location step gets the loading overlay first, as in
        // the direct Italy path.
        if (pendingEvent != null) {
            if (pendingEvent instanceof LocationStepEvent)
                showLoading();
            EventBus.post(pendingEvent);
            pendingEvent = null;
        }
    }

    /**
     * Keys here must match onRestoreInstanceState exactly; the bypass flag is saved so the
     * restored value wins over the intent's.
     */
    @Override
    protected void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("mPoliciesScopesTabLayoutLastId", policyScopeId);
        bundle.putInt("mPoliciesPagerLastPosition", policyPagerPosition);
        bundle.putString("mSelectedPolicyUniqueIdentifier", selectedPolicyUniqueId);
        bundle.putBoolean("mBypassFlowMainFragment", bypassFlowMainFragment);
        if (fragmentHelper != null)
            fragmentHelper.onSaveState(bundle);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (fragmentHelper != null)
            fragmentHelper.onStart(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (fragmentHelper != null)
            fragmentHelper.onStop();
    }

    /**
     * Called by the country dialog; the cast holds because only countries were offered. The tag
     * event is posted through the main looper, after this callback returns.
     */
    @Override
    public void onOptionSelected(
            final DialogInterface dialog,
            final int position,
            final SortOptionsDialogFragment.SortOption option
    ) {
        new Handler(Looper.getMainLooper()).post(() -> {
            EventBus.post(new TagUiEvent((CountryList.Country) option));
        });
    }

    /**
     * Read from the launching intent on each call; false when the extra is absent.
     */
    public boolean hasLithiumPolicies() {
        return getIntent().getBooleanExtra(BUNDLE_HAS_LITHIUM_POLICIES, false);
    }

    public boolean isPoliciesEnabled() {
        return policiesEnabled;
    }

    /**
     * Reads the NPC from the intent extras, not from startingPolicyNpc, so it also works outside
     * bypass mode. The first matching action wins: NPCs [A, B, B] with B give position 1. A
     * missing NPC, a null or empty list, or no match leave the position unchanged, and null
     * entries are skipped.
     */
    public void restorePolicyPosition(final List<FlowAction> actions) {
        Bundle b = getIntent().getExtras();
        if (b != null && actions != null && !actions.isEmpty()) {
            String NPC = b.getString(BUNDLE_STARTING_POLICY_NPC);

            if (!TextUtils.isEmpty(NPC)) {
                final int actionCount = actions.size();
                for (int index = 0; index < actionCount; index++) {
                    FlowAction item = actions.get(index);
                    if (item != null && TextUtils.equals(NPC, item.getNpc())) {
                        policyPagerPosition = index;
                        return;
                    }
                }
            }
        }
    }

    /**
     * A selected event with no view does nothing; an unselected one always hides the keyboard.
     */
    @Subscribe
    public void onUIShowKeyboardEvent(ViewEvent ev) {
        if (ev.isSelected()) {
            if (ev.getView() != null)
                DeviceUtils.showKeyboard(this, ev.getView());
        } else
            DeviceUtils.hideKeyboard(this);
    }

    @Subscribe
    public void onUIShowProgressBarEvent(FlagEvent2 ev) {
        if (ev.isEnabled())
            showLoading();
        else
            hideLoadingOverlayIfShown();
    }

    public void setPoliciesEnabled(boolean policiesEnabled) {
        this.policiesEnabled = policiesEnabled;
    }

    public void setPolicyPagerPosition(final int policyPagerPosition) {
        this.policyPagerPosition = policyPagerPosition;
    }

    public void setPolicyScopeId(String policyScopeId) {
        this.policyScopeId = policyScopeId;
    }

    public void setSelectedPolicyUniqueId(String selectedPolicyUniqueId) {
        this.selectedPolicyUniqueId = selectedPolicyUniqueId;
    }

    /**
     * Builds the checker once, with two retries, no delay and this activity as listener, then
     * starts it on each call; the lifecycle methods forward to it from then on.
     */
    public void showFragmentHelper() {
        if (fragmentHelper == null) {
            fragmentHelper = new PlayServicesChecker.Builder(this)
                    .setMaxRetries(2)
                    .setDelay(0)
                    .setListener(this)
                    .build();
        }
        fragmentHelper.start();
    }

    /**
     * flagsReady is true only when all four workflow flags enabled in onEnableWorkflows are
     * present.
     */
    @Override
    public void onStartFlags() {
        flagsReady = hasFlag(17)
                && hasFlag(-1)
                && hasFlag(10)
                && hasFlag(3);
    }

    @Override
    public void initialize() {
        super.initialize();
    }

    /**
     * Clears only the unique id; the scope, pager position and bypass flag are kept.
     */
    public void clearSelectedPolicy() {
        selectedPolicyUniqueId = null;
    }

    public int getActiveAccordionIndex() {
        return activeAccordionIndex;
    }

    public int getPolicyPagerPosition() {
        return policyPagerPosition;
    }

    public String getPolicyScopeId() {
        return policyScopeId;
    }

    public String getSelectedPolicyUniqueId() {
        return selectedPolicyUniqueId;
    }

    @Override
    @Subscribe
    public void onAgentBannerClicked(SinistroParcel sinistroParcel) {
        super.onAgentBannerClicked(sinistroParcel);
    }

    @Override
    @Subscribe
    public void onConsumeDoubleTapOnActionBar(MultiTapTouchListener.TapEvent ev) {
        super.onConsumeDoubleTapOnActionBar(ev);
    }

    @Override
    @Subscribe
    public void onConsumeNetworkKeepAliveResponseEvent(KeepAliveResponse keepAliveResponse) {
        super.onConsumeNetworkKeepAliveResponseEvent(keepAliveResponse);
    }

    @Override
    @Subscribe
    public void onConsumeUIEmergencyCallEvent(final EmergencyView.EmergencyCallEvent emergencyCallEvent) {
        super.onConsumeUIEmergencyCallEvent(emergencyCallEvent);
    }

    /** The flow's "Condividi": the product goes out through the system's share sheet. */
    @Subscribe
    public void onConsumeUIShareContractEvent(app.event.ShareContractEvent ev) {
        // createChooser shows the app picker rather than a default app; the shared text is a fixed
        // resource string, not data from the event.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.flow_act__share_product__text));
        startActivity(Intent.createChooser(share, getString(R.string.pdf_viewer_share_chooser)));
    }

    @Override
    @Subscribe
    public void onConsumeUIPermissionGrantedResponseEvent(UiCountEvent uiCountEvent) {
        super.onConsumeUIPermissionGrantedResponseEvent(uiCountEvent);

    }
}
