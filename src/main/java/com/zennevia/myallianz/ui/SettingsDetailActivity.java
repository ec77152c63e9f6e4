/*
 * Shows one settings detail page, chosen by an integer extra in the launch intent. Only type 1 has
 * content: it gets the tracking-adjustment title and starts NavigationManager at the detail
 * screen. Any other type gets an empty title and no navigation setup. The toolbar's back icon logs
 * an analytics tap before running the same back handling as the system back key.
 */
package com.zennevia.myallianz.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.base.ui.SlidableActivity;
import app.event.KeepAliveResponse;
import app.event.UiCountEvent;
import settingsdetail.SettingsDetailScreens;

import analytics.Analytics2;

import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.extra.views.MultiTapTouchListener;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.flow.rca.view.EmergencyView;

import navigation.NavigationManager;
import navigation.ScreenLink;

import subscription.Subscribe;

public class SettingsDetailActivity extends SlidableActivity {

	private Toolbar toolbar;

	/**
	 * Only the toolbar's back button sends the tap event; the system back key goes straight to
	 * onBackPressed without tracking.
	 */
	private void onBackClicked(View backButton) {
		Analytics2.getInstance().getTracker().trackEventWithLabel("tap", "control_buttons", "back_top");
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		if(!NavigationManager.navigateBack(this)) {
			finishFlow();
		}
	}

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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_detail_activity);
		setContainerView(R.id.settings_detail_container);
		View contentView = findViewById(android.R.id.content);
		setupWindow(this, getWindow());
		applyWindowInsets(contentView, DeviceUtils.getThemeColor(getApplicationContext()));

		ScreenLink screenLink;
		String title;
		// Only detail type 1 has a screen to show
		switch(getSettingsDetailType()) {
			// Type 1 is the only case that yields a screen; any other value, including the
			// missing-extra value of -1, falls to default.
			case 1:
				screenLink = SettingsDetailScreens.detailScreen;
				title = getString(R.string.core_adjust_tracking);
				break;
			default:
				screenLink = null;
				title = "";
				break;
		}

		toolbar = findToolbar(R.id.toolbar, title);
		// Guarded because findToolbar may return null, and then no back icon or click listener is
		// set.
		if(toolbar != null) {
			toolbar.setNavigationIcon(R.drawable.svg_ic_back);
			toolbar.setNavigationOnClickListener(this::onBackClicked);
		}

		// For any type other than 1, the navigation manager is never set up, so no screen is
		// placed in the container.
		if(screenLink != null)
			NavigationManager.init(this, SettingsDetailScreens.getConfiguration(), screenLink, savedInstanceState);
	}

	/**
	 * Returns -1 when there is no intent or the intent has no SETTINGS_DETAIL_TYPE_EXTRA_KEY
	 * extra.
	 */
	public int getSettingsDetailType() {
		if(getIntent() != null)
			return getIntent().getIntExtra("SETTINGS_DETAIL_TYPE_EXTRA_KEY", -1);
		else
			return -1;
	}

}
