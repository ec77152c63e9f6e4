/*
 * Hosts the login screens and routes the user once login succeeds. A successful login response
 * event stores the phone-number, password-change and consent data in fields. If biometrics are
 * available, a retrieve request is posted, and the class-matched reply either opens a choice
 * dialog or calls proceedAfterLogin. proceedAfterLogin schedules the background draft check and
 * picks the next activity. The authInProgress flag, set when that dialog opens, makes the next
 * initialize call clear it instead of posting a start event. ModalAuthActivity reuses the same
 * screens but hands a result back to its caller instead of routing onward.
 */
package com.zennevia.myallianz.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.JobIntentService;
import app.util.Pair2;

import analytics.Analytics2;

import authscreens.AuthScreens;

import app.base.ui.SlidableActivity;

import event.AuthInitEvent;
import app.event.BiometricRetrieveRequest;
import app.event.DataEventEmpty;
import app.event.FlagsEvent2;
import app.event.KeepAliveResponse;
import app.event.UiCountEvent;
import app.event.UiEventEmpty;
import app.event.ViewStateEvent;

import app.response.ConsentResponse;

import com.zennevia.extra.utils.AlarmScheduler;
import com.zennevia.extra.utils.BiometricHelper;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.views.MultiTapTouchListener;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.extra.views.SDDialogFragment;
import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.architecture.network.UseCaseDraftCheckService;
import com.zennevia.myallianz.ui.auth.fragments.view.AuthFooterMenu;

import eventbus.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import navigation.NavigationManager;

import subscription.Subscribe;

import java.util.List;

public class AuthActivity extends SlidableActivity {

    private static final Logger logger = LoggerFactory.getLogger(AuthActivity.class);

    /**
     * Set only while the biometric choice dialog is being opened; initialize consumes it once,
     * clearing it instead of posting an event.
     */
    private boolean authInProgress = false;
    /**
     * Read from the launch intent in onCreate and consumed once in onResume.
     */
    private boolean shouldShowTokenExpiredDialog;
    /**
     * Updated only for request code 999, the registration screen; true makes initialize post
     * DataEventEmpty instead of AuthInitEvent.
     */
    private boolean activityResultOk;

    /**
     * These three fields are filled by onConsumeLoginResponseEvent and read by proceedAfterLogin;
     * until a successful login response arrives they stay null and false.
     */
    private List<ConsentResponse> consents;
    private boolean passwordChangeRequired;
    private boolean phoneNumberSaved;

    @Override
    public void onStartFlags() {
        hasFlag(0);
    }

    @Override
    public void onEnableWorkflows() {
        // Keeps the result of enabling workflow 0 in the inherited flagsReady field.
        flagsReady = enableWorkflow(0);
    }

    @Override
    public void initialize() {
        super.initialize();

        // Three outcomes: a pending dialog only clears the flag; a modal instance or a
        // registration that returned RESULT_OK posts DataEventEmpty; anything else posts
        // AuthInitEvent.
        if (getAuthInProgress()) {
            setAuthInProgress(false);
        } else {
            if (isModal() || activityResultOk) {
                EventBus.post(DataEventEmpty.create());
            } else {
                EventBus.post(AuthInitEvent.create());
            }
        }
    }

    @Subscribe
    public void onConsumeDataBiometricRetrieveUserChoiceResponseEvent(FlagsEvent2 event) {
        // Replies whose class does not match this activity are ignored; startPostLoginFlow tags
        // its request with this class.
        if (event.matchesClass(AuthActivity.class)) {
            if (event.getConfirmed() == null) {
                // No stored choice yet: ask the user before going on
                setAuthInProgress(true);
                SDDialogActivity.showDialogWithEventOwner(this,
                        View.NO_ID,
                        getString(R.string.auth_title_2),
                        getString(R.string.auth_message_2),
                        null,
                        getString(R.string.auth_upper_button_text),
                        getString(R.string.auth_lower_button_text),
                        0,
                        0,
                        "BIOMETRIC_ALLOW_OWNER_AUTH",
                        false);
            } else {
                proceedAfterLogin();
            }
        }
    }

    @Subscribe
    public void onConsumeLoginResponseEvent(ViewStateEvent event) {
        // The overlay is hidden for every response; on failure nothing else happens here, so the
        // user stays on the login screens.
        hideLoadingOverlayIfShown();
        if (event.isSuccessful()) {
            // The event's generic getters carry the login data: isEnabled is whether a phone
            // number is saved, isActive whether a password change is required, and getRoutes the
            // consent list.
            phoneNumberSaved = event.isEnabled();
            passwordChangeRequired = event.isActive();
            consents = event.getRoutes();
            // Without biometrics the choice step is skipped and routing starts at once.
            if (BiometricHelper.isBiometricAvailable(this)) {
                startPostLoginFlow();
            } else {
                proceedAfterLogin();
            }
        }
    }

    private void startPostLoginFlow() {
        // The class tag lets onConsumeDataBiometricRetrieveUserChoiceResponseEvent recognise its
        // own reply.
        BiometricRetrieveRequest event = new BiometricRetrieveRequest();
        event.setClass(AuthActivity.class);
        EventBus.post(event);
    }

    @Override
    @Subscribe
    public void onConsumeSDDialogFragmentEvent(SDDialogFragment.ButtonClickEvent event) {
        // Re-declared with @Subscribe only to receive the event here; the body just delegates to
        // the base class, as do the other overridden handlers below.
        super.onConsumeSDDialogFragmentEvent(event);
    }

    @Subscribe
    public void onConsumeDataLogoutResponseEvent(UiEventEmpty event) {
        // Logout switches tracking off, the reverse of proceedAfterLogin, then posts the same
        // DataEventEmpty as a modal initialize.
        MainApplication.getInstance().setTracking(false);
        EventBus.post(DataEventEmpty.create());
    }

    @Override
    @Subscribe
    public void onConsumeUIPermissionGrantedResponseEvent(UiCountEvent event) {
        super.onConsumeUIPermissionGrantedResponseEvent(event);
    }

    @Override
    @Subscribe
    public void onConsumeNetworkKeepAliveResponseEvent(KeepAliveResponse event) {
        super.onConsumeNetworkKeepAliveResponseEvent(event);
    }

    @Override
    @Subscribe
    public void onConsumeUIShowDialogEvent(SDDialogFragment.DialogContentEvent event) {
        super.onConsumeUIShowDialogEvent(event);
    }

    @Override
    @Subscribe
    public void onConsumeDoubleTapOnActionBar(MultiTapTouchListener.TapEvent event) {
        super.onConsumeDoubleTapOnActionBar(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_auth);

        setContainerView(R.id.auth_container_view);
        View decor = findViewById(android.R.id.content);
        setupWindow(this, getWindow());
        applyWindowInsets(decor, DeviceUtils.getThemeColor(getApplicationContext()));
        findToolbar(R.id.toolbar, getString(R.string.auth_title), true);
        setBackEnabled(true);
        setWindowInsetsEnabled(false);

        // The navigator starts at authScreen and gets savedInstanceState, which Android passes as
        // null on first creation.
        NavigationManager.init(this,
                AuthScreens.getInstance(),
                AuthScreens.authScreen,
                savedInstanceState);

        // Development builds show the configured API endpoints in a long toast.
        if (DeviceUtils.isDev()) {
            Toast.makeText(this, "MyAllianz API endpoint: " + "\n"
                    + Analytics2.getInstance().getMyAllianzEndpoint() + "\n"
                    + "PNE API endpoint: " + "\n"
                    + Analytics2.getInstance().getPneEndpoint(), Toast.LENGTH_LONG).show();
        }

        // Only read here; the dialog itself waits for onResume so it appears once the activity is
        // in front.
        shouldShowTokenExpiredDialog = readTokenExpiredExtra();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shouldShowTokenExpiredDialog) {
            SDDialogActivity.showErrorDialog(this, getString(R.string.generic_error_title), getString(R.string.auth_message), -401);
            // Cleared right away so later resumes do not show the error again.
            shouldShowTokenExpiredDialog = false;
        }
    }

    public void setAuthInProgress(boolean authInProgress) {
        this.authInProgress = authInProgress;
    }

    public boolean getAuthInProgress() {
        return authInProgress;
    }

    public boolean readTokenExpiredExtra() {
        // An intent without this extra yields false, so no dialog.
        boolean extraValue = getIntent().getBooleanExtra("AuthActivity.Extra.ShouldShowTokenExpiredDialog", false);
        return extraValue;
    }

    public void openProspectUserScreen(AuthFooterMenu button) {
        // Request code 998 is not checked in onActivityResult, which reacts only to 999.
        SlidableActivity.startForResultWithSlide(this, ProspectUserActivity.class, 998, null, button, Gravity.BOTTOM, true);
    }

    public void openRegistration(View button) {
        Bundle extra = new Bundle();
        // Tells registration whether it was opened from the modal variant, where isModal returns
        // true.
        extra.putBoolean("RegistrationActivity.Extra.ModalRegistration", isModal());
        SlidableActivity.startForResultWithSlide(this, RegistrationActivity.class, 999, extra, button, Gravity.BOTTOM, true);
    }

    public void openMeldeTor(View button) {
        SlidableActivity.startWithSlide(this, MeldeTorActivity.class, null, button, Gravity.RIGHT, false);
    }

    public void openRedeemCredentialsScreen(Pair2<View, String>... viewPairs) {
        SlidableActivity.startWithSharedElements(this, RedeemCredentialsActivity.class, null, viewPairs, Gravity.RIGHT, true);
    }

    public void openRcaCheck(View view) {
        Bundle extra = new Bundle(1);
        extra.putString("BUNDLE_SCREEN_LINK_KEY", "RcaCheckRequest");
        SlidableActivity.startWithSlide(this, FlowActivity.class, extra, view, Gravity.RIGHT, false);
    }

    public void openEmergencyNumbersScreen(View view) {
        Bundle extra = new Bundle(1);
        extra.putString("BUNDLE_SCREEN_LINK_KEY", "EmergencyNumberScreen");
        SlidableActivity.startWithSlide(this, FlowActivity.class, extra, view, Gravity.RIGHT, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 999 is the request code used by openRegistration.
        if (requestCode == 999) {
            logger.debug("AuthActivity::onActivityResult");
            activityResultOk = (resultCode == Activity.RESULT_OK);
        }
    }

    /**
     * Enables tracking and cancels the daily draft-check alarm before scheduling it again. It
     * enqueues an immediate run of the same intent with job id 5, then picks exactly one next
     * screen from the fields set by the login response.
     */
    public void proceedAfterLogin() {
        MainApplication application = MainApplication.getInstance();
        application.setTracking(true);

        Intent serviceIntent = UseCaseDraftCheckService.createStartIntent(application);
        AlarmScheduler.cancelDailyAlarmAlt(application, serviceIntent);
        AlarmScheduler.scheduleDailyAlarmAlt(application, serviceIntent);

        JobIntentService.enqueueWork(AuthActivity.this, new ComponentName(AuthActivity.this, UseCaseDraftCheckService.class), 5, serviceIntent);

        final Toolbar toolbar = findViewById(R.id.toolbar);

        // The last device consent in the list wins
        ConsentResponse consent = null;
        if (consents != null && !consents.isEmpty()) {
            for (ConsentResponse item : consents) {
                // Null items are skipped, and the identifier is compared case-insensitively with
                // the enum constant's name.
                if (item != null && ConsentResponse.DeviceConsent.consenso_dispositivi.name().equalsIgnoreCase(item.getIdentifier())) {
                    consent = item;
                }
            }
        }

        // Priority order: password change first, then a device consent whose flag is still null,
        // then a saved phone number opens the main screen, and otherwise the phone-number screen.
        // For example, with no password change, an unanswered consent and a saved phone number,
        // OptInActivity still opens and gets phoneNumberSaved true in its extras.
        if (passwordChangeRequired) {
            ChangePasswordActivity.launchWithOptions(AuthActivity.this, false, phoneNumberSaved);
            finishFlow();
        } else if (consent != null && consent.getFlag() == null) {
            Bundle extra = new Bundle(4);
            extra.putBoolean("OptInActivity.Extra.ShouldOpenMainActivity", true);
            extra.putParcelable("BUNDLE_CONSENT", consent);
            extra.putBoolean("BUNDLE_PHONE_NUMBER_SAVED", phoneNumberSaved);

            // The opt-in and phone-number branches clear the exit transition and finish 1000 ms
            // later through the toolbar. The password and main-screen branches finish at once.
            clearExitTransition();
            SlidableActivity.startWithSlide(AuthActivity.this, OptInActivity.class, extra, toolbar, Gravity.BOTTOM, true);
            toolbar.postDelayed(this::finishFlow, 1000L);
        } else if (phoneNumberSaved) {
            MainActivity.launchModalAuth(AuthActivity.this, false);
            finishFlow();
        } else {
            Bundle extra = new Bundle(2);
            extra.putBoolean("PhoneNumberActivity.Extra.ShouldOpenMainActivity", true);
            extra.putBoolean("PhoneNumberActivity.Extra.BackNavigationEnabled", false);

            clearExitTransition();
            SlidableActivity.startWithSlide(AuthActivity.this, PhoneNumberActivity.class, extra, toolbar, Gravity.BOTTOM, true);
            toolbar.postDelayed(this::finishFlow, 1000L);
        }
    }

    /**
     * Overridden to true by ModalAuthActivity; initialize and openRegistration branch on it.
     */
    public boolean isModal() {
        return false;
    }

    public static void launchModalAuthActivity(Activity caller, int reqCode) {
        // A null caller is only logged; nothing is launched.
        if (caller == null) {
            logger.warn("Error during execute #launchModalAuthActivity method. Caller Activity cannot be null!");
            return;
        }

        Intent intent = new Intent(caller, ModalAuthActivity.class);

        Bundle extras = new Bundle(2);
        // The extras ask the new activity to slide in from the bottom without an app bar. The
        // caller's toolbar becomes the shared element under the named transition.
        extras.putInt("Extra.SlideEdge", Gravity.BOTTOM);
        extras.putBoolean("Extra.ExcludeAppBar", true);
        intent.putExtras(extras);
        ActivityCompat.startActivityForResult(caller, intent, reqCode,
                ActivityOptionsCompat.makeSceneTransitionAnimation(caller, caller.findViewById(R.id.toolbar), "BaseMyAllianzSlidableActivity.Transition.Content").toBundle());
    }

    /**
     * Login variant shown on top of another screen: back navigation is disabled, back reports
     * RESULT_CANCELED, and success returns RESULT_OK to the caller instead of running post-login
     * routing.
     */
    public static final class ModalAuthActivity extends AuthActivity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            setBackEnabled(false);
        }

        @Override
        protected void subscribeToEvents() {}

        @Override
        public void onBackPressed() {
            setResult(Activity.RESULT_CANCELED);
            super.onBackPressed();
        }

        @Override
        @Subscribe
        public void onConsumeLoginResponseEvent(ViewStateEvent event) {
            hideLoadingOverlayIfShown();
            if (event.isSuccessful()) {
                Intent data = new Intent();
                // The flag is the inverse of isEnabled: a response with isEnabled false, meaning
                // no saved phone number, puts true here so the caller can ask for one.
                data.putExtra("AuthActivity.Extra.ShouldRequestPhoneNumberOnResult", !event.isEnabled());
                setResult(Activity.RESULT_OK, data);
                finishFlow();
            }
        }

        @Override
        public boolean isModal() {
            return true;
        }
    }
}
