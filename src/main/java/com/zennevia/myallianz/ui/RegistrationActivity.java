/*
 * Hosts the registration screens from RegistrationScreens in a container driven by
 * NavigationManager, and reports back to its caller. Finishing through finishWithResult returns
 * RESULT_OK, while backing out of the first screen returns RESULT_CANCELED. Hosted screens move
 * between the primary and secondary screens through the two open methods and read
 * isModalRegistration to adapt.
 */
package com.zennevia.myallianz.ui;

import android.os.Bundle;
import android.view.View;

import app.base.ui.SlidableActivity;
import app.event.UiCountEvent;
import registration.RegistrationScreens;

import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.myallianz.R;

import navigation.NavigationManager;

import subscription.Subscribe;

public class RegistrationActivity extends SlidableActivity {

	@Override
	public void onBackPressed() {

		// navigateBack returns false once the first screen is reached, and only then does the
		// caller get the canceled result.
		if(!NavigationManager.navigateBack(this)) {

			setResult(RESULT_CANCELED);
			finishFlow();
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
		setContentView(R.layout.profile_new_protection_activity);
		setContainerView(R.id.container);

		final View contentView = findViewById(android.R.id.content);
		setupWindow(this, getWindow());
		applyWindowInsets(contentView, DeviceUtils.getThemeColor(getApplicationContext()));

		findToolbar(R.id.toolbar, getString(R.string.register_title));
		setContentPadding(false);
		setWindowInsetsEnabled(false);

		NavigationManager.init(this, RegistrationScreens.getConfiguration(), RegistrationScreens.rootScreen, savedInstanceState);
	}

	/**
	 * True when the activity has no intent or when the intent sets the modal extra to true; an
	 * intent without the extra gives false.
	 */
	public boolean isModalRegistration() {
		return getIntent() == null ||
				getIntent().getBooleanExtra("RegistrationActivity.Extra.ModalRegistration", false);
	}

	/**
	 * Sets the success result and ends this activity through finish, which is the counterpart of
	 * the canceled result set on back.
	 */
	public void finishWithResult() {
		setResult(RESULT_OK);
		finish();
	}

	public void openPrimaryScreen() {
		NavigationManager.goTo(this, RegistrationScreens.primaryScreen);
	}

	public void openSecondaryScreen() {
		NavigationManager.goTo(this, RegistrationScreens.secondaryScreen);
	}

}
