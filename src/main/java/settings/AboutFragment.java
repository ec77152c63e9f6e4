/*
 * Shows the about screen inside the settings detail host. Each resume sets the title and refreshes
 * the footer version text. It also wires two rows: one navigates to the support page, and one
 * posts an emergency call event on the event bus. The view is inflated through data binding in
 * onCreateView, which must run before onViewCreated and onResume read the binding; onDestroyView
 * unbinds it. When analytics tracking is enabled, the right icon is replaced with a privacy
 * drawable.
 */
package settings;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import analytics.Analytics2;
import settingsdetail.SettingsDetailScreens;
import app.databinding.RowBindingBase;
import app.ui.BaseAccordionFragment;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.SettingsDetailActivity;
import com.zennevia.myallianz.ui.flow.rca.view.EmergencyView;
import eventbus.EventBus;
import navigation.NavigationManager;

public class AboutFragment extends BaseAccordionFragment
{
	private RowBindingBase binding;

	private static final Logger log = LoggerFactory.getLogger(AboutFragment.class);

	/**
	 * Returns the host cast to SettingsDetailActivity only while the fragment is active, and null
	 * otherwise. The cast assumes the host is that activity.
	 */
	private SettingsDetailActivity getSettingsActivity()
	{
		if(isActive())
		{
			return (SettingsDetailActivity) getActivity();
		}

		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		binding = DataBindingUtil.inflate(inflater, R.layout.row_binding_base, container,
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
		setTitleFromRes(R.string.infos_about);
		setMainVisible(true);
		setHostToggle(false);
		// Footer text and click listeners are reapplied on every resume, not only once after the
		// view is created.
		setupViews();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		if(Analytics2.getInstance().isTrackingEnabled())
		{
			binding.rightIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_privacy_green));
		}

	}

	private void openSupport(View view)
	{
		// When the fragment is no longer active, the activity argument is null, because
		// getSettingsActivity returns null then.
		NavigationManager.goTo(getSettingsActivity(), SettingsDetailScreens.SUPPORT_PAGE);
	}

	private void callEmergencyNumber(View v)
	{
		// The event carries a fixed number string and a localized info text. This fragment does
		// not dial anything itself; it only posts the event.
		EmergencyView.EmergencyCallEvent emergencyCallEvent = new EmergencyView.EmergencyCallEvent("800555000", getString(R.string.settings_call_helpline_info));
		EventBus.post(emergencyCallEvent);
	}

	private void setupViews()
	{
		String version = getResources().getString(R.string.settings_version) + " 5.1.6";

		binding.footerText.setText(version);

		binding.firstRow.setOnClickListener(this::openSupport);
		binding.secondRow.setOnClickListener(this::callEmergencyNumber);
	}
}
