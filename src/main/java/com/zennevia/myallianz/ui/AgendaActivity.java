/*
 * Hosts the agenda screens and hands their navigation to NavigationManager, which onCreate starts
 * on the events list screen. The screens drive the toolbar through the public setters: the title,
 * the navigation icon, and which one of the three menu items is visible. The three menu items are
 * not handled here; a tap posts a MenuItemClickedEvent with the item id. Back is sent as a
 * BackPressedEvent to ReminderFragment while the notification screen is showing; otherwise it goes
 * back one screen, or ends the flow when there is none. The id from the
 * "AGENDA_NOTIFICATION_EVENT_ID" extra is kept until clearNotificationEventId is called.
 */
package com.zennevia.myallianz.ui;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.agenda2.AgendaNotificationScreen;
import app.agenda2.AgendaScreens;
import app.base.ui.BaseMyAllianzActivity;
import app.base.ui.SlidableActivity;
import app.event.BaseEvent;
import app.event.KeepAliveResponse;
import app.event.TargetedEvent;
import app.event.UiCountEvent;

import com.baseandroid.events.Event;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.views.AdvancedToolbar;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.extra.views.MultiTapTouchListener;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.flow.rca.view.EmergencyView;

import agenda.ReminderFragment;
import eventbus.EventBus;
import subscription.Subscribe;
import navigation.NavigationManager;

public class AgendaActivity extends SlidableActivity {
    private AdvancedToolbar toolbar;

    /**
     * Nothing in this class uses the index; it is only stored and returned through setCurrentIndex
     * and getCurrentIndex.
     */
    private int currentIndex = 0;
    /**
     * Null when the launching intent has no notification extra, or after clearNotificationEventId.
     */
    private String notificationEventId;

    /**
     * These three stay null until onPrepareOptionsMenu has looked them up.
     */
    private MenuItem deleteMenuItem;
    private MenuItem editMenuItem;
    private MenuItem shareMenuItem;


    //region Public Methods

    public static void launch(FragmentActivity originActivity) {
        // The calling activity's exit transition is cleared before the new screen starts.
        if (originActivity instanceof SlidableActivity)
            ((SlidableActivity) originActivity).clearExitTransition();

        BaseMyAllianzActivity.startActivity4(originActivity, AgendaActivity.class);
    }

    public static void launchFromFragment(FragmentActivity originActivity, Bundle extras) {
        if (originActivity instanceof SlidableActivity)
            ((SlidableActivity) originActivity).clearExitTransition();

        BaseMyAllianzActivity.startActivity3(originActivity, AgendaActivity.class, extras);
    }

    public void setSelectedMenuItem(int id) {
        // Does nothing before setupToolbar has run.
        if (toolbar != null) {
            if (deleteMenuItem != null) {
                // Only the item whose id matches stays visible: for example, passing
                // R.id.action_sdp_edit shows just the edit item, and an id that matches none hides
                // all three.
                deleteMenuItem.setVisible(deleteMenuItem.getItemId() == id);
            }
            if (editMenuItem != null) {
                editMenuItem.setVisible(editMenuItem.getItemId() == id);
            }
            if (shareMenuItem != null) {
                shareMenuItem.setVisible(shareMenuItem.getItemId() == id);
            }

            // The centred title is laid out again after the visible items change.
            toolbar.updateCenterLayout();
        }
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setCenterTitle(String title) {
        // Must not be called before onCreate, because toolbar is used without a null check.
        toolbar.setCenterTitleText(title);
        toolbar.updateCenterLayout();
        toolbar.requestCenterLayout();
    }

    @Override
    public void initialize() {
        super.initialize();
    }

    /**
     * Left empty and without a super call, so the base class's onInitialize behaviour does not run
     * for this activity.
     */
    @Override
    public void onInitialize() {
    }

    @Override
    public void onBackPressed() {
        // If no manager instance is available, back does nothing.
        NavigationManager navigationManager = NavigationManager.getInstance(this);
        if (navigationManager != null) {
            // The notification screen handles back itself through the event rather than through
            // screen navigation.
            if (navigationManager.getCurrentNestedScreen() instanceof AgendaNotificationScreen) {
                TargetedEvent event = new BackPressedEvent();
                event.setClass(ReminderFragment.class);
                EventBus.post(event);
            } else if (!NavigationManager.navigateBack(this)) {
                finishFlow();
            }
        }
    }

    //endregion


    //region Events

    @Subscribe
    @Override
    public void onConsumeDoubleTapOnActionBar(MultiTapTouchListener.TapEvent event) {
        super.onConsumeDoubleTapOnActionBar(event);
    }

    @Subscribe
    @Override
    public void onConsumeNetworkKeepAliveResponseEvent(KeepAliveResponse event) {
        super.onConsumeNetworkKeepAliveResponseEvent(event);
    }

    @Subscribe
    @Override
    public void onConsumeSDDialogFragmentEvent(AlertDialogFragment.ButtonClickEvent event) {
        super.onConsumeSDDialogFragmentEvent(event);
    }

    @Subscribe
    @Override
    public void onConsumeUIEmergencyCallEvent(EmergencyView.EmergencyCallEvent event) {
        super.onConsumeUIEmergencyCallEvent(event);
    }

    @Subscribe
    @Override
    public void onConsumeUIPermissionGrantedResponseEvent(UiCountEvent event) {
        super.onConsumeUIPermissionGrantedResponseEvent(event);
    }

    @Subscribe
    @Override
    public void onConsumeUIShowDialogEvent(AlertDialogFragment.DialogContentEvent event) {
        super.onConsumeUIShowDialogEvent(event);
    }

    //endregion


    //region Options Menu Events
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_agenda, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The three agenda items are consumed here; all other ids, including navigation, go to the
        // base class.
        switch (item.getItemId()) {
            case R.id.toolbar_agenda:
            case R.id.action_sdp_edit:
            case R.id.ge_agenda_detail_confirm:
                // Only the item id travels with the event; subscribing screens decide what it
                // means.
                EventBus.post(new MenuItemClickedEvent(item.getItemId()));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    //endregion


    //region Setup

    private void setupToolbar() {
        toolbar = (AdvancedToolbar) findToolbar(R.id.toolbar);
        toolbar.setHasOptionsMenu(true);
        // The navigation icon starts as the back arrow; setBackNavigationIcon(false) swaps it for
        // the close icon.
        setBackNavigationIcon(true);
        toolbar.setDisplayShowCenterTitleEnabled(true);
        toolbar.setHasNavigationMenu(true);

        int color = ContextCompat.getColor(this, R.color.WHITE);
        int dimen = getResources().getDimensionPixelSize(R.dimen.text_size_xlarge);
        toolbar.setCenterTitleTextColor(color);
        toolbar.setCenterTitleTextSize(dimen);

        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    //endregion


    //region Lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agenda);

        setContainerView(R.id.agenda_content);
        View content = findViewById(android.R.id.content);
        setupWindow(this, getWindow());
        applyWindowInsets(content, DeviceUtils.getThemeColor(getApplicationContext()));
        setupToolbar();

        // Sliding is turned off for this activity.
        setSlideEnabled(false);

        // The notification id is read from the launching intent only once, here.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("AGENDA_NOTIFICATION_EVENT_ID")) {
            notificationEventId = getIntent().getExtras().getString("AGENDA_NOTIFICATION_EVENT_ID");
        }

        // Navigation starts on the events list screen, and the saved instance state is passed on
        // to the manager.
        NavigationManager.init(this, AgendaScreens.getInstance(), AgendaScreens.eventsListScreen, savedInstanceState);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The three items are looked up on each prepare, so setSelectedMenuItem always acts on the
        // current menu.
        deleteMenuItem = menu.findItem(R.id.toolbar_agenda);
        editMenuItem = menu.findItem(R.id.action_sdp_edit);
        shareMenuItem = menu.findItem(R.id.ge_agenda_detail_confirm);
        return true;
    }

    //endregion


    //region Utility Methods
    public void clearNotificationEventId() {
        notificationEventId = null;
    }

    public void setBackNavigationIcon(boolean isBack) {
        toolbar.setNavigationIcon(isBack ? R.drawable.ic_back : R.drawable.ic_close);
    }

    /**
     * -1 removes the navigation icon.
     */
    public void setNavigationIcon(int resId) {
        // -1 is the value that clears the icon; any other value is used as a drawable resource id.
        if (resId == -1) {
            toolbar.setNavigationIcon(null);
        } else {
            toolbar.setNavigationIcon(resId);
        }
    }

    /**
     * Shows or hides the options menu of the toolbar. The menu is not rebuilt: a rebuilt menu
     * shows all its items again, undoing the one the screen selected.
     */
    public void setMenuVisible(boolean visible) {
        toolbar.setHasOptionsMenu(visible);
    }

    /**
     * Whether the screen container keeps its view state when the activity is recreated.
     */
    public void setSaveEnabled(boolean enabled) {
        // Does nothing if the container view is not found.
        View content = findViewById(R.id.agenda_content);
        if (content != null) {
            content.setSaveEnabled(enabled);
        }
    }

    //endregion


    //region GetterSetter
    public String getNotificationEventId() {
        return notificationEventId;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    //endregion


    //region EventBus Classes

    @Event(type = Event.Type.UI)
    public static class BackPressedEvent extends BaseEvent {
        /**
         * Rebuilds the event from a parcel through the protected constructor.
         */
        public static final Parcelable.Creator<BackPressedEvent> CREATOR = new Parcelable.Creator<BackPressedEvent>() {
            @Override
            public BackPressedEvent createFromParcel(Parcel in) {
                return new BackPressedEvent(in);
            }

            @Override
            public BackPressedEvent[] newArray(int size) {
                return new BackPressedEvent[size];
            }
        };

        public BackPressedEvent() {
        }

        /**
         * Only the base class state is parcelled; this event has no fields of its own.
         */
        protected BackPressedEvent(Parcel in) {
            super(in);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
        }
    }

    @Event(type = Event.Type.UI)
    public static class MenuItemClickedEvent extends BaseEvent {
        public static final Parcelable.Creator<MenuItemClickedEvent> CREATOR = new Parcelable.Creator<MenuItemClickedEvent>() {
            @Override
            public MenuItemClickedEvent createFromParcel(Parcel in) {
                return new MenuItemClickedEvent(in);
            }

            @Override
            public MenuItemClickedEvent[] newArray(int size) {
                return new MenuItemClickedEvent[size];
            }
        };

        private int optionId;

        public MenuItemClickedEvent(int optionId) {
            this.optionId = optionId;
        }

        protected MenuItemClickedEvent(Parcel in) {
            super(in);
            // The read order must match writeToParcel: base fields first, then optionId.
            optionId = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // Written after the base fields to match the order in the parcel constructor.
            dest.writeInt(optionId);
        }

        public int getOptionId() {
            return optionId;
        }
    }

    //endregion
}
