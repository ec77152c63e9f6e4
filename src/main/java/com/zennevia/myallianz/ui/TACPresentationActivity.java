/*
 * Shows a screen flow that starts at TacFlow.START and may open a URL passed in by the caller when
 * it ends. launch stores the URL under "url" and starts the activity for a result; onCreate reads
 * it back and initializes NavigationManager. Toggle events from the dialog are reposted as
 * IndexedFlagEvent targeted by this class's name. A ResultCountEvent with the same target ends the
 * flow, first opening the URL when its total is 1.
 */
package com.zennevia.myallianz.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.base.ui.BaseMyAllianzActivity;
import app.base.ui.SlidableActivity;

import subscription.Subscribe;

import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.utils.UrlLauncher;
import com.zennevia.myallianz.R;

import dialogs.TacDialogFragment;

import eventbus.EventBus;

import app.event.IndexedFlagEvent;
import app.event.ResultCountEvent;
import app.event.TargetedEvent;

import navigation.NavigationManager;

import tac.TacFlow;

public class TACPresentationActivity extends SlidableActivity {

	//
	// Properties
	//

	private String url;

	//
	// Methods :: Public
	//

	public static void launch(FragmentActivity activity, int requestCode, String urlToOpen) {
		// When the caller slides, its exit transition is cleared before this activity starts.
		if (activity instanceof SlidableActivity) {
			SlidableActivity slidableActivity = (SlidableActivity) activity;
			slidableActivity.clearExitTransition();
		}

		Bundle bundle = new Bundle();
		bundle.putString("url", urlToOpen);
		BaseMyAllianzActivity.startActivityForResult(activity, TACPresentationActivity.class, requestCode, bundle);
	}

	public void openUrlIfValid() {
		// A null or empty URL does nothing; when UrlLauncher returns false, an error message is
		// shown instead.
		if (!TextUtils.isEmpty(this.url)) {
			if (!UrlLauncher.open(TACPresentationActivity.this, this.url)) {
				String message = getString(R.string.error_no_browser_auth);
				showError(message);
			}
		}
	}

	//
	// Event Observers
	//

	// /////////////////////////////////////////////////////////////////////////////////////////
	//
	// LEVEL ACTIVITY LIFECYCLE
	//
	// /////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public void onDisableWorkflows() {
		disableWorkflow(1);
		flagsReady = false;
	}

	@Override
	public void onEnableWorkflows() {
		// flagsReady mirrors only the result of enabling workflow 1.
		flagsReady = enableWorkflow(1);
	}

	@Override
	public void onBackPressed() {
		// Back steps through the flow's screens and finishes only when there is no earlier screen.
		if (!NavigationManager.navigateBack(this)) {
			finishFlow();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// - retrieve arguments
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			url = bundle.getString("url");
		}

		// - setup content view
		setContentView(R.layout.activity_tac_presentation);

		setContainerView(R.id.tac_container);

		// - setup default windows params
		View contentRootView = findViewById(android.R.id.content);
		setupWindow(TACPresentationActivity.this, getWindow());
		applyWindowInsets(contentRootView, DeviceUtils.getThemeColor(getApplicationContext()));

		// - setup navigation manager
		NavigationManager.init(this, TacFlow.getConfiguration(),
				TacFlow.START, savedInstanceState);
	}

	@Subscribe
	public void onDataSaveDontShowAgainResponseEvent(ResultCountEvent event) {
		if (event.matchesClassName(TACPresentationActivity.class.getName())) {
			// Only a total of exactly 1 opens the URL; the flow closes in every case.
			if (event.getTotal() == 1) {
				openUrlIfValid();
			}

			// Close presentation activity
			finishFlow();
		}
	}

	@Subscribe
	public void onTACDialogFragmentEvent(TacDialogFragment.TacDialogEvent result) {
		int index = result.getIndex();
		boolean active = result.isActive();
		// Index and active state are passed on unchanged, targeted by class name so the reply can
		// be matched in the handler above.
		TargetedEvent event = new IndexedFlagEvent(index, active);
		event.setClassName(TACPresentationActivity.class.getName());
		EventBus.post(event);
	}
}
