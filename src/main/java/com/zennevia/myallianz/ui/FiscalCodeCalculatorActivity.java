package com.zennevia.myallianz.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zennevia.extra.utils.DateUtils2;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.utils.Validators;
import com.zennevia.extra.views.AdvancedToolbar;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.extra.views.MultiTapTouchListener;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.extra.views.SDEditText;
import com.zennevia.extra.views.SimpleTextWatcher;
import com.zennevia.extra.views.SortOptionsDialogFragment;
import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;

import app.base.ui.SlidableActivity;
import app.databinding.ToolbarBase;
import app.event.FiscalCodeRequestEvent;
import app.event.KeepAliveResponse;
import app.event.OptionsEvent2;
import app.event.TargetedEvent;
import app.event.TextEvent4;
import app.event.TokenEvent;
import app.event.UiCountEvent;
import eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.model2.KeyValue;
import app.pickers.DatePickerFragment;
import subscription.Subscribe;
import androidx.core.app.ActivityOptionsCompat;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * <p>
 * This activity shows the UI which allows users to calculate their own fiscal code.
 * </p>
 */
public class FiscalCodeCalculatorActivity extends SlidableActivity
        implements SortOptionsDialogFragment.OnSortOptionSelectedListener, View.OnClickListener {
    /**
     * Key value representing string extra for fiscal code.
     */
    static final String EXTRA_FISCAL_CODE = "FiscalCodeCalculatorActivity.Extra.FiscalCode";

    /**
     * java.text.DateFormat for the birth date shown in the birth date row.
     */
    private static final DateFormat dateFormat = DateUtils2.createDateFormat("dd/MM/yyyy");

    /**
     * Generic logging wrapper.
     */
    private static final Logger LOG = LoggerFactory.getLogger(FiscalCodeCalculatorActivity.class);

    private static final Gender MALE = new Gender("male");
    private static final Gender FEMALE = new Gender("female");

    private boolean birthDateSet = false;
    private AnimateButton submitButton;
    private SDComplexTitleValueRowLayout genderRow;
    private SDComplexTitleValueRowLayout birthDateRow;
    private SDComplexTitleValueRowLayout surnameRow;
    private SDComplexTitleValueRowLayout nameRow;
    private ImageButton genderIndicator;
    private int genderIndicatorState = -1;
    private int birthDateIndicatorState = -1;
    private ImageButton birthDateIndicator;
    private SDComplexTitleValueRowLayout birthCountryRow;
    private SDComplexTitleValueRowLayout birthCityRow;
    private Calendar birthDate = Calendar.getInstance();

    /**
     * Currently selected {@link Gender} from dialog.
     */
    private Gender selectedGender = null;

    /**
     * Currently selected country.
     */
    private KeyValue selectedCountry;

    /**
     * Time after which the next country search may be posted.
     */
    private long lastSearchTime;

    /**
     * Whether or not country lookup failed. If this is true then
     * {@link #updateSubmitState()} will leave submit button in disabled state.
     */
    private boolean countryLookupFailed;

    /**
     * Root content Layout instance.
     */
    private ToolbarBase binding;

    /**
     * OnKeyListener implementation which allows case-by-case handling of KeyEvents.
     */
    private final View.OnKeyListener keyListener = this::handleKeyEvent;

    /**
     * Handles {@link KeyEvent} for application.
     *
     * @param v       View causing KeyEvent
     * @param keyCode Integer value representing keycode.
     * @param event   KeyEvent instance giving context of keycode.
     * @return Always false, the event is never consumed.
     */
    private boolean handleKeyEvent(View v, int keyCode, KeyEvent event) {
        LOG.warn("test");
        // Only the key-up half of a back press refreshes the field. The method returns false, so
        // back navigation still happens.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            refreshCountryField();
        }
        return false;
    }

    /**
     * TextWatcher for use with country input field.
     */
    private final TextWatcher countryWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            long systemTime = System.currentTimeMillis();

            // Searches start only from two characters on. The submit state is refreshed on every
            // change regardless.
            if (s.length() >= 2) {
                // Searches are throttled to one every 300 ms, and a change inside the window is
                // dropped, not delayed. Example: a post at t=1000 sets the limit to 1300, so a
                // change at 1200 is skipped and one at 1301 is posted. The comparison is strict,
                // so a change at exactly 1300 is also skipped.
                if (lastSearchTime < systemTime) {
                    // The search token is read from the row's value text, not from the edited text
                    // passed in.
                    TargetedEvent tokenEvent = new TokenEvent(birthCountryRow.getValueText().toString());
                    // The class tag lets the country response handler match replies to this
                    // screen.
                    tokenEvent.setClass(FiscalCodeCalculatorActivity.class);
                    EventBus.post(tokenEvent);
                    lastSearchTime = systemTime + 300;
                }
            }
            updateSubmitState();
        }
    };
    private final TextWatcher cityWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            String regex = s.toString().replaceAll("[0-9]", "");

            // The text is rewritten only when digits were removed. setText fires this watcher
            // again, and on that second pass nothing changes, so the recursion ends after one
            // round. Example: "Rome1" becomes "Rome", and the caret is moved to the end at index
            // 4.
            if (!s.toString().equals(regex)) {
                birthCityRow.getEditText().setText(regex);
                birthCityRow.getEditText().setSelection(regex.length());
            }

            updateSubmitState();
        }
    };

    /**
     * TextWatcher for use with surname and first name fields.
     */
    private TextWatcher surnameWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitState();
        }
    };
    private TextWatcher nameWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitState();
        }
    };
    private TextWatcher unusedWatcherOne = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitState();
        }
    };
    private TextWatcher unusedWatcherTwo = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitState();
        }
    };

    @Override
    public void onDisableWorkflows() {
        disableWorkflow(0);
    }

    @Override
    public void onEnableWorkflows() {
        flagsReady = enableWorkflow(0);
    }

    /**
     * Verifies input fields to be valid before allowing network request to
     * proceed.
     *
     * @return True if an input is missing or invalid; the error is shown in the UI.
     */
    private boolean validateInput() {
        // Every field is checked without stopping, so all missing inputs are marked in one pass.
        // The first branch always assigns show, so it needs no initial value.
        boolean show;

        if (TextUtils.isEmpty(surnameRow.getEditText().getText())) {
            String message = getString(R.string.general_error_required_field);
            surnameRow.getEditText().setError(message);
            show = true;
        } else {
            surnameRow.getEditText().clearIcon();
            show = false;
        }

        if (TextUtils.isEmpty(nameRow.getEditText().getText())) {
            String message = getString(R.string.general_error_required_field);
            nameRow.getEditText().setError(message);
            show = true;
        } else {
            nameRow.getEditText().clearIcon();
        }

        if (TextUtils.isEmpty(birthCountryRow.getEditText().getText())) {
            String message = getString(R.string.general_error_required_field);
            birthCountryRow.getEditText().setError(message);
            show = true;
        }

        // This is the same as show |= countryLookupFailed. A failed lookup makes the input
        // invalid, but the field's error text was already set when the lookup failed.
        if (show || countryLookupFailed) {
            show = true;
        }

        if (TextUtils.isEmpty(birthCityRow.getEditText().getText())) {
            String message = getString(R.string.general_error_required_field);
            birthCityRow.getEditText().setError(message);
            show = true;
        } else if (Validators.isAlphabetic(birthCityRow.getEditText().getText().toString())) {
            birthCityRow.getEditText().clearIcon();
        } else {
            String message = getString(R.string.fiscal_code_calculator_error_invalid_text);
            birthCityRow.getEditText().setError(message);
            show = true;
        }

        if (!birthDateSet) {
            birthDateIndicatorState = animateIndicator(birthDateIndicator, birthDateIndicatorState);
            show = true;
        } else {
            birthDateIndicatorState = clearIndicator(birthDateIndicator, birthDateIndicatorState);
        }

        // Gender is checked last so that every other field has already shown its error before this
        // early return.
        if (selectedGender == null) {
            genderIndicatorState = animateIndicator(genderIndicator, genderIndicatorState);
            return true;
        } else {
            genderIndicatorState = clearIndicator(genderIndicator, genderIndicatorState);
        }

        return show;
    }

    /**
     * Creates Intent and finishes activity with result OK. Fiscal Code retrieved
     * by network call will be passed back to caller with OK result.
     *
     * @param fiscalCode String representation of fiscal code.
     */
    private void finishWithFiscalCode(String fiscalCode) {
        // prepare activity result to forward fiscal code data to caller
        Intent resultIntent = new Intent();
        resultIntent.putExtra(EXTRA_FISCAL_CODE, fiscalCode);

        // The result must be set before finishing, or the caller would not receive the fiscal
        // code.
        setResult(Activity.RESULT_OK, resultIntent);

        // finish this activity with OK result code
        finishFlow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this,
                R.layout.toolbar_base);

        setContainerView(R.id.baseActionbarContent);

        // retrieve references to required layout fields
        birthDateIndicator = binding.menuButton;
        genderIndicator = binding.closeButton;
        surnameRow = binding.rowSecond;
        nameRow = binding.rowFourth;
        birthCountryRow = binding.rowFifth;
        birthCityRow = binding.rowSixth;
        birthDateRow = binding.rowFirst;
        genderRow = binding.rowThird;
        submitButton = binding.actionButton;

        // attach click listeners to layout fields
        birthCountryRow.setOnClickListener(this);
        birthDateRow.setOnClickListener(this);
        genderRow.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // attach click listeners to layout fields
        birthDateIndicator.setOnClickListener(this);
        genderIndicator.setOnClickListener(this);

        // set up Toolbar for activity
        AdvancedToolbar toolbar = (AdvancedToolbar) findToolbar(R.id.baseAdvancedToolbar);
        toolbar.setDisplayShowCenterTitleEnabled(true);
        toolbar.setHasOptionsMenu(false);
        toolbar.setHasNavigationMenu(true);
        toolbar.setCenterTitleTextColor(ContextCompat.getColor(this,
                R.color.toolbar_title));

        toolbar.setCenterTitleTextSize(getResources().getDimensionPixelSize(R.dimen.module_tool_bar_title_size));
        toolbar.setCenterTitleText(getString(R.string.menu_fiscal_code_calculator));
        setNavigationMode(R.id.baseAdvancedToolbar,
                true,
                this::onToolbarNavigationClick);
        toolbar.requestCenterLayout();
        setContentPadding(false);
        setWindowInsetsEnabled(false);
        toggleBottomInset(false);

        // attach TextWatchers to appropriate fields
        birthCountryRow.getEditText().addTextChangedListener(countryWatcher);
        // Each watcher re-checks the submit state on every change. The country watcher also drives
        // the country search.
        birthCityRow.getEditText().addTextChangedListener(cityWatcher);
        surnameRow.getEditText().addTextChangedListener(surnameWatcher);
        nameRow.getEditText().addTextChangedListener(nameWatcher);
    }

    /**
     * Handles Toolbar navigation click events.
     *
     * @param view View causing event.
     */
    private void onToolbarNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * Sets the circle-to-none animated drawable on the indicator.
     *
     * @param indicator ImageButton instance to modify.
     */
    private void resetIndicator(ImageButton indicator) {
        indicator.setImageDrawable(ContextCompat.getDrawable(this,
                R.drawable.avd_pair_circle_to_none));
    }

    /**
     * Sets the none-to-none animated drawable on the indicator.
     *
     * @param indicator ImageButton instance to modify.
     */
    private void hideIndicator(ImageButton indicator) {
        indicator.setImageDrawable(ContextCompat.getDrawable(this,
                R.drawable.avd_pair_none_to_none));
    }

    /**
     * Launches Activity for fiscal code information. It is assumed
     * that this activity is launches from a parent Fragment using
     * slide transition with content layout.
     * <p>
     * When launching this activity, you can expect the following result
     * codes:
     * <ul>
     * <li>Calculation Successful: {@link Activity#RESULT_OK}</li>
     * <li>Calculation Cancelled: {@link Activity#RESULT_CANCELED}</li>
     * </ul>
     * </p>
     *
     * @param parent      Parent Fragment which launches activity.
     * @param requestCode Integer request code for onActivityResult listeners.
     */
    public static void launch(Fragment parent, int requestCode) {
        // sanity checks
        if (parent == null) {
            LOG.warn("Error during execute #launch method. Caller Fragment cannot be null!");
            return;
        }

        Activity activity = parent.getActivity();
        if (activity == null) {
            LOG.warn("Error during execute #launch method. Parent Fragment Activity cannot be null!");
            return;
        }

        // prepare activity
        Intent intent = new Intent(activity,
                FiscalCodeCalculatorActivity.class);
        // The capacity matches the two extras put below.
        Bundle extras = new Bundle(2);
        extras.putInt("Extra.SlideEdge",
                5);
        extras.putBoolean("Extra.ExcludeAppBar",
                true);
        intent.putExtras(extras);

        // The toolbar is the shared element, so the parent's toolbar must be in the layout when
        // this is called.
        Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                activity.findViewById(R.id.toolbar),
                "BaseMyAllianzSlidableActivity.Transition.Content").toBundle();

        // launch activity
        parent.startActivityForResult(intent,
                requestCode,
                options);
    }

    /**
     * Launches a message presenting view in an Activity-based dialog.
     */
    private void showEditTextDialog(int iconRes, int anchor, String title) {
        // only the error indicator has a message
        String message = iconRes != R.drawable.ic_info_1_errore ? "" : getString(R.string.general_error_required_field);

        // post IconTapEvent if message is valid for event
        if (!TextUtils.isEmpty(message)) {
            // The event goes through the bus and is handled by onEditTextRightButtonClicked in
            // this same activity, which shows the info dialog.
            EventBus.post(new SDEditText.IconTapEvent(null,
                    iconRes,
                    title,
                    message, anchor));
        }
    }

    /**
     * Shows dialog allowing user to select gender.
     */
    private void showGenderDialog() {
        SortOptionsDialogFragment.SortOptionsBuilder builder = new SortOptionsDialogFragment.SortOptionsBuilder(this);
        builder.setTitle(getString(R.string.fiscal_code_calculator_entry_gender));

        List<SortOptionsDialogFragment.SortOption> options = new ArrayList<SortOptionsDialogFragment.SortOption>(2);
        options.add(MALE);
        options.add(FEMALE);

        builder.setOptions(options);
        // The comparison is by reference with the FEMALE constant. A null selection or MALE
        // preselects index 0.
        builder.setSelectedIndex(selectedGender == FEMALE ? 1 : 0);
        builder.setListener(this);
        builder.showDialog();
    }

    /**
     * Resets country row UI element.
     */
    private void refreshCountryField() {
        SDEditText editText = birthCountryRow.getEditText();
        // disable text watching while the text is replaced
        editText.removeTextChangedListener(countryWatcher);

        // Fewer than two characters never triggers a search, so any earlier selection is dropped.
        // The text is then left as typed.
        if (editText.getText().length() < 2) {
            selectedCountry = null;
        }

        // When a selection exists, the field is snapped to that country's name and the
        // lookup-failure flag is cleared. This and a lookup that finds places are the only places
        // that clear countryLookupFailed, so a failed lookup keeps submit blocked until a country
        // has been selected.
        if (selectedCountry != null && birthCountryRow != null) {
            editText.setText(selectedCountry.getValue());
            editText.setSelection(editText.getText().length());
            birthCountryRow.getEditText().showValidState();
            countryLookupFailed = false;
        }

        // re-enable the TextWatcher
        editText.addTextChangedListener(countryWatcher);
        updateSubmitState();
    }

    /**
     * Special implementation for country Adapter for use with auto complete text view.
     */
    public static final class CountryAdapter extends ArrayAdapter<String> {
        private List<KeyValue> countries;
        private int layoutId;

        /**
         * Constructs new instance of CountryAdapter for country data properly.
         *
         * @param context  Context instance.
         * @param layoutId Layout Resource instance for view items.
         * @param objects  List source of Strings.
         * @param items    List source of KeyValue representing countries.
         */
        public CountryAdapter(Context context, int layoutId, ArrayList<String> objects, ArrayList<KeyValue> items) {
            super(context, layoutId, objects);
            this.countries = items;
            this.layoutId = layoutId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A recycled view is reused. Otherwise one is inflated without a parent, so layout
            // params from the parent do not apply.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(this.layoutId, null);
            }

            String text = getItem(position);
            if (!TextUtils.isEmpty(text)) {
                TextView view1 = (TextView) view.findViewById(android.R.id.text1);

                if (view1 != null) {
                    view1.setText(text);
                }
            }

            return view;
        }
    }

    /**
     * Implementation of sortable dialog item which represents a gender.
     *
     * @see SortOptionsDialogFragment.SortOption
     */
    public static final class Gender implements SortOptionsDialogFragment.SortOption, Parcelable {
        public static final Parcelable.Creator<Gender> CREATOR = new Parcelable.Creator<Gender>() {
            @Override
            public Gender createFromParcel(Parcel source) {
                return new Gender(source);
            }

            @Override
            public Gender[] newArray(int size) {
                return new Gender[size];
            }
        };
        private String value;

        /**
         * Constructs new instance of Gender.
         *
         * @param value Gender key, "male" or "female".
         */
        public Gender(String value) {
            this.value = value;
        }

        protected Gender(Parcel in) {
            this.value = in.readString();
        }

        /**
         * This is true only for exactly "male", with case, while getName ignores case.
         */
        public boolean isMale() {
            if (!TextUtils.isEmpty("male") && value.equals("male")) {
                return true;
            }
            return false;
        }

        @Override
        public int describeContents() {
            return 0;
        }


        @Override
        public boolean equals(Object o) {
            // Equality and hashCode both use only value, so two instances with the same key are
            // equal.
            if (this == o) {
                return true;
            }
            if (o == null || Gender.class != o.getClass()) {
                return false;
            }

            Gender other = (Gender) o;
            return value.equals(other.value);
        }

        @Override
        public String getName() {
            // Any value other than male or female, ignoring case, has no display name and returns
            // null.
            String retval = null;

            if ("male".equalsIgnoreCase(value)) {
                retval = MainApplication.getInstance().getString(R.string.fiscal_code_calculator_entry_male);
            } else if ("female".equalsIgnoreCase(value)) {
                retval = MainApplication.getInstance().getString(R.string.fiscal_code_calculator_entry_female);
            }

            return retval;
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.value);
        }
    }

    /**
     * Removes the indicator image.
     *
     * @param indicator      ImageButton instance to be modified directly.
     * @param indicatorState Integer instance indicating the current state of indicator.
     * @return The cleared state, -1.
     */
    public int clearIndicator(ImageButton indicator, int indicatorState) {

        // The passed state is ignored; the image is always removed and -1 returned.
        indicator.setImageBitmap(null);
        indicator.setImageDrawable(null);

        return -1;
    }

    /**
     * Applies animation to indicator image for state transition.
     *
     * @param indicator      ImageButton instance to modify.
     * @param indicatorState Integer value representing last known state of indicator.
     * @return The new indicator state.
     */
    public int animateIndicator(ImageButton indicator, int indicatorState) {
        // if already in error state, do nothing
        if (indicatorState == R.drawable.ic_info_1_errore) {
            return indicatorState;
        }

        // not error state, properly animate
        // not showing error, but show some sort of indicator
        if (indicator.getDrawable() == null) {
            indicator.setImageDrawable(ContextCompat.getDrawable(this,
                    R.drawable.avd_pair_none_to_none));
            // mutate() keeps the animation from changing drawables that share state with other
            // users of the same resource.
            Drawable dwn = indicator.getDrawable().mutate();
            if (dwn instanceof AnimatedVectorDrawable) {
                ((AnimatedVectorDrawable) dwn).start();
                // reset indicator to default state
                indicator.postDelayed(() -> {
                    hideIndicator(indicator);
                }, getResources().getInteger(android.R.integer.config_shortAnimTime));
            }
        } else {
            // already showing indicator, need to modify state
            if (indicatorState == R.drawable.ic_info_1) {
                indicator.setImageDrawable(ContextCompat.getDrawable(this,
                        R.drawable.ic_info_ok));
            }

            Drawable dwn = indicator.getDrawable().mutate();
            if (dwn instanceof AnimatedVectorDrawable) {
                ((AnimatedVectorDrawable) dwn).start();
                // reset indicator to default state
                indicator.postDelayed(() -> {
                    resetIndicator(indicator);
                }, getResources().getInteger(android.R.integer.config_mediumAnimTime));
            }
        }

        // Every path except the early return reports the error state. showEditTextDialog relies on
        // this id to decide whether a message exists.
        return R.drawable.ic_info_1_errore;
    }

    /**
     * Triggered when focus changes in AutoCompleteTextView.
     *
     * @param initialText Initial text when selection triggered.
     * @param v           View causing event.
     * @param hasFocus    Whether or not focus changed on view.
     */
    private void onCountryFocusChanged(String initialText, View v, boolean hasFocus) {
        if (!hasFocus) {
            // Losing focus with the text still equal to the selected name, ignoring case, only
            // marks the field valid. Any other text is snapped or left by refreshCountryField.
            if (selectedCountry != null && initialText.equalsIgnoreCase(selectedCountry.getValue())) {
                birthCountryRow.getEditText().showValidState();
            } else {
                refreshCountryField();
            }
        }
    }

    /**
     * Updates {@link #submitButton} state based on input field.
     */
    public void updateSubmitState() {
        // Submit is enabled only when every text field is non-empty, no country lookup has failed,
        // a birth date has been picked and a gender chosen.
        boolean enabled = !TextUtils.isEmpty(surnameRow.getEditText().getText())
                && !TextUtils.isEmpty(nameRow.getEditText().getText())
                && !TextUtils.isEmpty(nameRow.getEditText().getText())
                && !TextUtils.isEmpty(birthCountryRow.getEditText().getText())
                && !TextUtils.isEmpty(birthCityRow.getEditText().getText())
                && !countryLookupFailed
                && birthDateSet && selectedGender != null;

        submitButton.setEnabled(enabled);

    }

    @Override
    public void onBackPressed() {
        DeviceUtils.hideKeyboard(this);

        // set result to canceled
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.calculateFiscalCodeButton:
                DeviceUtils.hideKeyboard(this);
                birthCountryRow.getEditText().dismissDropDown();

                // reset on invalid country.
                refreshCountryField();

                // validateInput returns true on failure, so the request is built only when every
                // field is valid.
                if (!validateInput()) {
                    // since there were no input field issues, put up the
                    // progress spinner
                    AnimateButton button = (AnimateButton) findViewById(R.id.calculateFiscalCodeButton);
                    // The spinner stays on until the calculation response handler hides it, on
                    // success and on failure alike.
                    button.setLoadingIndicatorVisible(true);

                    // post calculation request
                    String countryCode = null;
                    // With no selected country, the code is sent as null while the typed country
                    // text is still sent.
                    if (selectedCountry != null) {
                        countryCode = selectedCountry.getKey();
                    }
                    TargetedEvent networkEvent = new FiscalCodeRequestEvent();
                    networkEvent.setClass(FiscalCodeCalculatorActivity.class);
                    ((FiscalCodeRequestEvent) networkEvent).setSurname(surnameRow.getEditText().getText().toString());
                    ((FiscalCodeRequestEvent) networkEvent).setName(nameRow.getEditText().getText().toString());
                    ((FiscalCodeRequestEvent) networkEvent).setBirthDate(birthDateRow.getValueText().toString());
                    ((FiscalCodeRequestEvent) networkEvent).setBirthCountry(birthCountryRow.getEditText().getText().toString());
                    ((FiscalCodeRequestEvent) networkEvent).setBirthCity(birthCityRow.getEditText().getText().toString());
                    ((FiscalCodeRequestEvent) networkEvent).setGender(selectedGender);
                    ((FiscalCodeRequestEvent) networkEvent).setCountryCode(countryCode);

                    EventBus.post(networkEvent);
                }
                break;
            case R.id.birthDateRow:
                DeviceUtils.hideKeyboard(this);

                DatePickerFragment startDatePicker = DatePickerFragment
                        .newInstance(birthDate, true, false);

                startDatePicker.show(getSupportFragmentManager(),
                        "datePicker");
                break;

            case R.id.birthDateRightButton:
                showEditTextDialog(birthDateIndicatorState,
                        R.id.birthDateRightButton,
                        birthDateRow.getTitleText().toString());
                break;

            case R.id.genderRightButton:
                showEditTextDialog(genderIndicatorState,
                        R.id.genderRightButton,
                        genderRow.getTitleText().toString());
                break;
            case R.id.genderRow:
                DeviceUtils.hideKeyboard(this);
                showGenderDialog();
                break;
        }
    }

    @Override
    public void onOptionSelected(DialogInterface dialog, int which, SortOptionsDialogFragment.SortOption option) {
        LOG.info("Selection: " + option.toString());
        // Only Gender options change the selection, but submit state is refreshed for any option.
        if (option instanceof Gender) {
            selectedGender = (Gender) option;
            genderRow.setValueText(option.getName());
        }

        updateSubmitState();
    }

    @Subscribe
    public void onConsumeDatePickerSetEvent(DatePickerFragment.DateSelectedEvent event) {
        // set the event in the birthDate
        this.birthDate.set(Calendar.DAY_OF_MONTH, event.getCalendar().get(Calendar.DAY_OF_MONTH));
        this.birthDate.set(Calendar.MONTH, event.getCalendar().get(Calendar.MONTH));
        this.birthDate.set(Calendar.YEAR, event.getCalendar().get(Calendar.YEAR));

        // birthDateSet changes only when the row exists, so submit stays disabled otherwise.
        if (birthDateRow != null) {
            birthDateRow.setValueText(dateFormat.format(birthDate.getTime()));
            birthDateSet = true;
        }

        updateSubmitState();
    }

    @Override
    @Subscribe
    public void onConsumeNetworkKeepAliveResponseEvent(KeepAliveResponse event) {
        super.onConsumeNetworkKeepAliveResponseEvent(event);
    }

    @Override
    @Subscribe
    public void onConsumeSDDialogFragmentEvent(AlertDialogFragment.ButtonClickEvent event) {
        super.onConsumeSDDialogFragmentEvent(event);
    }

    @Override
    @Subscribe
    public void onConsumeUIShowDialogEvent(AlertDialogFragment.DialogContentEvent event) {
        super.onConsumeUIShowDialogEvent(event);
    }

    @Override
    @Subscribe
    public void onConsumeUIPermissionGrantedResponseEvent(UiCountEvent event) {
        super.onConsumeUIPermissionGrantedResponseEvent(event);
    }

    @Override
    @Subscribe
    public void onConsumeDoubleTapOnActionBar(MultiTapTouchListener.TapEvent event) {
        super.onConsumeDoubleTapOnActionBar(event);
    }

    /**
     * Shows the dialog requested by a tap on an edit text's right button.
     *
     * @param event IconTapEvent carrying the dialog content.
     */
    @Subscribe
    public void onEditTextRightButtonClicked(SDEditText.IconTapEvent event) {
        LOG.warn("Received SDEditText.EditTextDialogEvent");
        // Input focus is cleared before the dialog is shown.
        clearExitTransition();
        SDDialogActivity.showDialogWithView(this, event.getIconRes(), event.getTitle(), event.getMessage(), event.getView());
    }


    /**
     * Subscribes to fiscal code calculation responses generated by network.
     *
     * @param event TextEvent4 instance from network.
     */
    @Subscribe
    public void onConsumeNetworkFiscalCodeCalculationResponseEvent(TextEvent4 event) {
        // The request was tagged with this class, so responses for other screens are ignored here.
        if (event.matchesClass(FiscalCodeCalculatorActivity.class)) {
            AnimateButton button = (AnimateButton) findViewById(R.id.calculateFiscalCodeButton);

            // disable progress bar
            button.setLoadingIndicatorVisible(false);

            // On success the keyboard is hidden before the activity finishes with the code.
            if (event.isSuccess()) {
                DeviceUtils.hideKeyboard(this);
                // event contains result for fiscal code
                finishWithFiscalCode(event.getText());
            } else {
                // display an error dialog to the user
                SDDialogActivity.showErrorDialogCancelable(this,
                        getString(R.string.fiscal_code_calculator_title),
                        event.getErrorMessage(),
                        event.getErrorCode(),
                        event.isCancelable());
            }
        }
    }

    /**
     * Subscribes to country lookup responses generated by network.
     *
     * @param event OptionsEvent2 instance from network.
     */
    @Subscribe
    public void onConsumeNetworkRetrieveCountryForFiscalCodeResponseEvent(OptionsEvent2 event) {
        SDEditText editText = birthCountryRow.getEditText();
        if (event.matchesClass(FiscalCodeCalculatorActivity.class)) {
            if (event.isSuccess()) {
                // proceed setting adapter onto AutoCompleteTextView
                List<KeyValue> items = event.getOptions();
                // A successful response with no items leaves the field, the adapter and the
                // selection unchanged.
                if (items != null && items.size() > 0) {
                    // Places were found, so a country is selected below and an earlier failed
                    // lookup no longer blocks submit.
                    countryLookupFailed = false;
                    updateSubmitState();
                    String initialText = editText.getText().toString();

                    if (selectedCountry != null && initialText.equalsIgnoreCase(selectedCountry.getValue())) {
                        birthCountryRow.getEditText().showValidState();
                    } else {

                        // The last item whose name equals the typed text, ignoring case, wins. If
                        // none matches, the first item is chosen. Example: typing "ge" with
                        // results "Germania" and "Georgia" selects "Germania" and shows the
                        // drop-down. On focus loss the field is then replaced with "Germania".
                        if (items.size() > 0) {
                            selectedCountry = null;
                            for (KeyValue kv : items) {
                                if (initialText.equalsIgnoreCase(kv.getValue())) {
                                    selectedCountry = kv;
                                }
                            }
                            if (selectedCountry == null) {
                                selectedCountry = items.get(0);
                            }
                        }

                        ArrayList<String> strings = new ArrayList<>();
                        for (int i = 0; i < items.size(); i++) {
                            String next = items.get(i).getValue();
                            // Null or empty names become "", so the adapter's list keeps the same
                            // indices as the items.
                            if (TextUtils.isEmpty(next)) {
                                next = "";
                            }
                            strings.add(next);
                        }


                        // The cast requires getOptions to return an ArrayList; any other List type
                        // throws ClassCastException here.
                        editText.setAdapter(new CountryAdapter(this,
                                R.layout.select_dialog_item,
                                strings,
                                (ArrayList<KeyValue>) items));
                        editText.setDropDownHeight(getResources()
                                .getDimensionPixelSize(R.dimen.fiscal_code_calculator_dropdown_height));
                        // The listener captures the text as it was when this response arrived, not
                        // the text at the moment focus is lost.
                        editText.setOnFocusChangeListener((v, hasFocus) -> {
                            onCountryFocusChanged(initialText, v, hasFocus);
                        });

                        // After the fallback to the first item, this check is true only on an
                        // exact name match, so the drop-down opens whenever the user still has a
                        // choice to make.
                        if (selectedCountry != null && initialText.equalsIgnoreCase(selectedCountry.getValue())) {
                            birthCountryRow.getEditText().showValidState();
                        } else {
                            editText.showDropDown();
                        }
                    }
                }
            } else {
                // A failed lookup blocks submit in both updateSubmitState and validateInput. The
                // server message is shown on the country field.
                countryLookupFailed = true;
                updateSubmitState();
                birthCountryRow.getEditText().setError(event.getErrorMessage());
            }
        }
    }

}
