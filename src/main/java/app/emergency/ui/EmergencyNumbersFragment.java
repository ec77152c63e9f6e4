/*
 * Shows the emergency numbers of a selected country, with a button that opens a country picker,
 * and exchanges all data through EventBus. onResume posts a DataPlainEvent targeted at this class.
 * The ProfileEvent reply supplies a CountryList, from which a country is chosen by title or tag,
 * else the first one. applySelectedCountry updates the title and button and posts a TextLabelEvent
 * carrying the country code under "emergency_fragment_id". An ItemListEvent with that title fills
 * the list, or built-in defaults when it is invalid. ItemListEvents are handled only while
 * isActive is true, and onRefresh sets it from two flags.
 */
package app.emergency.ui;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import subscription.Subscribe;
import app.databinding.ListTextButtonBaseBinding;
import app.event.DataPlainEvent;
import app.event.EmptyEvent2;
import app.event.GroupListEvent;
import app.event.ItemListEvent;
import app.event.ProfileEvent;
import app.event.TargetedEvent;
import app.event.TextLabelEvent;
import core.DialogHost;
import app.model3.AgentDraft.AgentDraftDetails;
import app.model3.CountryList;
import app.model3.CountryList.Country;
import app.ui.BaseAccordionFragment;

import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.extra.views.SortOptionsDialogFragment.OnSortOptionSelectedListener;
import com.zennevia.extra.views.SortOptionsDialogFragment.SortOption;
import com.zennevia.extra.views.SortOptionsDialogFragment.SortOptionsBuilder;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.flow.rca.view.EmergencyView;

import eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class EmergencyNumbersFragment extends BaseAccordionFragment implements OnSortOptionSelectedListener, View.OnClickListener {

    private static final Logger logger = LoggerFactory.getLogger(EmergencyNumbersFragment.class);
    /**
     * Last valid CountryList from a ProfileEvent; it stays null until then, and showCountryPicker
     * returns early while it is null or empty.
     */
    private CountryList emergencyData;
    /**
     * Used to preselect the matching row when the picker opens.
     */
    private CountryList.Country selectedItem;
    private SDListLinearLayout numbersList;
    private SDFTextView titleText;
    private SDFButton callButton;
    private ListTextButtonBaseBinding binding;

    /**
     * Built-in ambulance, police and fire entries, in that order, from string resources, with the
     * number in email and no code set; used whenever a lookup result is invalid.
     */
    private List<AgentDraftDetails> defaultEmergencyNumbers() {
        List<AgentDraftDetails> list = new ArrayList<>();

        AgentDraftDetails ambulance = new AgentDraftDetails();
        ambulance.setTitle(getResources().getString(R.string.emergency_numbers_service_ambulance));
        ambulance.setEmail(getResources().getString(R.string.emergency_numbers_value_ambulance));
        list.add(ambulance);

        AgentDraftDetails police = new AgentDraftDetails();
        police.setTitle(getResources().getString(R.string.emergency_numbers_service_police));
        police.setEmail(getResources().getString(R.string.emergency_numbers_value_police));
        list.add(police);

        AgentDraftDetails fire = new AgentDraftDetails();
        fire.setTitle(getResources().getString(R.string.emergency_numbers_service_fire));
        fire.setEmail(getResources().getString(R.string.emergency_numbers_value_fire));
        list.add(fire);

        return list;
    }

    /**
     * A null list shows zero rows and getItem returns null.
     */
    public static class EmergencyNumbersAdapter extends BaseAdapter {
        private List<AgentDraftDetails> items;
        private final int layoutId;

        public EmergencyNumbersAdapter(List<AgentDraftDetails> items,
                                       int layoutId) {
            this.items = items;
            this.layoutId = layoutId;
        }

        @Override
        public AgentDraftDetails getItem(int position) {
            if (items != null) {
                return items.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids do not distinguish rows.
            return 0;
        }

        @Override
        public int getCount() {
            if (items != null) {
                return items.size();
            }
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final View v;
            AgentDraftDetails item = getItem(position);
            try {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // convertView is not reused, so each call inflates a fresh row.
                v = inflater.inflate(layoutId, parent, false);
                // Only rows that are EmergencyView get bound; any other layout is returned as
                // inflated. String.valueOf shows a null title as "null".
                if (v instanceof EmergencyView) {
                    EmergencyView emergencyView = (EmergencyView) v;
                    emergencyView.setText(String.valueOf(item.getTitle()));
                    emergencyView.setEmergencyNumber(item.getEmail());
                    emergencyView.setEmergencyNumberVisibility(View.VISIBLE);
                }
            } catch (Resources.NotFoundException e) {
                logger.error("resource not found: ", e);
                return null;
            }
            return v;
        }

    }

    /**
     * Stores the selection and, when it is non-null, sets the title and the underlined call-button
     * label, then posts the country code tagged "emergency_fragment_id".
     */
    private void applySelectedCountry(Country country) {
        selectedItem = country;
        if (country != null) {
            titleText.setText(country.getName());
            String message = getString(R.string.emergency_numbers_call, country.getName());
            callButton.setText(TextFormatUtils.underlineText(message));
            callButton.setVisibility(View.VISIBLE);

        }
        EventBus.post(new TextLabelEvent("emergency_fragment_id", country.getCountryCode()));
    }

    /**
     * fragment implementation
     */

    @Override
    public void onReady() {
        // onReady sets both flags but leaves the screen inactive; it becomes active only when
        // onRefresh finds flags 16 and 3 both set.
        applyFlag(16);
        applyFlag(3);
        isActive = false;
    }

    @Override
    public void onRefresh() {
        isActive = hasFlag(16) && hasFlag(3);
    }

    /**
     * view listeners
     */

    @Override
    public void onClick(View v) {
        // The picker opens only for this view id while the screen is active.
        if (v.getId() == R.id.emergence_change_country
                && isActive()) {
            showCountryPicker();
        }
    }

    /**
     * presenter listeners
     */

    @Subscribe
    public void onConsumeDataCountriesResponseEvent(ProfileEvent event) {
        // Only events targeted at this class are handled; a null owner is answered with an
        // EmptyEvent2 targeted back at this class, and handling stops.
        if (event.matchesClass(getClass())) {
            if (event.getOwner() == null) {
                TargetedEvent e = EmptyEvent2.create();
                e.setClass(EmergencyNumbersFragment.class);
                EventBus.post(e);
                return;
            }
            if (event.isValid()) {
                // save response data
                this.emergencyData = event.getOwner();
                // update UI
                String title = event.getTitle();
                // The country code comes from the title, or the tag when the title is empty.
                // Example: title "" and tag "IT" looks up "IT"; an unknown code falls back to the
                // first country, and an empty list leaves the selection unchanged.
                if (TextUtils.isEmpty(title)) {
                    title = event.getTag();
                }

                Country country = CountryList.findByCountryCode(emergencyData.getCountries(), title);
                if (country == null && !emergencyData.getCountries().isEmpty()) {
                    country = emergencyData.getCountries().get(0);
                }
                if (country != null) {
                    applySelectedCountry(country);
                }
            } else {
                // An invalid reply shows a cancellable error dialog built from the event's
                // message, code and details.
                SDDialogActivity.showErrorDialogCancelable(getActivity(), getString(R.string.error_generic), event.getErrorMessage(), event.getErrorCode(), event.getErrorDetails());
            }
        }
    }

    @Subscribe
    public void onConsumeDataRetrieveCountryEmergencyNumbersRequestEvent(ItemListEvent emergencyEvent) {

        // Results arriving while inactive, for example before onRefresh, are dropped.
        if (!isActive()) {
            return;
        }

        // we make sure that this data result is relative to our owned node
        if (TextUtils.equals(emergencyEvent.getTitle(), "emergency_fragment_id")) {
            List<AgentDraftDetails> list;
            if (!emergencyEvent.isValid()) {
                // No emergency number for selected node id exists, we show fallback
                list = defaultEmergencyNumbers();
            } else {
                list = emergencyEvent.getItems();
            }
            numbersList.setAdapter(new EmergencyNumbersAdapter(list, R.layout.view_home_call_emergency));
        }
    }

    @Subscribe
    public void onConsumeNetworkInternationalCodesResponseEvent(GroupListEvent groupEvent) {
        if (groupEvent.matchesClass(getClass())) {
            if (!groupEvent.isValid()) {
                // On a failed targeted GroupListEvent the defaults are shown, and the call button
                // and title are hidden.
                numbersList.setAdapter(new EmergencyNumbersAdapter(defaultEmergencyNumbers(), R.layout.view_home_call_emergency));
                callButton.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * fragment lifecycle
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept for onViewCreated to take its views and is unbound in onDestroyView.
        binding = DataBindingUtil.inflate(inflater, R.layout.list_text_button_base, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            binding.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        setTitleFromRes(R.string.emergency_numbers_title);
        setHostToggle(true);
        // Each resume posts a fresh request targeted at this class.
        final TargetedEvent event = DataPlainEvent.create();
        event.setClass(EmergencyNumbersFragment.class);
        EventBus.post(event);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        numbersList = binding.listLayout;
        titleText = binding.titleText;
        callButton = binding.actionButton;

        callButton.setOnClickListener(this);

    }

    /**
     * dialog event listeners
     */

    @Override
    public void onOptionSelected(DialogInterface dialog, int which, SortOption option) {
        // The cast holds because showCountryPicker fills the options only from emergencyData's
        // countries.
        applySelectedCountry((Country) option);
    }

    /**
     * business methods
     */

    private void showCountryPicker() {

        // Nothing is shown without countries or when the fragment is detached from its activity.
        if (emergencyData == null
                || emergencyData.getCountries() == null
                || emergencyData.getCountries().isEmpty()
                || getActivity() == null) {
            // no data, you cannot invoke this method
            return;
        }
        // The hosting activity must implement DialogHost, or this cast throws ClassCastException.
        SortOptionsBuilder builder = new SortOptionsBuilder((DialogHost) getActivity());
        builder.setTitle(null);
        int size = emergencyData.getCountries().size();
        List<SortOption> list = new ArrayList<>(size);
        // Countries are copied into a List<SortOption> so the builder can take them as options.
        for (int j = 0; j < size; j++) {
            list.add(emergencyData.getCountries().get(j));
        }
        builder.setOptions(list);
        if (null != selectedItem) {
            // The current country's position in the list is passed to the builder as the selected
            // index.
            int selected = CountryList.indexOf(emergencyData.getCountries(), selectedItem);
            builder.setSelectedIndex(selected);
        }

        builder.setListener(this);
        builder.showDialog();
    }
}
