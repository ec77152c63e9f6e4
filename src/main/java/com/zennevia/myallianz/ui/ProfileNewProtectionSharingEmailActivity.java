/*
 * Hosts the email-sharing screens of the protection profile in a container driven by
 * NavigationManager, with sliding turned off. onCreate inflates the layout, sets up the toolbar
 * with a centered title and a back icon, and then starts navigation at the email-sharing screen.
 * The toolbar's navigation click is routed to onBackPressed. Other activities open this one
 * through launch.
 */
package com.zennevia.myallianz.ui;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.base.ui.BaseMyAllianzActivity;
import app.base.ui.SlidableActivity;
import app.event.KeepAliveResponse;
import app.event.UiCountEvent;
import app.screens2.ProtectionSharingEmailScreens;

import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.views.AdvancedToolbar;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.extra.views.MultiTapTouchListener;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.flow.rca.view.EmergencyView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import navigation.NavigationManager;

import subscription.Subscribe;

public class ProfileNewProtectionSharingEmailActivity extends SlidableActivity {

	private static final Logger logger = LoggerFactory.getLogger(ProfileNewProtectionSharingEmailActivity.class);

	/**
	 * Assigned only in setupToolbar, so setBackNavigationIcon and setTitle must not run before
	 * onCreate has called it.
	 */
	private AdvancedToolbar toolbar;

	/**
	 * Must run after setContentView, since findToolbar looks up R.id.toolbar in the inflated
	 * layout.
	 */
	private void setupToolbar() {
		toolbar = (AdvancedToolbar) findToolbar(R.id.toolbar);

		// Calls setBackNavigationIcon and setTitle, which both read the toolbar field, so the
		// field is assigned first.
		toolbar.setHasOptionsMenu(false);

		// Show back navigation
		setBackNavigationIcon(true);

		// Show title
		toolbar.setDisplayShowCenterTitleEnabled(true);
		toolbar.setHasNavigationMenu(true);

		// Title color and size
		toolbar.setCenterTitleTextColor(ContextCompat.getColor(this, R.color.core_white_primary));
		toolbar.setCenterTitleTextSize(getResources().getDimensionPixelSize(R.dimen.txt_page_title));

		// Register navigation menu listeners
		toolbar.setNavigationOnClickListener(this::onNavigationClicked);

		// Set title
		setTitle(getResources().getString(R.string.emailSharing));
	}

	private void onNavigationClicked(View view) {
		onBackPressed();
	}

	/**
	 * Clears the caller's exit transition when the caller is a SlidableActivity, before starting
	 * this activity through the shared start helper.
	 */
	public static void launch(FragmentActivity context) {

		if(context instanceof SlidableActivity)
			((SlidableActivity) context).clearExitTransition();

		BaseMyAllianzActivity.startActivity4(context, ProfileNewProtectionSharingEmailActivity.class);
	}

	@Override
	public void initialize() {
		super.initialize();
	}

	/**
	 * Left empty, so this activity adds no work of its own to the base initialization hook.
	 */
	@Override
	public void onInitialize() { }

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
		setContentView(R.layout.profile_new_protection_sharing_email_activity);
		setContainerView(R.id.sharing_email_container);
		View contentView = findViewById(android.R.id.content);
		setupWindow(this, getWindow());
		applyWindowInsets(contentView, DeviceUtils.getThemeColor(getApplicationContext()));

		// Comes after setContentView and before NavigationManager.init, so the toolbar exists
		// before any hosted screen can change its icon or title.
		setupToolbar();

		setSlideEnabled(false);

		NavigationManager.init(this, ProtectionSharingEmailScreens.getInstance(), ProtectionSharingEmailScreens.emailSharingScreen, savedInstanceState);
	}

	/**
	 * True shows the back arrow; false shows the close icon.
	 */
	public void setBackNavigationIcon(boolean forceBackstack) {
		toolbar.setNavigationIcon(forceBackstack ? R.drawable.svg_ic_back : R.drawable.svg_ic_close);
	}

	public void setTitle(String title) {
		toolbar.setCenterTitleText(title);

		// The center layout is updated and then re-laid out after the text changes, so a longer or
		// shorter title is re-measured and stays centered.
		toolbar.updateCenterLayout();
		toolbar.requestCenterLayout();
	}
}
