/*
 * Hosts the prospect-user screens from ProspectUserScreens in a container driven by
 * NavigationManager. onCreate sets up a toolbar with a centered logo and then starts at the root
 * screen. Backing out of the first screen ends the flow with RESULT_CANCELED.
 */
package com.zennevia.myallianz.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.base.ui.SlidableActivity;
import app.event.UiCountEvent;
import prospectuser.ProspectUserScreens;

import analytics.Analytics2;

import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.views.AdvancedToolbar;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.myallianz.R;

import navigation.NavigationManager;

import subscription.Subscribe;

public class ProspectUserActivity extends SlidableActivity {

	@Override
	public void onBackPressed() {
		// Only when no earlier screen remains is the canceled result set, so a caller waiting for
		// a result learns the user backed out.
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
		View contentView = findViewById(android.R.id.content);
		setupWindow(this, getWindow());
		applyWindowInsets(contentView, DeviceUtils.getThemeColor(getApplicationContext()));

		Toolbar toolbar = findToolbar(R.id.toolbar);
		// The logo setup applies only when the layout's toolbar is an AdvancedToolbar; any other
		// toolbar keeps its defaults.
		if(toolbar instanceof AdvancedToolbar) {
			AdvancedToolbar advancedToolbar = (AdvancedToolbar) toolbar;

			advancedToolbar.setHasNavigationMenu(true);
			advancedToolbar.setDisplayShowCenterLogoEnabled(true);
			// The logo depends on the analytics flag: logo_variant when it is set, logo_default
			// otherwise.
			advancedToolbar.setLogo(Analytics2.getInstance().isLogoVariant() ? R.drawable.logo_variant : R.drawable.logo_default);
			advancedToolbar.requestCenterLayout();
		}

		setContentPadding(false);
		setWindowInsetsEnabled(false);
		NavigationManager.init(this, ProspectUserScreens.getConfiguration(), ProspectUserScreens.rootScreen, savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume, not only on creation, so the toolbar's navigation mode is set
		// again each time the activity returns to the foreground.
		setNavigationMode(R.id.toolbar, true);
	}
}
