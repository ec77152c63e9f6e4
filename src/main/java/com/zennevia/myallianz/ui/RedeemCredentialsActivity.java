/*
 * Hosts the credential-recovery screens from RedeemCredentialsScreens in a container driven by
 * NavigationManager. A hosted screen calls requestCredentialsReset, which records where the user
 * came from and posts a request event. The response handler then either navigates to the login or
 * reset screen or shows a cancelable error dialog.
 */
package com.zennevia.myallianz.ui;

import android.os.Bundle;
import android.view.View;

import app.base.ui.SlidableActivity;
import app.event.DataCountriesResponseEvent;
import app.event.ReferenceEvent2;
import app.event.UiCountEvent;
import redeemcredentials.RedeemCredentialsScreens;

import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.extra.views.MultiTapTouchListener;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.R;

import eventbus.EventBus;

import navigation.NavigationManager;

import subscription.Subscribe;

public class RedeemCredentialsActivity extends SlidableActivity {

	/**
	 * Written by requestCredentialsReset before the request is posted and read when the response
	 * arrives, so it chooses the screen that follows a successful reset.
	 */
	private boolean isFromLogin;

	@Override
	public void onStartFlags() {
		applyFlag(4);
	}

	@Override
	public void onStopFlags() {
		hasFlag(4);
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
	public void onConsumeNetworkForgotCredentialsResponseEvent(DataCountriesResponseEvent event) {

		if(event.isSuccessful()) {
			NavigationManager.goTo(this, isFromLogin ? RedeemCredentialsScreens.loginScreen : RedeemCredentialsScreens.resetScreen);
		}
		else {
			SDDialogActivity.showErrorDialogCancelable(this, getString(R.string.core_error_title), event.getMessage(), event.getErrorCode(), event.isCancelable());
		}
	}

	@Subscribe
	@Override
	public void onConsumeSDDialogFragmentEvent(AlertDialogFragment.ButtonClickEvent event) {
		super.onConsumeSDDialogFragmentEvent(event);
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
		setContentView(R.layout.redeem_credentials_activity);
		setContainerView(R.id.redeem_credentials_container);
		View contentView = findViewById(android.R.id.content);
		setupWindow(this, getWindow());
		applyWindowInsets(contentView, DeviceUtils.getThemeColor(getApplicationContext()));
		findToolbar(R.id.toolbar, getString(R.string.see_credentials_title));
		setSlideEnabled(false);
		setWindowInsetsEnabled(false);

		// Starts at the root screen; savedInstanceState lets the screen stack be restored after
		// recreation.
		NavigationManager.init(this, RedeemCredentialsScreens.getConfiguration(), RedeemCredentialsScreens.rootScreen, savedInstanceState);
	}

	public void finishActivity() {
		finish();
	}

	/**
	 * The flag is stored before posting, so it is in place when the response handler reads it. The
	 * event receives the market code first and the customer code second, the reverse of this
	 * method's parameter order.
	 */
	public void requestCredentialsReset(String customerCode, String marketCode, boolean isFromLogin) {
		this.isFromLogin = isFromLogin;
		EventBus.post(new ReferenceEvent2(marketCode, customerCode));
	}
}
