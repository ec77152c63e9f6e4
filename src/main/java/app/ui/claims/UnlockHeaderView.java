/*
 * Drives the claims unlock header through event bus traffic: requestCountries asks for country
 * data, the ProfileEvent handler stores it and picks a country, the selection handler shows that
 * country and posts its code, and the ItemListEvent handler fills the emergency number list and
 * later labels the emergency button. Handlers drop events that do not match this class. While
 * attached the view is registered for events and holds three overlay counts. The unlock button is
 * wired separately through showUnlockButton.
 */
package app.ui.claims;

import app.util.Pair2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.ui.unlock.UnlockActivity;

import java.util.ArrayList;
import java.util.List;

import app.base.ui.BaseMyAllianzActivity;
import app.emergency.ui.EmergencyNumbersFragment;

import app.event.ItemListEvent;
import app.event.ItemTagUiEvent;
import app.event.EmptyEvent2;
import app.event.DataPlainEvent;
import app.event.NamedValueEvent;
import app.event.ProfileEvent;
import app.event.TagUiEvent;
import app.event.TargetedEvent;
import app.event.TextLabelEvent;

import app.model3.AgentDraft;
import app.model3.CountryList;

import analytics.Analytics2;
import subscription.Subscribe;
import eventbus.EventBus;
import overlay.OverlayTracker;
import com.zennevia.myallianz.R;

/**
 * Header for the claims unlock screen. It shows the title, subtitle, selected country and that
 * country's emergency numbers. It talks to the rest of the app only through EventBus events tagged
 * with this class.
 */
public class UnlockHeaderView extends RelativeLayout {

    private TextView titleView;
    private TextView subtitleView;
    private TextView countryView;

    private SDListLinearLayout emergencyNumbersList;

    private Button emergencyButton;
    private SDFButton unlockButton;

    /**
     * Current selection; null until a country arrives, and reset to null by a selection event that
     * carries no country.
     */
    private CountryList.Country selectedCountry;
    /**
     * Set only from a valid countries response; emergency button taps do nothing while it is null
     * or holds no countries.
     */
    private CountryList countryData;

    public void setSubtitle(final int resId) {
        setSubtitle(getResources().getString(resId));
    }

    public void setTitle(final int resId) {
        setTitle(getResources().getString(resId));
    }

    /**
     * The text is always set, but a null or empty value hides the view with GONE; setTitle below
     * does the same.
     */
    public void setSubtitle(final String title) {
        subtitleView.setText(title);
        subtitleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public void setTitle(final String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public UnlockHeaderView(final Context context) {
        super(context);
        init(context, null);
    }

    private void init(final Context context, final AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.list_item_unlock_header, this, true);

        //initialize list components
        titleView = findViewById(R.id.unlock_header_title_view);
        subtitleView = findViewById(R.id.subtitle);
        countryView = findViewById(R.id.country);
        emergencyNumbersList = findViewById(R.id.emergency_numbers_list);
        emergencyButton = findViewById(R.id.emergency_numbers_button);
        unlockButton = findViewById(R.id.unlock);

        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.base_product));

        if (!isInEditMode()) {
            emergencyButton.setOnClickListener(this::onEmergencyButtonClick);
        }
    }

    private void onEmergencyButtonClick(final View view) {
        requestEmergencyNumbers();
    }

    private void updateEmergencyButton() {
        // Does nothing until a country is selected, and only ever shows the button, never hides
        // it.
        if (emergencyButton != null && selectedCountry != null) {
            final String title = getResources().getString(R.string.claims_country_na,
                    selectedCountry.getName());
            emergencyButton.setText(TextFormatUtils.underlineText(title));

            emergencyButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Generates 3 default Emergency numbers if no data is returned from backend.
     *
     * @return the predefined emergency numbers
     */
    private List<AgentDraft.AgentDraftDetails> getPredefinedEmergencyNumbers() {
        // Each fallback entry stores its phone number string through setEmail, and the list is
        // built anew on every call.
        final List<AgentDraft.AgentDraftDetails> resultList = new ArrayList<>();

        final AgentDraft.AgentDraftDetails firstDetails = new AgentDraft.AgentDraftDetails();
        firstDetails.setTitle(getResources().getString(R.string.emergency_numbers_brussels_title));
        firstDetails.setEmail(getResources().getString(R.string.emergency_numbers_brussels_number));
        resultList.add(firstDetails);

        final AgentDraft.AgentDraftDetails secondDetails = new AgentDraft.AgentDraftDetails();
        secondDetails.setTitle(getResources().getString(R.string.emergency_numbers_alcohol_title));
        secondDetails.setEmail(getResources().getString(R.string.emergency_numbers_alcohol_number));
        resultList.add(secondDetails);

        final AgentDraft.AgentDraftDetails thirdDetails = new AgentDraft.AgentDraftDetails();
        thirdDetails.setTitle(getResources().getString(R.string.emergency_numbers_info_title));
        thirdDetails.setEmail(getResources().getString(R.string.emergency_numbers_info_number));
        resultList.add(thirdDetails);

        return resultList;
    }

    private void onUnlockButtonClick(BaseMyAllianzActivity activity, final View view) {
        final List<Pair2<Integer, String>> infolist = new ArrayList();
        // Builds the analytics info list and sends a tap event labelled with the lowercased button
        // text before starting UnlockActivity.
        infolist.add(Pair2.of(6, "come_possiamo_aiutarti"));
        Analytics2.getInstance().getTracker().trackCustomEvent("tap",
                "sblocco_polizza",
                unlockButton.getText().toString().toLowerCase(), infolist, null);
        BaseMyAllianzActivity.startActivity4(activity, UnlockActivity.class);
    }

    private void requestEmergencyNumbers() {

        // Posts the stored country data and current selection only when the country list is
        // non-empty; selectedCountry may still be null here.
        if (countryData != null && countryData.getCountries() != null &&
                !countryData.getCountries().isEmpty()) {
            EventBus.post(new ItemTagUiEvent(countryData, selectedCountry));
        }
    }

    public void hideUnlockButton() {
        unlockButton.setVisibility(GONE);
    }

    public void requestCountries() {
        // The request carries this class, the same class the handlers below check for on incoming
        // events.
        final TargetedEvent resultEvent = DataPlainEvent.create();
        resultEvent.setClass(UnlockHeaderView.class);
        EventBus.post(resultEvent);
    }

    public void showUnlockButton(BaseMyAllianzActivity activity) {
        unlockButton.setVisibility(VISIBLE);
        // Each call replaces the earlier listener, which captures the activity passed this time.
        unlockButton.setOnClickListener(view1 -> {
            onUnlockButtonClick(activity, view1);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering in onDetachedFromWindow keeps the subscribers active
        // only while the view is attached.
        EventBus.register(this);
        OverlayTracker.acquire(1);
        OverlayTracker.acquire(16);
        OverlayTracker.acquire(3);
    }

    @Subscribe
    public void onConsumeDataCountriesResponseEvent(final ProfileEvent event) {

        if (!event.matchesClass(UnlockHeaderView.class)) {
            return;
        }

        // A response without country data posts an EmptyEvent2 tagged with this class and leaves
        // countryData and the selection unchanged.
        if (event.getOwner() == null) {
            final TargetedEvent resultEvent = EmptyEvent2.create();
            resultEvent.setClass(UnlockHeaderView.class);
            EventBus.post(resultEvent);
            return;
        }

        if (event.isValid()) {
            countryData = event.getOwner();

            // The event title is tried first as the country code; a null or empty title falls back
            // to the event tag.
            String tag = event.getTitle();
            if (TextUtils.isEmpty(tag)) {
                tag = event.getTag();
            }

            CountryList.Country country = CountryList.findByCountryCode(countryData.getCountries(), tag);
            // With no country matching the code, the first country in the list becomes the
            // selection.
            if (country == null) {
                country = countryData.getCountries().get(0);
            }

            // The selection handler is called directly with a new TagUiEvent rather than posted,
            // so the country label and its code event happen at once.
            onConsumeUIShowCountrySelectorResponseEvent(new TagUiEvent(country));
        } else {
            // An invalid response posts a NamedValueEvent with the information title, error
            // message and error code, and leaves countryData unchanged.
            EventBus.post(new NamedValueEvent(getContext().getString(R.string.title_information),
                    event.getErrorMessage(),
                    event.getErrorCode(), true));
        }
    }

    @Subscribe
    public void onConsumeDataRetrieveCountryEmergencyNumbersRequestEvent(
            final ItemListEvent event) {

        if (!event.matchesClass(UnlockHeaderView.class)) return;

        final List<AgentDraft.AgentDraftDetails> list;

        // An incomplete event is replaced by the three predefined numbers, so a failed lookup
        // still shows numbers.
        if (!event.isComplete()) {
            list = getPredefinedEmergencyNumbers();
        } else {
            list = event.getItems();
        }
        final EmergencyNumbersFragment.EmergencyNumbersAdapter adapter =
                new EmergencyNumbersFragment.EmergencyNumbersAdapter(list, R.layout.view_unlock_header);

        emergencyNumbersList.setAdapter(adapter);

        // The emergency button label is updated 500 ms later through the list's message queue, not
        // at once.
        emergencyNumbersList.postDelayed(this::updateEmergencyButton, 500);
    }

    @Subscribe
    public void onConsumeUIShowCountrySelectorResponseEvent(final TagUiEvent event) {
        // The tag is stored before the null check, so a null tag clears the selection while
        // countryView keeps the old name.
        selectedCountry = event.getTag();

        if (selectedCountry == null) {
            return;
        }
        countryView.setText(selectedCountry.getName());

        // Posts the selected country's code in a TextLabelEvent tagged with this class, with a
        // null first argument.
        final TargetedEvent resultEvent = new TextLabelEvent(null,
                selectedCountry.getCountryCode());
        resultEvent.setClass(UnlockHeaderView.class);
        EventBus.post(resultEvent);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters and releases the same three overlay values acquired on attach, keeping the
        // counts balanced across attach and detach cycles.
        EventBus.unregister(this);
        OverlayTracker.release(1);
        OverlayTracker.release(16);
        OverlayTracker.release(3);
    }
}
