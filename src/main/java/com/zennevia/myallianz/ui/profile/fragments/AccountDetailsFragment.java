/*
 * A two-section accordion form in which each section has its own input rows and its own submit
 * button. A section's row and button references are looked up, and its text watchers and click
 * listener attached, only when that section finishes expanding. They are detached and nulled again
 * as it starts collapsing, so while a section is collapsed its view fields are null. Submitting
 * validates the section, shows the button's loading indicator and posts a TextPairEvent tagged
 * with this class on EventBus. A ToggleEvent reply for this class stops the matching indicator and
 * shows a success or error dialog. After a success, the dialog's positive button sends the user to
 * the home screen.
 */
package com.zennevia.myallianz.ui.profile.fragments;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;

import app.ui.BaseAccordionFragment;
import app.databinding.AccordionSpaceBinding;
import app.event.CountEvent;
import app.event.TextPairEvent;
import app.event.TargetedEvent;
import app.event.ToggleEvent;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.utils.TrimmingTextWatcher;
import com.zennevia.extra.utils.Validators;
import com.zennevia.extra.views.ExpandableLayout;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.extra.views.SDDialogFragment;
import com.zennevia.extra.views.SDEditText;
import com.zennevia.extra.views.SimpleTextWatcher;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.MainActivity;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;
import com.zennevia.myallianz.ui.meldetor.view.AccordionWidget;
import eventbus.EventBus;
import navigation.NavigationManager;
import app.screens2.ProfileScreens;
import subscription.Subscribe;
import app.page.PageItem;

import java.util.ArrayList;
import java.util.List;

public class AccountDetailsFragment extends BaseAccordionFragment {

    static {
        // Runs once, when the class is loaded. It appends to the inherited pageItems list an entry
        // that pairs the left submit button's id with a transition name and the platform move
        // transition.
        pageItems.add(new PageItem(R.id.button_animate_progress, "RegistrationResultFragment.Transition.Button", android.R.transition.move));
    }

    private static final Logger logger = LoggerFactory.getLogger(AccountDetailsFragment.class);

    /**
     * Trims the first row's text and then re-evaluates the first submit button. It is kept in a
     * field so that the next setup can remove it before adding a new one.
     */
    private TrimmingTextWatcher firstFieldWatcher;
    private SimpleTextWatcher secondFieldWatcher;
    /**
     * A single watcher instance is attached to both rows of the second section, so removing it
     * means removing it from both rows.
     */
    private SimpleTextWatcher sectionTwoWatcher;

    /**
     * The submit listeners are held in fields only so that the collapse handlers can drop them.
     */
    private View.OnClickListener firstSubmitListener;
    private View.OnClickListener secondSubmitListener;

    private AnimateButton secondSubmitButton;

    /**
     * Set to true only when a valid ToggleEvent reply arrives. It is read when a dialog button
     * event comes in, to decide whether to navigate home.
     */
    private boolean pendingRedirect = false;

    /**
     * Each adapter instance is registered as both the expand listener and the collapse listener of
     * its accordion.
     */
    private ExpandableLayout.ExpandCollapseAdapter sectionOneToggleListener;
    private ExpandableLayout.ExpandCollapseAdapter sectionTwoToggleListener;
    private AccordionSpaceBinding binding;

    private AnimateButton firstSubmitButton;
    /**
     * The row and button fields are non-null only between binding and the collapse of their
     * section.
     */
    private SDComplexTitleValueRowLayout firstRow;
    private SDComplexTitleValueRowLayout secondRow;

    private ViewGroup sectionOneContainer;
    private ViewGroup sectionTwoContainer;

    private SDComplexTitleValueRowLayout thirdRow;
    private SDComplexTitleValueRowLayout fourthRow;

    /**
     * Called from onResume, so every resume builds fresh adapters and re-registers them on both
     * accordions.
     */
    private void setupToggleListeners() {
        sectionOneToggleListener = new ExpandableLayout.ExpandCollapseAdapter() {
            @Override
            public void onExpanded(View view) {
                super.onExpanded(view);
                // Binding must run before setup, because setupSectionOne dereferences the rows and
                // the button that bindSectionOne looks up.
                bindSectionOne();
                setupSectionOne();
            }

            @Override
            public void onCollapsing(View view) {
                super.onCollapsing(view);
                DeviceUtils.hideKeyboard(getActivity());
                // Listeners are cleared before views, because the listener cleanup needs the row
                // references to detach the watchers. In the reverse order, the null checks would
                // skip the removal.
                clearSectionOneListeners();
                clearSectionOneViews();
            }

            @Override
            public void onExpanding(View view) {
                super.onExpanding(view);
                // Hides the keyboard at the start of an expand as well, so that it never stays
                // open over a moving accordion.
                DeviceUtils.hideKeyboard(getActivity());
            }
        };
        binding.leftAccordion.setOnExpandListener(sectionOneToggleListener);
        binding.leftAccordion.setOnCollapseListener(sectionOneToggleListener);

        sectionTwoToggleListener = new ExpandableLayout.ExpandCollapseAdapter() {
            @Override
            public void onExpanded(View view) {
                super.onExpanded(view);
                bindSectionTwo();
                setupSectionTwo();
            }

            @Override
            public void onCollapsing(View view) {
                super.onCollapsing(view);
                DeviceUtils.hideKeyboard(getActivity());
                clearSectionTwoListeners();
                clearSectionTwoViews();
            }

            @Override
            public void onExpanding(View view) {
                super.onExpanding(view);
                DeviceUtils.hideKeyboard(getActivity());
            }
        };
        binding.rightAccordion.setOnExpandListener(sectionTwoToggleListener);
        binding.rightAccordion.setOnCollapseListener(sectionTwoToggleListener);
    }

    // bind views
//===================================================================
    private void bindSectionOne() {
        // Searches only inside the left accordion. Both sections use the same container id, and
        // scoping the lookup to each accordion keeps them apart.
        sectionOneContainer = binding.leftAccordion.findViewById(R.id.container);
        firstRow = sectionOneContainer.findViewById(R.id.first_row);
        secondRow = sectionOneContainer.findViewById(R.id.second_row);
        firstSubmitButton = sectionOneContainer.findViewById(R.id.button_animate_progress);
        if (firstSubmitButton != null) {
            // The inner Button of the AnimateButton is vertically centered, given centered text
            // and made visible. Without the button or its inner Button this styling is skipped.
            Button clone = firstSubmitButton.getButton();
            if (clone != null) {
                clone.setGravity(Gravity.CENTER_VERTICAL);
                clone.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                clone.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindSectionTwo() {
        sectionTwoContainer = binding.rightAccordion.findViewById(R.id.container);
        thirdRow = sectionTwoContainer.findViewById(R.id.third_row);
        fourthRow = sectionTwoContainer.findViewById(R.id.fourth_row);
        // The right section looks up its button under its own id, which is different from the left
        // section's button id.
        secondSubmitButton = sectionTwoContainer.findViewById(R.id.button_animate_progress_right);
        if (secondSubmitButton != null) {
            Button clone = secondSubmitButton.getButton();
            if (clone != null) {
                clone.setGravity(Gravity.CENTER_VERTICAL);
                clone.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                clone.setVisibility(View.VISIBLE);
            }
        }
    }

    // setup views
//====================================================================

    private void setupSectionOne() {
        // Removes any earlier watchers before creating new ones, so that expanding again does not
        // stack several watchers on the same EditText.
        if (secondFieldWatcher != null) {
            secondRow.getEditText().removeTextChangedListener(secondFieldWatcher);
        }
        if (firstFieldWatcher != null) {
            firstRow.getEditText().removeTextChangedListener(firstFieldWatcher);
        }
        secondFieldWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                updateFirstSubmitEnabled();
            }
        };
        secondRow.getEditText().addTextChangedListener(secondFieldWatcher);

        firstFieldWatcher = new TrimmingTextWatcher(firstRow.getEditText()) {
            @Override
            public void afterTextChanged(Editable editable) {
                // The trimming in the superclass runs first, so the enable check sees the trimmed
                // text.
                super.afterTextChanged(editable);
                updateFirstSubmitEnabled();
            }
        };
        firstRow.getEditText().addTextChangedListener(firstFieldWatcher);

        firstSubmitListener = this::onFirstSubmitClicked;
        firstSubmitButton.addDependentViews(firstRow);
        firstSubmitButton.addDependentViews(secondRow);
        firstSubmitButton.setOnClickListener(firstSubmitListener);
    }

    private void setupSectionTwo() {
        // The shared watcher is removed from both rows, because the same instance was added to
        // each of them.
        if (sectionTwoWatcher != null) {
            thirdRow.getEditText().removeTextChangedListener(sectionTwoWatcher);
            fourthRow.getEditText().removeTextChangedListener(sectionTwoWatcher);
        }
        sectionTwoWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Only the third row controls this button. An empty fourth row is allowed, as
                // validateSectionTwo also shows.
                updateSecondSubmitEnabled();
            }
        };
        thirdRow.getEditText().addTextChangedListener(sectionTwoWatcher);
        fourthRow.getEditText().addTextChangedListener(sectionTwoWatcher);

        secondSubmitListener = this::onSecondSubmitClicked;
        secondSubmitButton.addDependentViews(thirdRow);
        secondSubmitButton.addDependentViews(fourthRow);
        secondSubmitButton.setOnClickListener(secondSubmitListener);
    }

// validation
//==========================================================

    private boolean validateSectionOne() {
        // Returns true when any row fails, so callers treat false as valid. Both rows are always
        // checked, so both can show an error at once. Example: an empty first row and a second row
        // that fails isValidPassword both get an error, and the method returns true.
        boolean hasError = false;
        if (TextUtils.isEmpty(firstRow.getEditText().getText())) {
            String error = getString(R.string.error_field_can_not_be_empty_email);
            firstRow.getEditText().setError(error);
            hasError = true;
        } else if (!Validators.isValidEmail(firstRow.getEditText().getText().toString())) {
            String error = getString(R.string.error_invalid_email);
            firstRow.getEditText().setError(error);
            hasError = true;
        } else {
            firstRow.getEditText().clearIcon();
        }

        // The second row follows the same order as the first: an emptiness check, then
        // Validators.isValidPassword. A passing row has its icon cleared.
        if (TextUtils.isEmpty(secondRow.getEditText().getText())) {
            String error = getString(R.string.error_field_can_not_be_empty_pass);
            secondRow.getEditText().setError(error);
            hasError = true;
        } else if (!Validators.isValidPassword(secondRow.getEditText().getText().toString())) {
            String error = getString(R.string.error_invalid_password);
            secondRow.getEditText().setError(error);
            hasError = true;
        } else {
            secondRow.getEditText().clearIcon();
        }
        return hasError;
    }

    private boolean validateSectionTwo() {
        boolean hasError = false;
        // The third row is checked in this order: empty, then not a positive long, then longer
        // than 14 characters. Example: "123456789012345" parses, but its 15 characters give
        // error_max_char. A 20-digit number overflows Long, so it gets error_afm_not_numerical
        // instead. "0" and "-5" also get error_afm_not_numerical.
        if (TextUtils.isEmpty(thirdRow.getEditText().getText())) {
            String error = getString(R.string.error_field_can_not_be_empty_afm);
            thirdRow.getEditText().setError(error);
            hasError = true;
        } else if (!isPositiveNumber(thirdRow)) {
            String error = getString(R.string.error_afm_not_numerical);
            thirdRow.getEditText().setError(error);
            hasError = true;
        } else if (thirdRow.getEditText().getText().length() > 14) {
            String error = getString(R.string.error_max_char);
            thirdRow.getEditText().setError(error);
            hasError = true;
        } else {
            thirdRow.getEditText().clearIcon();
        }

        // The fourth row is optional. When it is empty, its icon is cleared. When it has text,
        // that text must pass Validators.isValidVatNumber.
        if (!TextUtils.isEmpty(fourthRow.getEditText().getText())) {
            if (!Validators.isValidVatNumber(fourthRow.getEditText().getText().toString())) {
                String error = getString(R.string.error_invalid_afm);
                fourthRow.getEditText().setError(error);
                hasError = true;
            } else {
                fourthRow.getEditText().clearIcon();
            }
        } else {
            fourthRow.getEditText().clearIcon();
        }
        return hasError;
    }

// helpers
//==========================================================

    private MainActivity getMainActivity() {
        // Returns null when the fragment is not active. The dialog and navigation calls receive
        // whatever this returns.
        return isActive() ? ((MainActivity) getActivity()) : null;
    }

    /**
     * Long.parseLong rejects surrounding spaces, letters, decimals and values outside the long
     * range. All of these return false here. Example: "12a" returns false, and "+7" parses as 7
     * and returns true.
     */
    private boolean isPositiveNumber(final SDComplexTitleValueRowLayout view) {
        long number;
        try {
            number = Long.parseLong(view.getEditText().getText().toString());
        } catch (NumberFormatException e) {
            return false;
        }
        return (number > 0);
    }

    /**
     * Matches only the info icons of the four rows. Taps on other icons are ignored.
     */
    private boolean isDialogButtonId(final SDEditText.IconTapEvent event) {
        return event.getViewId() == R.id.edit_text_info_first || event.getViewId() == R.id.edit_text_info_second
                || event.getViewId() == R.id.edit_text_info_third || event.getViewId() == R.id.edit_text_info_fourth;
    }

    // actions
//==============================================================================================

    private void onFirstSubmitClicked(View view) {
        // hide keyboard
        DeviceUtils.hideKeyboard(getActivity());
        // Proceeds only when validation finds no error and the fragment is still active. The first
        // row's value is sent trimmed, and the second row's value is sent exactly as typed.
        if (!validateSectionOne()) {
            if (isActive()) {
                // start loading indicator
                firstSubmitButton.setLoadingIndicatorVisible(true);
                TargetedEvent event = TextPairEvent.ofPrimary(
                        firstRow.getEditText().getText().toString().trim(),
                        secondRow.getEditText().getText().toString()
                );
                // Tagging the event with this class lets the reply handler recognise its own
                // response through matchesClass.
                event.setClass(getClass());
                EventBus.post(event);
            }
        }
    }

    private void onSecondSubmitClicked(View view) {
        // hide keyboard
        DeviceUtils.hideKeyboard(getActivity());
        // The same flow as the first section, except that the event is built with ofFallback and
        // neither value is trimmed.
        if (!validateSectionTwo()) {
            if (isActive()) {
                // start loading indicator
                secondSubmitButton.setLoadingIndicatorVisible(true);
                TargetedEvent event = TextPairEvent.ofFallback(
                        thirdRow.getEditText().getText().toString(),
                        fourthRow.getEditText().getText().toString()
                );
                event.setClass(getClass());
                EventBus.post(event);
            }
        }
    }


    /**
     * Sets the right spacer to half the anchor's measured height. Example: a 120px anchor gives a
     * 60px spacer.
     */
    private void adjustHeight(View view) {
        ViewGroup.LayoutParams params = binding.rightSpacer.getLayoutParams();
        params.height = view.getHeight() / 2;
        binding.rightSpacer.setLayoutParams(params);
    }

    /**
     * The button is enabled only when both rows hold text. Format checks wait until submit.
     */
    private void updateFirstSubmitEnabled() {
        boolean enabled = !TextUtils.isEmpty(firstRow.getEditText().getText()) &&
                !TextUtils.isEmpty(secondRow.getEditText().getText());
        firstSubmitButton.setEnabled(enabled);
    }

    private void updateSecondSubmitEnabled() {
        boolean enabled = !TextUtils.isEmpty(thirdRow.getEditText().getText());
        secondSubmitButton.setEnabled(enabled);
    }

    private void clearSectionOneViews() {
        sectionOneContainer = null;
        firstRow = null;
        secondRow = null;
        firstSubmitButton = null;
    }

    /**
     * Detaches the watchers while the row references still exist. The firstFieldWatcher field
     * itself keeps its reference until onDestroy.
     */
    private void clearSectionOneListeners() {
        if (firstRow != null && firstFieldWatcher != null) {
            firstRow.getEditText().removeTextChangedListener(firstFieldWatcher);
        }
        if (secondRow != null && secondFieldWatcher != null) {
            secondRow.getEditText().removeTextChangedListener(secondFieldWatcher);
        }
        sectionOneToggleListener = null;
        secondFieldWatcher = null;
        firstSubmitListener = null;
    }

    private void clearSectionTwoViews() {
        sectionTwoContainer = null;
        thirdRow = null;
        fourthRow = null;
        secondSubmitButton = null;
    }

    /**
     * Both rows are checked for null separately, because each one may already be gone.
     */
    private void clearSectionTwoListeners() {
        if (sectionTwoWatcher != null) {
            if (thirdRow != null) thirdRow.getEditText().removeTextChangedListener(sectionTwoWatcher);
            if (fourthRow != null) fourthRow.getEditText().removeTextChangedListener(sectionTwoWatcher);
        }
        sectionTwoToggleListener = null;
        sectionTwoWatcher = null;
        secondSubmitListener = null;
    }


    @Override
    public void onReady() {
        // Sets flag 8 through the base class once the fragment is ready.
        applyFlag(8);
    }

    @Override
    public void onRefresh() {
        hasFlag(8);
    }


    /**
     * getChecked tells which section the reply belongs to: true stops the left button's indicator
     * and false stops the right one. Each button is null-checked, since its section may have
     * collapsed in the meantime. A valid reply arms the redirect and shows the completion dialog.
     * An invalid one shows an error dialog with the event's message and code.
     */
    @Subscribe
    public void onConsumeNetworkHeteroFusionResponseEvent(final ToggleEvent event) {
        if (event.matchesClass(getClass())) {
            if (event.getChecked()) {
                if (firstSubmitButton != null) {
                    firstSubmitButton.setLoadingIndicatorVisible(false);
                }
            } else {
                if (secondSubmitButton != null) {
                    secondSubmitButton.setLoadingIndicatorVisible(false);
                }
            }
            if (event.isValid()) {
                pendingRedirect = true;
                SDDialogActivity.showSimpleDialog(getMainActivity(),
                        getString(R.string.label_activation_finished_title),
                        getString(R.string.label_activation_finished_message));
            } else {
                SDDialogActivity.showErrorDialog(getMainActivity(), getString(R.string.error_data_request_failed), event.getErrorMessage(), event.getErrorCode());
            }
        }
    }

    @Subscribe
    public void onConsumeSDDialogFragmentResponseEvent(final SDDialogFragment.ButtonClickEvent event) {
        // Acts only on a positive result from a dialog whose button type is 1. It navigates home
        // only after a successful reply has set pendingRedirect.
        if (event.getResult() == DialogInterface.BUTTON_POSITIVE && event.getButtonType() == 1) {
            if (pendingRedirect) NavigationManager.goTo(getMainActivity(), ProfileScreens.homeScreen);
        }
    }

    @Subscribe
    public void onConsumeUIAccordionStatusChangeEvent(final CountEvent event) {
        // Hands accordion status events to the base class's onSlaveSelected.
        onSlaveSelected(event);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created here without attaching it to the container. Later steps such as
        // setupToggleListeners and onViewCreated read the accordions through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.accordion_space, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        firstFieldWatcher = null;
    }

    @Subscribe
    public void onEditTextRightButtonClicked(final SDEditText.IconTapEvent event) {
        // Logs a warning for every icon tap event, including taps this fragment then ignores.
        logger.warn("Received SDEditTextWithInputTextLayout.EditTextDialogEvent by heteroFusionFormFragment");
        if (isActive() && isDialogButtonId(event)) {
            SDDialogActivity.showDialogWithView(getActivity(), event.getIconRes(), event.getTitle(),
                    event.getMessage(), event.getView());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume hides the main view, sets the title, rebuilds the toggle listeners and
        // refreshes the left accordion.
        setMainVisible(false);
        setTitleFromRes(R.string.auth_activation_account_detail);
        setupToggleListeners();
        if (binding != null && binding.leftAccordion != null) {
            binding.leftAccordion.refresh();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The anchor lives in the host activity. Posting the resize defers it until after layout,
        // when getHeight returns the measured size.
        View anchor = getActivity().findViewById(R.id.linear_layout_bottom);
        if (anchor != null) anchor.post(() -> adjustHeight(anchor));

        // view binding
        bindSectionOne();
        // Section one is bound and set up at once, because the left accordion is expanded below.
        // Section two waits for its own expand.
        setupSectionOne();

        List<AccordionWidget> widgets = new ArrayList<>();
        widgets.add(binding.leftAccordion);
        widgets.add(binding.rightAccordion);
        setAccordionWidgets(widgets);
        if (isActive()) {
            // Expands the left accordion only when the fragment is active.
            binding.leftAccordion.expandContent();
        }
    }
}
