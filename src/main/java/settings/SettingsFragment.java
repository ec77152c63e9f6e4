/*
 * Drives the main settings screen: a column of rows, four of them with switches (push, birthdays,
 * biometric, consent), and the rest opening web pages, a PDF or other activities. Work flows over
 * the event bus: the fragment posts requests on first load and when a switch changes, and
 * @Subscribe handlers restore switch state from the responses. While a request is pending, the
 * affected row is disabled and its bottom divider is shown; the response handler re-enables the
 * row and fades the divider out. Switches are updated through setSwitchCheckedSilently, so
 * programmatic changes do not re-enter onCheckedChanged.
 */
package settings;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.biometric.BiometricPrompt;
import androidx.databinding.DataBindingUtil;
import androidx.transition.TransitionManager;

import analytics.Analytics2;
import app.base.ui.SlidableActivity;
import app.consent.DataSharingConsent;
import app.databinding.RowsBaseBinding;
import app.event.ActiveEvent;
import app.event.AnswerEvent;
import app.event.BirthdaysRetrieveChoiceRequest;
import app.event.BiometricRetrieveRequest;
import app.event.NetworkOptInRequestEvent;
import app.event.ClassEvent2;
import app.event.ComponentEvent;
import app.event.ConsentEvent;
import app.event.DataPneSaveUserChoiceResponseEvent;
import app.event.DataPneSyncUserResponseEvent;
import app.event.ExpandedEvent;
import app.event.FlagsEvent2;
import app.event.NetworkEventToggle;
import app.event.NetworkFlagEvent;
import app.event.NetworkListEvent;
import app.event.RequestNetworkEvent;
import app.event.TermsPdfRequest;
import app.event.TextEvent3;
import app.event.TextNetworkEvent;
import app.event.ToggleEvent3;
import app.event.UiEventFlags;
import app.response.ConsentResponse;
import app.ui.BaseAccordionFragment;
import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.extra.utils.BiometricHelper;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.extra.views.SDDialogFragment;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.request.ConsentOption;
import com.zennevia.myallianz.ui.AuthActivity;
import com.zennevia.myallianz.ui.ChangePasswordActivity;
import com.zennevia.myallianz.ui.DeleteAccountActivity;
import com.zennevia.myallianz.ui.MainActivity;
import com.zennevia.myallianz.ui.NoConnectivityActivity;
import com.zennevia.myallianz.ui.PDFViewerActivity;
import com.zennevia.myallianz.ui.SettingsDetailActivity;
import com.zennevia.myallianz.ui.TutorialActivity;
import eventbus.EventBus;
import subscription.Subscribe;

import java.util.List;

public class SettingsFragment extends BaseAccordionFragment
		implements CompoundButton.OnCheckedChangeListener, View.OnClickListener
{
	/**
	 * Created in onCreateView. Every row and switch getter reads it, so those getters work only
	 * between onCreateView and onDestroyView.
	 */
	private RowsBaseBinding binding;

	/**
	 * Holds the consent entry from the latest opt-in response whose identifier matches
	 * consenso_dispositivi. The consent switch branch reads its identifier and description to
	 * build the ConsentOption.
	 */
	private ConsentResponse consentItem;

	/**
	 * Kept as a field so the BIOMETRIC_ALLOW_OWNER dialog handler can show the prompt again with
	 * the callback created by the last biometric switch change.
	 */
	private BiometricPrompt.AuthenticationCallback biometricCallback;
	private MainActivity getMainActivity()
	{
		if(isActive())
		{
			return (MainActivity) getActivity();
		}

		return null;
	}

	private static final Logger log = LoggerFactory.getLogger(SettingsFragment.class);
	/**
	 * Set from ComponentEvent's isAddUserFailed and by the push sync response: true after a failed
	 * sync, false after a successful one. While it is true, retrieved push state is shown as off.
	 */
	private boolean remoteFlag;
	/**
	 * Holds the push state the switch last showed. A failed sync inverts it, so the switch returns
	 * to its previous position.
	 */
	private boolean pushEnabled;

	/**
	 * Each switch is looked up by id inside its row. The row getters below fix which binding row
	 * holds which setting.
	 */
	private SwitchCompat getBiometricSwitch()
	{
		return getBiometricRow().findViewById(R.id.switch_biometric);
	}


	private SDComplexTitleValueRowLayout getBiometricRow()
	{
		return binding.fourthRow;
	}

	private SwitchCompat getBirthdaysSwitch()
	{
		return getBirthdaysRow().findViewById(R.id.switch_birthdays);
	}

	private SwitchCompat getConsentSwitch()
	{
		return binding.seventhRow.findViewById(R.id.switch_consent);
	}

	private SwitchCompat getPushSwitch()
	{
		return getPushRow().findViewById(R.id.switch_push);
	}

	private SDComplexTitleValueRowLayout getBirthdaysRow()
	{
		return binding.fifthRow;
	}

	private SDComplexTitleValueRowLayout getConsentRow()
	{
		return binding.seventhRow;
	}

	private SDComplexTitleValueRowLayout getPushRow()
	{
		return binding.ninthRow;
	}

	/**
	 * Updates the state of a SettingsRowView.
	 * - Enables the SwitchCompat control
	 * - Hides the row's indicator view
	 *
	 */
	private void updateRowState(boolean animate, SDComplexTitleValueRowLayout row, final SwitchCompat switchCompat)
	{
		switchCompat.setEnabled(true);
		switchCompat.setAlpha(1f);

		final View bottomLine = row.findViewById(R.id.divider_bottom);
		if(bottomLine != null)
		{
			// With animation, the divider fades to zero and then becomes INVISIBLE. Without
			// animation only its alpha is zeroed and visibility is left unchanged, so a divider
			// made VISIBLE by disableRow stays laid out but transparent.
			if(animate)
			{
				bottomLine.animate().alpha(0f).setDuration(AnimationUtils2.getShortAnimTime())
						.withEndAction(() -> bottomLine.setVisibility(View.INVISIBLE)).start();

			}
			else
			{
				bottomLine.setAlpha(0f);
			}
		}
	}

	/**
	 * Posts a BiometricRetrieveRequest tagged with this class so that responses can be matched
	 * through matchesClass. It is called from the ToggleEvent3 handler.
	 */
	private void requestBirthdaysSettings()
	{
		BiometricRetrieveRequest request = new BiometricRetrieveRequest();
		request.setClass(SettingsFragment.class);
		EventBus.post(request);
	}

	/**
	 * Posts a BirthdaysRetrieveChoiceRequest tagged with this class. It is called from the
	 * UiEventFlags handler, which chains the retrieval steps one after another.
	 */
	private void requestPneSettings()
	{
		BirthdaysRetrieveChoiceRequest request = new BirthdaysRetrieveChoiceRequest();
		request.setClass(SettingsFragment.class);
		EventBus.post(request);
	}

	/**
	 * The INIT_OWNER tag is checked in the UiEventFlags handler, which shows the system dialog
	 * only for events carrying that owner.
	 */
	private void requestInitOwner()
	{
		NetworkEventToggle event = new NetworkEventToggle(true);
		event.setClassName("INIT_OWNER");
		EventBus.post(event);
	}

	private void requestCalendarSettings()
	{
		NetworkOptInRequestEvent request = new NetworkOptInRequestEvent();
		request.setClass(SettingsFragment.class);
		EventBus.post(request);
	}

	/**
	 * Posts the initial requests: the owner-tagged toggle, the opt-in request, and a ClassEvent2
	 * tagged with this class. Responses then chain: the UiEventFlags handler requests the
	 * birthdays choice, and the ToggleEvent3 handler requests the biometric state when the device
	 * supports biometrics.
	 */
	@Override
	public void onFirstLoad()
	{
		super.onFirstLoad();
		requestInitOwner();
		requestCalendarSettings();
		ClassEvent2 event = new ClassEvent2();
		event.setClass(SettingsFragment.class);
		EventBus.post(event);
	}

	/**
	 * Clears readiness and applies flags 11, 1 and 7. onRefresh reports ready only when flag 11 is
	 * set, and it reapplies flags 1 and 7.
	 */
	@Override
	public void onReady()
	{
		flagsReady = false;
		applyFlag(11);
		applyFlag(1);
		applyFlag(7);
	}

	@Override
	public void onRefresh()
	{
		flagsReady = hasFlag(11);
		applyFlag(1);
		applyFlag(7);
	}

	/**
	 * The listener is detached before setChecked and reattached afterwards. Otherwise a
	 * programmatic update would run onCheckedChanged, disable the row and post another request.
	 * This fragment is reattached as the listener even if none was attached before.
	 */
	private void setSwitchCheckedSilently(boolean checked, SwitchCompat switchC)
	{
		switchC.setOnCheckedChangeListener(null);
		switchC.setChecked(checked);
		switchC.setOnCheckedChangeListener(this);
	}

	private void enableConsentListener()
	{
		getConsentSwitch().setOnCheckedChangeListener(this);
	}

	/**
	 * On devices without biometric support, this switch gets no listener. When supported, the row
	 * starts disabled while the fragment is active and the main activity's menu is not ready;
	 * otherwise it starts enabled.
	 */
	private void setupBiometric()
	{
		if(BiometricHelper.isBiometricAvailable(getMainActivity()))
		{
			if(isActive() && !getMainActivity().isMenuReady())
			{
				disableRow(getBiometricRow(), getBiometricSwitch());
			}
			else
			{
				updateRowState(false, getBiometricRow(), getBiometricSwitch());
			}

			getBiometricSwitch().setOnCheckedChangeListener(this);
		}
	}

	/**
	 * While the fragment is active, the row starts disabled and stays so until the ToggleEvent3
	 * handler enables it.
	 */
	private void setupBirthdays()
	{
		if(isActive())
		{
			disableRow(getBirthdaysRow(), getBirthdaysSwitch());
		}
		else
		{
			updateRowState(false, getBirthdaysRow(), getBirthdaysSwitch());
		}

		getBirthdaysSwitch().setOnCheckedChangeListener(this);
	}

	/**
	 * The push row starts disabled until user data is ready, and the UiEventFlags handler enables
	 * it again.
	 */
	private void setupPush()
	{
		if(isActive() && !getMainActivity().isUserDataReady())
		{
			disableRow(getPushRow(), getPushSwitch());
		}
		else
		{
			updateRowState(false, getPushRow(), getPushSwitch());
		}

		getPushSwitch().setOnCheckedChangeListener(this);
	}

	/**
	 * Dispatches by comparing the view id with each switch's id. The push, birthdays and biometric
	 * branches disable their row first, so the user cannot toggle again while the request is
	 * pending; the matching response handler re-enables the row.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if(buttonView.getId() == getPushSwitch().getId())
		{
			log.info("Push Notifications " + (isChecked ? "enabled" : "disabled"));
			disableRow(getPushRow(), getPushSwitch());

			// Recorded so that a failed sync can invert it and revert the switch.
			pushEnabled = isChecked;

			NetworkFlagEvent networkFlagEvent = new NetworkFlagEvent();
			networkFlagEvent.setClass(SettingsFragment.class);
			networkFlagEvent.setEnabled(isChecked);
			EventBus.post(networkFlagEvent);
		}
		else if(buttonView.getId() == getBirthdaysSwitch().getId())
		{
			log.info("Import calendars " + (isChecked ? "enabled" : "disabled"));
			disableRow(getBirthdaysRow(), getBirthdaysSwitch());
			ConsentEvent consentEvent = new ConsentEvent();
			consentEvent.setClass(SettingsFragment.class);
			consentEvent.setConsent(isChecked);
			EventBus.post(consentEvent);

		}
		else if(buttonView.getId() == getBiometricSwitch().getId())
		{
			log.info("biometric " + (isChecked ? "enabled" : "disabled"));
			disableRow(getBiometricRow(), getBiometricSwitch());
			// The callback captures isChecked. On error, the switch is reset to the opposite value
			// and the row is re-enabled, so a user who turns it on and then cancels sees it off
			// again. On success, only an ActiveEvent is posted, and the row waits for the
			// AnswerEvent handler to re-enable it.
			biometricCallback = new BiometricPrompt.AuthenticationCallback()
			{
				@Override
				public void onAuthenticationError(final int errorCode, final CharSequence errString)
				{
					setSwitchCheckedSilently(!isChecked, getBiometricSwitch());
					updateRowState(true, getBiometricRow(), getBiometricSwitch());
				}

				@Override
				public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result)
				{
					ActiveEvent activeEvent = new ActiveEvent();
					activeEvent.setClass(SettingsFragment.class);
					activeEvent.setActive(isChecked);

					EventBus.post(activeEvent);
				}
			};

			BiometricHelper.showBiometricPrompt(getActivity(), biometricCallback);
		}
		else if(buttonView.getId() == getConsentSwitch().getId())
		{
			// Records the choice locally, re-enables the row and resets the switch silently. It
			// then posts a ConsentOption built from the cached consentItem's identifier and
			// description with the new value.
			DataSharingConsent.recordConsent(isChecked);
			updateRowState(true, getConsentRow(), getConsentSwitch());
			setSwitchCheckedSilently(isChecked, getConsentSwitch());

			ConsentOption consentOption = new ConsentOption(consentItem.getIdentifier(), isChecked, consentItem.getDescription());

			RequestNetworkEvent requestNetworkEvent = new RequestNetworkEvent();
			requestNetworkEvent.setRequest(consentOption);
			requestNetworkEvent.setClass(SettingsFragment.class);

			EventBus.post(requestNetworkEvent);
		}
	}

	@Override
	public void onClick(View v)
	{
		// -1 means no detail screen. Only the first row sets a detail type, and the block at the
		// end opens SettingsDetailActivity with it.
		int detailType = -1;

		if(v.getId() == R.id.first_row)
		{
			detailType = 1;
		}
		else if(v.getId() == R.id.second_row)
		{
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse(getString(R.string.documents_webview_terms_2_5))));
		}
		else if(v.getId() == R.id.eighth_row)
		{
			String url = getString(R.string.terms_document_filename);

			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
		else if(v.getId() == R.id.tenth_row)
		{
			// The loading overlay stays visible until the TextEvent3 handler hides it.
			getMainActivity().showLoading();
			EventBus.post(new TermsPdfRequest());
		}
		else if(v.getId() == R.id.third_row)
		{
			DeleteAccountActivity.launch(getMainActivity());
		}
		else if(v.getId() == R.id.sixth_row)
		{
			// Starts AuthActivity and finishes the host activity, so the main screen is left.
			getMainActivity().startActivity(new Intent(getMainActivity(), AuthActivity.class));
			getMainActivity().finish();
		}
		else if(v.getId() == R.id.eleventh_row)
		{
			Bundle bundle = new Bundle();
			bundle.putBoolean("IS_FROM_SETTINGS_EXTRA_KEY", true);
			// The extra marks the tutorial as opened from settings. The clicked view and the
			// values 5 and false are passed unchanged to the slide helper.
			SlidableActivity.startWithSlide(
					getMainActivity(),
					TutorialActivity.class,
					bundle,
					v, 5, false);
		}
		else if(v.getId() == R.id.twelfth_row)
		{
			ChangePasswordActivity.launch(getMainActivity());
		}

		if(detailType != -1)
		{
			Bundle bundle = new Bundle();
			bundle.putInt("SETTINGS_DETAIL_TYPE_EXTRA_KEY", detailType);

			SlidableActivity.startWithSlide(getMainActivity(),
					SettingsDetailActivity.class,
					bundle, v, 5, true);
		}
	}

	/**
	 * Counterpart of updateRowState: disables the switch, dims it to 0.3 alpha, and makes the
	 * divider visible before fading it in to full alpha.
	 */
	private void disableRow(SDComplexTitleValueRowLayout row, final SwitchCompat switchCompat)
	{
		switchCompat.setEnabled(false);
		switchCompat.setAlpha(0.3f);

		final View bottomLine = row.findViewById(R.id.divider_bottom);
		if(bottomLine != null)
		{
			bottomLine.animate().alpha(1f).setDuration(AnimationUtils2.getShortAnimTime())
					.withStartAction(() -> bottomLine.setVisibility(View.VISIBLE)).start();
		}
	}

	@Subscribe
	public void onConsumeDataAppDataResponseEvent(ComponentEvent event)
	{
		// Only events tagged with this class update remoteFlag. The new value takes effect the
		// next time push state is received.
		if(event.matchesClass(SettingsFragment.class))
		{
			remoteFlag = event.getComponent()
					.isAddUserFailed();
		}
	}

	@Subscribe
	public void onConsumeDataBiometricRetrieveUserChoiceResponseEvent(FlagsEvent2 event)
	{
		if(isActive() && event.matchesClass(SettingsFragment.class))
		{
			boolean deviceOK = BiometricHelper.isBiometricAvailable(getMainActivity());

			// Animates the visibility change, hiding the biometric row when the device lacks
			// support. A null confirmation is shown as off.
			TransitionManager.beginDelayedTransition(binding.container);
			getBiometricRow().setVisibility(deviceOK ? View.VISIBLE : View.GONE);
			updateRowState(true, getBiometricRow(), getBiometricSwitch());

			Boolean enabled = event.getConfirmed();
			setSwitchCheckedSilently(enabled != null && enabled, getBiometricSwitch());
		}
	}

	@Subscribe
	public void onConsumeDataBiometricSaveUserChoiceResponseEvent(AnswerEvent event)
	{
		// There is no class check here, so any AnswerEvent re-enables the biometric row while the
		// fragment is active.
		if(isActive())
		{
			updateRowState(true, getBiometricRow(), getBiometricSwitch());
		}
	}

	@Subscribe
	public void onConsumeDataBirthdaysRetrieveUserChoiceResponseEvent(ToggleEvent3 event)
	{
		if(isActive() && event.matchesClass(SettingsFragment.class))
		{
			updateRowState(true, getBirthdaysRow(), getBirthdaysSwitch());

			// A null flag is shown as off.
			if(event.getFlag() != null)
			{
				setSwitchCheckedSilently(event.getFlag(), getBirthdaysSwitch());
			}
			else
			{
				setSwitchCheckedSilently(false, getBirthdaysSwitch());
			}

			// The biometric state is requested only when the device supports biometrics; otherwise
			// the request chain ends here.
			if(BiometricHelper.isBiometricAvailable(getMainActivity()))
			{
				requestBirthdaysSettings();
			}
		}
	}

	@Subscribe
	public void onConsumeDataBirthdaysSaveUserChoiceResponseEvent(ExpandedEvent event)
	{
		if(isActive())
		{
			updateRowState(true, getBirthdaysRow(), getBirthdaysSwitch());

			if(!event.isSuccess())
			{
				getMainActivity().showError(event.getMessage());
			}
		}
	}

	@Subscribe
	public void onConsumeDataPneRetrieveUserChoiceResponseEvent(UiEventFlags event)
	{
		if(isActive())
		{
			// The system dialog appears only for the response to the INIT_OWNER toggle posted on
			// first load, and only when the event is expanded.
			if(event.hasOwner("INIT_OWNER") && event.isExpanded())
			{
				SDDialogActivity.showSimpleDialog(getMainActivity(), getString(R.string.settings_system_dialog_title), getString(R.string.settings_system_dialog_text));
			}
			updateRowState(true, getPushRow(), getPushSwitch());

			// A remote failure overrides the server value: with isEnabled true and remoteFlag
			// true, the switch shows off.
			pushEnabled = event.isEnabled() && !remoteFlag;

			setSwitchCheckedSilently(pushEnabled, getPushSwitch());
			requestPneSettings();
		}
	}

	@Subscribe
	public void onConsumeDataPneSyncUserResponseEvent(DataPneSyncUserResponseEvent event)
	{
		if(isActive())
		{
			// On failure, pushEnabled is inverted to undo the toggle, so a user who switched push
			// on sees it off again. remoteFlag is also set, which makes the next retrieval show
			// off as well. Null or empty messages are not shown.
			if(!event.isSuccess())
			{
				final String errorMessage = event.getMessage();

				if(errorMessage != null && !errorMessage.isEmpty())
				{
					getMainActivity().showError(errorMessage);
				}

				remoteFlag = true;
				pushEnabled = !pushEnabled;
				setSwitchCheckedSilently(pushEnabled, getPushSwitch());
				updateRowState(true, getPushRow(), getPushSwitch());
			}
			else
			{
				remoteFlag = false;
				updateRowState(true, getPushRow(), getPushSwitch());
			}
		}
	}

	@Subscribe
	public void onConsumeDataSaveUserChoiceResponseEvent(DataPneSaveUserChoiceResponseEvent event)
	{
		if(isActive() && !event.isSuccess())
		{
			getMainActivity().showError(event.getMessage());
		}
	}

	@Subscribe
	public void onConsumeNetworkDownloaTermsConditionsPDFResponseEvent(TextEvent3 event)
	{
		if(isActive())
		{
			// Hides the overlay shown by the tenth-row click before reporting either outcome.
			getMainActivity().hideLoadingOverlayIfShown();
			if(event.isSuccess())
			{
				PDFViewerActivity.launchWithFile(
						getMainActivity(),
						event.getText(),
						String.valueOf(binding.tenthRow.getValueText()));
			}
			else
			{
				// Without connectivity, the no-connection screen is shown instead of the error
				// dialog.
				if(!DeviceUtils.isNetworkConnected(getMainActivity()))
				{
					NoConnectivityActivity.launch(getMainActivity(),
							getMainActivity().getTitle(),
							null, null);
				}
				else
				{
					SDDialogActivity.showErrorDialog(getMainActivity(),
							getMainActivity().getString(R.string.error_generic_error_title),
							event.getMessage(),
							event.getErrorCode());
				}
			}
		}
	}

	@Subscribe
	public void onConsumeNetworkDownloadPrivacyPDFResponseEvent(TextNetworkEvent event)
	{
		if(isActive())
		{
			getMainActivity().hideLoadingOverlayIfShown();
			if(event.isSuccess())
			{
				PDFViewerActivity.launchWithFile(
						getMainActivity(),
						event.getText(),
						getMainActivity().getString(R.string.privacy_policy_title));
			}
			else
			{
				if(!DeviceUtils.isNetworkConnected(getMainActivity()))
				{
					NoConnectivityActivity.launch(getMainActivity(),
							getMainActivity().getTitle(), null, null);
				}
				else
				{
					SDDialogActivity.showErrorDialog(getMainActivity(),
							getMainActivity().getString(R.string.error_generic_error_title),
							event.getMessage(),
							event.getErrorCode());
				}
			}
		}
	}

	@Subscribe
	public void onConsumeRetrieveOptInResponse(NetworkListEvent event)
	{
		// Re-enables the consent row before the class check, so this happens for every
		// NetworkListEvent.
		updateRowState(true, getConsentRow(), getConsentSwitch());
		if(isActive() && event.matchesClass(SettingsFragment.class))
		{
			if(event.isSuccess())
			{
				List<ConsentResponse> items = event.getItems();
				if(!items.isEmpty())
				{
					for(ConsentResponse consent : items)
					{
						// Each match overwrites consentItem, so if several entries match, the last
						// one wins. A non-empty list with no match leaves the row's visibility and
						// consentItem unchanged.
						if(consent.getIdentifier().equalsIgnoreCase(ConsentResponse.DeviceConsent.consenso_dispositivi.toString()))
						{
							consentItem = consent;
							getConsentRow().setVisibility(View.VISIBLE);
							setSwitchCheckedSilently(consentItem.getFlag() != null ? consentItem.getFlag() : false, getConsentSwitch());
						}
					}
				}
				else
				{
					// An empty list or a failed request hides the consent row.
					getConsentRow().setVisibility(View.GONE);
				}
			}
			else
			{
				getConsentRow().setVisibility(View.GONE);
			}
		}
	}

	@Subscribe
	public void onConsumeSDDialogFragmentEvent(SDDialogFragment.ButtonClickEvent dialogResultEvent)
	{
		if(dialogResultEvent.hasOwner("BIOMETRIC_ALLOW_OWNER"))
		{
			// Button type 2 shows the biometric prompt again with the stored callback. Any other
			// button resets the switch to off and re-enables the row.
			if(dialogResultEvent.getButtonType() == 2)
			{
				log.debug("User wants to activate biometric! callingBiometricUtils.promptBiometricLogin()...");
				BiometricHelper.showBiometricPrompt(getActivity(), biometricCallback);
			} else {
				log.debug("User denied biometric activation prompt! Do nothing...");
				setSwitchCheckedSilently(false, getBiometricSwitch());
				updateRowState(true, getBiometricRow(), getBiometricSwitch());
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Tracks the screen each time the view is created, before inflation.
		Analytics2.getInstance().getTracker().trackScreen("impostazioni");
		binding = DataBindingUtil.inflate(inflater, R.layout.rows_base, container,
				false);

		return binding.getRoot();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		if(binding != null)
		{
			binding.unbind();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		setTitleFromRes(R.string.app_settings_title);
		setMainVisible(false);
		setHostToggle(false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// Sets the initial enabled state of each switch row and attaches the switch listeners.
		// Click listeners for the eight plain rows listed below route to onClick.
		setupBirthdays();
		setupPush();
		setupBiometric();
		enableConsentListener();

		binding.eleventhRow.setOnClickListener(this);
		binding.firstRow.setOnClickListener(this);
		binding.tenthRow.setOnClickListener(this);
		binding.eighthRow.setOnClickListener(this);
		binding.secondRow.setOnClickListener(this);
		binding.sixthRow.setOnClickListener(this);
		binding.twelfthRow.setOnClickListener(this);
		binding.thirdRow.setOnClickListener(this);
	}
}
