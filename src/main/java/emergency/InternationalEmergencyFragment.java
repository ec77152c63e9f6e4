/*
 * Shows the emergency numbers for a selected country, combining a per-country list fetched over
 * the event bus with fixed entries. onFirstLoad requests the country list. The ProfileEvent reply
 * picks a default country, and applyCountry posts a TextLabelEvent carrying that country's code.
 * The ItemListEvent answer supplies the numbers, or three resource-based defaults when it is
 * incomplete. addNumbers then appends one Italy entry or two entries for any other country. When
 * international codes fail, the defaults are shown and the country controls are hidden. isActive
 * needs flags 16 and 3 and gates both the picker and the handling of number results.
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

import app.databinding.SettingsListBase;

import app.event.DataPlainEvent;
import app.event.EmptyEvent2;
import app.event.GroupListEvent;
import app.event.ItemListEvent;
import app.event.ProfileEvent;
import app.event.TargetedEvent;
import app.event.TextLabelEvent;

import core.DialogHost;

import app.model3.AgentDraft;
import app.model3.CountryList;

import app.ui.BaseAccordionFragment;

import eventbus.EventBus;
import subscription.Subscribe;
import com.zennevia.myallianz.R;

public class InternationalEmergencyFragment extends BaseAccordionFragment implements SortOptionsDialogFragment.OnSortOptionSelectedListener, View.OnClickListener {

    private SettingsListBase binding;

    /**
     * Filled from the last valid ProfileEvent. While it is null or empty the picker stays closed.
     */
    private CountryList countryData;
    /**
     * Read by addNumbers to choose the appended entries. Null gets the Italy entry.
     */
    private CountryList.Country selectedCountry;

    private SDListLinearLayout numbersList;
    private SDFButton countryButton;
    private SDFTextView countryNameView;

    /**
     * Builds three entries (air, road, health). Titles and numbers both come from string
     * resources, so the results follow the app's resource configuration.
     */
    private List<AgentDraft.AgentDraftDetails> defaultNumbers() {
        List<AgentDraft.AgentDraftDetails> numbers = new ArrayList<>();
        AgentDraft.AgentDraftDetails item = new AgentDraft.AgentDraftDetails();
        item.setTitle(getResources().getString(R.string.emergency_default_air_title));
        item.setEmail(getResources().getString(R.string.emergency_default_air_number));
        numbers.add(item);

        item = new AgentDraft.AgentDraftDetails();
        item.setTitle(getResources().getString(R.string.emergency_default_road_title));
        item.setEmail(getResources().getString(R.string.emergency_default_road_number));
        numbers.add(item);

        item = new AgentDraft.AgentDraftDetails();
        item.setTitle(getResources().getString(R.string.emergency_default_health_title));
        item.setEmail(getResources().getString(R.string.emergency_default_health_number));
        numbers.add(item);

        return numbers;
    }

    /**
     * Appends to the given list and returns that same list, or a new one when it is null. For
     * example, three defaults with country "FR" give five rows, and with "it" give four.
     */
    private List<AgentDraft.AgentDraftDetails> addNumbers(List<AgentDraft.AgentDraftDetails> numbers) {
        if (numbers == null) numbers = new ArrayList<>(1);
        // The match is case-insensitive, so "IT" counts as Italy. Any other code, or a null
        // selection, goes to the branch whose comment applies.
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
        return numbers;
    }

    /**
     * Unlike a local refresh, this only shows the country and posts a request; the rows change
     * later, when the matching ItemListEvent arrives.
     */
    private void applyCountry(CountryList.Country country){
        selectedCountry = country;
        if(country != null) {
            countryNameView.setText(country.getCountryName());
            String countryName = getString(R.string.emergency_country, country.getCountryName());
            countryButton.setText(TextFormatUtils.underlineText(countryName));
            countryButton.setVisibility(View.VISIBLE);
        }

        // The class name acts as the request key, and the number handler accepts only events whose
        // title equals this name.
        EventBus.post(new TextLabelEvent(InternationalEmergencyFragment.class.getName(), country.getCountryCode()));
    }

    private void showCountryPicker(){
        // Requires loaded, non-empty countries and an attached activity; otherwise the tap is
        // ignored.
        if(countryData != null && countryData.getCountries() != null && !countryData.getCountries().isEmpty() && getActivity() != null){
            SortOptionsDialogFragment.SortOptionsBuilder sortBuilder = new SortOptionsDialogFragment.SortOptionsBuilder((DialogHost) getActivity());
            sortBuilder.setTitle(null);

            // The countries are copied into a SortOption list; onOptionSelected casts the chosen
            // item back to Country.
            int size = countryData.getCountries().size();
            List<SortOptionsDialogFragment.SortOption> optionList = new ArrayList<>(size);
            for (int i = 0; i < size; i++){
                optionList.add(countryData.getCountries().get(i));
            }

            sortBuilder.setOptions(optionList);
            // Highlights the current country in the dialog when one is selected.
            if(selectedCountry != null) sortBuilder.setSelectedIndex(CountryList.indexOf(countryData.getCountries(), selectedCountry));
            sortBuilder.setListener(this);
            sortBuilder.showDialog();
        }
    }

    @Override
    public void onFirstLoad() {
        super.onFirstLoad();

        // Starts the chain. The reply comes back as a ProfileEvent targeted at this class.
        TargetedEvent targetedEvent = DataPlainEvent.create();
        targetedEvent.setClass(InternationalEmergencyFragment.class);
        EventBus.post(targetedEvent);
    }

    @Override
    public void onReady() {
        // Both flags are set here, yet the fragment starts inactive until onRefresh sees both.
        applyFlag(16);
        applyFlag(3);
        isActive = false;
    }

    @Override
    public void onRefresh() {
        // Both flags 16 and 3 must be set. If either is missing, taps and number results are
        // ignored.
        isActive = hasFlag(16) && hasFlag(3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settings_button:
                if(isActive()) showCountryPicker();
                break;

            case R.id.settings_action_button:
                // The action button behaves like the back key.
                getActivity().onBackPressed();
                break;

            default:
                break;
        }
    }

    @Subscribe
    public void onConsumeDataCountriesResponseEvent(ProfileEvent event){
        // Replies that target other classes are skipped.
        if(event.matchesClass(InternationalEmergencyFragment.class)){
            if(event.getOwner() == null){
                // A reply without a country list is answered with an EmptyEvent2 for this class.
                TargetedEvent targetedEvent = EmptyEvent2.create();
                targetedEvent.setClass(InternationalEmergencyFragment.class);
                EventBus.post(targetedEvent);

            }
            else if(event.isValid()){
                countryData = event.getOwner();

                // The default country code is the title, or the tag when the title is empty. An
                // unmatched code falls back to the first country.
                String defValue = event.getTitle();
                if(TextUtils.isEmpty(defValue)) defValue = event.getTag();
                CountryList.Country entry = CountryList.findByCountryCode(countryData.getCountries(), defValue);
                applyCountry(entry != null ? entry : countryData.getCountries().get(0));

            }
            else{
                // Invalid replies show a cancelable error dialog built from the event's message
                // and code.
                SDDialogActivity.showErrorDialogCancelable(getActivity(), getString(R.string.dialog_error_title), event.getErrorMessage(), event.getErrorCode(), event.isCancelable());

            }

        }
    }

    @Subscribe
    public void onConsumeDataRetrieveCountryEmergencyNumbersRequestEvent(ItemListEvent event) {
        // Results that arrive while inactive are dropped, and the current rows stay as they are.
        if (!isActive()) return;
        if (TextUtils.equals(event.getTitle(), InternationalEmergencyFragment.class.getName())) {
            // Incomplete results fall back to the resource defaults, so the screen still shows
            // numbers.
            List<AgentDraft.AgentDraftDetails> emergencyNumbers = event.isComplete() ? event.getItems() : defaultNumbers();
            numbersList.setAdapter(new EmergencyNumberAdapter(addNumbers(emergencyNumbers)));
        }
    }

    @Subscribe
    public void onConsumeNetworkInternationalCodesResponseEvent(GroupListEvent event){
        // Only a failed response acts. A valid one leaves the screen unchanged.
        if(event.matchesClass(InternationalEmergencyFragment.class)){
            if(!event.isValid()){
                // Shows the defaults plus the fixed entries for the current selection, then hides
                // the country views so the user can no longer switch.
                numbersList.setAdapter(new EmergencyNumberAdapter(addNumbers(defaultNumbers())));
                countryButton.setVisibility(View.GONE);
                countryNameView.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept for view lookup in onViewCreated and for unbinding in onDestroyView.
        binding = DataBindingUtil.inflate(inflater, R.layout.settings_list_base, container, false);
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

        // On every resume, host toggle and back handling are disabled and the screen title is set.
        setHostToggle(false);
        setHostBackEnabled(false);
        setTitleFromRes(R.string.menu_settings_international_emergency_numbers);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout's title shows the country name, its list holds the rows, and its button opens
        // the picker.
        countryNameView = binding.title;
        numbersList = binding.list;

        countryButton = binding.button;
        countryButton.setOnClickListener(this);

        binding.actionButton.setOnClickListener(this);

    }

    @Override
    public void onOptionSelected(DialogInterface dialog, int requestCode, SortOptionsDialogFragment.SortOption selectedOption) {
        // A picked option goes through applyCountry, which posts a new number request for that
        // country.
        applyCountry((CountryList.Country) selectedOption);

    }

    /**
     * Builds a new EmergencyView for each row and never reuses convertView. Every item ID is 0,
     * and a null list yields no rows.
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
            // String.valueOf shows "null" as the text when the title is missing.
            emergencyView.setText(String.valueOf(entry.getTitle()));
            emergencyView.setEmergencyNumber(entry.getEmail());
            emergencyView.setEmergencyNumberVisibility(View.VISIBLE);

            return emergencyView;
        }
    }
}
