/*
 * Drives the login form: it keeps the username and password fields, the remember-me box, the login
 * button and a collapsible credentials panel in step, and it talks to the rest of the app only
 * through EventBus events. Text watchers keep the userValid and passwordValid flags current, and
 * performLogin posts a NetworkResultEvent only when both are set; the answer comes back in
 * onConsumeLoginResponseEvent. Stored credentials come back as events that fill the fields and may
 * start an automatic login, with or without a biometric prompt. One biometric callback serves
 * three flows, and pendingAction, set just before each prompt, tells it which flow it is in.
 * onViewCreated must create userWatcher before onResume attaches the watchers, and onPause
 * detaches them.
 */
package app.login;

import org.slf4j.Logger;

import app.util.Pair2;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.biometric.BiometricPrompt;
import androidx.databinding.DataBindingUtil;

import com.zennevia.extra.AppPreferences;
import com.zennevia.extra.utils.AesEncryptor;
import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.extra.utils.BiometricHelper;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.utils.MathUtils;
import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.extra.utils.TrimmingTextWatcher;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.extra.views.SDEditText;
import com.zennevia.extra.views.SimpleTextWatcher;
import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.ui.AuthActivity;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;
import com.zennevia.myallianz.ui.auth.fragments.view.AuthFooterMenu;

import java.util.ArrayList;
import java.util.List;

import app.databinding.AuthFormBaseBinding;

import eventbus.EventBus;

import app.event.ActiveEvent;
import app.event.AnswerEvent;
import app.event.DataRetrieveUserBiometricCredentialsRequestEvent;
import app.event.DataEventChars;
import app.event.DataNamedEvent;
import app.event.EmptyDataEvent2;
import app.event.NetworkResultEvent;
import app.event.SaveCredentialsEvent;
import app.event.ViewStateEvent;

import app.ui.BaseAccordionFragment;

import analytics.Analytics2;

import app.analytics2.CompositeTracker;

import org.slf4j.LoggerFactory;

import subscription.Subscribe;

public class LoginFragment extends BaseAccordionFragment implements View.OnClickListener {

	private static final Logger logger = LoggerFactory.getLogger(LoginFragment.class);

	private AppCompatImageView statusIcon;
	private ViewGroup expandablePanel;
	private ViewGroup toggleHeader;
	private SDComplexTitleValueRowLayout usernameField;
	private SDComplexTitleValueRowLayout passwordField;
	private AppCompatCheckBox rememberCheckBox;
	private AnimateButton loginButton;
	private SDFButton registerButton;
	private ImageView expandIcon;
	private AuthFormBaseBinding binding;
	/**
	 * userValid and passwordValid are only written by the two text watchers and the demo branch;
	 * performLogin and updateLoginButtonState need both true. loginFailed stops the automatic
	 * login after a failed attempt.
	 */
	private boolean userValid, passwordValid, loginFailed;

	private TrimmingTextWatcher userWatcher;
	/**
	 * Kept in a field so that removeTextWatchers can detach the same instance it attached. Any
	 * non-empty text, even a single space, counts as valid.
	 */
	private final TextWatcher passwordWatcher = new SimpleTextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			super.afterTextChanged(s);
			passwordValid = s.length() > 0;
			updateLoginButtonState();
		}
	};

	/**
	 * Ignores taps while the fragment is inactive, and reads the panel's current visibility to
	 * decide whether to collapse or expand it.
	 */
	private final View.OnClickListener toggleClickListener = v -> {
		if (isActive()) {
			if (expandablePanel.getVisibility() == View.VISIBLE) {
				collapsePanel();
			} else {
				expandPanel();
			}
		}
	};

	/**
	 * Written just before each biometric prompt is shown and read by biometricCallback, so a
	 * prompt's result is handled by the flow that opened it. ACTION_NONE is the starting value and
	 * makes both callbacks do nothing.
	 */
	private int pendingAction = 0;
	private final static int ACTION_NONE = 0;
	private final static int ACTION_SET_BIO = 1;
	private final static int ACTION_USE_BIO = 2;
	private final static int ACTION_GO_BIO = 3;

	private final BiometricPrompt.AuthenticationCallback biometricCallback = new BiometricPrompt.AuthenticationCallback() {

		@Override
		public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {

			int action = pendingAction;

			switch (action) {
				// Enrolment: saves the credentials typed in the fields with remember-me and
				// biometric flags on. The save response, an EmptyDataEvent2 aimed at this class,
				// then leads to sendSaveChoice(true).
				case ACTION_SET_BIO:
					String username = String.valueOf(usernameField.getEditText().getText());
					String password = String.valueOf(passwordField.getEditText().getText());
					SaveCredentialsEvent saveEvent = new SaveCredentialsEvent();
					saveEvent.setTarget(LoginFragment.class);
					saveEvent.setUsername(username);
					saveEvent.setPassword(password.toCharArray());
					saveEvent.setRememberMe(true);
					saveEvent.setBiometricEnabled(true);
					EventBus.post(saveEvent);
					break;
				// The fields already hold the stored credentials at this point, so a successful
				// check logs in straight away.
				case ACTION_USE_BIO:
					performLogin();
					break;
				// Asks for the credentials stored for biometric use;
				// onConsumeDataRetrieveUserBiometricCredentialsResponseEvent receives them, fills
				// the form and logs in.
				case ACTION_GO_BIO:
					EventBus.post(new DataRetrieveUserBiometricCredentialsRequestEvent());
					break;
				case ACTION_NONE:
				default:
					break;
			}
		}

		@Override
		public void onAuthenticationError(int errorCode, CharSequence errString) {

			int action = pendingAction;

			switch (action) {
				// A failed or cancelled enrolment is still reported to AuthActivity, as a refusal.
				case ACTION_SET_BIO:
					sendSaveChoice(false);
					break;
				case ACTION_USE_BIO:
					// Clearing the field makes passwordWatcher reset passwordValid, which disables
					// the login button until a password is typed.
					passwordField.setValueText("");
					break;
				case ACTION_GO_BIO:
					break;
				case ACTION_NONE:
				default:
			}
		}
	};

	/**
	 * Rejects a username of exactly nine digits and shows a warning dialog for it. For example,
	 * "123456789" is blocked, while "12345678" or "12345678a" passes.
	 */
	private boolean validateUsername() {
		CharSequence username = usernameField.getEditText().getText();
		if (username == null) return false;
		if (TextUtils.isDigitsOnly(username) && username.length() == 9) {
			getAuthActivity().clearExitTransition();
			SDDialogActivity.showSimpleDialog(
					getAuthActivity(),
					getString(R.string.friend_ghiera_warning_title),
					getString(R.string.friend_ghiera_warning_text)
			);
			return false;
		}
		return true;
	}

	/**
	 * Measures the panel's natural height at the parent's exact width with no height limit, then
	 * shrinks it along a straight line. With a 300 px panel, interpolatedTime 0.5 gives 150 px,
	 * and at 1.0 newHeight is 0, so the else branch hides the panel.
	 */
	private void collapsePanel() {

		if (expandablePanel.getVisibility() == View.VISIBLE) {

			rotateArrow();
			DeviceUtils.hideKeyboard(getActivity());

			expandablePanel.measure(
					View.MeasureSpec.makeMeasureSpec(((View) expandablePanel.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
			);
			final int initialHeight = expandablePanel.getMeasuredHeight();

			Animation expandAnimation = new Animation() {
				@Override
				protected void applyTransformation(float interpolatedTime, Transformation t) {

					// On the first frame the button is enabled with the alternative label, because
					// while the panel is hidden onClick treats this button as the control that
					// expands it.
					if (MathUtils.areFloatsEqual(interpolatedTime, 0f)) {
						loginButton.setEnabled(true);
						loginButton.setText(getString(R.string.auth_alt_button));
					}

					float newHeight = initialHeight - initialHeight * interpolatedTime;
					if (newHeight > 0) {
						expandablePanel.getLayoutParams().height =
								MathUtils.areEqual(Float.valueOf(interpolatedTime), Float.valueOf(1f)) ?
										0 :
										(int) newHeight;
						expandablePanel.requestLayout();
					} else {
						expandablePanel.setVisibility(View.GONE);
					}
					MathUtils.areFloatsEqual(interpolatedTime, 1f);
				}
			};

			expandAnimation.setDuration(AnimationUtils2.getShortAnimTime());
			expandAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
			expandablePanel.startAnimation(expandAnimation);
		}
	}

	/**
	 * Sets flag 0 once the fragment is ready; onRefresh reads the same flag back into isActive,
	 * and isActive() guards almost every user action here.
	 */
	@Override
	public void onReady() {
		applyFlag(0);
	}

	@Override
	public void onRefresh() {
		isActive = hasFlag(0);
	}

	/**
	 * Counterpart of addTextWatchers. Pairing the two with onPause and onResume means the
	 * listeners are attached only while the fragment is resumed and are never added twice.
	 */
	private void removeTextWatchers() {
		usernameField.getEditText().removeTextChangedListener(userWatcher);
		passwordField.getEditText().removeTextChangedListener(passwordWatcher);
		toggleHeader.setOnClickListener(null);
	}

	/**
	 * Switches the arrow between 270 and 90 degrees. Any other rotation, such as an initial 0,
	 * animates to 270. Both panel animations call this, so the arrow turns each time the panel
	 * opens or closes.
	 */
	protected void rotateArrow() {

		if (null != expandIcon) {
			float rotation = expandIcon.getRotation();
			final int animDuration = getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
			if (MathUtils.areFloatsEqual(270f, rotation)) {
				expandIcon.animate().setDuration(animDuration).rotation(90f).start();
			} else {
				expandIcon.animate().setDuration(animDuration).rotation(270f).start();
			}
		}
	}

	/**
	 * Sets the height to 0 and makes the panel visible before measuring, so it grows from nothing.
	 * With a 300 px panel, interpolatedTime 0.25 gives 75 px. On the last frame the height becomes
	 * WRAP_CONTENT, so the panel can resize later when its content changes.
	 */
	private void expandPanel() {
		if (expandablePanel.getVisibility() != View.VISIBLE) {

			rotateArrow();
			expandablePanel.getLayoutParams().height = 0;
			expandablePanel.setVisibility(View.VISIBLE);

			expandablePanel.measure(
					View.MeasureSpec.makeMeasureSpec(((View) expandablePanel.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
			);

			final int initialHeight = expandablePanel.getMeasuredHeight();

			Animation expandAnimation = new Animation() {
				@Override
				protected void applyTransformation(float interpolatedTime, Transformation t) {

					// On the first frame the button is enabled only if both fields hold text, and
					// it takes the real login label.
					if (MathUtils.areFloatsEqual(interpolatedTime, 0f)) {
						loginButton.setEnabled(!TextUtils.isEmpty(usernameField.getValueText())
								&& !TextUtils.isEmpty(passwordField.getValueText()));
						loginButton.setText(getString(R.string.auth_button));
					}

					float newHeight = initialHeight * interpolatedTime;

					if (newHeight >= 0) {
						expandablePanel.getLayoutParams().height =
								MathUtils.areEqual(Float.valueOf(interpolatedTime), Float.valueOf(1f)) ?
										ViewGroup.LayoutParams.WRAP_CONTENT :
										(int) newHeight;
						expandablePanel.requestLayout();
					}
					MathUtils.areFloatsEqual(interpolatedTime, 1f);
				}
			};

			expandAnimation.setDuration(AnimationUtils2.getShortAnimTime());
			expandAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
			expandablePanel.startAnimation(expandAnimation);
		}
	}

	/**
	 * Maps each clicked view to an action and an analytics label. Branches that leave label null
	 * (the biometric icon, or the animated button when it only expands the panel) send no tap
	 * event.
	 */
	@Override
	public void onClick(View v) {

		String label = null;
		switch (v.getId()) {

			case R.id.primary_button:
				if (isActive()) {
					getAuthActivity().clearExitTransition();
					Pair2[] options = {
							Pair2.of(usernameField, "RedeemCredentialsActivity.Transition.EditText"),
							Pair2.of(loginButton.getButton(), "RedeemCredentialsActivity.Transition.Button")
					};
					getAuthActivity().openRedeemCredentialsScreen(options);
				}
				label = "credenziali";
				break;

			case R.id.message_text:

				if (isActive()) {
					getAuthActivity().clearExitTransition();
					getAuthActivity().openMeldeTor(v);
				}
				label = "invito";
				break;

			case R.id.secondary_button:
				if (isActive()) {
					getAuthActivity().clearExitTransition();
					getAuthActivity().openRegistration(registerButton);
				}
				label = "registrati";
				break;

			// The same button expands the hidden panel or, once the panel is shown, validates the
			// username and logs in.
			case R.id.animated_button:

				if (expandablePanel.getVisibility() == View.VISIBLE) {
					if (validateUsername()) performLogin();
					label = "accedi";
				} else {
					expandPanel();
				}
				break;

			// Starts the stored-credentials biometric flow, which ends in a login if it succeeds.
			case R.id.icon_image:

				pendingAction = ACTION_GO_BIO;
				BiometricHelper.showBiometricPrompt(getAuthActivity(), biometricCallback);
				break;
		}
		if (!TextUtils.isEmpty(label)) {
			Analytics2.getInstance().getEventTracker().trackEventWithLabel("tap", "login", label);
		}
	}

	/**
	 * Creates a new listener each time; the credential handlers reattach it after changing the box
	 * in code.
	 */
	private CompoundButton.OnCheckedChangeListener createCheckedChangeListener() {
		return (buttonView, isChecked) -> onRememberCheckedChanged(buttonView, isChecked);
	}

	/**
	 * Saves the remember-me preference only for changes made while the fragment is active, hiding
	 * the keyboard first.
	 */
	private void onRememberCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		if (isActive()) {

			DeviceUtils.hideKeyboard(getAuthActivity());

			AppPreferences.setRememberMeEnabled(isChecked);
		}
	}

	/**
	 * Answers the biometric opt-in dialog. Button type 2 opens the enrolment prompt with
	 * ACTION_SET_BIO, and every other button records a refusal.
	 */
	@Subscribe
	public void onConsumeSDDialogFragmentEvent(AlertDialogFragment.ButtonClickEvent event) {

		if (event.matchesClassName("BIOMETRIC_ALLOW_OWNER_AUTH")) {

			if (event.getButtonType() == 2) {
				logger.info("User wants to activate biometric! callingBiometricUtils.promptBiometricLogin()...");
				pendingAction = ACTION_SET_BIO;
				BiometricHelper.showBiometricPrompt(getAuthActivity(), biometricCallback);
			} else {
				logger.info("User denied biometric activation prompt! save the choice");
				sendSaveChoice(false);
			}
		}
	}

	/**
	 * Reacts only to answers aimed at AuthActivity and hands control back to it to continue after
	 * login.
	 */
	@Subscribe
	public void onConsumeDataBiometricSaveUserChoiceResponseEvent(AnswerEvent event) {
		if (event.isTargetedAt(AuthActivity.class)) {
			getAuthActivity().proceedAfterLogin();
		}
	}

	/**
	 * Fills the form from the stored credentials. A null or empty password leaves the password
	 * field as it was, and a non-empty username or password opens the panel. The icon is shown or
	 * hidden from the event's visibility flag.
	 */
	@Subscribe
	public void onConsumeDataRetrieveUserCredentialsResponse(DataEventChars event) {

		if (event != null) {

			char[] password = event.getChars();
			String username = event.getTitle();

			if (password != null && password.length > 0) {
				passwordField.setValueText(String.valueOf(password));
			}
			usernameField.setValueText(username);
			boolean rememberMe = event.isActive();

			// The listener is removed while the box is set in code and then reattached, so loading
			// a value does not write the remember-me preference back.
			rememberCheckBox.setOnCheckedChangeListener(null);
			rememberCheckBox.setChecked(rememberMe);
			rememberCheckBox.setOnCheckedChangeListener(createCheckedChangeListener());

			if (!TextUtils.isEmpty(username) || (password != null && !TextUtils.isEmpty(String.valueOf(password)))) {
				expandPanel();
			}

			statusIcon.setVisibility(event.isVisible() ? View.VISIBLE : View.GONE);

			final MainApplication mainApplication = MainApplication.getInstance();

			// Logs in automatically only if there was no earlier failure, remember-me is enabled,
			// debug mode is off and both fields hold text; startBiometricLogin then chooses
			// between a prompt and a direct login.
			if (!loginFailed
					&& AppPreferences.getRememberMeEnabled()
					&& !mainApplication.isDebugMode()
					&& !TextUtils.isEmpty(usernameField.getValueText())
					&& !TextUtils.isEmpty(passwordField.getValueText())) {
				startBiometricLogin();
			}
		}
	}

	/**
	 * Uses a biometric prompt when canUseBiometricLogin allows it; otherwise it logs in with the
	 * stored credentials without asking.
	 */
	private void startBiometricLogin() {
		if (canUseBiometricLogin()) {
			pendingAction = ACTION_USE_BIO;
			BiometricHelper.showBiometricPrompt(getAuthActivity(), biometricCallback);
		} else {
			performLogin();
		}
	}

	/**
	 * End of the ACTION_GO_BIO flow: fills both fields, ticks remember-me without firing its
	 * listener, and logs in at once.
	 */
	@Subscribe
	public void onConsumeDataRetrieveUserBiometricCredentialsResponseEvent(DataNamedEvent event) {

		char[] password = event.getData();
		String username = event.getName();

		if (password != null && password.length > 0) {
			passwordField.setValueText(String.valueOf(password));
		}
		usernameField.setValueText(username);

		rememberCheckBox.setOnCheckedChangeListener(null);
		rememberCheckBox.setChecked(true);
		rememberCheckBox.setOnCheckedChangeListener(createCheckedChangeListener());

		performLogin();
	}

	/**
	 * Only save results aimed at this class count, which ties them to the enrolment started in the
	 * ACTION_SET_BIO branch.
	 */
	@Subscribe
	public void onConsumeDataSaveUserCredentialsResponseEvent(EmptyDataEvent2 value) {
		if (value.isTargetedAt(LoginFragment.class)) {
			sendSaveChoice(true);
		}
	}

	/**
	 * Handles login results only while active. It stops the loading indicator that performLogin
	 * started, records whether the login failed, and reports the outcome to analytics.
	 */
	@Subscribe
	public void onConsumeLoginResponseEvent(ViewStateEvent event) {
		if (isActive()) {

			loginButton.setLoadingIndicatorVisible(false);
			getAuthActivity().hideLoadingOverlayIfShown();

			boolean successful = event.isSuccessful();
			loginFailed = !successful;
			if (!successful) {

				String message = TextFormatUtils.valueOrEmptyPlaceholderAlt(event.getMessage(), true);
				List<Pair2<Integer, String>> stats = new ArrayList<>();
				// The username is encrypted in a URL-safe form before it is attached as dimension
				// 8.
				stats.add(Pair2.of(8, AesEncryptor.encryptUrlSafe(String.valueOf(usernameField.getEditText().getText()))));
				stats.add(Pair2.of(15, "push_no_info"));
				CompositeTracker.addPushDimensions(stats);
				Analytics2.getInstance().getEventTracker().trackCustomEvent("risposta_login", "login_fallito", message, stats, null);
				getAuthActivity().clearExitTransition();
				SDDialogActivity.showErrorDialogCancelable(
						getActivity(),
						getString(R.string.alert_dialog_error_title),
						event.getMessage(),
						event.getErrorCode(),
						event.isCancelable()
				);
			} else {
				List<Pair2<Integer, String>> stats = new ArrayList<>();
				stats.add(Pair2.of(8, AesEncryptor.encryptUrlSafe(String.valueOf(usernameField.getEditText().getText()))));
				stats.add(Pair2.of(15, event.isVisible() ? "push_richieste" : "push_non_richieste"));
				CompositeTracker.addPushDimensions(stats);
				Analytics2.getInstance().getEventTracker().trackCustomEvent("risposta_login", "login_completato", "login_ok", stats, null);
				// A successful login clears debug mode, which the automatic-login check in the
				// credentials handler reads.
				MainApplication.getInstance().setDebugMode(false);
			}
			// An error code of 401 clears loginFailed again, so a later credentials response can
			// still start an automatic login.
			if (event.getErrorCode() == 401) {
				loginFailed = false;
			}
		}
	}

	/**
	 * Looks up the per-user biometric flag by the lowercased, trimmed username, so "  User@X " is
	 * looked up as "user@x". A null or false flag, missing biometric hardware or an unticked
	 * remember-me box each deny biometric login.
	 */
	private boolean canUseBiometricLogin() {
		Boolean isBiometricEnabled = AppPreferences.getBiometricEnabledForUser(String.valueOf(usernameField
				.getEditText()
				.getText())
				.toLowerCase()
				.trim());

		return  BiometricHelper.isBiometricAvailable(getAuthActivity())
				&& isBiometricEnabled == Boolean.TRUE
				&& rememberCheckBox.isChecked();
	}

	/**
	 * Returns null while the fragment is inactive, so callers check isActive() before they use it.
	 */
	private AuthActivity getAuthActivity() {
		return isActive() ? (AuthActivity) getActivity() : null;
	}

	/**
	 * Passed to AuthActivity as the view from which the footer destinations open.
	 */
	private AuthFooterMenu footerMenu;

	/**
	 * Buttons 0, 1 and 2 each open a different AuthActivity screen; any other index is ignored.
	 */
	@Subscribe
	public void onConsumeUIAuthFooterMenuItemClickEvent(AuthFooterMenu.FooterMenuClickEvent event) {
		if (event.getButtonIndex() == 0) {
			if (isActive()) {
				getAuthActivity().clearExitTransition();
				getAuthActivity().openEmergencyNumbersScreen(footerMenu);
			}
		} else if (1 == event.getButtonIndex()) {
			if (isActive()) {
				getAuthActivity().clearExitTransition();
				getAuthActivity().openProspectUserScreen(footerMenu);
			}
		} else if (2 == event.getButtonIndex()) {
			if (isActive()) {
				getAuthActivity().clearExitTransition();
				getAuthActivity().openRcaCheck(footerMenu);
			}
		}
	}

	/**
	 * Used in modal mode to show the panel at once, with a fixed measured height and no animation
	 * or arrow rotation.
	 */
	private void showPanel() {

		if (expandablePanel.getVisibility() != View.VISIBLE) {
			expandablePanel.measure(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT
			);
			int height = expandablePanel.getMeasuredHeight();
			expandablePanel.getLayoutParams().height = height;
			expandablePanel.setVisibility(View.VISIBLE);
			expandablePanel.requestLayout();
		}
	}

	/**
	 * userWatcher must already exist here; onViewCreated creates it before onResume calls this.
	 */
	private void addTextWatchers() {
		usernameField.getEditText().addTextChangedListener(userWatcher);
		passwordField.getEditText().addTextChangedListener(passwordWatcher);
		toggleHeader.setOnClickListener(toggleClickListener);
	}

	/**
	 * Posts the user's biometric choice to AuthActivity, true after a saved enrolment and false
	 * after a refusal or failed prompt.
	 */
	private void sendSaveChoice(boolean value) {
		ActiveEvent event = new ActiveEvent();
		event.setTarget(AuthActivity.class);
		event.setActive(value);
		EventBus.post(event);
	}

	/**
	 * Reads the fields at call time and sends a request only when both validity flags are set;
	 * otherwise nothing happens and the button does not change.
	 */
	private void performLogin() {

		String username = String.valueOf(usernameField.getEditText().getText());
		String password = String.valueOf(passwordField.getEditText().getText());
		boolean rememberMe = rememberCheckBox.isChecked();

		if (userValid && passwordValid) {

			NetworkResultEvent params = new NetworkResultEvent(
					username,
					password,
					rememberMe
			);

			loginButton.setLoadingIndicatorVisible(true);
			EventBus.post(params);
		}
	}

	/**
	 * Called by both watchers, so the button reflects the latest state of both fields after each
	 * edit.
	 */
	private void updateLoginButtonState() {
		loginButton.setEnabled(userValid && passwordValid);
	}

	/**
	 * Records the screen with three analytics trackers before inflating the data-bound layout,
	 * whose root becomes the fragment's view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Analytics2.getInstance().getEventTracker().trackScreen("login");
		Analytics2.getInstance().getScreenTracker().trackScreen("screen_login");
		Analytics2.getInstance().getFlowTracker().trackScreen("screen_login");

		binding = DataBindingUtil.inflate(inflater, R.layout.auth_form_base, container, false);
		return binding.getRoot();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The binding's row names do not match their roles: secondRow holds the username and
		// firstRow holds the password.
		expandablePanel = this.binding.footerContainer;
		toggleHeader = this.binding.headerContainer;
		usernameField = this.binding.secondRow;
		passwordField = this.binding.firstRow;
		rememberCheckBox = this.binding.rememberCheckBox;
		TextView messageText = this.binding.messageText;
		loginButton = this.binding.animatedButton;
		statusIcon = this.binding.iconImage;
		registerButton = this.binding.secondaryButton;
		View primaryButton = this.binding.primaryButton;
		footerMenu = this.binding.footerMenu;
		expandIcon = this.binding.logoImage;

		// This fragment handles clicks on all five views, and onClick tells them apart by view id.
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		binding.primaryButton.setOnClickListener(this);
		binding.messageText.setOnClickListener(this);
		binding.iconImage.setOnClickListener(this);

		loginButton.addDependentViews(expandIcon);
		loginButton.addDependentViews(usernameField.getEditText());
		loginButton.addDependentViews(passwordField.getEditText());
		loginButton.addDependentViews(rememberCheckBox);
		loginButton.addDependentViews(registerButton);
		loginButton.addDependentViews(messageText);
		loginButton.addDependentViews(primaryButton);

		loginButton.addDependentViews(footerMenu);

		// Modal mode keeps only the core form: it relabels the secondary button, hides
		// remember-me, the primary button and the footer, and shows the panel open.
		if (getAuthActivity().isModal()) {
			registerButton.setText(getString(R.string.auth_redeem_button));
			rememberCheckBox.setVisibility(View.GONE);
			primaryButton.setVisibility(View.GONE);
			footerMenu.setVisibility(View.GONE);
			showPanel();
		}

		messageText.setPaintFlags(messageText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

		// Disables the copy/paste selection menu on the password field
		passwordField.getEditText().setCustomSelectionActionModeCallback(new ActionMode.Callback() {

			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				return false;
			}

			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				return false;
			}

			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				return false;
			}

			@Override
			public void onDestroyActionMode(ActionMode mode) {
			}
		});

		// Consuming the long click stops text selection on the password field from starting.
		passwordField.getEditText().setOnLongClickListener(v -> {
			return true;
		});

		// Built here because the watcher needs the username EditText. It must exist before
		// onResume attaches it.
		userWatcher = new TrimmingTextWatcher(usernameField.getEditText()) {
			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);
				userValid = s.length() > 0;
				updateLoginButtonState();
			}
		};

		// The validity flags are set by hand because the watchers are not attached until onResume,
		// so filling the fields here would not update them.
		if (isDemoEnabled()) {
			usernameField.setValueText("demouser@demo.example");
			passwordField.setValueText("<demo-password>");
			userValid = true;
			passwordValid = true;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		removeTextWatchers();
	}

	@Override
	public void onResume() {
		super.onResume();

		setHostToggle(false);
		setHostBackEnabled(false);
		setTitleFromRes(R.string.auth_toolbar_title);

		addTextWatchers();
	}

	/**
	 * Drops the username watcher when the fragment is destroyed; a new one is built if the view is
	 * created again.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		userWatcher = null;
	}

	/**
	 * Unbinds the data-binding object when the view is destroyed, if it was ever inflated.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (null != binding) {
			binding.unbind();
		}
	}

	/**
	 * When the icon on either form row is tapped while active, opens a dialog built from the
	 * event's icon, title, message and view.
	 */
	@Subscribe
	public void onEditTextRightButtonClicked(SDEditText.IconTapEvent event) {

		if (isActive()) {

			logger.warn("Received SDEditText.EditTextDialogEvent by AuthFragment");
			if (event.getViewId() == R.id.auth_second_row || event.getViewId() == R.id.auth_first_row) {
				getAuthActivity().clearExitTransition();
				SDDialogActivity.showDialogWithView(
						getAuthActivity(),
						event.getIconRes(),
						event.getTitle(),
						event.getMessage(),
						event.getView()
				);
			}
		}
	}
}
