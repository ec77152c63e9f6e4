/*
 * Shows emergency phone numbers for a chosen country and lets the user switch country through a
 * picker dialog. Loading starts in onFirstLoad, which posts a request on the event bus; the
 * ProfileEvent reply supplies the country list and a default country code, and applyCountry then
 * stores the selection and rebuilds the list. refreshNumbers builds the entries from hard-coded
 * numbers and string resources: one entry for Italy or no selection, two for any other country.
 * Country taps open the picker only while isActive is true, which onRefresh derives from a flag
 * set in onReady.
 */
package emergency;

import com.zennevia.myallianz.R;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.extra.views.SortOptionsDialogFragment;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.flow.rca.view.EmergencyView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ListButtonBaseBinding;

import app.event.DataPlainEvent;
import app.event.EmptyEvent2;
import app.event.GroupListEvent;
import app.event.ProfileEvent;
import app.event.TargetedEvent;

import core.DialogHost;

import app.model3.AgentDraft;
import app.model3.CountryList;

import app.ui.BaseAccordionFragment;

import eventbus.EventBus;
import subscription.Subscribe;
import com.zennevia.myallianz.R;

public class EmergencyNumbersFragment extends BaseAccordionFragment implements SortOptionsDialogFragment.OnSortOptionSelectedListener, View.OnClickListener {

    private ListButtonBaseBinding binding;

    /**
     * Country list from the last valid ProfileEvent; it stays null until then, so the picker
     * cannot open before data arrives.
     */
    private CountryList countryData;
    /**
     * Current choice. Null is treated like Italy by refreshNumbers, so the list is never empty.
     */
    private CountryList.Country selectedCountry;

    private SDListLinearLayout numbersList;
    private SDFButton countryButton;
    private SDFTextView countryNameView;

    /**
     * Always stores the country and rebuilds the list, but updates the label and button only for a
     * non-null country, so a null argument shows the domestic entry.
     */
    private void applyCountry(CountryList.Country country) {
        selectedCountry = country;
        if(country != null) {
            countryNameView.setText(country.getCountryName());
            String countryName = getString(R.string.emergency_country, country.getCountryName());
            // The button text comes from a format resource that has the country name filled in,
            // shown underlined as a link.
            countryButton.setText(TextFormatUtils.underlineText(countryName));
            countryButton.setVisibility(View.VISIBLE);
        }

        refreshNumbers();

    }

    private void showCountryPicker(){
        // Needs loaded, non-empty data and an attached activity; without these the tap does
        // nothing.
        if(countryData != null && countryData.getCountries() != null && !countryData.getCountries().isEmpty() && getActivity() != null){
            SortOptionsDialogFragment.SortOptionsBuilder sortBuilder = new SortOptionsDialogFragment.SortOptionsBuilder((DialogHost) getActivity());
            sortBuilder.setTitle(null);

            // Copies the countries into a SortOption list for the builder; onOptionSelected casts
            // the picked option back to Country.
            int size = countryData.getCountries().size();
            List<SortOptionsDialogFragment.SortOption> optionList = new ArrayList<>(size);
            for (int i = 0; i < size; i++){
                optionList.add(countryData.getCountries().get(i));
            }

            sortBuilder.setOptions(optionList);
            // Preselects the current country's index in the dialog, but only when a country is
            // already chosen.
            if(selectedCountry != null) sortBuilder.setSelectedIndex(CountryList.indexOf(countryData.getCountries(), selectedCountry));
            sortBuilder.setListener(this);
            sortBuilder.showDialog();
        }
    }

    private void refreshNumbers() {
        List<AgentDraft.AgentDraftDetails> numbers = new ArrayList<>(1);
        // Case-insensitive match: a code of "IT" or "it" gives one road entry, while "FR" gives
        // two entries (air and health).
        if (selectedCountry!=null && !"it".equalsIgnoreCase(selectedCountry.getCountryCode())) {
            // Abroad
            AgentDraft.AgentDraftDetails item = new AgentDraft.AgentDraftDetails();
            item.setEmail("+390000000001");
            item.setTitle(getString(R.string.emergency_air_title));
            numbers.add(item);

            item = new AgentDraft.AgentDraftDetails();
            item.setEmail("+390000000002");
            item.setTitle(getString(R.string.emergency_health_title));
            numbers.add(item);
        } else {
            // Italy
            AgentDraft.AgentDraftDetails item = new AgentDraft.AgentDraftDetails();
            item.setEmail("800000000");
            item.setTitle(getString(R.string.emergency_road_title));
            numbers.add(item);
        }

        // A new adapter replaces every row on each refresh; nothing is merged with the old list.
        numbersList.setAdapter(new EmergencyNumberAdapter(numbers));

    }

    @Override
    public void onFirstLoad(){
	    super.onFirstLoad();

        // Asks for the country data. The reply comes back as a ProfileEvent that targets this
        // class.
        TargetedEvent targetedEvent = DataPlainEvent.create();
        targetedEvent.setClass(EmergencyNumbersFragment.class);
        EventBus.post(targetedEvent);
    }

    @Override
    public void onReady() {
        // Sets flag 3 but keeps the fragment inactive; only onRefresh can switch country taps on.
        applyFlag(3);
        isActive = false;
    }

    @Override
    public void onRefresh() {
        // Country taps work only while flag 3 is set.
        isActive = hasFlag(3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.emergence_change_country:
                if(isActive()) showCountryPicker();
                break;

            case R.id.action_button:
                // The action button closes the screen the same way as the system back key.
                getActivity().onBackPressed();
                break;

            default:
                break;
        }
    }

    @Subscribe
    public void onConsumeDataCountriesResponseEvent(ProfileEvent event){
        // Handles only replies that target this class, so other fragments' responses are ignored.
        if(event.matchesClass(EmergencyNumbersFragment.class)){
            if(event.getOwner() == null){
                // A reply with no country list triggers an EmptyEvent2 for this class instead of
                // updating the screen.
                TargetedEvent targetedEvent = EmptyEvent2.create();
                targetedEvent.setClass(EmergencyNumbersFragment.class);
                EventBus.post(targetedEvent);

            }
            else if(event.isValid()){
                countryData = event.getOwner();

                // The default code is the event title, or its tag when the title is empty.
                String defValue = event.getTitle();
                if(TextUtils.isEmpty(defValue)) defValue = event.getTag();
                CountryList.Country entry = CountryList.findByCountryCode(countryData.getCountries(), defValue);
                // An unknown default code falls back to the first country in the list.
                applyCountry(entry != null ? entry : countryData.getCountries().get(0));

            }
            else{
                // Any other invalid reply shows a cancelable error dialog with the event's message
                // and code.
                SDDialogActivity.showErrorDialogCancelable(getActivity(), getString(R.string.dialog_error_title), event.getErrorMessage(), event.getErrorCode(), event.isCancelable());

            }

        }
    }

    @Subscribe
    public void onConsumeNetworkInternationalCodesResponseEvent(GroupListEvent event){
        if(event.matchesClass(EmergencyNumbersFragment.class)){
            if(!event.isValid()){
                // When the country codes fail to load, both country views are hidden, so the user
                // can no longer change country. The list is then rebuilt with the current
                // selection.
                countryButton.setVisibility(View.GONE);
                countryNameView.setVisibility(View.GONE);

                refreshNumbers();
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the binding in a field so onViewCreated can reach its views and onDestroyView can
        // unbind it.
        binding = DataBindingUtil.inflate(inflater, R.layout.list_button_base, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(binding != null) binding.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each time the fragment resumes it disables the host's toggle and back handling and sets
        // the title.
        setHostToggle(false);
        setHostBackEnabled(false);
        setTitleFromRes(R.string.menu_settings_emergency_numbers);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout's title text shows the country name; its list layout holds the number rows.
        countryNameView = binding.titleText;
        numbersList = binding.listLayout;

        countryButton = binding.submitButton;
        countryButton.setOnClickListener(this);

        binding.actionButton.setOnClickListener(this);

    }

    @Override
    public void onOptionSelected(DialogInterface dialog, int requestCode, SortOptionsDialogFragment.SortOption selectedOption) {
        applyCountry((CountryList.Country) selectedOption);

    }

    /**
     * Makes a fresh EmergencyView for every position and ignores convertView. All item IDs are 0,
     * and a null list counts as empty.
     */
    public static class EmergencyNumberAdapter extends BaseAdapter {
        private List<AgentDraft.AgentDraftDetails> items;

        public EmergencyNumberAdapter(List<AgentDraft.AgentDraftDetails> items){
            this.items = items;
        }

        @Override
        public AgentDraft.AgentDraftDetails getItem(int position) {
            return items != null ? items.get(position) : null;
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AgentDraft.AgentDraftDetails entry = getItem(position);

	        EmergencyView emergencyView = new EmergencyView(parent.getContext());
            // String.valueOf turns a missing title into the text "null", so the call never
            // receives a null.
            emergencyView.setText(String.valueOf(entry.getTitle()));
            emergencyView.setEmergencyNumber(entry.getEmail());
            emergencyView.setEmergencyNumberVisibility(View.VISIBLE);

            return emergencyView;
        }
    }
}
