/*
 * Hosts the trips screens. onCreate builds the layout and a toolbar with a centred title, fills a
 * default date range, and hands the bottom container to NavigationManager starting at TRIPS_LIST
 * in TripScreenRegistry. onInitialize posts a ClassEvent for the tooltip session key; a
 * DataPayloadEvent matched to this class then adds a tooltip at the bottom and retitles the
 * toolbar. startDate and endDate are shared state that other code reads and replaces through the
 * public accessors, and prepareDateFilter restores the defaults when a bound is missing. Back
 * presses, from the key or the toolbar icon, go through NavigationManager and finish the flow when
 * it reports no step back.
 */
package com.zennevia.myallianz.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.utils.TooltipFactory;
import com.zennevia.extra.views.AdvancedToolbar;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.extra.views.MultiTapTouchListener;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.FlowHeader;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.flow.TooltipData;
import com.zennevia.myallianz.ui.flow.rca.view.EmergencyView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.base.ui.BaseMyAllianzActivity;
import app.base.ui.SlidableActivity;

import app.event.ClassEvent;
import app.event.DataPayloadEvent;
import app.event.KeepAliveResponse;
import app.event.UiCountEvent;

import app.trips.TripScreenRegistry;
import navigation.NavigationManager;
import eventbus.EventBus;
import subscription.Subscribe;

public class TripsActivity extends SlidableActivity
{
    public AdvancedToolbar toolbar;
    /**
     * initDateRange fills both bounds during onCreate, but the public fields and setters let other
     * code replace them, including with null.
     */
    public Date endDate;
    public Date startDate;

    private void setupToolbar(String title) {
        // Runs from onCreate and again from updateToolbarTitle, so each call looks the toolbar up
        // again and reapplies every setting.
        toolbar = (AdvancedToolbar) findToolbar(R.id.toolbar);
        // Must come after the assignment above, because updateNavigationIcon uses the field.
        // Passing false means every retitling puts the back icon back, replacing any close icon
        // set earlier.
        updateNavigationIcon(false);
        toolbar.setDisplayShowCenterTitleEnabled(true);
        toolbar.setHasOptionsMenu(true);
        toolbar.setHasNavigationMenu(true);
        toolbar.setCenterTitleTextColor(ContextCompat.getColor(this, R.color.toolbar_titles_color));
        toolbar.setCenterTitleTextSize(getResources().getDimensionPixelSize(R.dimen.title_text_size));
        toolbar.setCenterTitleText(title);
        // The icon click goes to onBackPressed, so it behaves like the system back key.
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        toolbar.requestCenterLayout();
    }

    private void updateToolbarTitle(FlowSessionData flowSessionData)
    {
        // Falls back to trips_title when the session data, its header or the header title is null
        // or empty; onCreate uses trips_activity_title instead.
        String title = getString(R.string.trips_title);
        if (flowSessionData != null){
            FlowHeader header = flowSessionData.getHeader();
            if (header != null && !TextUtils.isEmpty(header.getTitle())){
                title = header.getTitle();
            }
        }
        setupToolbar(title);
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    public void updateNavigationIcon(boolean shouldCloseTrip) {
        // true shows the close icon and false the back icon. The toolbar field must already be
        // set, otherwise this throws a NullPointerException.
        int backResId = R.drawable.tm_ic_back;
        if (shouldCloseTrip) {
            backResId = R.drawable.tm_ic_close;
        }
        toolbar.setNavigationIcon(backResId);
    }

    @Override
    public void onStartFlags()
    {
        hasFlag(-1);
    }

    @Override
    public void onEnableWorkflows()
    {
        enableWorkflow(-1);
    }

    @Override
    @Subscribe
    public void onConsumeSDDialogFragmentEvent(AlertDialogFragment.ButtonClickEvent buttonClickEvent)
    {
        super.onConsumeSDDialogFragmentEvent(buttonClickEvent);
    }

    @Override
    @Subscribe
    public void onConsumeDoubleTapOnActionBar(MultiTapTouchListener.TapEvent tapEvent)
    {
        super.onConsumeDoubleTapOnActionBar(tapEvent);
    }

    @Subscribe
    public void onConsumeGetSessionDataResponseEvent(DataPayloadEvent dataPayload)
    {
        // Payloads aimed at other classes are ignored. For a match, the payload is cast to
        // FlowSessionData, so any other payload type would throw a ClassCastException.
        if (dataPayload.matchesClass(TripsActivity.class)) {
            FlowSessionData flowSessionData = (FlowSessionData)dataPayload.getPayload();
            if (flowSessionData != null){
                TooltipData tooltipData = flowSessionData.getTooltip();
                if (tooltipData != null) {
                    // Each matching event that carries tooltip data adds one more tooltip view,
                    // and the closable flag becomes the tooltip's info action.
                    addBottomView(tooltipData.getText(), tooltipData.isClosable());
                }
                updateToolbarTitle(flowSessionData);
            }
        }
    }

    @Override
    @Subscribe
    public void onConsumeNetworkKeepAliveResponseEvent(KeepAliveResponse networkKeepAliveResponseEvent)
    {
        super.onConsumeNetworkKeepAliveResponseEvent(networkKeepAliveResponseEvent);
    }

    @Override
    @Subscribe
    public void onConsumeUIEmergencyCallEvent(EmergencyView.EmergencyCallEvent emergencyCallEvent)
    {
        super.onConsumeUIEmergencyCallEvent(emergencyCallEvent);
    }

    @Override
    @Subscribe
    public void onConsumeUIPermissionGrantedResponseEvent(UiCountEvent permissionGrantedEvent)
    {
        super.onConsumeUIPermissionGrantedResponseEvent(permissionGrantedEvent);
    }

    @Override
    @Subscribe
    public void onConsumeUIShowDialogEvent(AlertDialogFragment.DialogContentEvent dialogContentEvent)
    {
        super.onConsumeUIShowDialogEvent(dialogContentEvent);
    }

    @Override
    public void invalidateOptionsMenu()
    {
        super.invalidateOptionsMenu();
        // The centred title layout is recomputed every time the options menu is invalidated.
        // androidx also invalidates the menu while the activity is created, before the toolbar is set.
        if (toolbar != null)
            toolbar.updateCenterLayout();
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_trips);
        setContainerView(R.id.frame_container_bottom);
        View rootView = findViewById(android.R.id.content);
        setupWindow(this, getWindow());
        applyWindowInsets(rootView, DeviceUtils.getThemeColor(getApplicationContext()));
        // This title is only the initial one; a later session payload may replace it through
        // updateToolbarTitle.
        setupToolbar(getString(R.string.trips_activity_title));
        initDateRange();

        // The bundle is the saved instance state, null on a first launch, and is passed to the
        // navigation manager together with the start screen.
        NavigationManager.init(this, TripScreenRegistry.getInstance(), TripScreenRegistry.TRIPS_LIST, bundle);
    }

    private void addBottomView(String text, boolean infoAction)
    {
        RelativeLayout rootView = (RelativeLayout)findViewById(R.id.frame_container_bottom);
        View tooltipView = TooltipFactory.createTooltip(this, text, infoAction, rootView);
        // The cast needs the view from TooltipFactory to carry RelativeLayout.LayoutParams. The
        // two rules pin it to the bottom centre of frame_container_bottom.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)tooltipView.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        tooltipView.setLayoutParams(params);
        rootView.addView(tooltipView);
    }

    // The range runs from the first day of the month three months ago (at midnight) until now.
    private void initDateRange()
    {
        Locale locale = Locale.ITALY;
        Calendar calendarEnd = Calendar.getInstance(locale);
        endDate = calendarEnd.getTime();

        Calendar calendarStart = Calendar.getInstance(locale);
        // Example: at 31 May 14:20, subtracting three months gives 28 or 29 Feb because Calendar
        // clamps the day. Setting day 1 and zeroing the time then gives 1 Feb 00:00:00.000, while
        // endDate stays at 31 May 14:20. The Italian locale affects calendar rules such as the
        // first day of the week; the time zone is still the device default.
        calendarStart.add(Calendar.MONTH, -3);
        calendarStart.set(Calendar.DAY_OF_MONTH, 1);
        calendarStart.set(Calendar.HOUR_OF_DAY, 0);
        calendarStart.set(Calendar.MINUTE, 0);
        calendarStart.set(Calendar.SECOND, 0);
        calendarStart.set(Calendar.MILLISECOND, 0);
        startDate = calendarStart.getTime();
    }

    /**
     * Called before the date filter opens: a missing bound gets the default range.
     */
    public void prepareDateFilter() {
        // Only a null bound triggers the reset, and then both bounds are replaced, so a custom
        // start or end date set alone is lost.
        if (startDate == null || endDate == null) {
            initDateRange();
        }
    }

    public Date getEndDate() {
        return endDate;
    }
    public Date getStartDate() {
        return startDate;
    }
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public static void start(FragmentActivity activity)
    {
        // The caller's exit transition is cleared only when the caller is a SlidableActivity;
        // other activities are started unchanged.
        if (activity instanceof SlidableActivity)
        {
            ((SlidableActivity) activity).clearExitTransition();
        }
        BaseMyAllianzActivity.startActivity4(activity, TripsActivity.class);
    }

    @Override
    public void onBackPressed() {
        // When navigateBack returns false there is no earlier screen in this flow, so the whole
        // flow is finished.
        if (!NavigationManager.navigateBack(this)){
            finishFlow();
        }
    }

    @Override
    public void onInitialize() {
        // Asks for session data under the tooltip key with TooltipData as the type. A
        // DataPayloadEvent matching this class is then handled by
        // onConsumeGetSessionDataResponseEvent.
        EventBus.post(ClassEvent.create(TripsActivity.class, "Session.Key.TooltipView", TooltipData.class));
    }

}
