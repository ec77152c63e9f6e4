/*
 * Lets the user pick one of up to four addresses, a radius and an on/off setting, then activates
 * or deactivates a geofence through event-bus round trips. onFirstLoad posts a data request. The
 * ComponentEvent reply fills the fields, binds the address rows and renders everything through
 * refreshViews. Confirm either posts an AddressData save, whose reply offers activation, or asks
 * to deactivate. Events that need confirmation wait in pendingDialogEvent until the dialog's
 * button event posts or drops them. geofenceState, selectedIndex and the address fields are shared
 * by all handlers.
 */
package app.fenlator;

import io.reactivex.disposables.Disposable;
import app.scheduler.AndroidSchedulers;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.zennevia.extra.utils.DateUtils2;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.extra.views.SortOptionsDialogFragment;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.AddressSet;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.GeofenceZone;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.GeofencingActivity;
import com.zennevia.myallianz.ui.home.view.AgencyCheckableLayout;

import app.context.AppContext;
import app.event.AddressData;
import app.event.BaseEvent;
import app.event.ClassEvent2;
import app.event.ComponentEvent;
import app.event.ContractUpdateEvent;
import app.event.GeofencingSaveResponse;
import app.event.KeyEvent2;
import app.event.NetworkRetrieveActivateGeofencingRequestEvent;
import app.event.PayloadUiEvent;
import form.FieldSelectedEvent;
import app.ui.BaseAccordionFragment;
import navigation.NavigationManager;
import rx.support.RxCallables;
import screens.GeofencingScreens;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class GeofencingFragment extends BaseAccordionFragment
        implements View.OnClickListener, SortOptionsDialogFragment.OnSortOptionSelectedListener {

    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(GeofencingFragment.class);
    private SDFTextView summaryText;
    private AgencyCheckableLayout enabledOption;
    private AgencyCheckableLayout disabledOption;
    private SDComplexTitleValueRowLayout radiusRow;
    private SDFTextView radiusText;
    private SDComplexTitleValueRowLayout homeRow;
    private SDComplexTitleValueRowLayout workRow;
    private SDComplexTitleValueRowLayout otherRow;
    private SDFButton confirmButton;
    /**
     * Loaded lazily by updateSelectionIcons and shown on whichever address row matches
     * selectedIndex.
     */
    private Drawable checkDrawable;
    /**
     * Backs the two mutually exclusive options. It is loaded from the zone's isEntranceDenied and
     * sent with both the save and the activation request.
     */
    private boolean locationEnabled = false;

    /**
     * Returns null while the fragment is not active. Some callers check for that before touching
     * the loading overlay; others pass the result on directly.
     */
    private GeofencingActivity getHostActivity() {
        if (isActive()) {
            return (GeofencingActivity) getActivity();
        }
        return null;
    }

    /**
     * Yields one string: the formatted first geocoder result, or the placeholder resource when the
     * address is null or nothing is found. getFromLocation runs inside fromCallable on the
     * subscribe scheduler, and its IOException reaches the subscriber's error handler.
     */
    private io.reactivex.Observable<String> reverseGeocode(Address address) throws IOException {
        if (address == null) {
            return io.reactivex.Observable.just(getActivity().getString(R.string.geofencing_observable_just));
        }
        // Only one result is requested, since formatFirstAddress reads just the first entry.
        return io.reactivex.Observable.fromCallable(() -> geocoder.getFromLocation(address.getLatitude(), address.getLongitude(), 1))
                .map(addresses -> formatFirstAddress(addresses))
                .subscribeOn(RxCallables.getSingleScheduler());
    }

    /**
     * Holds every reverse-geocode subscription so onDestroy can dispose the ones still running.
     */
    private List<Disposable> disposables = new ArrayList<>();
    /**
     * Status from the loaded record. 1 counts as active in isGeofenceActive, and 2 makes
     * isBackPressHandled save before leaving. The activate and deactivate replies set it to 1 and
     * 0.
     */
    private int geofenceState;
    private Address homeAddress;
    private Address workAddress;
    private Address otherAddress;
    /**
     * Built from the zone's centre coordinates only, so its row text always comes from reverse
     * geocoding. It is cleared on load unless selectedIndex is 3.
     */
    private Address currentAddress;
    /**
     * The zone's end date, which DateUtils2 splits into the two values of the hint shown while
     * active.
     */
    private String description;
    private Geocoder geocoder;
    private AddressSet addressSet;

    /**
     * Inserted into the summary text, which shows "-" when this is empty.
     */
    private String locationText;
    private GeofenceZone geofenceData;
    /**
     * Maps a tag name to its colour span for highlightTags. It is null until onViewCreated fills
     * it, so highlightTags needs the view to exist first.
     */
    private Map<String, ForegroundColorSpan> colorSpans;
    /**
     * Event held while a confirmation dialog is open. clearDialog posts it when button type 2
     * arrives, and types 1 and 3 drop it.
     */
    private BaseEvent pendingDialogEvent;

    /**
     * Set from saveGeofence's closeAfterSave argument. The save reply then navigates back instead
     * of offering activation, and while it is true isBackPressHandled stops intercepting.
     */
    private boolean dialogPending;
    private SDComplexTitleValueRowLayout currentRow;

    /**
     * Shows the loading overlay, which the ComponentEvent handler hides, and posts the request
     * whose reply fills this screen.
     */
    @Override
    public void onFirstLoad() {
        if (getHostActivity() != null) {
            getHostActivity().showLoading();
        }
        eventbus.EventBus.post(new ClassEvent2());
    }

    @Override
    public void onReady() {
        applyFlag(DATA_APP_DATA);
        applyFlag(DEACTIVE_GEOFENCING_NETWORK);
        applyFlag(ACTIVE_GEOFENCING_NETWORK);
    }

    @Override
    public boolean isBackPressHandled() {
        // Back with status 2 and no save in flight is consumed: the choices are saved with
        // closeAfterSave, and the save reply then navigates back. A second back press during that
        // save gets the default handling.
        if (!dialogPending && geofenceState == 2) {
            saveGeofence(true);
            return true;
        }
        return false;
    }

    /**
     * Makes an Address with coordinates only. Its getMaxAddressLineIndex stays -1, so
     * formatAddress returns an empty string for it.
     */
    private Address createAddress(double latitude, double longitude) {
        Address address = new Address(Locale.getDefault());
        address.setLatitude(latitude);
        address.setLongitude(longitude);

        return address;
    }

    /**
     * Joins every address line with ", ", so lines "Main St 1" and "Springfield" give "Main St 1,
     * Springfield". A null address, or one with no lines, yields an empty string, which
     * bindAddressRow takes as the cue to reverse-geocode.
     */
    private String formatAddress(Address address) {
        StringBuilder builder = new StringBuilder();
        String separator = "";
        if (address != null) {
            for (int line = 0; line <= address.getMaxAddressLineIndex(); line++) {
                builder.append(separator);
                builder.append(address.getAddressLine(line));
                separator = ", ";
            }
        }

        String formatted = builder.toString();
        if (formatted.isEmpty()) {
            return "";
        }

        return formatted;
    }

    /**
     * Maps selectedIndex to an address: 0 is home, 1 work, 2 other and 3 current. -1 or any other
     * value gives null, and updateSelectionIcons uses the same mapping for the check marks.
     */
    private Address getSelectedAddress() {
        Address selected;
        switch (selectedIndex) {
            case 0:
                selected = homeAddress;
                break;
            case 1:
                selected = workAddress;
                break;
            case 2:
                selected = otherAddress;
                break;
            case 3:
                selected = currentAddress;
                break;
            default:
                selected = null;
        }

        return selected;
    }

    // Colours the text between <tag> and </tag> for each tag in colorSpans and removes the tags.
    private SpannableString highlightTags(String text) {
        SpannableString spannable = new SpannableString(text);
        if (text != null && text.length() > 0) {
            List<SpanRange> ranges = new ArrayList<>();
            Set<String> tags = colorSpans.keySet();
            List<String> taggedTexts = new ArrayList<>();
            List<ForegroundColorSpan> taggedSpans = new ArrayList<>();
            for (String tag : tags) {
                ForegroundColorSpan span = colorSpans.get(tag);
                String openTag = "<" + tag + ">";
                String closeTag = "</" + tag + ">";
                // Only the first open and close tag of each name are located. The replace below
                // then strips every copy of both tags.
                int start = text.indexOf(openTag);
                int end = text.indexOf(closeTag);
                // A pair missing either half is left in the text as it is.
                if (start > -1 && end > -1) {
                    String taggedText = text.substring(start + openTag.length(), end);
                    // An empty pair such as <blue></blue> is stripped but gets no span.
                    if (!TextUtils.isEmpty(taggedText)) {
                        taggedTexts.add(taggedText);
                        taggedSpans.add(span);
                    }
                    text = text.replace(openTag, "").replace(closeTag, "");
                }
            }

            // Positions are found after all tags are gone, so they refer to the final text.
            // "Radius <blue>4 km</blue> set" becomes "Radius 4 km set", and "4 km" spans 7 to 11.
            // The span goes on the first occurrence of the tagged words in the stripped text.
            for (int i = 0; i < taggedTexts.size(); i++) {
                String taggedText = taggedTexts.get(i);
                ForegroundColorSpan span = taggedSpans.get(i);
                int start = text.indexOf(taggedText);
                int end = taggedText.length() + start;
                ranges.add(new SpanRange(start, end, span));
            }

            SpannableString result = new SpannableString(text);
            for (int i = 0; i < ranges.size(); i++) {
                SpanRange range = ranges.get(i);
                result.setSpan(SpanRange.spanOf(range), SpanRange.startOf(range), SpanRange.endOf(range), 33);
            }
            return result;
        }

        // Empty input comes back as a plain SpannableString with no spans.
        return spannable;
    }

    /**
     * Only status 1 counts as active. It switches the confirm button to deactivation, locks the
     * rows and shows the end-date hint.
     */
    private boolean isGeofenceActive() {
        boolean active = false;
        if (geofenceState == 1) {
            active = true;
        }

        return active;
    }

    /**
     * Runs inside the fromCallable chain on the scheduler set in reverseGeocode. It joins lines
     * like formatAddress, but returns the placeholder string instead of an empty one when the
     * geocoder finds nothing.
     */
    private String formatFirstAddress(List<Address> addresses) throws Exception {
        if (addresses != null && !addresses.isEmpty()) {
            Address address = addresses.get(0);
            StringBuilder builder = new StringBuilder();
            String separator = "";

            for (int line = 0; line <= address.getMaxAddressLineIndex(); line++) {
                builder.append(separator);
                builder.append(address.getAddressLine(line));
                separator = ", ";
            }

            return builder.toString();
        } else {
            return getActivity().getString(R.string.geofencing_observable_just);
        }
    }

    /**
     * Hands the held event to EventBus.post and clears it, so a later button event cannot send it a
     * second time.
     */
    private void clearDialog() {
        eventbus.EventBus.post(this.pendingDialogEvent);
        this.pendingDialogEvent = null;
    }

    /**
     * Tags the event with this class and keeps it until the dialog's button event arrives. The
     * two-button dialog is owned by that class name, so its ButtonClickEvent comes back here; the
     * event itself is not posted yet.
     */
    private void showDialog(String title, String message, BaseEvent event) {
        event.setClass(GeofencingFragment.class);
        this.pendingDialogEvent = event;

        SDDialogActivity.showDialogWithEventOwner(getHostActivity(), -1, title, message, null,
                getString(R.string.geofencing_sd_dialog_activity_confirmation_dialog_2), getString(R.string.geofencing_sd_dialog_activity_confirmation_dialog), 0, 0, event.getClassName(), true);
    }

    /**
     * One radius value in the picker list. Equality and hash use only the meters value, which lets
     * showRadiusPicker find the current choice among freshly built options; the parcel carries
     * just that int.
     */
    public static final class RadiusOption implements SortOptionsDialogFragment.SortOption, Parcelable {
        public static final Parcelable.Creator<RadiusOption> CREATOR = new Parcelable.Creator<RadiusOption>() {
            @Override
            public RadiusOption createFromParcel(Parcel parcel) {
                return new RadiusOption(parcel);
            }

            @Override
            public RadiusOption[] newArray(int size) {
                return new RadiusOption[size];
            }
        };
        private int radiusMeters;

        public RadiusOption(int radiusMeters) {
            this.radiusMeters = radiusMeters;
        }

        protected RadiusOption(Parcel parcel) {
            this.radiusMeters = parcel.readInt();
        }

        static int getRadiusMeters(RadiusOption option) {
            return option.radiusMeters;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            boolean equal = true;
            if (this != other) {
                if (other == null) {
                    return false;
                }
                if (RadiusOption.class != other.getClass()) {
                    return false;
                }
                RadiusOption option = (RadiusOption) other;
                if (this.radiusMeters != option.radiusMeters) {
                    return false;
                }
            }
            return equal;
        }

        @Override
        public String getName() {
            // Label shown in the picker and in the radius row, built from the geofencing_text
            // resource with the meters value.
            return AppContext.getInstance().getString(R.string.geofencing_text, Integer.valueOf(this.radiusMeters));
        }

        @Override
        public int hashCode() {
            return this.radiusMeters;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(this.radiusMeters);
        }
    }

    /**
     * Ids passed to applyFlag in onReady and to hasFlag in onRefresh.
     */
    private static final int ACTIVE_GEOFENCING_NETWORK = 12;
    private static final int DATA_APP_DATA = 1;
    private static final int DEACTIVE_GEOFENCING_NETWORK = 10;
    /**
     * -1 means no address is chosen and keeps the confirm button disabled; 0 to 3 follow
     * getSelectedAddress.
     */
    private int selectedIndex = -1;
    /**
     * Shown in the radius description and sent as the AddressData rank and the activation radius.
     * radiusOption is the separate value picked in the dialog.
     */
    private int radiusValue = 2;
    private RadiusOption radiusOption = new RadiusOption(2);
    private SDFTextView hintText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_geofencing, container, false);
    }

    /**
     * Disposes unfinished geocode subscriptions so their results no longer reach the rows once the
     * fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null && !disposables.isEmpty()) {
            for (Disposable disposable : disposables) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setMainVisible(false);
        setHostValue(R.drawable.ic_navigation_icon_res_id);

        summaryText = view.findViewById(R.id.geofencing_summary_text);
        enabledOption = view.findViewById(R.id.geofencing_enabled_option);
        disabledOption = view.findViewById(R.id.geofencing_disabled_option);
        radiusRow = view.findViewById(R.id.geofencing_radius_row);
        radiusText = view.findViewById(R.id.geofencing_radius_text);
        homeRow = view.findViewById(R.id.geofencing_home_row);
        currentRow = view.findViewById(R.id.geofencing_current_row);
        workRow = view.findViewById(R.id.geofencing_work_row);
        otherRow = view.findViewById(R.id.geofencing_other_row);
        hintText = view.findViewById(R.id.geofencing_hint_text);
        confirmButton = view.findViewById(R.id.geofencing_confirm_button);

        // Every row and the button go to onClick; a click on the current row reaches its default
        // branch and changes nothing.
        enabledOption.setOnClickListener(this);
        disabledOption.setOnClickListener(this);
        radiusRow.setOnClickListener(this);
        homeRow.setOnClickListener(this);
        currentRow.setOnClickListener(this);
        workRow.setOnClickListener(this);
        otherRow.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // Registers the "blue" tag for the summary and radius strings; highlightTags only
        // recognises tags present in this map.
        colorSpans = new HashMap<>();
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(ContextCompat.getColor(this.getHostActivity(), R.color.geofencing_foreground_color_span));
        this.colorSpans.put("blue", blueSpan);
        this.geocoder = new Geocoder(this.getActivity());
    }

    /**
     * Re-renders every widget from the fields. It runs after each state change: selection, picker
     * choice, data load and the activate or deactivate reply.
     */
    private void refreshViews() {
        String value = !TextUtils.isEmpty(locationText) ? locationText : "-";
        String summary = getString(R.string.geofencing_summary, value);
        summaryText.setText(highlightTags(summary));

        enabledOption.setChecked(locationEnabled);
        disabledOption.setChecked(!locationEnabled);

        String radiusDescription = getString(R.string.geofencing_radius_description, Integer.valueOf(radiusValue));
        radiusText.setText(highlightTags(radiusDescription));

        updateCheckables();

        // Status 1 switches the button to the deactivation text and background. With no address
        // chosen the button stays disabled.
        confirmButton.setText(getString(isGeofenceActive() ? R.string.geofencing_confirm_button_text : R.string.geofencing_confirm_button_text_2));
        confirmButton.setBackground(ContextCompat.getDrawable(getHostActivity(), isGeofenceActive() ? R.drawable.ic_confirm_button_background : R.drawable.ic_geofencing_confirm_button_background));
        confirmButton.setEnabled(selectedIndex != -1);

        if (isGeofenceActive()) {
            // formatDateStrings splits the end date, and its first two entries fill the hint.
            String[] description = DateUtils2.formatDateStrings(this.description);
            hintText.setVisibility(View.VISIBLE);
            hintText.setText(getString(R.string.geofencing_hint_text_text, description[0], description[1]));
        } else {
            hintText.setVisibility(View.GONE);
        }

        updateRadiusRow();
        getSelectedAddress();
    }

    private void updateAddressRows() {
        bindAddressRow(homeRow, homeAddress);
        bindAddressRow(currentRow, currentAddress);
        bindAddressRow(workRow, workAddress);
        bindAddressRow(otherRow, otherAddress);
    }

    private void updateCheckables() {
        // While active, every choice row is made unclickable and dimmed to half opacity, so
        // confirm, which then deactivates, is the only action left.
        boolean enabled = !isGeofenceActive();
        setRowEnabled(enabledOption, enabled);
        setRowEnabled(disabledOption, enabled);
        setRowEnabled(radiusRow, enabled);
        setRowEnabled(homeRow, enabled);
        setRowEnabled(currentRow, enabled);
        setRowEnabled(workRow, enabled);
        setRowEnabled(otherRow, enabled);
    }

    private void setRowEnabled(View row, boolean enabled) {
        if (row == null) return;
        row.setClickable(enabled);
        row.setAlpha(enabled ? 1f : 0.5f);
    }

    /**
     * Shows the stored address lines when there are any; otherwise the text arrives later from
     * reverse geocoding. A null address hides the row, though the lookup still runs and yields the
     * placeholder.
     */
    private void bindAddressRow(SDComplexTitleValueRowLayout row, Address address) {
        String formatted = formatAddress(address);
        if (!TextUtils.isEmpty(formatted)) {
            row.setValueText(formatted);
        } else {
            loadAddressAsync(address, row);
        }

        row.setVisibility(address != null ? View.VISIBLE : View.GONE);
    }

    /**
     * The subscription is kept for onDestroy. Results are delivered on the main thread because
     * they set view text. Failures are only logged and leave the row text unchanged.
     */
    private void loadAddressAsync(Address address, SDComplexTitleValueRowLayout row) {
        try {
            Disposable disposable = reverseGeocode(address)
                    .observeOn(AndroidSchedulers.getMainThreadScheduler())
                    .subscribe(row::setValueText, throwable -> logger.error(throwable.getMessage(), throwable));
            disposables.add(disposable);
        } catch (IOException e) {
            logger.error("getAddress: " + e.getMessage(), e);
        }
    }

    /**
     * Only one row at a time gets the check mark. If the host is unavailable on the first call,
     * the drawable stays null and no mark shows; the method ends by re-rendering the whole screen.
     */
    private void updateSelectionIcons() {
        if (checkDrawable == null && getHostActivity() != null) {
            checkDrawable = ContextCompat.getDrawable(getHostActivity(), R.drawable.ic_reminder_drawable);
        }
        homeRow.setRightImageDrawable(selectedIndex == 0 ? checkDrawable : null);
        currentRow.setRightImageDrawable(selectedIndex == 3 ? checkDrawable : null);
        workRow.setRightImageDrawable(selectedIndex == 1 ? checkDrawable : null);
        otherRow.setRightImageDrawable(selectedIndex == 2 ? checkDrawable : null);
        refreshViews();
    }

    /**
     * Builds a new styled text view with the chosen option's label on each call and installs it as
     * the row's custom view.
     */
    private void updateRadiusRow() {
        if (radiusOption != null) {
            SDFTextView radiusView = new SDFTextView(getHostActivity());
            radiusView.setTextAppearance(R.style.Geofencing_RadiusText);
            radiusView.setText(radiusOption.getName());
            radiusRow.setCustomView(radiusView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.geofencing_enabled_option:
                locationEnabled = true;
                refreshViews();
                break;
            case R.id.geofencing_disabled_option:
                locationEnabled = false;
                refreshViews();
                break;
            case R.id.geofencing_radius_row:
                showRadiusPicker();
                break;
            case R.id.geofencing_home_row:
                // Home and work can only be chosen when that address exists, while the other row
                // can be selected even when empty.
                if (homeAddress != null) {
                    selectedIndex = 0;
                    updateSelectionIcons();
                }
                break;
            case R.id.geofencing_work_row:
                if (workAddress != null) {
                    selectedIndex = 1;
                    updateSelectionIcons();
                }
                break;
            case R.id.geofencing_other_row:
                selectedIndex = 2;
                updateSelectionIcons();
                break;
            case R.id.geofencing_confirm_button:
                // When active, confirm means deactivate: a KeyEvent2 with the selected address
                // text waits for the dialog's confirm button. Otherwise the choices are saved
                // first, and activation is offered in the save reply.
                if (isGeofenceActive()) {
                    String value = formatAddress(getSelectedAddress());
                    KeyEvent2 e = new KeyEvent2(value);
                    showDialog(getString(R.string.geofencing_title_3), getString(R.string.geofencing_message_2), e);
                } else {
                    saveGeofence(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Offers twelve options from 2 to 24 in steps of 2 and pre-selects the one equal to
     * radiusOption; 6, for example, is index 2. A value outside that list leaves index 0 selected.
     */
    private void showRadiusPicker() {
        SortOptionsDialogFragment.SortOptionsBuilder builder =
                new SortOptionsDialogFragment.SortOptionsBuilder(getHostActivity());
        builder.setTitle(getString(R.string.geofencing_builder_title));
        int selected = 0;
        int index = 0;
        List<SortOptionsDialogFragment.SortOption> options = new ArrayList<>(22);
        for (int i = 2; i <= 24; i += 2) {
            RadiusOption ro = new RadiusOption(i);
            if (ro.equals(radiusOption)) selected = index;
            options.add(ro);
            index++;
        }
        builder.setOptions(options);
        builder.setSelectedIndex(selected);
        builder.setListener(this);
        builder.showDialog();
    }

    /**
     * Any other option type leaves radiusOption unchanged, but the screen is still re-rendered.
     */
    @Override
    public void onOptionSelected(DialogInterface dialogInterface, int option, SortOptionsDialogFragment.SortOption sortOption) {
        if (sortOption != null && sortOption instanceof RadiusOption) {
            logger.info("Selection: " + sortOption.toString());
            radiusOption = (RadiusOption) sortOption;
        }
        refreshViews();
    }

    /**
     * Posts the current choices as one AddressData: the selected index, radiusValue as rank,
     * locationEnabled as visibility, the picked meters as score and all three stored addresses.
     * closeAfterSave is kept in dialogPending for the save reply.
     */
    private void saveGeofence(boolean closeAfterSave) {
        AddressData addressData = new AddressData(selectedIndex);
        addressData.setClass(GeofencingFragment.class);
        addressData.setRank(this.radiusValue);
        addressData.setVisible(this.locationEnabled);
        addressData.setScore(RadiusOption.getRadiusMeters(this.radiusOption));
        addressData.setHome(homeAddress);
        addressData.setWork(workAddress);
        addressData.setBilling(otherAddress);
        eventbus.EventBus.post(addressData);
        this.dialogPending = closeAfterSave;
    }

    /**
     * Start, end and span collected by highlightTags before any span is applied.
     */
    private static class SpanRange {
        private final int startIndex;
        private final int endIndex;
        private final ForegroundColorSpan span;

        public SpanRange(int startIndex, int endIndex, ForegroundColorSpan span) {
            this.startIndex = startIndex;
            this.endIndex = endIndex;
            this.span = span;
        }

        static int endOf(SpanRange range) {
            return range.endIndex;
        }

        static ForegroundColorSpan spanOf(SpanRange range) {
            return range.span;
        }

        static int startOf(SpanRange range) {
            return range.startIndex;
        }
    }

    /**
     * Handles every ComponentEvent without a target check, copying the record's zone, text,
     * addresses and status into the fields.
     */
    @subscription.Subscribe
    public void onConsumeDataAppDataResponseEvent(ComponentEvent event) {
        geofenceData = event.getComponent().getPatient().getZone();
        event.getComponent().getPatient().getSubject();
        locationText = event.getComponent().getPatient().getToken();
        addressSet = event.getComponent().getPatient().getAddresses();
        geofenceState = event.getComponent().getPatient().getStatus();

        // Without a zone, the earlier current address, toggle, radius, end date and picker value
        // stay as they were.
        if (geofenceData != null) {
            currentAddress = createAddress(geofenceData.getCenterLatitude(), geofenceData.getCenterLongitude());
            locationEnabled = geofenceData.isEntranceDenied();
            radiusValue = geofenceData.getRadius();
            description = geofenceData.getEndDate();
            // The zone's duration becomes the picker value.
            radiusOption = new RadiusOption(geofenceData.getDuration());
        }

        if (addressSet != null) {
            homeAddress = addressSet.getFirstAddress();
            workAddress = addressSet.getSecondAddress();
            otherAddress = addressSet.getThirdAddress();
            selectedIndex = addressSet.getSelectedIndex();
        } else {
            selectedIndex = 3;
        }

        if (radiusOption == null) {
            radiusOption = new RadiusOption(2);
        }

        // The current-location row appears only when it is the selection.
        if (selectedIndex != 3) {
            currentAddress = null;
        }

        // Rows are bound before updateSelectionIcons, so its closing refreshViews sees the final
        // selection.
        updateAddressRows();
        updateSelectionIcons();
        if (getHostActivity() != null) {
            getHostActivity().hideLoadingOverlayIfShown();
        }
    }

    @subscription.Subscribe
    public void onConsumeDataSaveGeofencingSelectedPositionResponseEvent(GeofencingSaveResponse event) {
        // Only successful replies aimed at this class act; a failed save shows nothing here.
        if (event.isTargetedTo(GeofencingFragment.class) && event.isSuccessful()) {
            // A save started by the back button ends by leaving the screen.
            if (this.dialogPending) {
                NavigationManager.navigateBack(this.getActivity());
            } else {
                // Otherwise the activation request is built from the selection; without a selected
                // address it carries no coordinates or address text. It is posted only after the
                // user confirms the dialog.
                NetworkRetrieveActivateGeofencingRequestEvent request = new NetworkRetrieveActivateGeofencingRequestEvent();
                request.setLocationEnabled(this.locationEnabled);
                Address address = this.getSelectedAddress();
                if (address != null) {
                    request.setLatitude(address.getLatitude());
                    request.setLongitude(address.getLongitude());
                    request.setAddress(this.formatAddress(address));
                }

                request.setRadius(this.radiusValue);
                request.setRadiusOption(RadiusOption.getRadiusMeters(this.radiusOption));
                event.setClass(GeofencingFragment.class);
                String title = this.getString(R.string.geofencing_title_2);
                String message = this.getString(R.string.geofencing_message);
                this.showDialog(title, message, request);
            }
        }
    }

    @subscription.Subscribe
    public void onConsumeFieldSelectedResponseEvent(FieldSelectedEvent event) {
        if (event.isTargetedTo(GeofencingFragment.class)) {
            Map<String, Object> values = event.getValues();
            Integer callerId = (Integer) values.get("callerId");
            if (callerId.intValue() == R.id.geofencing_other_row) {
                Address address = otherAddress = (Address) values.get("address");
                bindAddressRow(otherRow, address);
                boolean hasAddress = this.otherAddress != null;
                this.selectedIndex = 2;
                if (!hasAddress) {
                    this.selectedIndex = -1;
                }

                this.updateSelectionIcons();
            }
        }
    }

    @subscription.Subscribe
    public void onConsumeNetworkRetrieveActivateGeofencingResponseEvent(PayloadUiEvent event) {
        if (event.isTargetedTo(GeofencingFragment.class)) {
            if (getHostActivity() != null) {
                getHostActivity().hideLoadingOverlayIfShown();
            }

            if (event.isSuccessful()) {
                geofenceState = 1;
                refreshViews();
                NavigationManager.goTo(getHostActivity(), GeofencingScreens.geofencingNotificationEndScreen);
            } else {
                SDDialogActivity.showErrorDialog(getHostActivity(), getString(R.string.title), event.getErrorMessage(), event.getErrorCode());
            }
        }
    }

    @subscription.Subscribe
    public void onConsumeNetworkRetrieveDeactivateGeofencingResponseEvent(ContractUpdateEvent event) {
        if (event.isTargetedTo(GeofencingFragment.class)) {
            if (getHostActivity() != null) {
                getHostActivity().hideLoadingOverlayIfShown();
            }

            if (event.isSuccessful()) {
                geofenceState = 0;
                refreshViews();
                NavigationManager.navigateBack(getHostActivity());
            } else {
                SDDialogActivity.showErrorDialog(getHostActivity(), getString(R.string.title), event.getErrorMessage(), event.getErrorCode());
            }
        }
    }

    @subscription.Subscribe
    public void onConsumeSDDialogFragmentResponseEvent(AlertDialogFragment.ButtonClickEvent event) {
        if (event.isFor(GeofencingFragment.class)) {
            int buttonType = event.getButtonType();
            if (buttonType == 1) {
                this.pendingDialogEvent = null;
            } else if (buttonType == 2) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> clearDialog());
            } else if (buttonType == 3) {
                this.pendingDialogEvent = null;
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();
    }

    @Override
    public void onRefresh() {
        hasFlag(DATA_APP_DATA);
        hasFlag(DEACTIVE_GEOFENCING_NETWORK);
        hasFlag(ACTIVE_GEOFENCING_NETWORK);
    }
}
