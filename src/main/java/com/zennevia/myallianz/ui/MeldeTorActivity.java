/*
 * Hosts a multi-step activation flow whose screens are driven by NavigationManager, starting from
 * the choice screen. Two external results feed it: an auth activity answering request code 900,
 * and a QR scan started by startQrScan. onActivityResult records each outcome in flags and fields,
 * and onResume later navigates on them: a scanned code leads to the input-code screen, and an auth
 * result leads to the linked-policies screen. Hosted screens read the outcome back through
 * getActivationCode, getShouldRequestPhoneNumber and isActivityResultPending.
 */
package com.zennevia.myallianz.ui;

import android.content.Intent;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.extra.views.MultiTapTouchListener;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.meldetor.view.QRCodeCaptureActivity;

import app.base.ui.SlidableActivity;
import app.event.KeepAliveResponse;
import app.event.UiCountEvent;
import app.dorvalor.MeldeTorModes;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import navigation.NavigationManager;

import subscription.Subscribe;

public class MeldeTorActivity extends SlidableActivity {

	private static final Logger logger = LoggerFactory.getLogger(MeldeTorActivity.class);

	/**
	 * Holds the value of the activationcode query parameter from the last successful scan; it
	 * stays null until a scan succeeds.
	 */
	private String scannedActivationCode;
	/**
	 * Set when a result arrives and consumed by onResume, so navigation waits until the activity
	 * is back in the foreground.
	 */
	private boolean hasScannedCode;
	private boolean hasAuthResult;
	private boolean shouldRequestPhoneNumber;

	boolean activityResultPending = false;

	/**
	 * Claims only request code 900 with RESULT_OK and returns true; the caller then skips scan
	 * parsing. Any other code, or a cancelled auth, returns false so the scan handler gets a turn.
	 */
	private boolean handleAuthResult(int requestCode, int resultCode, Intent data) {
		// Every result passes through here first, so the flag is reset on each result, even one
		// that belongs to the scan.
		activityResultPending = false;

		// 900 is the request code of the auth request
		if(requestCode == 900) {

			if(resultCode == RESULT_OK) {
				hasAuthResult = true;
				// With no result intent, or an intent without the extra, this defaults to true, so
				// the phone number is requested unless the auth screen explicitly answers false.
				shouldRequestPhoneNumber = data == null || data.getBooleanExtra("AuthActivity.Extra.ShouldRequestPhoneNumberOnResult", true);

				return true;
			}
			else {
				logger.info("handleOnActivityResultFromAuth: AUTH request cancelled");
			}
		}
		else {
			logger.info("handleOnActivityResultFromAuth: intent discarded, it's nnt from AUTH request");
		}

		return false;
	}

	/**
	 * Runs only when the auth handler declined the result, and it leaves activityResultPending set
	 * to true for any such result. A scan is accepted only when its text holds a non-empty
	 * activationcode query parameter. For example, contents ending in ?activationcode=ABC123 store
	 * ABC123 and return true. Missing or empty parameters return false, which passes the result on
	 * to the superclass.
	 */
	private boolean handleScanResult(int requestCode, int resultCode, Intent data) {
		activityResultPending = true;

		// parseActivityResult returns null when the request code is not the scanner's own, which
		// is the branch that logs a discarded intent.
		IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
		if(result != null) {

			if(result.getContents() != null) {
				String url = result.getContents();

				// Parse activation code
				UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
				String activationCode = sanitizer.getValue("activationcode");

				if(!TextUtils.isEmpty(activationCode)) {
					scannedActivationCode = activationCode;
					hasScannedCode = true;

					return true;
				}
			}
			else {
				logger.info("handleOnActivityResultFromScan: SCAN request cancelled");
			}
		}
		else {
			logger.info("handleOnActivityResultFromScan: intent discarded, it's nnt from SCAN request");
		}

		return false;
	}

	public boolean getShouldRequestPhoneNumber() {
		return shouldRequestPhoneNumber;
	}

	/**
	 * The || short-circuits, so at most one handler claims a result, and auth is always checked
	 * first.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if(handleAuthResult(requestCode, resultCode, data) || handleScanResult(requestCode, resultCode, data))
			return;

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		DeviceUtils.hideKeyboard(this);

		// navigateBack returns false when no earlier screen remains, and only then is the whole
		// flow finished.
		if(!NavigationManager.navigateBack(this))
			finishFlow();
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
		setContentView(R.layout.slave_activation_activity);
		setContainerView(R.id.slave_activation_container);
		View contentView = findViewById(android.R.id.content);
		setupWindow(this, getWindow());
		applyWindowInsets(contentView, DeviceUtils.getThemeColor(getApplicationContext()));

		findToolbar(R.id.toolbar, getString(R.string.register_title));

		// Must follow setContainerView, because the navigation manager places its screens in that
		// container. savedInstanceState lets it restore the screen stack after recreation.
		NavigationManager.init(this, MeldeTorModes.getInstance(), MeldeTorModes.MODE_CHOICE, savedInstanceState);
		setContentPadding(false);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The scan is checked before the auth result, so if both are set, a resume handles only
		// the scan and leaves the auth flag for a later resume. Each flag is cleared before
		// navigating, so a repeated resume does not navigate twice.
		if(hasScannedCode) {
			hasScannedCode = false;
			showActivationSuccess();
		}
		else if(hasAuthResult) {
			hasAuthResult = false;
			showAuthSuccess();
		}
	}

	public String getActivationCode() {
		return scannedActivationCode;
	}

	public boolean isActivityResultPending() { return activityResultPending; }

	public void showPhoneAuthScreen() {
		NavigationManager.goTo(this, MeldeTorModes.CODE_VALIDATION);
	}

	public void showActivationSuccess() {
		NavigationManager.goTo(this, MeldeTorModes.INPUT_CODE);
	}

	public void showAuthSuccess() {
		NavigationManager.goTo(this, MeldeTorModes.LINKED_POLICIES);
	}

	/**
	 * Opens the scanner's capture screen for QR codes only, with camera id 0, a beep on success,
	 * no saved barcode image, locked orientation and an empty prompt. Its result returns through
	 * onActivityResult.
	 */
	public void startQrScan() {
		IntentIntegrator integrator = new IntentIntegrator(this);
		integrator.setCaptureActivity(QRCodeCaptureActivity.class);
		integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
		integrator.setPrompt("");
		integrator.setCameraId(0);
		integrator.setBeepEnabled(true);
		integrator.setBarcodeImageEnabled(false);
		integrator.setOrientationLocked(true);
		integrator.initiateScan();
	}
}
