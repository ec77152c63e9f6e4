/*
 * Hosts the main drawer screen: it sets up the layout, toolbar and navigation drawer, hands
 * content screens to NavigationManager, and reacts to event-bus responses through its @Subscribe
 * methods. Taps on drawer items are not run at once; they are stored in pendingClickAction and run
 * by MainDrawerToggle when the drawer finishes closing. Some events are held in fields and posted
 * later: pendingSdRequest in onResume and pendingProxyRequest in cancelPendingRequest. Startup
 * runs onCreate (binding, toolbar, drawer, then NavigationManager.init), and onInitialize then
 * posts account and user data requests whose responses fill the drawer header. Dashboard loads are
 * gated by requestInFlight.
 */
package com.zennevia.myallianz.ui;

import app.base.ui.BaseMyAllianzActivity;
import app.base.ui.SlidableActivity;
import app.databinding.DrawerNavBinding;
import app.home.NotificationDetailFragment;
import app.model3.User;
import app.screens2.ProfileScreens;
import app.typography.FontStyler;
import app.ui.claims.SinistroParcel;
import app.util.Pair2;
import app.cardhealth.CardHealthRecord;
import event.BackgroundLocationPermissionResponseEvent;
import app.event.BaseEvent;
import app.event.ClassEvent2;
import app.event.CompositeEvent;
import app.event.ComponentEvent;
import app.event.DataPneSaveUserChoiceResponseEvent;
import app.event.EmptyContextEvent;
import app.event.FlagDataEvent2;
import app.event.LabelEvent2;
import app.event.NetworkFlagEvent;
import app.event.KeepAliveResponse;
import app.event.HomeRefreshEvent;
import app.event.TokenSwitchEvent;
import app.event.SwitchAccountEvent;
import app.event.SwitchAccountRequest;
import app.event.TargetedEvent;
import app.event.UiCountEvent;
import app.event.RetrieveUserShareProtectionDisclaimerRequestEvent;
import app.event.UserDataRequestEvent;
import app.event.ValidatedItemEvent;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;

import com.zennevia.extra.AppPreferences;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.utils.ImageCompressor;
import com.zennevia.extra.utils.PermissionUtils;
import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.extra.view.SDSwitchAccountButton;
import com.zennevia.extra.views.AdvancedToolbar;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.extra.views.MultiTapTouchListener;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.extra.views.SDDynamicActivity;
import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.architecture.network.AlarmBirthdayNotificationService;
import com.zennevia.myallianz.architecture.network.AlarmListenerService;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.PopupMessage;
import com.zennevia.myallianz.ui.flow.view.PoliciesListPageLayout;
import com.zennevia.myallianz.ui.unlock.UnlockActivity;

import analytics.Analytics2;
import eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import navigation.NavigationManager;
import navigation.ScreenLink;
import subscription.Subscribe;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Many members read binding without a null check, so they need onCreate to have run first.
 */
public class MainActivity extends BaseMyAllianzActivity {
    /**
     * A deferred drawer action; MainDrawerToggle calls it with the drawer view once, after the
     * drawer has closed.
     */
    interface ViewAction {
        void perform(View argument);
    }

    /**
     * A null context only logs a warning and starts nothing. With newTask set, NEW_TASK|CLEAR_TASK
     * makes this activity the root of a new task and removes the task's other activities. Android
     * also requires NEW_TASK when a non-activity context starts an activity.
     */
    public static void launchModalAuth(Context context, boolean newTask) {
        if (context == null) {
            log4.warn("Error during execute #launchModalAuthActivity method. Caller Activity cannot be null!");
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        if (newTask)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before any back handling, so it never stays open over the screen
        // that comes back.
        DeviceUtils.hideKeyboard(this);

        // An open drawer takes the back press. closeDrawer returns true, the drawer closes, and
        // navigation does not move.
        if (!this.closeDrawer()) {
            try {
                // Back first returns to the previous screen of the graph; with none left, the base
                // back handling runs. If that throws IllegalStateException, the activity is
                // finished instead, so back never crashes the app.
                if (!NavigationManager.navigateBack(this)) {
                    super.onBackPressed();
                }
            } catch (IllegalStateException e) {
                log4.error("Fragment could not be dismissed so easily ", e);
                finish();
            }
        }
    }

    @Override
    @Subscribe
    public void onConsumeUIPermissionGrantedResponseEvent(UiCountEvent event) {
        // Only overridden to carry @Subscribe on this class. The work is done by the base class.
        super.onConsumeUIPermissionGrantedResponseEvent(event);
    }

    @Override
    @Subscribe
    public void onConsumeSDDialogFragmentEvent(AlertDialogFragment.ButtonClickEvent event) {
        // Clicks from dialogs owned by AlarmListenerService or by the "_GenericErrorOwner" name go
        // to the base handler. Every other click ends in this method and never reaches the base,
        // even when no branch below matches.
        if (!event.matchesClass(AlarmListenerService.class)
                && !event.matchesClassName(this.getClass().getName() + "_GenericErrorOwner")) {
            if (event.matchesClassName(MainActivity.class.getName())) {
                // Only the push prompt opened in the user data handler sets this flag. It is
                // cleared first, so the follow-up "denied" dialog, which uses the same owner name,
                // falls through without building a second request.
                if (pushPromptPending) {
                    pushPromptPending = false;
                    // The request is only stored here. onResume posts it, so it goes out once this
                    // activity is in the foreground again.
                    pendingSdRequest = new NetworkFlagEvent();
                    pendingSdRequest.setClass(MainActivity.class);
                    if (event.getButtonType() == 2) {
                        log4.debug("User wants to activate push notifications! Posting a NetworkPneAddUserRequestEvent...");
                        // On API 33 and later, choosing button type 2 enables the request only if
                        // POST_NOTIFICATIONS is already granted; otherwise the request is sent
                        // disabled and an informational dialog is shown. Older versions need no
                        // runtime permission, so the request is always enabled there.
                        if (DeviceUtils.isAtLeastT()) {
                            boolean hasPermission = PermissionUtils.Companion.getInstance().hasPermissions(this, "android.permission.POST_NOTIFICATIONS");
                            ((NetworkFlagEvent) pendingSdRequest).setEnabled(hasPermission);
                            if (!hasPermission) {
                                SDDialogActivity.showDialogWithEventOwner(this,
                                        -1,
                                        getString(R.string.push_notification_denied_title),
                                        getString(R.string.push_notification_denied_message),
                                        null,
                                        null,
                                        null,
                                        0,
                                        0,
                                        MainActivity.class.getName(),
                                        true);
                            }
                        } else {
                            ((NetworkFlagEvent) pendingSdRequest).setEnabled(true);
                        }
                    } else {
                        log4.debug("User deny the push notifications activation! Do nothing...");
                        ((NetworkFlagEvent) pendingSdRequest).setEnabled(false);
                    }
                    // Set after either choice, so isUserDataReady turns true whether the user
                    // accepted or declined.
                    userDataReady = true;
                }
            } else if (event.matchesClassName("BACKGROUND_PERMISSION_RATIONALE_DIALOG_OWNER")) {
                // Clears the flag once the background-permission rationale dialog is answered.
                backgroundPermissionShown = false;
            }
            return;
        }
        super.onConsumeSDDialogFragmentEvent(event);
    }

    /**
     * getComponent must not return null. The five flags below are copied from every
     * ComponentEvent, whatever its owner, and the owner check comes only after that.
     */
    @Subscribe
    public void onConsumeDataAppDataResponseEvent(ComponentEvent event) {
        CardHealthRecord data = event.getComponent();
        this.unlockRequired = data.isSigned();
        this.lithiumSuppressed = data.isEnabled();
        this.surveyRequired = data.isSent();
        this.upliftSuppressed = data.isRead();
        this.midSuppressed = data.isValid();

        // For this activity's own request, the header gets description and subtitle joined by a
        // space, and showAccountButton is stored for later use when the user data response updates
        // the header button.
        if (event.matchesClass(MainActivity.class)) {
            setHeaderName(TextFormatUtils.joinWithSpace(data.getDescription(), data.getSubtitle()));
            showAccountButton = data.isLocked();
        } else if (event.matchesClassName("TutorialUseCases")) {
            tutorialEnabled = data.isCancelled();
        }
    }

    @Subscribe
    public void onConsumeUIAccountSwitchEvent(final SwitchAccountEvent event) {
        // The UI switch event becomes a SwitchAccountRequest owned by this class. Its response is
        // handled by the TokenSwitchEvent handler below.
        TargetedEvent newEvent = new SwitchAccountRequest();
        newEvent.setClass(this.getClass());
        EventBus.post(newEvent);
    }

    @Override
    @Subscribe
    public void onConsumeUIShowDialogEvent(AlertDialogFragment.DialogContentEvent event) {
        // Dialogs owned by PoliciesListPageLayout are dropped without being shown. All other
        // dialogs go to the base handler.
        if (event.matchesClass(PoliciesListPageLayout.class)) {
            return;
        }
        super.onConsumeUIShowDialogEvent(event);
    }

    @Subscribe
    public void onConsumeContextBackgroundLocationPermissionResponseEvent(final BackgroundLocationPermissionResponseEvent event) {
    }

    @Subscribe
    public void onConsumeContextLocationPermissionResponseEvent(final EmptyContextEvent event) {
    }

    @Override
    @Subscribe
    public void onAgentBannerClicked(final SinistroParcel event) {
        super.onAgentBannerClicked(event);
    }

    @Override
    @Subscribe
    public void onConsumeNetworkKeepAliveResponseEvent(final KeepAliveResponse event) {
        super.onConsumeNetworkKeepAliveResponseEvent(event);
    }

    @Subscribe
    public void onConsumeDataSwitchAccountProfileResponseEvent(final TokenSwitchEvent event) {
        // After an account switch, account and user data are requested again, so the header and
        // flags are refilled for the new profile.
        if (event.matchesClass(this.getClass())) {
            this.requestAccountData();
            this.requestMainData();
            Menu menu = binding.navigationView.getMenu();
            if (menu != null) {
                MenuItem menuItem = menu.findItem(R.id.menu_main_drawer_item_04_my_data);
                if (menuItem != null) {
                    menuItem.setChecked(true);
                    // This closes the drawer and queues openAccountScreen. If the drawer is
                    // already closed, no close callback fires, so the action waits for the next
                    // time the drawer closes.
                    this.selectNavigationItem(menuItem.getItemId());
                    // Reset the in-flight flag after a short delay
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(() -> resetRequestFlag(), 500);
                }
            }
        }
    }

    @Subscribe
    public void onConsumeDataRetrieveUserShareProtectionDisclaimerResponseEvent(final FlagDataEvent2 event) {
        if (event.matchesClass(MainActivity.class)) {
            // The condition reduces to isSuccess && isFlag. Example: success true and flag false
            // gives true && (false || false) = false, so the fullscreen disclaimer opens. Only
            // success with the flag set goes straight to the delegations center.
            if (event.isSuccess() && (!event.isSuccess() || event.isFlag())) {
                NavigationManager.goTo(this, ProfileScreens.delegationsCenterScreen);
            } else {
                setFullscreen(true);
                NavigationManager.goTo(this, ProfileScreens.protectionSharingDisclaimerSubScreen);
            }
        }
    }

    /**
     * Only a successful response owned by this activity adds menu items. Every other case marks
     * dynamic views as loaded right away.
     */
    @Subscribe
    public void onConsumeNetworkRetrieveDynamicViewResponseEvent(final CompositeEvent event) {
        if (event.matchesClass(MainActivity.class) && event.isSuccess()) {
            List<PopupMessage> pages = event.getEntries();
            if (pages != null && !pages.isEmpty()) {
                Menu menu = binding.navigationView.getMenu();
                // The support item must exist; dynamic items are ordered after it.
                int newOrder = menu.findItem(R.id.menu_main_drawer_item_03_support).getOrder();
                menu.findItem(R.id.menu_main_drawer_item_02_policies).getOrder();
                int maxLoop = pages.size();
                for (int i = 0; i < maxLoop; i++) {
                    PopupMessage page = pages.get(i);
                    // Pages already in the map, as judged by PopupMessage equality, are skipped,
                    // so a repeated response adds no duplicate items.
                    if (!this.dynamicMenuItems.containsValue(page)) {
                        int id = View.generateViewId();
                        this.dynamicMenuItems.put(id, page);
                        // The order is i + 1 + the support item's order. Example: support order 3
                        // and two pages give orders 4 and 5, in response order. The generated id
                        // is the key later used by selectNavigationItem and onDynamicItemClicked.
                        menu.add(R.id.navigation_group_id, id, i + 1 + newOrder, page.getMenuItem());
                        super.onPrepareOptionsMenu(menu);
                    }
                }
            }
            if (event.getCount() > 0 && event.isFlag()) {
                // Request code 809 is handled in onActivityResult, which then sets
                // dynamicViewsLoaded. So every path ends with that flag true, either now or after
                // the launched activity returns.
                SDDynamicActivity.launchForResult(this, 809);
            } else {
                this.dynamicViewsLoaded = true;
            }
        } else {
            this.dynamicViewsLoaded = true;
        }
    }

    @Subscribe
    public void onConsumeDataRetrieveUserDataResponseEvent(ValidatedItemEvent event) {
        if (event.matchesClass(MainActivity.class)) {
            User user = event.getSelection();
            if (user != null) {
                // Uses showAccountButton as set by an earlier ComponentEvent. If that event has
                // not arrived yet, the default false hides the switch button.
                updateHeaderButton(showAccountButton, user.isPremium());
            }
            // pendingUserCheck is set by requestUserDataOnce. A verified user gets the push
            // prompt, whose click is handled in onConsumeSDDialogFragmentEvent.
            if (pendingUserCheck) {
                if (event.getSelection() != null && event.getSelection().isVerified()) {
                    pendingUserCheck = false;
                    pushPromptPending = true;
                    SDDialogActivity.showDialogWithEventOwner(this,
                            -1,
                            getString(R.string.push_notifications_dialog_title),
                            getString(R.string.push_notifications_dialog_message),
                            null,
                            getString(R.string.push_notifications_dialog_confirm),
                            getString(R.string.push_notifications_dialog_cancel),
                            0,
                            0,
                            MainActivity.class.getName(),
                            false);
                    userDataHandled = true;
                } else {
                    userDataReady = true;
                    userDataHandled = true;
                    requestDashboardLoad();
                }
            }
        }
    }

    @Subscribe
    public void onConsumeNetworkPneAddUserResponseEvent(final DataPneSaveUserChoiceResponseEvent event) {
        // The first placeholder receives "" or "not " in front of "activate". The error is shown
        // only on failure.
        log4.info("Push Notification Engine has {}activate the service [error: {}]",
                event.isSuccess() ? "" : "not ",
                event.isSuccess() ? "none" : event.getError());
        if (event.matchesClass(MainActivity.class)) {
            // Only this activity's own response starts the dashboard load, and even then only if
            // no load is in flight.
            requestDashboardLoad();
        }
    }

    @Override
    @Subscribe
    public void onConsumeDoubleTapOnActionBar(final MultiTapTouchListener.TapEvent event) {
        super.onConsumeDoubleTapOnActionBar(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding sets the content view here, and every later binding access depends on it.
        this.binding = DataBindingUtil.setContentView(this, R.layout.drawer_nav);
        setWindowInsetsEnabled(true);
        setContainerView(R.id.content_host);
        View decor = findViewById(android.R.id.content);
        setupWindow(this, getWindow());
        applyWindowInsets(decor, DeviceUtils.getThemeColor(this.getApplicationContext()));

        AdvancedToolbar toolbar = (AdvancedToolbar) findToolbar(R.id.toolbar);

        toolbar.setDisplayShowCenterLogoEnabled(true);
        toolbar.setHasOptionsMenu(true);
        toolbar.setHasNavigationMenu(true);

        // The toolbar logo size depends on whether Analytics2 is enabled. The same check in
        // setupNavigation decides whether the header logo is shown.
        int resId = Analytics2.getInstance().isEnabled() ? R.drawable.ic_my_allianz_home_big : R.drawable.ic_my_allianz_home_small;
        toolbar.setLogo(resId);
        setupNavigation(toolbar);

        AppPreferences.setUseToolbarForHtCalc(false);

        // Runs last, after the container view and toolbar are set up, and is given
        // savedInstanceState. Home is the start screen.
        NavigationManager.init(this, ProfileScreens.getInstance(), ProfileScreens.homeScreen, savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binding's views once the activity is destroyed.
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that first
        // started the activity.
        setIntent(intent);
        // The "FROM" extra picks the branch. An unknown or missing caller leaves the current
        // screen as it is.
        String caller = intent.getStringExtra("FROM");
        if (PushNotificationProxyActivity.class.getName().equals(caller)) {
            NavigationManager manager = NavigationManager.getInstance(this);
            if (manager != null) {
                ScreenLink currentScreen = manager.getCurrentScreenLink();
                if (currentScreen != null) {
                    // For tag 0 and tag 18 the screen stays put, and a matching event is stored
                    // for cancelPendingRequest to post. A newer intent replaces an event that has
                    // not been posted yet. Any other screen navigates to notification detail.
                    if (currentScreen.getTag() == 0) {
                        pendingProxyRequest = new PushNotificationProxyActivity.ProxyContextEvent();
                        return;
                    } else if (currentScreen.getTag() == 18) {
                        pendingProxyRequest = new NotificationDetailFragment.ContextReloadEvent();
                        return;
                    }
                }
            }
            NavigationManager.goTo(this, ProfileScreens.notificationDetailScreen);
        } else if (MeldeTorActivity.class.getName().equals(caller)) {
            NavigationManager manager = NavigationManager.getInstance(this);
            if (manager != null) {
                ScreenLink currentScreen = manager.getCurrentScreenLink();
                if (currentScreen != null) {
                    // If the current screen has tag 0, nothing happens. Otherwise the app
                    // navigates to home. The calendar branch below follows the same rule.
                    if (currentScreen.getTag() == 0) {
                        return;
                    }
                }
            }
            NavigationManager.goTo(this, ProfileScreens.homeScreen);
        } else if (AlarmBirthdayNotificationService.class.getName().equals(caller)) {
            Log.i(MainActivity.class.getSimpleName(), "Notification from Calendar");
            NavigationManager manager = NavigationManager.getInstance(this);
            if (manager != null) {
                ScreenLink currentScreen = manager.getCurrentScreenLink();
                if (currentScreen != null) {
                    if (currentScreen.getTag() == 0) {
                        return;
                    }
                }
            }
            NavigationManager.goTo(this, ProfileScreens.homeScreen);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts the push-choice request queued by the dialog handler, at most once, because the
        // field is cleared right after.
        if (this.pendingSdRequest != null) {
            EventBus.post(this.pendingSdRequest);
            this.pendingSdRequest = null;
        }
        // Runs on every resume, so support is always visible and policies always hidden
        // afterwards. This overrides any earlier setMenuItemVisible calls for these two items.
        if (binding.navigationView.getMenu().findItem(R.id.menu_main_drawer_item_03_support) != null)
            binding.navigationView.getMenu().findItem(R.id.menu_main_drawer_item_03_support).setVisible(true);
        if (binding.navigationView.getMenu().findItem(R.id.menu_main_drawer_item_02_policies) != null)
            binding.navigationView.getMenu().findItem(R.id.menu_main_drawer_item_02_policies).setVisible(false);
    }

    private static final Logger log4 = LoggerFactory.getLogger(MainActivity.class);

    private DrawerNavBinding binding;
    /**
     * Stays null when setupNavigation gets no toolbar, and updateDrawerState dereferences it.
     */
    private MainDrawerToggle drawerToggle;

    /**
     * Filled from ComponentEvent and read when user data arrives, to show or hide the account
     * switch button.
     */
    private boolean showAccountButton;
    private boolean unlockRequired;
    private boolean tutorialEnabled;
    private boolean lithiumEnabled;
    private boolean lithiumRequired;
    private String lithiumMessage;
    /**
     * The suppression flags, unlockRequired and surveyRequired are overwritten by every
     * ComponentEvent. The enabled flags and arguments come from the public set*State methods. Each
     * Shown flag limits its presentation to one launch per activity instance.
     */
    private boolean lithiumSuppressed;
    private boolean lithiumShown;
    private boolean surveyRequired;
    private boolean tacPresentationEnabled;
    private String tacPresentationArg;
    private boolean tacPresentationShown;
    private boolean upliftEnabled;
    private String upliftArg;
    private boolean upliftSuppressed;
    private boolean upliftShown;
    private boolean midEnabled;
    private boolean midSuppressed;
    private boolean midShown;

    private boolean dialogPending = false;
    private boolean permissionPending = false;
    private boolean backgroundPermissionShown = false;
    /**
     * Held until cancelPendingRequest posts it.
     */
    private BaseEvent pendingProxyRequest;
    private BaseEvent pendingSdRequest;
    /**
     * Set by requestDashboardLoad and cleared only in resetRequestFlag, which runs after an
     * account switch. Until then, later dashboard requests post nothing.
     */
    AtomicBoolean requestInFlight = new AtomicBoolean(false);
    /**
     * Maps generated view ids to dynamic pages. LinkedHashMap keeps them in insertion order.
     */
    private Map<Integer, PopupMessage> dynamicMenuItems = new LinkedHashMap<>();
    /**
     * Run and cleared in onDrawerClosed, so the latest selection made before a close is the one
     * that runs.
     */
    private ViewAction pendingClickAction;
    /**
     * pendingUserCheck makes the next user data response run the push check. userDataHandled stops
     * requestUserDataOnce from asking again.
     */
    private boolean pendingUserCheck = false;
    private boolean userDataHandled = false;

    private boolean pushPromptPending = false;
    private boolean userDataReady = false;

    /**
     * Returns true only when the drawer was open and has now been told to close. onBackPressed
     * relies on this to decide whether back was used up.
     */
    private boolean closeDrawer() {
        if (binding.drawerLayout != null && binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        }
        return false;
    }

    /**
     * Launches with request code 812 only if not suppressed, enabled and not yet shown. A call
     * made before any ComponentEvent sees suppression at its default false.
     */
    private void showLithiumPresentation() {
        if (!this.lithiumSuppressed && this.lithiumEnabled && !this.lithiumShown) {
            LithiumPresentationActivity.launch(this, 812, this.lithiumRequired, this.lithiumMessage);
            this.lithiumShown = true;
        }
    }

    private void showMidPresentation() {
        if (!this.midSuppressed && this.midEnabled && !this.midShown) {
            MidPresentationActivity.launch(this, 815);
            this.midShown = true;
        }
    }

    private void showTacPresentation() {
        // Here surveyRequired blocks the launch, not a field of its own. Request code 813.
        if (!this.surveyRequired && this.tacPresentationEnabled && !this.tacPresentationShown) {
            TACPresentationActivity.launch(this, 813, tacPresentationArg);
            this.tacPresentationShown = true;
        }
    }

    private void showUpliftPresentation() {
        // Same once-only rule as the other presentations, with request code 814.
        if (!this.upliftSuppressed && this.upliftEnabled && !this.upliftShown) {
            UpliftPresentationActivity.start(this, 814, upliftArg);
            this.upliftShown = true;
        }
    }

    private void requestAccountData() {
        // The event is created for this class and then given MainActivity as owner, which is the
        // owner the ComponentEvent handler checks for the header.
        TargetedEvent event = ClassEvent2.forClass(this.getClass());
        event.setClass(MainActivity.class);
        EventBus.post(event);
    }

    private void requestMainData() {
        // The response handler for ValidatedItemEvent accepts only MainActivity as owner.
        TargetedEvent event = new UserDataRequestEvent();
        event.setClass(MainActivity.class);
        EventBus.post(event);
    }

    private void selectNavigationItem(int id) {
        // The drawer is closed first, and the chosen action runs from onDrawerClosed after the
        // close finishes, not here.
        this.closeDrawer();
        switch (id) {
            case R.id.menu_main_drawer_item_01_home:
                pendingClickAction = this::openFlowScreen;
                break;
            case R.id.menu_main_drawer_item_02_policies:
                pendingClickAction = this::openPolicyScreen;
                break;
            case R.id.menu_main_drawer_item_03_support:
                pendingClickAction = this::openSupportScreen;
                break;
            case R.id.menu_main_drawer_item_04_my_data:
                pendingClickAction = this::openAccountScreen;
                break;
            case R.id.menu_main_drawer_item_05_profile:
                pendingClickAction = this::openProfileScreen;
                break;
            case R.id.menu_main_drawer_item_06_legal:
                pendingClickAction = this::openLegalScreen;
                break;
            case R.id.menu_main_drawer_item_07_logout:
                pendingClickAction = this::onLogoutClicked;
                break;
            case R.id.menu_main_drawer_item_08_unlock:
                pendingClickAction = this::onUnlockClicked;
                break;
            default:
                break;
        }

        // Dynamic ids come from View.generateViewId, so any id found in the map replaces the
        // switch result with the dynamic page launch.
        if (this.dynamicMenuItems.containsKey(id)) {
            pendingClickAction = v -> onDynamicItemClicked(id, v);
        }
    }

    private void openLegalScreen(View v) {
        NavigationManager.goTo(this, ProfileScreens.settingsScreen);
    }

    private void openProfileScreen(View v) {
        NavigationManager.goTo(this, ProfileScreens.allianzPayScreen);
    }

    private void openPolicyScreen(View v) {
        NavigationManager.goTo(this, ProfileScreens.eCommerceScreen);
    }

    private void openSupportScreen(View v) {
        NavigationManager.goTo(this, ProfileScreens.allServicesScreen);
    }

    private void onLogoutClicked(View v) {
        // Starts AuthActivity, then finishes this activity, then sets debug mode on the
        // application, in that order.
        startActivity(new Intent(this, AuthActivity.class));
        finish();
        MainApplication.getInstance().setDebugMode(true);
    }

    private void onUnlockClicked(View v) {
        // If unlock is required, UnlockActivity opens. Otherwise the disclaimer flag is requested,
        // and the FlagDataEvent2 handler picks the next screen.
        if (this.unlockRequired) {
            BaseMyAllianzActivity.startActivity4(this, UnlockActivity.class);
        } else {
            TargetedEvent event = new RetrieveUserShareProtectionDisclaimerRequestEvent();
            event.setClass(MainActivity.class);
            EventBus.post(event);
        }
    }

    private void openFlowScreen(View v) {
        // tutorialEnabled comes from the "TutorialUseCases" ComponentEvent. When false, the
        // tutorial opens instead of FlowActivity. Both slide from the toolbar view.
        if (this.tutorialEnabled) {
            Bundle args = new Bundle(1);
            args.putString("BUNDLE_SCREEN_LINK_KEY", "FlowMainScreen");
            SlidableActivity.startWithSlide(this, FlowActivity.class, args, findViewById(R.id.toolbar), 5, true);
        } else {
            SlidableActivity.startWithSlide(this, TutorialUseCasesActivity.class, null, findViewById(R.id.toolbar), 5, true);
        }
    }

    private void openAccountScreen(View v) {
        NavigationManager.goTo(this, ProfileScreens.homeScreen);
    }

    private void openDocumentsScreen(View v) {
        NavigationManager.goTo(this, ProfileScreens.profileDetailScreen);
    }

    private void onDynamicItemClicked(int id, View v) {
        // The item is unchecked after launching. Otherwise onNavigationItemSelected would treat
        // the next tap on it as already selected and only close the drawer.
        SDDynamicActivity.launch(this, this.dynamicMenuItems.get(id).getName(), true, true);
        binding.navigationView.getMenu().findItem(id).setChecked(false);
    }

    public void setDrawerEnabled(boolean enabled) {
        // Enabling the drawer this way also means the back arrow is used whenever a later call
        // disables it with the default.
        this.updateDrawerState(enabled, true);
    }

    /**
     * Does nothing if the layout has no drawer. Enabled unlocks the drawer and shows the drawer
     * icon. Disabled locks it closed and shows either a back arrow wired to onBackButtonClicked or
     * no indicator at all.
     */
    public void updateDrawerState(boolean enabled, boolean backEnabled) {
        if (binding.drawerLayout != null) {
            if (enabled) {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.START);
                drawerToggle.setDrawerIndicatorEnabled(true);
                drawerToggle.setHomeAsUpIndicator((Drawable) null);
                drawerToggle.setToolbarNavigationClickListener(null);
            } else {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.START);
                drawerToggle.setDrawerIndicatorEnabled(false);
                if (backEnabled) {
                    drawerToggle.setHomeAsUpIndicator(R.drawable.ic_back);
                    drawerToggle.setToolbarNavigationClickListener(this::onBackButtonClicked);
                } else {
                    drawerToggle.setHomeAsUpIndicator((Drawable) null);
                    drawerToggle.setToolbarNavigationClickListener(null);
                }
            }
        }
    }

    public void setMenuItemEnabled(int id, boolean enabled) {
        // Unknown ids are ignored silently.
        if (binding.navigationView != null && binding.navigationView.getMenu() != null) {
            MenuItem menuItem = binding.navigationView.getMenu().findItem(id);
            if (menuItem != null) {
                menuItem.setEnabled(enabled);
            }
        }
    }

    private boolean onNavigationItemSelected(MenuItem item) {
        // Tapping the checked item only closes the drawer, so the action is not queued again.
        // Returning true keeps the item shown as selected.
        if (item.isChecked()) {
            this.closeDrawer();
            return true;
        }
        item.setChecked(true);
        this.selectNavigationItem(item.getItemId());
        return true;
    }

    private void onTopHelpClicked(View v) {
        // Routes to the same action as the legal menu item, deferred until the drawer closes.
        this.selectNavigationItem(R.id.menu_main_drawer_item_06_legal);
    }

    private void onBottomHelpClicked(View v) {
        // Routes to the same logout action as the menu item, deferred until the drawer closes.
        this.selectNavigationItem(R.id.menu_main_drawer_item_07_logout);
    }

    private void setupNavigation(Toolbar toolbar) {
        if (toolbar != null) {
            drawerToggle = new MainDrawerToggle(this, binding.drawerLayout, toolbar, 0, 0);
            drawerToggle.setHomeAsUpIndicator(R.drawable.ic_back);

            if (binding.drawerLayout != null) {
                // The toggle has to be a drawer listener, or its onDrawerClosed, which runs
                // pendingClickAction, would never be called.
                binding.drawerLayout.addDrawerListener(drawerToggle);
            }
            drawerToggle.setDrawerIndicatorEnabled(true);
            // syncState sets the indicator to match the drawer's current open or closed state.
            drawerToggle.syncState();
        }

        FontStyler.applyMenuTypeface(
                binding.navigationView.getMenu(),
                this,
                getString(R.string.text_font_lato_bold));

        // My Data starts checked, matching the home screen that NavigationManager.init opens.
        binding.navigationView.setCheckedItem(R.id.menu_main_drawer_item_04_my_data);
        binding.navigationView.setNavigationItemSelectedListener(this::onNavigationItemSelected);
        binding.navigationView
                .findViewById(R.id.menu_main_drawer_item_06_legal)
                .setOnClickListener(this::onTopHelpClicked);
        binding.navigationView
                .findViewById(R.id.menu_main_drawer_item_07_logout)
                .setOnClickListener(this::onBottomHelpClicked);

        this.loadHeaderImage();
        if (Analytics2.getInstance().isEnabled())
            this.showHeaderLogo();

        this.bindHeaderClick();
    }

    private void bindHeaderClick() {
        // Requires the navigation view to have a header at index 0. A missing profile area simply
        // leaves no click handler.
        View header = binding.navigationView.getHeaderView(0);
        View target = header.findViewById(R.id.header_profile_area);
        if (target != null) {
            target.setOnClickListener(this::onHeaderClicked);
        }
    }

    private void onHeaderClicked(View v) {
        // Queues the profile detail screen and closes the drawer. No menu item is checked for this
        // action.
        this.pendingClickAction = this::openDocumentsScreen;
        this.closeDrawer();
    }

    private void onBackButtonClicked(View v) {
        // Logs the tap, then behaves exactly like the system back press.
        Analytics2.getInstance().getTracker().trackEventWithLabel("tap", "control_buttons", "back_top");
        this.onBackPressed();
    }

    private void updateHeaderButton(boolean enabled, boolean isPartner) {
        SDSwitchAccountButton button = binding.navigationView
                .getHeaderView(0)
                .findViewById(R.id.header_account_switch_button);
        RelativeLayout layout = binding.navigationView
                .getHeaderView(0)
                .findViewById(R.id.text_container);

        // With the button shown, the text container gets the taller account-switch height. A
        // non-partner selects business and a partner selects private. Without the button, the
        // regular header height is used.
        if (button != null) {
            if (enabled) {
                layout.getLayoutParams().height = (int) getResources().getDimension(R.dimen.drawer_header_account_switch_height);
                button.setVisibility(View.VISIBLE);
                if (!isPartner) {
                    button.selectBusiness();
                } else {
                    button.selectPrivate();
                }
                button.invalidate();
            } else {
                layout.getLayoutParams().height = (int) getResources().getDimension(R.dimen.drawer_header_text_container_height);
                button.setVisibility(View.GONE);
            }
        } else {
            layout.getLayoutParams().height = (int) getResources().getDimension(R.dimen.drawer_header_text_container_height);
        }

    }

    private void resetRequestFlag() {
        // The flag is cleared first so the following requestDashboardLoad can post again.
        requestInFlight.set(false);
        requestDashboardLoad();
        EventBus.post(new HomeRefreshEvent());
    }

    /**
     * Synchronized so that checking and setting the flag is one step. Example: two calls before
     * any reset post one LabelEvent2, because the second call finds the flag true.
     */
    public synchronized void requestDashboardLoad() {
        if (!requestInFlight.get()) {
            requestInFlight.set(true);
            TargetedEvent event = new LabelEvent2();
            event.setClass(MainActivity.class);
            EventBus.post(event);
        }
    }

    public void setCheckedNavigationItem(int id) {
        if (binding.navigationView != null) {
            binding.navigationView.setCheckedItem(id);
        }
    }

    @Override
    public void onStartFlags() {
        // True only when all five workflow flags are present. These are the same ids
        // onEnableWorkflows enables, so the two lists have to change together.
        this.flagsReady =
                this.hasFlag(1)
                        && this.hasFlag(7)
                        && this.hasFlag(11)
                        && this.hasFlag(13)
                        && this.hasFlag(17);
    }

    @Override
    public void onEnableWorkflows() {
        // Cleared before enabling, so flagsReady stays false until onStartFlags checks again.
        this.flagsReady = false;
        this.enableWorkflow(1);
        this.enableWorkflow(7);
        this.enableWorkflow(11);
        this.enableWorkflow(13);
        this.enableWorkflow(17);
    }

    public void setHeaderName(String name) {
        View header = binding.navigationView.getHeaderView(0);
        // Missing views are skipped without error.
        TextView text = header.findViewById(R.id.header_profile_name);
        if (text != null) {
            text.setText(name);
        }
    }

    public void showHeaderLogo() {
        View header = binding.navigationView.getHeaderView(0);
        ImageView logo = header.findViewById(R.id.header_profile_logo);
        if (logo != null) {
            logo.setImageDrawable(
                    ContextCompat.getDrawable(this, R.drawable.my_allianz_logo));
        }
    }

    public void loadHeaderImage() {
        View header = binding.navigationView.getHeaderView(0);
        ImageView photo = header.findViewById(R.id.header_profile_photo);
        if (photo != null) {
            // Shows the captured image in the header photo, passing the app icon resource as the
            // third argument.
            ImageCompressor.showCapturedImage(this, photo, R.mipmap.ic_app_ic);
        }
    }

    public void cancelPendingRequest() {
        // Posts the event stored by onNewIntent, then clears it so it is sent only once.
        if (this.pendingProxyRequest != null) {
            EventBus.post(this.pendingProxyRequest);
            this.pendingProxyRequest = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // Request 100 only logs on RESULT_OK.
                if (resultCode == Activity.RESULT_OK) {
                    log4.debug("Manage response of logic activity");
                }
                break;
            case 809:
                // Set whatever the result code, so a cancelled dynamic view still counts as
                // loaded.
                this.dynamicViewsLoaded = true;
                break;
            default:
                break;
        }
    }

    private boolean menuLoaded = false;
    private boolean dynamicViewsLoaded = false;
    /**
     * Starts at (0, 0) and changes only through setPageRange.
     */
    private Pair2<Integer, Integer> pageRange = new Pair2<>(0, 0);
    private boolean menuReady = false;

    class MainDrawerToggle extends ActionBarDrawerToggle {
        public MainDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes,
                                int closeDrawerContentDescRes) {
            super(
                    activity,
                    drawerLayout,
                    toolbar,
                    openDrawerContentDescRes,
                    closeDrawerContentDescRes);
        }

        /**
         * Runs the queued action after the close finishes and clears it, so each selection runs
         * once.
         */
        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
            MainActivity.this.invalidateOptionsMenu();

            if (pendingClickAction != null) {
                pendingClickAction.perform(drawerView);
                pendingClickAction = null;
            }
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            MainActivity.this.invalidateOptionsMenu();
            Analytics2.getInstance().getTracker().trackEventWithLabel("tap", "control_buttons", "menu");
        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            // A fixed offset of 0 keeps the toggle icon in its drawer (hamburger) state instead of
            // animating toward an arrow while the drawer slides.
            super.onDrawerSlide(drawerView, 0);
        }

        @Override
        public void onDrawerStateChanged(int newState) {
            super.onDrawerStateChanged(newState);
        }
    }

    public Pair2<Integer, Integer> getPageRange() {
        return this.pageRange;
    }

    public boolean isLithiumRequired() {
        return this.lithiumRequired;
    }

    public boolean isMenuReady() {
        return this.menuReady;
    }

    public boolean isUserDataReady() {
        return this.userDataReady;
    }

    public boolean isTutorialEnabled() {
        return this.tutorialEnabled;
    }

    public void openWebPage(String url) {
        // The title is the help string, back navigation is enabled and launch mode is 0. The page
        // slides in from the toolbar.
        Bundle args = new Bundle(5);
        args.putString("WebActivity.Extra.UrlToLoad", url);
        args.putString("WebActivity.Extra.TitleToLoad", this.getString(R.string.help));
        args.putBoolean("WebActivity.Extra.BackNavigationEnabled", true);
        args.putInt("WebActivity.Extra.LaunchMode", 0);
        args.putParcelable("WebActivity.Extra.FastQuoteAgentItem", null);
        SlidableActivity.startWithSlide(this, WebActivity.class, args, this.findViewById(R.id.toolbar), 5, false);
    }

    public void setPageRange(Pair2<Integer, Integer> range) {
        this.pageRange = range;
    }

    public void setMenuItemVisible(int id, boolean visible) {
        if (binding.navigationView != null && binding.navigationView.getMenu() != null) {
            MenuItem menuItem = binding.navigationView.getMenu().findItem(id);
            if (menuItem != null) {
                menuItem.setVisible(visible);
            }
        }
    }

    public void requestUserDataOnce() {
        // Sets pendingUserCheck before requesting, so the response runs the push check. Once a
        // response has been handled, calls do nothing.
        if (!this.userDataHandled) {
            this.pendingUserCheck = true;
            this.requestMainData();
        }
    }

    public void setLithiumState(boolean enabled, boolean required, String message) {
        this.lithiumEnabled = enabled;
        this.lithiumRequired = required;
        this.lithiumMessage = message;
        // Each setter stores its state and tries to show the presentation immediately. After it
        // has been shown once, further calls only update the fields.
        this.showLithiumPresentation();
    }

    public void setMidState(boolean enabled) {
        this.midEnabled = enabled;
        this.showMidPresentation();
    }

    public void setTacState(boolean enabled, String cid) {
        this.tacPresentationEnabled = enabled;
        this.tacPresentationArg = cid;
        this.showTacPresentation();
    }

    public void setUpliftState(boolean enabled, String cid) {
        this.upliftEnabled = enabled;
        this.upliftArg = cid;
        this.showUpliftPresentation();
    }

    @Override
    public void initialize() {
        super.initialize();
        // Posts after the base initialization. The "TutorialUseCases" owner name is the one the
        // ComponentEvent handler checks to set tutorialEnabled.
        TargetedEvent event = new ClassEvent2();
        event.setClassName("TutorialUseCases");
        EventBus.post(event);
    }

    @Override
    public void onInitialize() {
        // These two requests are posted again after an account switch in the TokenSwitchEvent
        // handler.
        this.requestAccountData();
        this.requestMainData();
    }
}
