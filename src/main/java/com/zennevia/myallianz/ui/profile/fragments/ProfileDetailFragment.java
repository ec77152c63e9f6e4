/*
 * Profile card screen showing the user's name, login name and email, unlock and account rows, and
 * a digital-flag section, all driven by request and response events on the event bus. Each
 * onResume posts a user-data request. Its response binds the user fields and, for a profile type
 * other than "S", requests the digital-flag state once; that response sets the flag title,
 * description and tracking action. Toggling the flag switch stores the email entry and target
 * state and shows a confirmation dialog after a delay; the dialog's proceed button then posts the
 * change. Most responses are filtered with matchesClass so only those tagged with this fragment's
 * class are handled.
 */
package com.zennevia.myallianz.ui.profile.fragments;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.util.Pair2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.utils.ImageCompressor;
import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.extra.views.SDEditText;
import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.EmailEntry;
import com.zennevia.myallianz.ui.MainActivity;
import com.zennevia.myallianz.ui.PhoneNumberActivity;
import com.zennevia.myallianz.ui.profile.view.DigitalFlagEmailItemOldLayout;
import com.zennevia.myallianz.ui.unlock.UnlockActivity;

import app.screens2.ProfileScreens;

import analytics.Analytics2;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ProfileCardBinding;

import app.base.ui.SlidableActivity;

import eventbus.EventBus;

import app.event.ClassEvent2;
import app.event.ComponentEvent;
import app.event.CountListEvent;
import app.event.ListingEvent;
import app.event.LoginNetworkEvent;
import app.event.OpenDigitalFlagStepEvent;
import app.event.PlainUiEvent;
import app.event.ResendDigitalFlagEmailResponseEvent;
import app.event.RetrieveDigitalFlagRequest;
import app.event.UserDataRequestEvent;
import app.event.ValidatedItemEvent;

import subscription.Subscribe;

import app.ui.BaseAccordionFragment;

import app.model3.User;

import navigation.NavigationManager;

import app.page.PageItem;

import app.cardhealth.CardHealthRecord;

import androidx.core.content.res.ResourcesCompat;

public class ProfileDetailFragment extends BaseAccordionFragment {
    private static final Logger LOG = LoggerFactory.getLogger(ProfileDetailFragment.class);
    /**
     * Set by any matched digital-flag response, success or not, so later user-data responses on
     * resume skip the flag request.
     */
    boolean digitalFlagLoaded = false;
    private ProfileCardBinding binding;
    private User userData;
    private EmailEntry flagItem;
    private boolean digitalFlagActive;
    /**
     * Copied from the health record's signed state; when true, the unlock and hetero-fusion rows
     * open UnlockActivity instead of their target screens.
     */
    private boolean unlockRequired = false;
    /**
     * Analytics action for taps on the flag section; it stays empty until a flag status of 0 or 1
     * arrives.
     */
    private String trackingAction = "";

    static {
        // Runs once per class load and registers the avatar image with its transition resource in
        // the base class's shared page item list.
        pageItems.add(new PageItem(R.id.avatar_image, "DelegationsCenterFragment.Transition.ProfileImage", R.transition.profile_image_transition));
    }

    /**
     * Returns null when the fragment is not active instead of casting the host activity.
     */
    private MainActivity getMainActivity() {
        if (isActive())
            return (MainActivity) getActivity();
        else
            return null;
    }

    private void showFlagDialog(DigitalFlagEmailItemOldLayout.SwitchCheckedEvent deactivateDigitalFlagEmailEntry) {
        if (getActivity() != null) {
            // A checked switch means activation and uses the plain activation text; an unchecked
            // switch uses the deactivation text formatted with the stored entry's email.
            String content = deactivateDigitalFlagEmailEntry.isChecked() ? getString(R.string.digital_flag_dialog_activate_description) : getString(R.string.digital_flag_dialog_deactivate_description, flagItem.getEmail());
            // The owner class name passed here is what onConsumeSDDialogFragmentResponseEvent
            // matches when a dialog button is tapped.
            SDDialogActivity.showDialogWithEventOwner(getActivity(), -1, getString(R.string.digital_flag_dialog_title), content, deactivateDigitalFlagEmailEntry.getView(), getString(R.string.activate_descr), getString(R.string.cancel_descr), 0, 0, DigitalFlagEmailItemOldLayout.SwitchCheckedEvent.class.getName(), false);
        }
    }

    private void showDigitalFlagSection() {
        binding.amountText.setVisibility(View.VISIBLE);
        binding.detailLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the loading indicator and posts an OpenDigitalFlagStepEvent tagged with this class; it
     * is wired to the description only when the flag status is 2.
     */
    private void openDigitalFlagStep(View v) {
        getMainActivity().showLoading();
        final OpenDigitalFlagStepEvent openDigitalFlagStepEvent = new OpenDigitalFlagStepEvent();
        openDigitalFlagStepEvent.setClass(ProfileDetailFragment.class);
        EventBus.post(openDigitalFlagStepEvent);
    }

    private void showEditTextDialog(SDEditText.IconTapEvent editTextDialogEvent) {
        if (getActivity() != null)
            SDDialogActivity.showDialogWithView(getActivity(),
                    editTextDialogEvent.getIconRes(),
                    editTextDialogEvent.getTitle(),
                    editTextDialogEvent.getMessage(),
                    editTextDialogEvent.getView()
            );
    }

    private void openPhoneNumber(View v) {
        SlidableActivity.startWithSlide(getMainActivity(), PhoneNumberActivity.class, null, v, 5, true);
    }

    /**
     * v is the fragment root passed from onViewCreated and anchors the slide into UnlockActivity;
     * an expired session shows a generic error dialog and nothing opens.
     */
    private void openUnlockOrProfileStep(View v, View v2) {
        if (!isActive()) return;
        if (MainApplication.getSessionManager().isSessionExpired()) {
            SDDialogActivity.showErrorDialog(getMainActivity(), getString(R.string.invalid_caption), getString(R.string.generic_error_message), -1);
            return;
        }

        if (unlockRequired) {
            SlidableActivity.startWithSlide(getMainActivity(), UnlockActivity.class, null, v, 5, false);
        } else {
            NavigationManager.goTo(getMainActivity(), ProfileScreens.profileMergeRequestScreen);
        }
    }

    /**
     * Uses the same unlock choice as openUnlockOrProfileStep but has no session-expiry check, and
     * goes to the hetero-fusion screen when no unlock is needed.
     */
    private void openUnlockedFlow(View v, View v2) {
        if (!isActive()) return;
        if (unlockRequired)
            SlidableActivity.startWithSlide(getMainActivity(), UnlockActivity.class, null, v, 5, false);
        else
            NavigationManager.goTo(getMainActivity(), ProfileScreens.heteroFusionScreen);
    }

    private void openSectionA(View v) {
        if (!isActive()) return;
        if (MainApplication.getSessionManager().isSessionExpired()) {
            SDDialogActivity.showErrorDialog(getMainActivity(), getString(R.string.invalid_caption), getString(R.string.generic_error_message), -1);
            return;
        }
        NavigationManager.goTo(getMainActivity(), ProfileScreens.predefinedAccountScreen);
    }

    private void onTrackedSectionClicked(View v) {
        if (!isActive()) return;
        // Logs a "tap" event in category "profilo" before navigating, so a tap before any flag
        // status arrives is logged with an empty action.
        Analytics2.getInstance().getTracker().trackCustomEvent("tap", "profilo", trackingAction, null, null);
        NavigationManager.goTo(getMainActivity(), ProfileScreens.profileDigitalFlagScreen);
    }

    /**
     * Posted only from onFirstLoad, unlike the user-data request, which onResume posts on every
     * resume.
     */
    private void openSectionStep() {
        final ClassEvent2 classEvent2 = new ClassEvent2();
        classEvent2.setClass(ProfileDetailFragment.class);
        EventBus.post(classEvent2);
    }

    private void openDigitalFlagRequest() {
        final RetrieveDigitalFlagRequest retrieveDigitalFlagRequest = new RetrieveDigitalFlagRequest();
        retrieveDigitalFlagRequest.setClass(ProfileDetailFragment.class);
        EventBus.post(retrieveDigitalFlagRequest);
    }

    private void openActivationCheck() {
        final UserDataRequestEvent userDataRequestEvent = new UserDataRequestEvent();
        userDataRequestEvent.setClass(ProfileDetailFragment.class);
        EventBus.post(userDataRequestEvent);
    }

    private void updateFlagStatus(int status) {

        Pair2<Integer, String> pair2 = null;
        // Status 1 or 0 sets the title, its colour, a dimension 24 value and the tracking action.
        // Status 2 changes only the title and colour, and any other value leaves the title
        // untouched; both of these track the page without dimension 24.
        if (status == 1) {
            binding.titleText.setText(getContext().getString(R.string.digital_flag_activated_title));
            binding.titleText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.dark_blue_payment, null));
            pair2 = Pair2.of(24, "attivato");
            trackingAction = "demater_inizio_disattivazione";
        } else if (status == 0) {
            binding.titleText.setText(getContext().getString(R.string.digital_flag_deactivated_title));
            binding.titleText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.dark_gray, null));
            pair2 = Pair2.of(24, "non attivato");
            trackingAction = "demater_inizio_attivazione";
        } else if (status == 2) {
            binding.titleText.setText(getContext().getString(R.string.digital_flag_none_title));
            binding.titleText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.light_gray, null));
        }
        trackProfilePage(pair2);
    }

    private void trackProfilePageEmpty() {
        trackProfilePage(null);
    }

    private void trackProfilePage(Pair2<Integer, String> pair) {
        // Dimensions 1, 2, 3 and 6 are fixed, and 5 joins the values of 1, 2 and 3 with dashes; an
        // optional extra pair such as (24, "attivato") is appended last before the screen view is
        // sent.
        final List<Pair2<Integer, String>> customDimensions = new ArrayList<>();
        customDimensions.add(Pair2.of(1, "visualizzazion_profilo"));
        customDimensions.add(Pair2.of(2, "pagina_profilo"));
        customDimensions.add(Pair2.of(3, String.valueOf(1)));
        customDimensions.add(Pair2.of(5, TextFormatUtils.joinWithDash("visualizzazion_profilo", "pagina_profilo", String.valueOf(1))));
        customDimensions.add(Pair2.of(6, "profilo"));

        if (pair != null) {
            customDimensions.add(pair);
        }

        Analytics2.getInstance().getTracker().trackScreenViewWithDimensions("pagina_profilo", customDimensions);
    }

    private void updateSectionBorder() {
        // Border type 1 when the detail layout is visible and 3 otherwise, so this has to run
        // after every change to detailLayout visibility.
        binding.rowFour.setBoarderType((binding.detailLayout.getVisibility() == View.VISIBLE) ? 1 : 3);
    }

    private void bindUserData() {
        if (userData == null)
            return;

        // The name is first and last name joined with a space; a null or empty login name or email
        // is shown as an empty string.
        String userName = TextFormatUtils.joinWithSpace(userData.getFirstName(), userData.getLastName());
        binding.rowOne.setValueText(userName);

        String userLoginName = userData.getUsername();
        if (TextUtils.isEmpty(userLoginName))
            binding.rowThree.setValueText("");
        else
            binding.rowThree.setValueText(userLoginName);

        String userEmail = userData.getEmail();
        if (TextUtils.isEmpty(userEmail))
            binding.rowFive.setValueText("");
        else
            binding.rowFive.setValueText(userEmail);
    }

    @Override
    public void onFirstLoad() {
        openSectionStep();
    }

    @Override
    public void onReady() {
        super.onReady();

        // Flags 1 and 7 are applied when ready, and onRefresh sets flagsReady only if both are
        // present.
        applyFlag(1);
        applyFlag(7);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        flagsReady = hasFlag(1) && hasFlag(7);
    }

    @Subscribe
    public void onConsumeDataAppDataResponseEvent(ComponentEvent cardHealthRecordComponentEvent) {
        if (isActive())
            if (cardHealthRecordComponentEvent.matchesClass(ProfileDetailFragment.class))
                if (cardHealthRecordComponentEvent.isSuccess()) {
                    // Without a health record, both rows stay hidden and unlockRequired keeps its
                    // previous value.
                    boolean showUnlockButton = false;
                    boolean locked = false;
                    CardHealthRecord healthRecord = cardHealthRecordComponentEvent.getComponent();
                    if (healthRecord != null) {
                        locked = healthRecord.isLocked();
                        boolean canRetry = healthRecord.getRetryCount() == 0;
                        boolean closed = healthRecord.isClosed();

                        // The unlock row appears only for an unlocked, unclosed record whose retry
                        // count is exactly 0; the locked row appears whenever the record is
                        // locked.
                        showUnlockButton = !locked && canRetry && !closed;
                        unlockRequired = healthRecord.isSigned();
                    }

                    binding.rowSix.setVisibility(locked ? View.VISIBLE : View.GONE);
                    binding.rowTwo.setVisibility(showUnlockButton ? View.VISIBLE : View.GONE);
                }
    }

    @Subscribe
    public void onConsumeDataRetrieveUserDataResponseEvent(ValidatedItemEvent retrieveUserDataEvent) {
        if (isActive())
            if (retrieveUserDataEvent.matchesClass(ProfileDetailFragment.class))
                if (retrieveUserDataEvent.isSuccess()) {
                    // The flag is requested only once, and only when the profile type is non-null
                    // and not "S". Otherwise the border is updated and the page is tracked without
                    // the flag dimension. User data is bound in both cases.
                    userData = retrieveUserDataEvent.getSelection();
                    if (userData != null && userData.getProfile() != null && !userData.getProfile().equals("S") && !digitalFlagLoaded)
                        openDigitalFlagRequest();
                    else {
                        updateSectionBorder();
                        trackProfilePageEmpty();
                    }

                    bindUserData();
                } else
                    SDDialogActivity.showErrorDialogCancelable(getActivity(), getString(R.string.invalid_caption), retrieveUserDataEvent.getMessage(), retrieveUserDataEvent.getIconRes(), retrieveUserDataEvent.isCancelable());
    }

    @Subscribe
    public void onConsumeDigitalFlagEmailItemChangeEvent(DigitalFlagEmailItemOldLayout.SwitchCheckedEvent deactivateDigitalFlagEmailEntry) {
        if (isActive()) {
            flagItem = deactivateDigitalFlagEmailEntry.getItem();
            digitalFlagActive = deactivateDigitalFlagEmailEntry.isChecked();
            // Stores the entry and target state at once, because the dialog's button handler reads
            // them later, then waits the medium animation time before showing the dialog.
            new Handler(Looper.myLooper()).postDelayed(() -> showFlagDialog(deactivateDigitalFlagEmailEntry), AnimationUtils2.getMediumAnimTime());
        }
    }

    @Subscribe
    public void onConsumeNetworkModifyDigitalFlagEmailResponseEvent(CountListEvent countListEvent) {
        // No class filter here: any failed CountListEvent hides the loading overlay, and a
        // successful one leaves it shown.
        if (getMainActivity() != null) {
            if (!countListEvent.isSuccess())
                getMainActivity().hideLoadingOverlayIfShown();
        }
    }

    @Subscribe
    public void onConsumeNetworkResendDigitalFlagEmailResponseEvent(ResendDigitalFlagEmailResponseEvent resendDigitalFlagEmailResponseEvent) {
        if (getMainActivity() != null) {
            // The overlay is hidden for every resend response; the confirmation dialog appears
            // only for a successful one tagged with this class, anchored on the description view.
            getMainActivity().hideLoadingOverlayIfShown();
            if (resendDigitalFlagEmailResponseEvent.isSuccess())
                if (resendDigitalFlagEmailResponseEvent.matchesClass(ProfileDetailFragment.class)) {
                    SDDialogActivity.showDialogWithEventOwner(getActivity(), -1, getString(R.string.email_title), getString(R.string.email_noCannotUseTitle), binding.descriptionHtml, getString(R.string.ok_caption), null, 0, 0, ResendDigitalFlagEmailResponseEvent.class.getName(), false);
                }
        }
    }


    @Subscribe
    public void onConsumeNetworkRetrieveDigitalFlagResponseEvent(ListingEvent listingEvent) {
        if (isActive()) {
            if (listingEvent.matchesClass(ProfileDetailFragment.class)) {
                // Matched responses mark the flag as loaded and reveal the detail area and
                // description before success is checked, so the border is first recomputed with
                // detailLayout visible.
                getMainActivity().hideLoadingOverlayIfShown();

                digitalFlagLoaded = true;
                binding.amountText.setText(getString(R.string.digital_flag_dialog_title));
                binding.detailLayout.setVisibility(View.VISIBLE);
                binding.descriptionHtml.setVisibility(View.VISIBLE);
                updateSectionBorder();
                if (listingEvent.isSuccess()) {
                    // Posted to the main looper, so the amount text and detail layout become
                    // visible after this handler returns.
                    new Handler(Looper.getMainLooper()).post(() -> showDigitalFlagSection());
                    String resultMessage = (listingEvent).getTitle();
                    // getTotal carries the flag status: total 1 gives the activated title and
                    // dimension 24 "attivato", and only total 2 makes the description tappable to
                    // open the flag step.
                    updateFlagStatus(listingEvent.getTotal());
                    if (listingEvent.getTotal() == 2)
                        binding.descriptionHtml.setOnClickListener(this::openDigitalFlagStep);
                    else
                        binding.descriptionHtml.setOnClickListener(null);
                    binding.descriptionHtml.setText(resultMessage);
                    // The description, taken from getTitle, is hidden when that title is null or
                    // empty.
                    binding.descriptionHtml.setVisibility((TextUtils.isEmpty(resultMessage)) ? View.GONE : View.VISIBLE);
                } else {
                    // On failure, the whole flag section is hidden and the border is recomputed,
                    // giving border type 3.
                    binding.amountText.setVisibility(View.GONE);
                    binding.accordionWidget.setVisibility(View.GONE);
                    binding.detailLayout.setVisibility(View.GONE);
                    binding.descriptionHtml.setVisibility(View.GONE);
                    updateSectionBorder();
                }

            }
        }
    }


    @Subscribe
    public void onConsumeNetworkSaveUserDataResponseEvent(PlainUiEvent plainUiEvent) {
        if (isActive()) {
            getMainActivity().hideLoadingOverlayIfShown();
            // Success leaves the screen through back navigation; failure shows a cancelable error
            // dialog with the event's message and icon.
            if (plainUiEvent.isSuccess()) {
                NavigationManager.navigateBack(getMainActivity());
            } else
                SDDialogActivity.showErrorDialogCancelable(getActivity(), getString(R.string.invalid_caption), plainUiEvent.getMessage(), plainUiEvent.getIconRes(), plainUiEvent.isCancelable());
        }
    }


    @Subscribe
    public void onConsumeSDDialogFragmentResponseEvent(AlertDialogFragment.ButtonClickEvent alertDialogButtonClickEvent) {
        // Acts only for dialogs owned by SwitchCheckedEvent, and only after a switch event has
        // stored an entry.
        if (isActive())
            if (alertDialogButtonClickEvent.matchesClass(DigitalFlagEmailItemOldLayout.SwitchCheckedEvent.class))
                if (flagItem != null) {
                    // Only button type 2 proceeds; other buttons do nothing here and leave the
                    // stored entry and state as they were.
                    if (2 == alertDialogButtonClickEvent.getButtonType()) {
                        getMainActivity().showLoading();

                        if (digitalFlagActive)
                            Analytics2.getInstance().getTracker().trackEventWithLabel("flag_digitale", "procedi", "attiva");
                        else
                            Analytics2.getInstance().getTracker().trackEventWithLabel("flag_digitale", "procedi", "disattiva");

                        // The change is sent as a LoginNetworkEvent whose user name is the entry's
                        // email and whose remember-me flag carries the target flag state, tagged
                        // with this class.
                        LoginNetworkEvent loginNetworkEvent = new LoginNetworkEvent();
                        loginNetworkEvent.setUserName(flagItem.getEmail());
                        loginNetworkEvent.setRememberMe(digitalFlagActive);
                        loginNetworkEvent.setClass(ProfileDetailFragment.class);
                        EventBus.post(loginNetworkEvent);
                    }
                }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ProfileCardBinding temp = DataBindingUtil.inflate(inflater, R.layout.profile_card, container, false);
        // Keeps the inflated binding in a field so the event handlers can reach the profile rows.
        return (binding = temp).getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is null if onCreateView never ran.
        if (binding != null)
            binding.unbind();
    }


    @Subscribe
    public void onEditTextRightButtonClicked(SDEditText.IconTapEvent editTextDialogEvent) {
        LOG.warn("Received SDEditTextWithInputTextLayout.EditTextDialogEvent by ProfileDetailFragment");
        if (getActivity() != null) {
            DeviceUtils.hideKeyboard(getMainActivity());
            // Hides the keyboard first, then waits the medium animation time before opening a
            // dialog with the event's icon, title, message and view.
            new Handler(Looper.myLooper()).postDelayed(() -> showEditTextDialog(editTextDialogEvent), AnimationUtils2.getMediumAnimTime());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitleFromRes(R.string.profile_image_descr);
        setHostBackEnabled(false);
        setMainVisible(false);
        // Posted on every resume, so returning to the screen refreshes user data and, through its
        // response, the border and page tracking.
        openActivationCheck();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets the avatar's transition name so it can act as a shared element, then loads the
        // captured image with the agent placeholder resource.
        ViewCompat.setTransitionName(binding.avatarImage, "ProfileDetailFragment.Transition.ProfileImage");
        ImageCompressor.showCapturedImage(getMainActivity(), binding.avatarImage, R.mipmap.ic_agent_placeholder);
        binding.rowFive.setOnClickListener(this::openPhoneNumber);
        binding.badgeLayout.setVisibility(View.VISIBLE);
        // Both row lambdas pass the fragment root view first, so their slide transitions start
        // from the root rather than from the tapped row.
        binding.rowFour.setOnClickListener(v -> openUnlockOrProfileStep(view, v));
        binding.rowTwo.setOnClickListener(v -> openUnlockedFlow(view, v));
        binding.rowSix.setOnClickListener(this::openSectionA);
        binding.detailLayout.setOnClickListener(this::onTrackedSectionClicked);
    }
}
