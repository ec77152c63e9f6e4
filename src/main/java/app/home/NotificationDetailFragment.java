/*
 * Shows one notification in detail and runs the follow-up action described by a behaviour that is
 * parsed as JSON from the notification's subject. onFirstLoad asks for the notification over the
 * event bus, and response handlers store it in the notification field and call
 * handleNotificationLoaded. That method marks the notification as read when needed, then
 * proceedAfterRead either auto-clicks the action button, hands the notification off in a
 * ServiceInfoEvent, or fills the view. onClick branches on the behaviour type to navigate, open
 * dialogs or post more requests, and their responses return to the @Subscribe handlers here, most
 * of them filtered by matchesClass. The populated flag is shared by populateView, onDestroyView
 * and the reload handler, and limits view filling to once per view.
 */
package app.home;

import app.base.ui.SlidableActivity;
import app.databinding.ActionRowBase;
import app.event.AttachmentDataEvent;
import app.event.BaseEvent;
import app.event.ClassEvent;
import event.DataSaveSelectedPolicyItemRequestEvent;
import app.event.DataEventRef;
import app.event.DataPayloadEvent;
import app.event.DetailEvent2;
import app.event.DocumentEvent2;
import app.event.FilteredItemsEvent;
import app.event.FlagData;
import app.event.FlagDataEvent;
import app.event.FlagDataEvent2;
import app.event.GenericPneNotifyMessageReportRequestEvent;
import app.event.ItemsNetworkEvent;
import app.event.LabelDataEvent;
import app.event.LabelEvent2;
import app.event.MessageEvent2;
import app.event.NetworkPayloadEvent2;
import app.event.PlainDataEvent;
import app.event.RecordEvent;
import app.event.ReferenceEvent;
import app.event.RetrieveUserShareProtectionDisclaimerRequestEvent;
import app.event.ScreenStateEvent;
import app.event.ServiceInfoEvent;
import app.event.SinistriListRequest;
import app.event.StringEvent;
import app.event.TaggedData;
import app.event.TargetedEvent;
import app.event.TimedFlagEvent;
import app.event.TimestampEvent;
import app.event.VehicleSaveResponse;
import app.event.CompositeEvent;
import app.model3.AgentContact;
import app.model3.Notification;
import app.model3.Policy;
import app.model3.PolicyItem;
import app.push.PushNotificationDataPayload.Extra.Behaviour;
import app.screens2.ProfileScreens;
import app.ui.BaseAccordionFragment;
import app.ui.claims.SinistroListItemView;
import app.util.Pair2;
import app.util.UrlValidator;
import eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import navigation.NavigationManager;
import subscription.Subscribe;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.webkit.URLUtil;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.baseandroid.events.Event;
import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.extra.utils.GsonFactory;
import com.zennevia.extra.utils.MathUtils;
import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.extra.views.SDDynamicActivity;
import com.zennevia.extra.views.SDWebInternalActivity;
import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.IncidentData;
import com.zennevia.myallianz.ui.AgendaActivity;
import com.zennevia.myallianz.ui.EmergencyNumbersActivity;
import com.zennevia.myallianz.ui.FlowActivity;
import com.zennevia.myallianz.ui.GeofencingActivity;
import com.zennevia.myallianz.ui.MainActivity;
import com.zennevia.myallianz.ui.TrackingCarroAttrezziActivity;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class NotificationDetailFragment extends BaseAccordionFragment implements View.OnClickListener {
    private static final Logger LOGGER = LoggerFactory.getLogger(NotificationDetailFragment.class);

    /**
     * Bus event with no state that makes this fragment reset and reload its notification.
     * writeToParcel writes nothing and the Parcel constructor reads nothing, so the two stay in
     * step as Parcelable requires.
     */
    @Event(type = Event.Type.CONTEXT)
    public static class ContextReloadEvent extends BaseEvent {
        /**
         * Parcelable factory that rebuilds the event through the protected Parcel constructor. Its
         * arrays are simply sized to the requested length.
         */
        public static final Creator<ContextReloadEvent> CREATOR = new Creator<ContextReloadEvent>() {
            @Override
            public ContextReloadEvent createFromParcel(Parcel in) {
                return new ContextReloadEvent(in);
            }

            @Override
            public ContextReloadEvent[] newArray(int size) {
                return new ContextReloadEvent[size];
            }
        };

        public ContextReloadEvent() {}

        /**
         * Writes nothing because the event has no fields. Anything added here must be read back in
         * the same order by ContextReloadEvent(Parcel).
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        @Override
        public int describeContents() {
            // Zero tells Parcelable that the flattened event holds no file descriptors.
            return 0;
        }

        protected ContextReloadEvent(Parcel in) {
        }
    }

    /**
     * Set in onCreateView and unbound in onDestroyView. Every method that touches the button or
     * the text views goes through it.
     */
    private ActionRowBase binding;
    /**
     * The notification on show. Three handlers fill it: one builds it from session data, one takes
     * it from a DataPayloadEvent, and one from a DocumentEvent2. It stays null until one of them
     * runs, and populateView and handleNotificationLoaded do nothing while it is null.
     */
    private Notification notification;
    /**
     * Makes populateView run its body at most once per view. It is reset when the view is
     * destroyed or a reload is requested, so the next view or notification is populated again.
     */
    private boolean populated = false;
    /**
     * Saved when a BEHAVIOUR_CLAIM_TRACK button is clicked. Read again when the ItemsNetworkEvent
     * response arrives, to pick the matching IncidentData from the returned list.
     */
    private String claimNumber;

    /**
     * Returns the host cast to MainActivity only while isActive() holds, otherwise null.
     * onActivityResult and the FlagData handler check for that null before using it.
     */
    private MainActivity getMainActivity() {
        return isActive() ? (MainActivity) getActivity() : null;
    }

    /**
     * Parses the notification subject as JSON on every call, so each call returns a fresh
     * Behaviour and nothing is cached. Returns null when there is no notification, when the
     * subject is empty, or when parsing throws; the exception is logged, not rethrown. With a null
     * result, hasButtonBehaviour returns false and the button is hidden.
     */
    private Behaviour getBehaviour() {
        if (notification != null) {
            String dataPayload = notification.getSubject();
            if (!TextUtils.isEmpty(dataPayload)) {
                try {
                    return GsonFactory.createGson(false).fromJson(dataPayload, Behaviour.class);
                } catch (Exception e) {
                    LOGGER.error("Error during PushNotificationDataPayload.Extra.Behaviour deserialization!", e);
                }
            }
        }
        return null;
    }

    /**
     * Linear scan that returns the first item whose getIncident() equals incidentId, or null when
     * the list has no match. equals is called on each item's incident value, not on incidentId.
     */
    private IncidentData findItemById(List<IncidentData> listArray, String incidentId) {
        for (IncidentData itemArray : listArray) {
            if (itemArray.getIncident().equals(incidentId)) {
                return itemArray;
            }
        }
        return null;
    }

    /**
     * True when a behaviour with a type exists and that type is not BEHAVIOUR_WEB_INTERNAL
     * (compared ignoring case). proceedAfterRead therefore never auto-clicks a web-internal
     * notification: the view is filled and the user has to tap the button. Each getBehaviour()
     * call here parses the subject again.
     */
    private boolean hasActionBehaviour() {
        return getBehaviour() != null && getBehaviour().getType() != null && !getBehaviour().getType().equalsIgnoreCase("BEHAVIOUR_WEB_INTERNAL");
    }

    /**
     * Exact, case-sensitive list of the types that get a visible action button. Each type listed
     * has a matching branch in onClick, including both spellings of the ecommerce type. A type
     * missing here keeps the button hidden and is never auto-clicked, even if onClick could handle
     * it.
     */
    private boolean hasButtonBehaviour() {
        if (notification != null) {
            Behaviour behaviour = getBehaviour();
            if (behaviour != null) {
                return "BEHAVIOR_DRAFT".equals(behaviour.getType())
                        || "BEHAVIOUR_POLICY_USECASE".equals(behaviour.getType())
                        || "BEHAVIOUR_NEW_DELEGATION".equals(behaviour.getType())
                        || "BEHAVIOUR_SCOPE".equals(behaviour.getType())
                        || "BEHAVIOUR_POLICY_DETAIL".equals(behaviour.getType())
                        || "BEHAVIOUR_USER_PROFILE".equals(behaviour.getType())
                        || "BEHAVIOUR_POPUP".equals(behaviour.getType())
                        || "BEHAVIOUR_CALL".equals(behaviour.getType())
                        || "BEHAVIOUR_AGA_CALL".equals(behaviour.getType())
                        || "GEOFENCING".equals(behaviour.getType())
                        || "BEHAVIOUR_CALENDAR".equals(behaviour.getType())
                        || "BEHAVIOUR_WEB".equals(behaviour.getType())
                        || "BEHAVIOUR_CLAIM_TRACK".equals(behaviour.getType())
                        || "BEHAVIOUR_WEB_INTERNAL".equals(behaviour.getType())
                        || "BEHAVIOUR_TRACK_CA".equals(behaviour.getType())
                        || "BEHAVIOUR_ECOM_OFFERS".equals(behaviour.getType())
                        || "BEHAVIUOR_ECOM_OFFERS".equals(behaviour.getType());
            }
        }
        return false;
    }

    /**
     * End action of the hide animation started in isBackPressHandled. Alpha goes to 0 first, so
     * any later isBackPressHandled call sees the button as hidden and returns false instead of
     * animating again.
     */
    private void hideAndClose() {
        binding.button.setAlpha(0f);
        if (isActive()) {
            getMainActivity().onBackPressed();
        }
    }

    /**
     * Alpha is the shown flag that isBackPressHandled reads. Setting it to 1 marks the button as
     * on screen.
     */
    private void showButton() {
        binding.button.setAlpha(1f);
    }

    /**
     * Common step once a notification has been assigned. It hides the loading overlay before the
     * null check, so the overlay goes away even when loading failed. A notification not yet read
     * is marked read through the bus first, and the flow waits for the RecordEvent handler, which
     * resumes with proceedAfterRead.
     */
    private void handleNotificationLoaded(boolean hasActionBehaviour) {
        getMainActivity().hideLoadingOverlayIfShown();
        if (notification == null) {
            return;
        }
        /*
         * Check if notification has already been read.
         * The read status update is skipped if the category ID is 99999.
         */
        if (99999 == notification.getCategory() || notification.isRead()) {
            proceedAfterRead(hasActionBehaviour);
        } else {
            // Posts the read-status request carrying the notification id. Nothing more happens
            // here until the response arrives.
            EventBus.post(new TimedFlagEvent(notification.getNotificationId(), true));
            LOGGER.info("post DataUpdateNotificationReadStatusRequestEvent");
        }
    }

    /**
     * Picks one of three outcomes. The auto-click check comes first, so a category 99999
     * notification with a button behaviour is auto-clicked rather than handed off. Example: a
     * BEHAVIOUR_CALL type passes both checks, so onClick opens the dialer and then fills the view.
     * A BEHAVIOUR_WEB_INTERNAL type fails hasActionBehaviour and falls through to populateView.
     */
    private void proceedAfterRead(boolean hasActionBehaviour) {
        final boolean hasButtonBehaviour = hasButtonBehaviour();
        if (hasActionBehaviour && hasButtonBehaviour) {
            /*
             * Notification contains a valid button behaviour.
             * Click the button automatically.
             */
            onClick(binding.button);
        } else if (notification.getCategory() == 99999) {
            // Category 99999 notifications are passed on whole in a ServiceInfoEvent tagged with
            // this class, and the view is not filled here.
            ServiceInfoEvent event = new ServiceInfoEvent();
            event.setClass(NotificationDetailFragment.class);
            event.setServiceInfo(notification);
            EventBus.post(event);
        } else {
            populateView();
        }
    }

    /**
     * Posts a SinistriListRequest tagged with this class so the list response is matched back to
     * this fragment. claimNumber must be set before this call, because the response handler
     * searches for it.
     */
    private void postClaimTrackRequest() {
        SinistriListRequest request = new SinistriListRequest();
        request.setClass(NotificationDetailFragment.class);
        EventBus.post(request);
    }

    /**
     * Shared by the policy use case, policy detail and GEOFENCING buttons. The id sent is
     * getGeofencingId for GEOFENCING and getNpc for the other two. With a non-empty id it shows
     * loading, posts a StringEvent and returns without filling the view. With an empty id or no
     * behaviour, it fills the view so the notification stays readable and then shows a generic
     * error dialog.
     */
    private void requestServiceAction() {
        Behaviour behaviour = getBehaviour();
        if (behaviour != null) {
            String serviceId = "GEOFENCING".equals(behaviour.getType()) ?
                    behaviour.getGeofencingId() : behaviour.getNpc();
            if (!TextUtils.isEmpty(serviceId)) {
                getMainActivity().showLoading();
                StringEvent requestEvent = new StringEvent(serviceId);
                requestEvent.setClass(NotificationDetailFragment.class);
                EventBus.post(requestEvent);
                return;
            }
        }
        populateView();
        SDDialogActivity.showErrorDialog(getActivity(), getString(R.string.error_title), getString(R.string.error_message_generic), -1);
    }

    /**
     * Wraps the agent contact in a NetworkPayloadEvent2. It is tagged with the runtime class,
     * which equals NotificationDetailFragment.class unless the fragment is subclassed.
     */
    private void postTrackCaRequest(AgentContact agentContact) {
        NetworkPayloadEvent2 networkEvent = new NetworkPayloadEvent2();
        networkEvent.setCode(agentContact);
        networkEvent.setClass(getClass());
        EventBus.post(networkEvent);
    }

    /**
     * Reached only from populateView after hasButtonBehaviour found a behaviour, so getBehaviour()
     * (parsed again here) is non-null as long as the subject is unchanged. An empty label keeps
     * the layout's text. The button starts one own height below its final place and slides up to
     * 0. Alpha becomes 1 only when the animation starts. Before layout getHeight() is 0, so no
     * slide is visible.
     */
    private void showButtonAnimated() {
        String title = getBehaviour().getButtonLabel();
        if (!TextUtils.isEmpty(title)) {
            binding.button.setText(title);
        }
        binding.button.setOnClickListener(this);

        //prepare for animation
        binding.button.setTranslationY(binding.button.getHeight());
        //animate button appearance
        binding.button.animate()
                .translationY(0f)
                .setDuration(AnimationUtils2.getShortAnimTime())
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .withStartAction(() -> showButton());
    }

    /**
     * Runs its body only with a notification and only once per view. populated is set before any
     * view work, so a second call does nothing. Every caller may therefore invoke it freely,
     * including the error paths and onResume.
     */
    private void populateView() {
        if (notification == null || populated) {
            return;
        }
        populated = true;
        setTitleFromRes(R.string.notification_detail_title);
        setMainFlags(false, true);
        // Relative time from the notification timestamp to now, abbreviated. A minimum resolution
        // of 0 lets it show units as small as seconds.
        binding.textThree.setText(DateUtils.getRelativeTimeSpanString(notification.getTimestamp(), System.currentTimeMillis(), 0L, DateUtils.FORMAT_ABBREV_RELATIVE));
        binding.textOne.setText(notification.getMessage());
        // The extended text is set only when non-empty, so otherwise textTwo keeps its layout
        // default.
        if (!TextUtils.isEmpty(notification.getMessageExtended())) {
            binding.textTwo.setText(notification.getMessageExtended());
        }
        // Category 99999 notifications with an account get a list row added to the container. The
        // populated guard keeps it from being added twice to the same view.
        if (notification.getCategory() == 99999) {
            Policy account = notification.getAccount();
            if (account != null) {
                SinistroListItemView view = new SinistroListItemView(getMainActivity());
                view.setBozze(account);
                view.setSeparatorVisible(false);
                view.setArrowVisible(false);
                binding.container.addView(view);
            }
        }
        if (hasButtonBehaviour()) {
            // Make button visible and set custom button title, if any.
            showButtonAnimated();
        } else {
            // With no recognised button behaviour the button is removed from layout, not just made
            // transparent.
            binding.button.setVisibility(View.GONE);
        }
    }

    /**
     * Session data present and non-null: posts a FlagDataEvent(true) tagged with this class and
     * shows loading, and the FilteredItemsEvent handler then builds the notification from that
     * session. Otherwise it posts a ClassEvent for the "Session.Key.Notification" entry typed as
     * Notification.
     */
    @Override
    public void onFirstLoad() {
        if (MainApplication.getInstance().hasSession() && MainApplication.getInstance().getSession() != null) {
            TargetedEvent dataRequest = new FlagDataEvent(true);
            dataRequest.setClass(NotificationDetailFragment.class);
            EventBus.post(dataRequest);
            getMainActivity().showLoading();
        } else {
            EventBus.post(ClassEvent.create(getClass(), "Session.Key.Notification",
                    Notification.class));
        }
    }

    /**
     * Clears flagsReady and applies seven flag ids. onRefresh checks the same seven ids, so any
     * change to this list must be repeated there.
     */
    @Override
    public void onReady() {
        flagsReady = false;
        applyFlag(5);
        applyFlag(11);
        applyFlag(1);
        applyFlag(-1);
        applyFlag(10);
        applyFlag(12);
        applyFlag(15);
    }

    /**
     * While the button is shown (alpha not 0), it slides the button down by its own height, then
     * hideAndClose runs, and true is returned to consume this back press. Once alpha is 0 it
     * returns false. Example: alpha 1 gives an animation and true; alpha 0 gives false and normal
     * back handling.
     */
    @Override
    public boolean isBackPressHandled() {
        boolean buttonShown = !MathUtils.areFloatsEqual(binding.button.getAlpha(), 0f);
        if (buttonShown) {
            /*
             * Hide the button before closing modal window.
             * Its position will be reset at the next open.
             */
            binding.button.animate()
                    .translationY(binding.button.getHeight())
                    .setDuration(AnimationUtils2.getShortAnimTime())
                    .setInterpolator(new AccelerateInterpolator())
                    .withEndAction(() -> hideAndClose());
        }
        return buttonShown;
    }

    /**
     * flagsReady becomes true only when all seven flags applied in onReady are present, then any
     * pending request on the activity is cancelled.
     */
    @Override
    public void onRefresh() {
        flagsReady = hasFlag(5) && hasFlag(11) && hasFlag(1) && hasFlag(-1)
                && hasFlag(10) && hasFlag(12) && hasFlag(15);
        getMainActivity().cancelPendingRequest();
    }

    /**
     * Request code 592 is the one passed to TrackingCarroAttrezziActivity.launch in the
     * VehicleSaveResponse handler. Only an OK result resets navigation to the profile home screen,
     * and only while an active MainActivity exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 592 && resultCode == Activity.RESULT_OK) {
            MainActivity mainActivity = getMainActivity();
            if (mainActivity != null) {
                NavigationManager.init(mainActivity, ProfileScreens.getInstance(), ProfileScreens.homeScreen, null);
            }
        }
    }

    /**
     * Handles only the action button, and does so by comparing the parsed behaviour type against
     * exact strings. A type with no branch does nothing. Some branches call populateView so the
     * notification stays visible when the action fails or finishes in place. Others leave the
     * screen and skip it.
     */
    @Override
    public void onClick(View view) {
        if (R.id.button == view.getId()) {
            Behaviour behaviour = getBehaviour();
            if (behaviour != null) {
                if ("BEHAVIOR_DRAFT".equals(behaviour.getType())) {
                    // Draft behaviour: posts a TimestampEvent with the draft id.
                    EventBus.post(new TimestampEvent(behaviour.getDraftId()));
                } else if ("BEHAVIOUR_POLICY_USECASE".equals(behaviour.getType())
                        || "BEHAVIOUR_POLICY_DETAIL".equals(behaviour.getType())
                        || "GEOFENCING".equals(behaviour.getType())) {
                    // All three types first need the service id request described in
                    // requestServiceAction.
                    requestServiceAction();
                } else if ("BEHAVIOUR_NEW_DELEGATION".equals(behaviour.getType())) {
                    // The same disclaimer request as the BEHAVIOUR_USER_PROFILE branch. The
                    // FlagDataEvent2 handler picks the destination screen from the behaviour type.
                    TargetedEvent dataRequest = new RetrieveUserShareProtectionDisclaimerRequestEvent();
                    dataRequest.setClass(NotificationDetailFragment.class);
                    EventBus.post(dataRequest);
                } else if ("BEHAVIOUR_SCOPE".equals(behaviour.getType())) {
                    // Starts the policy flow directly from the scope id and npc, sliding in from
                    // the right with this fragment's view as the anchor.
                    Bundle arguments = new Bundle(3);
                    arguments.putString("BUNDLE_STARTING_POLICY_SCOPE_ID", behaviour.getPolicyScopeId());
                    arguments.putString("BUNDLE_STARTING_POLICY_NPC", behaviour.getNpc());
                    // Set the link key argument of the Policy navigation flow.
                    arguments.putString("BUNDLE_SCREEN_LINK_KEY", "FlowMainScreen");
                    SlidableActivity.startWithSlide(getActivity(), FlowActivity.class, arguments, getView(), Gravity.RIGHT, true);
                } else if ("BEHAVIOUR_USER_PROFILE".equals(behaviour.getType())) {
                    TargetedEvent dataRequest = new RetrieveUserShareProtectionDisclaimerRequestEvent();
                    dataRequest.setClass(NotificationDetailFragment.class);
                    EventBus.post(dataRequest);
                } else if ("BEHAVIOUR_POPUP".equals(behaviour.getType())) {
                    // A non-empty popup message is sent as a LabelEvent2 label. An empty one only
                    // fills the view.
                    String message = behaviour.getPopupMessage();
                    if (!TextUtils.isEmpty(message)) {
                        // The button's loading indicator stays on until the CompositeEvent handler
                        // below clears it.
                        binding.button.setLoadingIndicatorVisible(true);
                        LabelEvent2 request = new LabelEvent2();
                        request.setLabel(message);
                        request.setClass(NotificationDetailFragment.class);
                        EventBus.post(request);
                    } else {
                        populateView();
                    }
                } else if ("BEHAVIOUR_CALL".equals(behaviour.getType())) {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call. The dialer opens only when the device has telephony and some
                    // activity resolves the intent; otherwise an error is shown. populateView runs
                    // in every case, including an empty number.
                    final String phone = behaviour.getPhoneNumber();
                    if (!TextUtils.isEmpty(phone)) {
                        PackageManager pm = getMainActivity().getPackageManager();
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + phone));
                        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (!TextUtils.isEmpty(phone) &&
                                pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) &&
                                callIntent.resolveActivity(pm) != null) {
                            getMainActivity().startActivity(callIntent);
                        } else {
                            getMainActivity().showError(getContext().getString(R.string.no_call_activity_enabled_garden));
                        }
                    }
                    populateView();
                } else if ("BEHAVIOUR_AGA_CALL".equals(behaviour.getType())) {
                    EmergencyNumbersActivity.launch(getMainActivity(), "EmergencyNumbersAga");
                } else if ("BEHAVIOUR_WEB".equals(behaviour.getType())) {
                    // The decoded URL has to pass both URLUtil.isValidUrl and the WEB_URL pattern,
                    // and at least one installed app must handle ACTION_VIEW for it. Only then is
                    // it opened and populateView skipped. Any failure fills the view and shows a
                    // generic error.
                    final String url = TextFormatUtils.urlDecode(behaviour.getUrl());
                    if (URLUtil.isValidUrl(url) && UrlValidator.WEB_URL.matcher(url).matches()) {
                        final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // We check if there are apps installed that can handle these kinds of intents
                        if (!getActivity().getPackageManager().queryIntentActivities(i, 0).isEmpty()) {
                            startActivity(i);
                            return;
                        }
                    }
                    populateView();
                    SDDialogActivity.showErrorDialog(getActivity(), getString(R.string.error_title), getString(R.string.error_message_generic), -1);
                } else if ("BEHAVIOUR_CALENDAR".equals(behaviour.getType())) {
                    // Passes the calendar event id to the agenda screen.
                    Bundle bundle = new Bundle();
                    bundle.putString("AGENDA_NOTIFICATION_EVENT_ID", behaviour.getEventId());

                    AgendaActivity.launchFromFragment(getMainActivity(), bundle);

                } else if ("BEHAVIOUR_CLAIM_TRACK".equals(behaviour.getType())) {
                    // Saved so the list response can be searched for this claim number.
                    claimNumber = behaviour.getClaimNumber();
                    postClaimTrackRequest();
                } else if ("BEHAVIOUR_WEB_INTERNAL".equals(behaviour.getType())) {
                    // Same URL checks as BEHAVIOUR_WEB, but the URL opens in the in-app web
                    // activity, so no installed-app query is needed. populateView is not called
                    // here because this type already had its view filled by proceedAfterRead.
                    final String url = TextFormatUtils.urlDecode(behaviour.getUrl());
                    if (URLUtil.isValidUrl(url) && UrlValidator.WEB_URL.matcher(url).matches()) {
                        SDWebInternalActivity.launch(getActivity(), url);
                    } else {
                        SDDialogActivity.showErrorDialog(getActivity(), getString(R.string.error_title), getString(R.string.error_message_generic), -1);
                    }
                } else if ("BEHAVIOUR_TRACK_CA".equals(behaviour.getType())) {
                    // All three contact fields must be non-null. Empty strings still pass, for
                    // example phone "" with any email and last name.
                    String email = behaviour.getEmail();
                    String phone = behaviour.getPhone();
                    String lastName = behaviour.getLastName();
                    if (phone != null && email != null && lastName != null) {
                        AgentContact agentContact = new AgentContact();
                        agentContact.setPhone(phone);
                        agentContact.setEmail(email);
                        agentContact.setLastName(lastName);
                        postTrackCaRequest(agentContact);
                    } else {
                        SDDialogActivity.showErrorDialog(getActivity(), getString(R.string.error_title), getString(R.string.error_message_generic), -1);
                    }
                } else if ("BEHAVIOUR_ECOM_OFFERS".equals(behaviour.getType()) ||
                        "BEHAVIUOR_ECOM_OFFERS".equals(behaviour.getType())) {
                    // Both spellings of the ecommerce type post the ecommerce code in a
                    // MessageEvent2, tagged with the runtime class.
                    String ecommerceKey = behaviour.getEcommerceCode();
                    TargetedEvent vipum = new MessageEvent2(ecommerceKey);
                    vipum.setClass(getClass());
                    EventBus.post(vipum);
                }
            }
        }
    }

    /**
     * Clears populated so the notification that is loaded again fills the view, then restarts
     * loading exactly as on first load.
     */
    @Subscribe
    public void onConsumeContextReloadNotificationDetailEvent(ContextReloadEvent event) {
        // Reconfigure the NotificationDetailFragment instance.
        populated = false;
        onFirstLoad();
    }

    /**
     * Accepts only valid responses tagged with this class. The notification is built from the
     * session before the session is cleared, and that order matters: clearing first would lose the
     * data. Clearing also sends a later onFirstLoad down the ClassEvent path.
     */
    @Subscribe
    public void onConsumeDataGetNotificationsResponseEvent(FilteredItemsEvent event) {
        if (event.matchesClass(NotificationDetailFragment.class) && event.isValid()) {
            notification = new Notification(MainApplication.getInstance().getSession());
            MainApplication.getInstance().clearSession();
            handleNotificationLoaded(hasActionBehaviour());
        }
    }

    /**
     * Replaces the notification with the returned document. populateView does nothing if this view
     * was already filled.
     */
    @Subscribe
    public void onConsumeDataRetrieveDraftItemResponseEvent(DocumentEvent2 event) {
        if (event.matchesClass(NotificationDetailFragment.class)) {
            notification = event.getDocument();
            populateView();
        }
    }

    /**
     * The condition reduces to valid and flag set. Then BEHAVIOUR_NEW_DELEGATION goes to the new
     * sharing screen and BEHAVIOUR_USER_PROFILE to the delegations center, and any other type does
     * nothing. An invalid response, or a valid one with the flag false, goes to the disclaimer
     * screen.
     */
    @Subscribe
    public void onConsumeDataRetrieveUserShareProtectionDisclaimerResponseEvent(FlagDataEvent2 event) {
        if (isActive() && event.matchesClass(NotificationDetailFragment.class)) {
            if (event.isValid() && (!event.isValid() || event.isFlag())) {
                Behaviour behaviour = getBehaviour();
                if (behaviour != null) {
                    if ("BEHAVIOUR_NEW_DELEGATION".equals(behaviour.getType())) {
                        NavigationManager.goTo(getMainActivity(), ProfileScreens.newProtectionSharingScreen);
                        return;
                    } else if ("BEHAVIOUR_USER_PROFILE".equals(behaviour.getType())) {
                        NavigationManager.goTo(getMainActivity(), ProfileScreens.delegationsCenterScreen);
                        return;
                    }
                }
            } else {
                NavigationManager.goTo(getMainActivity(), ProfileScreens.protectionSharingDisclaimerScreen);
            }
        }
    }

    /**
     * Opens the geofencing screen once a response tagged with this class arrives.
     */
    @Subscribe
    public void onConsumeDataSaveGeofencingServiceIdResponseEvent(AttachmentDataEvent event) {
        if (event.matchesClass(NotificationDetailFragment.class)) {
            GeofencingActivity.launch(getMainActivity());
        }
    }

    /**
     * Runs only while active and for responses tagged with this class, and hides the loading
     * overlay first. POLICY_USECASE opens the flow main screen, with the returned policy's unique
     * identifier when there is one. POLICY_DETAIL opens the details screen anchored at the home
     * button. GEOFENCING posts a LabelDataEvent with getGeofencingServiceId, which is a different
     * getter from the getGeofencingId used in requestServiceAction.
     */
    @Subscribe
    public void onConsumeDataSaveSelectedPolicyItem(DataEventRef response) {
        if (isActive() && response.matchesClass(NotificationDetailFragment.class)) {
            getMainActivity().hideLoadingOverlayIfShown();
            final Behaviour behaviour = getBehaviour();
            if (behaviour != null) {
                final String behaviourType = behaviour.getType();
                if ("BEHAVIOUR_POLICY_USECASE".equals(behaviourType)) {
                    // Sized for the four keys put below; the unique identifier key is left out
                    // when the policy has none.
                    Bundle arguments = new Bundle(4);
                    arguments.putString("BUNDLE_STARTING_POLICY_SCOPE_ID", behaviour.getPolicyScopeId());
                    PolicyItem policy = response.getDocument();
                    if (policy != null && !TextUtils.isEmpty(policy.getUniqueIdentifier())) {

                        arguments.putString("BUNDLE_STARTING_POLICY_UNIQUE_IDENTIFIER", policy.getUniqueIdentifier());
                    }
                    arguments.putString("BUNDLE_STARTING_POLICY_NPC", behaviour.getNpc());
                    // Set the link key argument of the Policy navigation flow.
                    arguments.putString("BUNDLE_SCREEN_LINK_KEY", "FlowMainScreen");
                    // Start the Policy navigation flow.
                    SlidableActivity.startWithSlide(getActivity(), FlowActivity.class, arguments, getView(), Gravity.RIGHT, true);
                } else if ("BEHAVIOUR_POLICY_DETAIL".equals(behaviourType)) {
                    Bundle args = new Bundle(1);
                    args.putString("BUNDLE_SCREEN_LINK_KEY", "PolicyDetailsScreen");
                    // Null anchor when the activity is not active.
                    View iconView = getMainActivity() != null ? getMainActivity().findViewById(R.id.button_home) : null;
                    SlidableActivity.startWithSlide(getMainActivity(), FlowActivity.class, args, iconView, Gravity.RIGHT, false);
                } else if ("GEOFENCING".equals(behaviourType)) {
                    String serviceId = behaviour.getGeofencingServiceId();
                    if (!TextUtils.isEmpty(serviceId)) {
                        LabelDataEvent request = new LabelDataEvent();
                        request.setClass(NotificationDetailFragment.class);
                        request.setLabel(serviceId);
                        EventBus.post(request);
                    } else {
                        getMainActivity().showError(getContext().getString(R.string.error_message_generic));
                    }
                }
            }
        }
    }

    /**
     * Has no matchesClass filter, so any valid VehicleSaveResponse delivered here starts tracking.
     * The result comes back through onActivityResult with code 592.
     */
    @Subscribe
    public void onConsumeDataSaveSelectedVehicleItemResponseEvent(VehicleSaveResponse event) {
        if (event.isValid()) {
            TrackingCarroAttrezziActivity.launch(this, 592);
        }
    }

    /**
     * Has no filter and no validity check. The current screen is closed through onBackPressed
     * before the flow's detail modal screen is started, and that order is kept.
     */
    @Subscribe
    public void onConsumeDataSetSelectedUseCaseDraftResponseEvent(DetailEvent2 event) {
        Bundle arguments = new Bundle(1);
        arguments.putString("BUNDLE_SCREEN_LINK_KEY", "FlowDetailModalScreen");
        getMainActivity().onBackPressed();
        SlidableActivity.startWithSharedElements(getMainActivity(), FlowActivity.class, arguments, null, Gravity.RIGHT, false);
    }

    /**
     * A valid response reports a "pn_read" event using the response's label as message id, its
     * description as title, and the current time. proceedAfterRead runs whatever the validity, so
     * a failed update still shows the notification.
     */
    @Subscribe
    public void onConsumeDataUpdateNotificationReadStatusResponseEvent(RecordEvent event) {
        if (event.isValid()) {
            // Report the notification read event.
            String messageId = event.getLabel();
            String messageTitle = event.getDescription();
            long timestamp = new Date().getTime();
            EventBus.post(new GenericPneNotifyMessageReportRequestEvent(messageId, messageTitle, "pn_read", null, timestamp));
        }
        proceedAfterRead(hasActionBehaviour());
    }

    /**
     * Runs only while active and has no class filter. The payload is cast to Notification without
     * a check. false is passed for hasActionBehaviour, so notifications from this path are never
     * auto-clicked. A null payload hides the button and shows a generic error.
     */
    @Subscribe
    public void onConsumeGetSessionDataResponseEvent(DataPayloadEvent event) {
        if (isActive()) {
            Notification payload = (Notification) event.getPayload();
            if (payload != null) {
                notification = payload;
                handleNotificationLoaded(false);
            } else {
                binding.button.setVisibility(View.GONE);
                SDDialogActivity.showErrorDialog(getMainActivity(), getString(R.string.error_title), getString(R.string.error_message_generic), -1);
            }
        }
    }

    /**
     * An invalid response shows its own error message, or a generic one if it has none, with its
     * error code. Valid or not, the flow continues to handleNotificationLoaded.
     */
    @Subscribe
    public void onConsumeHomeResponseEvent(ReferenceEvent response) {
        if (response.matchesClass(NotificationDetailFragment.class)) {
            if (response.isValid()) {
                response.getRecord();
            } else {
                String message = response.getErrorMessage();
                if (TextUtils.isEmpty(message)) {
                    message = getString(R.string.error_message_generic);
                }
                SDDialogActivity.showErrorDialog(getActivity(), getString(R.string.error_title), message, response.getErrorCode());
            }
            handleNotificationLoaded(hasActionBehaviour());
        }
    }

    /**
     * A valid list is searched for claimNumber. A match is posted as TaggedData under
     * "Session.Key.Sinistro" typed as IncidentData. No match shows the empty-list message
     * formatted with the claim number. An invalid response shows its message or a generic one.
     */
    @Subscribe
    public void onConsumeNetworkGetListaSinistriResponseEvent(ItemsNetworkEvent event) {
        if (event.matchesClass(NotificationDetailFragment.class)) {
            if (event.isValid()) {
                IncidentData item = findItemById(event.getItems(), claimNumber);
                if (item != null) {
                    TaggedData dataStoreEvent = TaggedData.create(NotificationDetailFragment.class, "Session.Key.Sinistro", item, IncidentData.class);
                    EventBus.post(dataStoreEvent);
                } else {
                    SDDialogActivity.showErrorDialog(getMainActivity(), getString(R.string.error_title), getString(R.string.empty_list_message, claimNumber), -1);
                }
            } else {
                String message = event.getErrorMessage();
                if (TextUtils.isEmpty(message)) {
                    message = getString(R.string.error_message_generic);
                }
                SDDialogActivity.showErrorDialog(getActivity(), getString(R.string.error_title), message, event.getErrorCode());
            }
        }
    }

    /**
     * Always clears the button's loading indicator first. The dynamic screen opens only for a
     * valid response with at least one entry; otherwise the view is filled and an error is shown.
     */
    @Subscribe
    public void onConsumeNetworkRetrieveDynamicViewResponseEvent(CompositeEvent response) {
        if (response.matchesClass(NotificationDetailFragment.class)) {
            binding.button.setLoadingIndicatorVisible(false);
            if (response.isValid() && response.getEntries() != null && !response.getEntries().isEmpty()) {
                SDDynamicActivity.launch(getMainActivity(), response.getLabel(), true, false);
            } else {
                populateView();
                String message = response.getErrorMessage();
                if (TextUtils.isEmpty(message)) {
                    message = getString(R.string.error_message_generic);
                }
                SDDialogActivity.showErrorDialog(getActivity(), getString(R.string.error_title), message, response.getErrorCode());
            }
        }
    }

    /**
     * Picks a policy key from the returned items by behaviour type. POLICY_USECASE takes an exact
     * policyId match, and otherwise key is overwritten on each item, so the last item wins.
     * Example: numbers 10, 20, 30 with policyId 20 give 20's key; policyId 40 gives 30's key.
     * POLICY_DETAIL accepts only an exact match, and GEOFENCING only an exact match among "MOTOR"
     * items.
     */
    @Subscribe
    public void onConsumeNetworkRetrievePoliciesResponseEvent(ScreenStateEvent event) {
        if (isActive() && event.matchesClass(NotificationDetailFragment.class)) {
            /*
             * Request the policy data with given behaviour parameters.
             */
            if (event.isValid()) {
                Behaviour behaviour = getBehaviour();
                if (behaviour != null) {
                    String behaviourType = behaviour.getType();
                    List<PolicyItem> items = event.getItems();
                    String key = null;
                    if (items != null && !items.isEmpty()) {
                        Iterator<PolicyItem> iterator = items.iterator();
                        while (iterator.hasNext()) {
                            PolicyItem item = iterator.next();
                            if ("BEHAVIOUR_POLICY_USECASE".equals(behaviourType)) {
                                if (behaviour.getPolicyId() != null && item.getNumber() == behaviour.getPolicyId()) {
                                    key = item.getUniqueIdentifier();
                                    break;
                                }
                                /* Fall back to the last policy if none matches. */
                                key = item.getUniqueIdentifier();
                            }
                            if ("BEHAVIOUR_POLICY_DETAIL".equals(behaviourType)) {
                                if (behaviour.getPolicyId() != null && item.getNumber() == behaviour.getPolicyId()) {
                                    key = item.getUniqueIdentifier();
                                    break;
                                }
                            }
                            if ("GEOFENCING".equals(behaviourType)) {
                                if (item.getPolicyGroupName().equals("MOTOR")) {
                                    if (behaviour.getPolicyId() != null && item.getNumber() == behaviour.getPolicyId()) {
                                        key = item.getUniqueIdentifier();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // A found key triggers the save request for that policy. With no key, even
                    // after a valid response, the code falls through to fill the view, hide the
                    // overlay and show a cancelable error dialog carrying the event's message and
                    // code.
                    if (!TextUtils.isEmpty(key)) {
                        TargetedEvent dataRequest = new DataSaveSelectedPolicyItemRequestEvent(key);
                        dataRequest.setClass(NotificationDetailFragment.class);
                        EventBus.post(dataRequest);
                        return;
                    }
                }
            }
            populateView();
            getMainActivity().hideLoadingOverlayIfShown();
            SDDialogActivity.showErrorDialogCancelable(getActivity(), getString(R.string.error_title), event.getErrorMessage(), event.getErrorCode(), event.isCancelable());
        }
    }

    /**
     * Goes to the incident detail screen for responses tagged with this class, then sets the page
     * range to (0, 0) when the activity is active.
     */
    @Subscribe
    public void onConsumePutSessionDataResponseEvent(FlagData event) {
        if (event.matchesClass(NotificationDetailFragment.class)) {
            NavigationManager.goTo(getMainActivity(), ProfileScreens.incidentDetailScreen);
            if (getMainActivity() != null) {
                getMainActivity().setPageRange(Pair2.of(0, 0));
            }
        }
    }

    /**
     * Opens the eCommerce screen for responses tagged with the runtime class.
     */
    @Subscribe
    public void onConsumeSaveEcommerceCodeResponseEvent(PlainDataEvent event) {
        if (event.matchesClass(getClass())) {
            NavigationManager.goTo(getMainActivity(), ProfileScreens.eCommerceScreen);
        }
    }

    /**
     * Inflates the layout through data binding without attaching it to the container, and keeps
     * the binding for all later view access.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification_detail_new, container, false);
        return binding.getRoot();
    }

    /**
     * Resets populated so a recreated view is filled again by populateView, then releases the
     * binding.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        populated = false;
        if (binding != null) binding.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title and flags depend on whether session data is present. populateView here does
        // nothing until a notification is set, and nothing once the current view is populated.
        if (MainApplication.getInstance().hasSession()) {
            setTitleFromRes(R.string.session_title);
            setMainFlags(false, false);
        } else {
            setTitleFromRes(R.string.notification_detail_title);
            setMainFlags(false, true);
        }
        populateView();
    }

    /**
     * Gives the three text views fixed transition names so shared-element transitions can match
     * them by name.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewCompat.setTransitionName(binding.textThree, "NotificationDetailFragment.NotificationTimestamp");
        ViewCompat.setTransitionName(binding.textOne, "NotificationDetailFragment.NotificationMessage");
        ViewCompat.setTransitionName(binding.textTwo, "NotificationDetailFragment.NotificationMessage.Extended");
    }

}
