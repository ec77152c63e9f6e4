/*
 * Lets the user enter a vehicle plate for vehicle types 0 to 3 and start a check for it over the
 * event bus. Selecting a tab posts a CountEvent2, which this fragment consumes to clear the
 * fields, switch between the single-field and two-part layouts, and wire that type's click
 * handlers. Each click stores a regex in validationPattern and posts a FieldSelectedRequestEvent,
 * which the fragment consumes by opening an input dialog. A confirmed dialog comes back as a
 * FieldSelectedResponseEvent that fills the fields and enables the button only if the text matches
 * the stored pattern. The button posts a NetworkPairEvent with the plate and a type code, and the
 * NetworkTargetEvent reply unlocks the screen, then navigates or shows an error.
 */
package app.rca.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.databinding.RcaPlateBaseBinding;
import app.event.CountEvent2;
import app.event.NetworkPairEvent;
import app.event.NetworkTargetEvent;
import app.ui.BaseAccordionFragment;

import com.baseandroid.events.Event;
import com.google.android.material.tabs.TabLayout;
import com.zennevia.extra.utils.Validators;
import com.zennevia.extra.views.InputDialogFragment;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.FlowActivity;
import com.zennevia.myallianz.ui.flow.rca.view.RcaAnimatedButton;

import screens.AnalyticsEvents;

import eventbus.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Map;

import navigation.NavigationManager;

import subscription.Subscribe;

/**
 * Posts and also subscribes to its own FieldSelectedRequestEvent and FieldSelectedResponseEvent,
 * so the dialog round trip passes through the event bus even though it starts and ends in this
 * fragment; it also receives the input dialog's callbacks and the button's clicks.
 */
public class RcaDetailsFragment extends BaseAccordionFragment implements InputDialogFragment.InputCallback, View.OnClickListener {

    private static final Logger LOGGER = LoggerFactory.getLogger(RcaDetailsFragment.class);
    private RcaPlateBaseBinding binding;
    /**
     * Holds binding.divider, not the layout root; setTouchEnabled installs its touch-blocking
     * listener on this view.
     */
    private View rootView;
    private TabLayout tabLayout;

    private TextView plateField;
    private TextView firstPartField;
    private TextView secondPartField;
    
    private RcaAnimatedButton rcaButton;
    /**
     * Written by every field click handler and by onViewCreated, and read when the dialog result
     * arrives, so a result is checked against the pattern of the most recent request, not against
     * the selected tab.
     */
    private String validationPattern;
    private View fieldOneContainer;
    private View fieldTwoContainer;

    public RcaDetailsFragment() {
    }

    // MARK: - Utils

    private void setButtonEnabled(boolean value) {
        if (rcaButton != null) {
            rcaButton.getButton().setEnabled(value);
        }
    }

    /**
     * Each call replaces the previous touch listener, so the latest call decides; it is called
     * with false when a check starts, and with true on view creation and when the reply arrives.
     */
    private void setTouchEnabled(boolean value) {
        if (rootView == null) {
            return;
        }

        // returning true consumes the touch, so touches are blocked while disabled
        rootView.setOnTouchListener((v, event) -> !value);
    }

    /**
     * Returns null when the fragment is not active, so callers must handle null; onClick skips the
     * check in that case.
     */
    private FlowActivity getFlowActivity() {
        if (isActive()) {
            return (FlowActivity) getActivity();
        }
        return null;
    }

    /**
     * Types 0 and 3 read the single plate field; types 1 and 2 join the two part fields, e.g. "AB"
     * and "12345" give "AB12345"; any other type logs a warning and returns null.
     */
    private CharSequence getVehicleTypeText(int vehicleType) {
        CharSequence text = null;
        switch (vehicleType) {
            case 0:
                text = plateField.getText();
                break;
            case 1:
                text = TextUtils.concat(firstPartField.getText(), secondPartField.getText());
                break;
            case 2:
                text = TextUtils.concat(firstPartField.getText(), secondPartField.getText());
                break;
            case 3:
                text = plateField.getText();
                break;
            default:
                LOGGER.warn("unknown vehicle type!");
        }

        return text;
    }

    /**
     * Maps types 0–3 to the one-letter codes sent with the check request; any other value logs a
     * warning and gives null.
     */
    private String getVehicleTypeCode(int vehicleType) {
        String type = null;
        switch (vehicleType) {
            case 0:
                type = "A";
                break;
            case 1:
                type = "M";
                break;
            case 2:
                type = "C";
                break;
            case 3:
                type = "R";
                break;
            default:
                LOGGER.warn("unknown vehicle type!");
        }

        return type;
    }

    /**
     * Identity mapping for positions 0–3; any other position, such as the -1 TabLayout reports
     * when no tab is selected, logs a warning and gives -1, which the helpers above treat as
     * unknown.
     */
    private static int tabPositionToVehicleType(int tabPosition) {
        switch (tabPosition) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
        }
        LOGGER.warn("unknown vehicle position!");
        return -1;
    }

    // MARK: - Event handling

    private void onFirstPartSixCharClick(View v) {
        // Joins both part fields so the dialog is pre-filled with the whole plate rather than one
        // half.
        String plate = String.valueOf(TextUtils.concat(String.valueOf(firstPartField.getText()), String.valueOf(secondPartField.getText())));
        CharSequence text = plate;
        // Six letters or digits: "ABC123" matches, "ABC12" does not.
        validationPattern = "^[A-Za-z0-9]{6}$";
        requestFieldSelection(text, 2);
    }

    private void onSecondPartSixCharClick(View v) {
        String plate = String.valueOf(TextUtils.concat(String.valueOf(firstPartField.getText()), String.valueOf(secondPartField.getText())));
        CharSequence text = plate;
        validationPattern = "^[A-Za-z0-9]{6}$";
        requestFieldSelection(text, 2);
    }

    private void onTenCharTextClick(View v) {
        // The lookahead allows only total lengths of 7, 8 or 10, and the body allows only letters
        // and digits: "AB123CD" passes, while "AB123C" (6) and "AB123CDEF" (9) fail.
        validationPattern = "^(?=(?:.{7}|.{8}|.{10})$)[A-Za-z0-9]*$";
        requestFieldSelection(plateField.getText(), 0);
    }

    private void onTenCharFieldClick(View v) {
        validationPattern = "^(?=(?:.{7}|.{8}|.{10})$)[A-Za-z0-9]*$";
        requestFieldSelection(plateField.getText(), 0);
    }

    private void onSevenCharTextClick(View v) {
        // Exactly seven letters or digits, the same length as the filter set on the plate field
        // for type 3.
        validationPattern = "^[A-Za-z0-9]{7}$";
        requestFieldSelection(plateField.getText(), 3);
    }

    private void onSevenCharFieldClick(View v) {
        validationPattern = "^[A-Za-z0-9]{7}$";
        requestFieldSelection(plateField.getText(), 3);
    }

    private void onFirstPartTwoLetterClick(View v) {
        String plate = String.valueOf(TextUtils.concat(String.valueOf(firstPartField.getText()), String.valueOf(secondPartField.getText())));
        CharSequence text = plate;
        // Two letters followed by five or six letters or digits, 7 or 8 characters in total:
        // "AB12345" passes, and "1B12345" fails on its first character.
        validationPattern = "^[A-Za-z]{2}[A-Za-z0-9]{5,6}$";
        requestFieldSelection(text, 1);
    }

    private void onSecondPartTwoLetterClick(View v) {
        String plate = String.valueOf(TextUtils.concat(String.valueOf(firstPartField.getText()), String.valueOf(secondPartField.getText())));
        CharSequence text = plate;
        validationPattern = "^[A-Za-z]{2}[A-Za-z0-9]{5,6}$";
        requestFieldSelection(text, 1);
    }

    private void onThirdPartTwoLetterClick(View v) {
        String plate = String.valueOf(TextUtils.concat(String.valueOf(firstPartField.getText()), String.valueOf(secondPartField.getText())));
        CharSequence text = plate;
        validationPattern = "^[A-Za-z]{2}[A-Za-z0-9]{5,6}$";
        requestFieldSelection(text, 1);
    }

    private void onSecondPartSixDigitClick(View v) {
        String plate = String.valueOf(TextUtils.concat(String.valueOf(firstPartField.getText()), String.valueOf(secondPartField.getText())));
        CharSequence text = plate;
        validationPattern = "^[A-Za-z0-9]{6}$";
        requestFieldSelection(text, 2);
    }

    private void onPlateTextClick(View v) {
        validationPattern = "^(?=(?:.{7}|.{8}|.{10})$)[A-Za-z0-9]*$";
        requestFieldSelection(plateField.getText(), 0);
    }

    private void onSecondFieldTextClick(View v) {
        validationPattern = "^(?=(?:.{7}|.{8}|.{10})$)[A-Za-z0-9]*$";
        requestFieldSelection(plateField.getText(), 0);
    }

    /**
     * The title goes into the event's text slot and the current plate into its hint slot, and
     * validationPattern is copied in at posting time; maxLength carries 0 to 3 here, the same
     * values the response handler switches on as callerId to decide how to split the text.
     */
    private void requestFieldSelection(CharSequence text, int maxLength) {
        String title = getContext().getString(R.string.rca_dialog_plate_title);
        FieldSelectedRequestEvent event = new FieldSelectedRequestEvent(title, text, maxLength, validationPattern);
        // Mode 1 is already the default; the dialog receives it as its input type.
        event.setMode(1);
        EventBus.post(event);
    }

    // MARK: - Tabs View

    private static class VehicleTabListener implements TabLayout.OnTabSelectedListener {

        /**
         * The listener is static and has no access to the fragment's views, so it only restyles
         * the tab and posts CountEvent2; the fragment's subscriber does the field reset and
         * rewiring.
         */
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int vehicleType = tabPositionToVehicleType(tab.getPosition());
            animateTabIcon(tab, true);
            setTabLabel(tab, getVehicleLabel(vehicleType));
            
            // Set background drawable based on vehicle type
            if (vehicleType == 0) {
                setTabBackground(tab, R.drawable.ic_tab_left);
            } else if (vehicleType == 3) {
                setTabBackground(tab, R.drawable.ic_tab_right);
            } else {
                setTabBackground(tab, R.color.colorPrimaryDark);
            }
            
            // Posting is how the selection reaches onConsumeUIRcaVehicleTypeSelectedEvent.
            EventBus.post(new CountEvent2(vehicleType));
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            //no-op
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // Reverses onTabSelected: the icon scales back to 1, the label is cleared and the
            // background turns transparent.
            animateTabIcon(tab, false);
            setTabLabel(tab, null);
            setTabBackground(tab, android.R.color.transparent);
        }

        private void setTabBackground(TabLayout.Tab tab, int backgroundRes) {
            if (tab.getCustomView() != null) {
                tab.getCustomView().setBackgroundResource(backgroundRes);
            }
        }

        private void setTabLabel(TabLayout.Tab tab, CharSequence text) {
            View customView = tab.getCustomView();
            if (customView != null) {
                TextView label = customView.findViewById(R.id.card_health_tab_label);
                if (label != null) {
                    label.setText(text);
                }
            }
        }

        /**
         * Returns null for unknown types, which clears the label.
         */
        private CharSequence getVehicleLabel(int vehicleType) {
            switch (vehicleType) {
                case 0:
                    return MainApplication.getInstance().getString(R.string.automobili);
                case 1:
                    return MainApplication.getInstance().getString(R.string.motorini);
                case 2:
                    return MainApplication.getInstance().getString(R.string.ciclo);
                case 3:
                    return MainApplication.getInstance().getString(R.string.rimorchi);
            }
            LOGGER.warn("unknown vehicle type!");
            return null;
        }

        /**
         * Scales the icon to 1.1 when selected and back to 1 when not, over the platform's short
         * animation time; a tab without a custom view or icon is left unchanged.
         */
        private void animateTabIcon(TabLayout.Tab tab, boolean bounce) {
            View customView = tab.getCustomView();
            if (customView != null) {
                ImageView icon = customView.findViewById(R.id.card_health_tab_source);
                if (icon != null) {
                    icon.animate()
                            .scaleX(bounce ? 1.1f : 1f)
                            .scaleY(bounce ? 1.1f : 1f)
                            .setDuration(MainApplication.getInstance().getResources().getInteger(android.R.integer.config_shortAnimTime))
                            .start();
                }
            }
        }

    }

    /**
     * Needs tabLayout, which onViewCreated binds before calling this. It zeroes only the
     * horizontal padding of each custom view's parent and keeps the vertical padding.
     */
    private void setupTabs() {
        tabLayout.addOnTabSelectedListener(new VehicleTabListener());
        for (int i = 0, size = tabLayout.getTabCount(); i < size; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View view = tab != null ? tab.getCustomView() : null;
            if (view != null) {
                if (view.getParent() instanceof View) {
                    View parent = (View) view.getParent();
                    parent.setPadding(0, parent.getPaddingTop(), 0, parent.getPaddingBottom());
                }
            }
        }

    }

    /**
     * Resets flagsReady and applies flag 10; onRefresh later sets flagsReady from whether that
     * flag is present.
     */
    @Override
    public void onReady() {
        flagsReady = false;
        applyFlag(10);
    }

    // MARK: - Input

    @Override
    public void onInputConfirmed(InputDialogFragment dialog, CharSequence cs, Map<String, Object> result) {
        // Only request code 3, the code the dialog is built with, is forwarded; the result map
        // goes back through the bus to onConsumeFieldSelectedResponseEvent.
        if (dialog.getRequestCode() == 3) {
            EventBus.post(new FieldSelectedResponseEvent(result));
        }
    }

    /**
     * A negative answer leaves the fields and the button state as they were.
     */
    @Override
    public void onInputNegative(InputDialogFragment dialog) {
        //no-op
    }

    @Override
    public void onRefresh() {
        flagsReady = hasFlag(10);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        //no-op
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the view with id plate_title starts a check; other clicks do nothing.
        if (id == R.id.plate_title) {
            if (getFlowActivity() != null) {
                // The type comes from the selected tab, e.g. tab 1 gives code "M" and the two part
                // fields joined.
                int vehicleType = tabPositionToVehicleType(tabLayout.getSelectedTabPosition());
                String type = getVehicleTypeCode(vehicleType);
                CharSequence data = getVehicleTypeText(vehicleType);

                LOGGER.info("Request RCA check for plate: " + data);

                // All three fields are registered, whichever layout is visible.
                rcaButton.addDependentViews(plateField);
                rcaButton.addDependentViews(firstPartField);
                rcaButton.addDependentViews(secondPartField);

                // Touches stay blocked and the spinner stays visible until the NetworkTargetEvent
                // reply turns them back.
                setTouchEnabled(false);
                rcaButton.setLoadingIndicatorVisible(true);

                EventBus.post(new NetworkPairEvent(String.valueOf(data), type));
            }
            return;
        }

    }

    // MARK: - UI Events

    @Subscribe
    public void onConsumeFieldSelectedRequestEvent(FieldSelectedRequestEvent event) {

        // Request code 3 is what onInputConfirmed filters on; the event's text (the title) becomes
        // the hint, its hint (the current plate) the pre-filled text, maxLength the flags and mode
        // the input type.
        new InputDialogFragment.InputDialogBuilder(getFlowActivity())
                .setWatchChanges(false)
                .setRequestCode(3)
                .setTitle(null)
                .setRegex(event.getValidationPattern())
                .setHint(String.valueOf(event.getText()))
                .setPreFilledText(event.getHint())
                .setFlags(event.getMaxLength())
                .setInputType(event.getMode())
                .setCallback(this)
                .showDialog();

    }

    @Subscribe
    public void onConsumeFieldSelectedResponseEvent(FieldSelectedResponseEvent event) {
        // Empty text used as the second part when the result is too short to split.
        CharSequence text = "";
        Map<String, Object> data = event.getData();
        // callerId selects the layout of the text: 1 splits it after two characters, 2 after
        // three, and 0 and 3 put it whole into the single plate field.
        int callerId = (int) data.get("callerId");

        switch (callerId) {
            case 1: {
                SpannableStringBuilder values = (SpannableStringBuilder) data.get("text");
                // An empty result leaves the fields and the button unchanged.
                if (!TextUtils.isEmpty(values)) {
                    int length = values.length();

                    CharSequence firstPart;
                    CharSequence secondPart;
                    // E.g. "AB12345" gives "AB" and "12345", while "A" gives "A" and an empty
                    // second part.
                    if (length > 2) {
                        // split from 0 to 2
                        firstPart = values.subSequence(0, 2);
                        // split from 2 to end
                        secondPart = values.subSequence(2, length);
                    } else {
                        // 2 chars or fewer, insert all in first part
                        firstPart = values;
                        secondPart = text;
                    }

                    firstPartField.setText(firstPart);
                    secondPartField.setText(secondPart);

                    String plate = values.toString();
                    // Validates the whole unsplit text, so the result does not depend on where it
                    // was split.
                    setButtonEnabled(Validators.matchesRegex(plate, validationPattern));
                }
                break;
            }
            case 2: {
                SpannableStringBuilder values = (SpannableStringBuilder) data.get("text");
                if (!TextUtils.isEmpty(values)) {
                    int length = values.length();

                    CharSequence firstPart;
                    CharSequence secondPart;
                    // E.g. "ABC123" gives "ABC" and "123", while "AB" gives "AB" and an empty
                    // second part.
                    if (length > 3) {
                        // split from 0 to 3
                        firstPart = values.subSequence(0, 3);
                        // split from 3 to end
                        secondPart = values.subSequence(3, length);
                    } else {
                        // 3 chars or fewer, insert all in first part
                        firstPart = values;
                        secondPart = text;
                    }

                    firstPartField.setText(firstPart);
                    secondPartField.setText(secondPart);

                    String plate = values.toString();
                    setButtonEnabled(Validators.matchesRegex(plate, validationPattern));
                }
                break;
            }
            // Unlike cases 1 and 2 there is no empty check: whatever text arrives is set and
            // validated.
            case 0: {
                SpannableStringBuilder values = (SpannableStringBuilder) data.get("text");
                plateField.setText(values);

                String plate = values.toString();
                setButtonEnabled(Validators.matchesRegex(plate, validationPattern));
                break;
            }
            case 3: {
                SpannableStringBuilder values = (SpannableStringBuilder) data.get("text");
                plateField.setText(values);

                String plate = values.toString();
                setButtonEnabled(Validators.matchesRegex(plate, validationPattern));
                break;
            }
        }
    }

    @Subscribe
    public void onConsumeNetworkRetrieveRcaDetailsResponseEvent(NetworkTargetEvent event) {
        // A reply that arrives while the fragment is not active is ignored.
        if (isActive()) {
            // Unlocks the screen before branching, so it is usable again after both success and
            // error.
            rcaButton.setLoadingIndicatorVisible(false);
            setTouchEnabled(true);

            if (event.isSuccessful()) {
                // Navigate to the next view
                boolean valid = event.isEnabled();
                // In the event built by RetrieveRcaDetailsUseCase, enabled holds the insured flag;
                // true leads to GO_TO_ISSUE, false to NOT_VALID_ISSUE.
                NavigationManager.goTo(getFlowActivity(), valid ? AnalyticsEvents.GO_TO_ISSUE : AnalyticsEvents.NOT_VALID_ISSUE);
            } else {
                // error response from back-end
                SDDialogActivity.showErrorDialogCancelable(getFlowActivity(), getString(R.string.rca_error_title), event.getErrorMessage(), event.getErrorCode(), event.getErrorDetail());
            }
        }

    }

    @Subscribe
    public void onConsumeUIRcaVehicleTypeSelectedEvent(CountEvent2 event) {
        // Every type change clears all three fields and disables the button, so a plate entered
        // under one type never carries over to another.
        plateField.setText(null);
        firstPartField.setText(null);
        secondPartField.setText(null);
        setButtonEnabled(false);

        // Each case shows one layout, hides the other, points the container and field clicks at
        // handlers with that type's pattern and caller number, and sets the field length limits.
        switch (event.getCount()) {
            case 0: {// automobili
                fieldOneContainer.setVisibility(View.VISIBLE);
                fieldTwoContainer.setVisibility(View.GONE);

                // The visible container and the plate field open the same 7/8/10 dialog; the
                // hidden container's listener is cleared.
                fieldOneContainer.setOnClickListener(v -> onTenCharTextClick(v));
                plateField.setOnClickListener(v -> onTenCharFieldClick(v));
                fieldTwoContainer.setOnClickListener(null);

                // A limit of 10 matches the longest length the type 0 pattern accepts.
                plateField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                break;
            }
            case 1: {// motorini
                fieldOneContainer.setVisibility(View.GONE);
                fieldTwoContainer.setVisibility(View.VISIBLE);

                fieldOneContainer.setOnClickListener(null);
                // All three click targets open the same dialog with the two-letter pattern and
                // caller 1.
                fieldTwoContainer.setOnClickListener(v -> onFirstPartTwoLetterClick(v));
                firstPartField.setOnClickListener(v -> onSecondPartTwoLetterClick(v));
                secondPartField.setOnClickListener(v -> onThirdPartTwoLetterClick(v));

                binding.plateMoto.iconView.setBackgroundResource(R.drawable.ic_localmenu_ic_moto);
                firstPartField.setHint("AA");
                secondPartField.setHint("123456");

                // 2 + 6 fits the longest accepted plate, 8 characters, after the split after two
                // characters.
                firstPartField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                secondPartField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                break;
            }
            case 2: {// cicli
                fieldOneContainer.setVisibility(View.GONE);
                fieldTwoContainer.setVisibility(View.VISIBLE);

                fieldOneContainer.setOnClickListener(null);
                // Every target uses the six-character pattern and caller 2.
                fieldTwoContainer.setOnClickListener(v -> onSecondPartSixDigitClick(v));
                firstPartField.setOnClickListener(v -> onFirstPartSixCharClick(v));
                secondPartField.setOnClickListener(v -> onSecondPartSixCharClick(v));

                binding.plateMoto.iconView.setBackgroundResource(R.drawable.ic_localmenu_ic_bicycle);
                firstPartField.setHint("XXX");
                secondPartField.setHint("XXX");

                // 3 + 3 matches the split after three characters of a six-character plate.
                firstPartField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                secondPartField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                break;
            }
            case 3: {// rimorchi e semirimorchi
                fieldOneContainer.setVisibility(View.VISIBLE);
                fieldTwoContainer.setVisibility(View.GONE);

                // Same single-field layout as type 0, but with the seven-character pattern and
                // caller 3.
                fieldOneContainer.setOnClickListener(v -> onSevenCharTextClick(v));
                plateField.setOnClickListener(v -> onSevenCharFieldClick(v));
                fieldTwoContainer.setOnClickListener(null);

                plateField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                break;
            }
            default: {
                LOGGER.warn("unknown vehicle type!");
            }
        }

    }

    // ------------------------ LIFECYCLE ------------------------ //

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment returns the root and the container attaches
        // it.
        binding = DataBindingUtil.inflate(inflater, R.layout.rca_plate_base, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are taken from the binding only here, after onCreateView, so every helper that
        // touches them needs the view to exist.
        rootView = binding.divider;
        tabLayout = binding.tabLayout;

        plateField = binding.plateAuto.textView;

        firstPartField = binding.plateMoto.firstText;
        secondPartField = binding.plateMoto.secondText;

        rcaButton = binding.button;

        fieldOneContainer = binding.plateAuto.getRoot();
        fieldTwoContainer = binding.plateMoto.getRoot();
        
        // Button clicks go to onClick, which reacts only to id plate_title.
        rcaButton.setOnClickListener(this);

        setupTabs();

        // The initial wiring and pattern mirror the type 0 case, so a click before any tab change
        // requests the 7/8/10 pattern with caller 0.
        plateField.setOnClickListener(v -> onPlateTextClick(v));
        fieldOneContainer.setOnClickListener(v -> onSecondFieldTextClick(v));
        fieldTwoContainer.setOnClickListener(null);

        validationPattern = "^(?=(?:.{7}|.{8}|.{10})$)[A-Za-z0-9]*$";

        // Starts with touches allowed.
        setTouchEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        setTitleFromRes(R.string.rca_title);
        setHostToggle(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // MARK: - EVENTS

    @Event(type = Event.Type.UI)
    public static class FieldSelectedRequestEvent {

        /**
         * Default 1; the dialog receives it as its input type.
         */
        private int mode = 1;

        public int getMode() {
            return mode;
        }

        public String getValidationPattern() {
            return validationPattern;
        }

        public CharSequence getText() {
            return text;
        }

        public CharSequence getHint() {
            return hint;
        }

        public int getMaxLength() {
            return maxLength;
        }

        private CharSequence text;
        private CharSequence hint;
        private int maxLength;
        private String validationPattern;

        /**
         * Argument order is text, then hint; requestFieldSelection passes the dialog title as text
         * and the current plate as hint.
         */
        public FieldSelectedRequestEvent(CharSequence text, CharSequence hint, int maxLength, String validationPattern) {
            this.text = text;
            this.hint = hint;
            this.maxLength = maxLength;
            this.validationPattern = validationPattern;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }
    }

    @Event(type = Event.Type.UI)
    public static class FieldSelectedResponseEvent {

        /**
         * Expected to hold an Integer under "callerId" and a SpannableStringBuilder under "text",
         * the casts that onConsumeFieldSelectedResponseEvent makes.
         */
        private final Map<String, Object> data;

        public FieldSelectedResponseEvent(Map<String, Object> data) {
            this.data = data;
        }

        public Map<String, Object> getData() {
            return data;
        }

    }

}
