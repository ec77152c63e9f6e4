/*
 * Drives a two-panel registration screen: the left accordion collects a policy number or vehicle
 * plate, fiscal code, email, password, confirmations and consents, and the right one collects only
 * email, password and consents. Each panel's views and listeners are bound when its accordion
 * expands and released when it collapses; the left panel is also bound in onViewCreated. Text
 * watchers open or close nested email and password sections and enable a submit button once the
 * required fields are filled and terms are checked. Submitting validates every field, reports
 * failures to analytics and, if all pass, posts a RecordDetailsEvent; @Subscribe handlers take
 * responses, dialogs and icon taps.
 */
package app.registration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.analytics2.CompositeTracker;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.zennevia.extra.utils.AesEncryptor;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.extra.utils.TrimmingTextWatcher;
import com.zennevia.extra.utils.Validators;
import com.zennevia.extra.views.ExpandableLayout;
import com.zennevia.extra.views.InputDialogFragment;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.extra.views.SDEditText;
import com.zennevia.extra.views.SimpleTextWatcher;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.FiscalCodeCalculatorActivity;
import com.zennevia.myallianz.ui.NoConnectivityActivity;
import com.zennevia.myallianz.ui.PDFViewerActivity;
import com.zennevia.myallianz.ui.RegistrationActivity;
import com.zennevia.myallianz.ui.WebActivity;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;
import com.zennevia.myallianz.ui.flow.view.act.CoverageView2;
import com.zennevia.myallianz.ui.meldetor.view.AccordionWidget;

import info.hoang8f.android.segmented.SegmentedGroup;

import analytics.Analytics2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.databinding.AccordionBase;

import app.event.CountEvent;
import app.event.RecordDetailsEvent;
import app.event.FormEvent;
import app.event.TextNetworkEvent;
import app.event.TermsPdfRequest;
import app.event.TextEvent3;

import web.DialogEvents;

import app.ui.BaseAccordionFragment;

import app.base.ui.SlidableActivity;

import app.util.Pair2;

import animation.ExpandableWidget;

import eventbus.EventBus;

import subscription.Subscribe;

import app.page.PageItem;

/**
 * Registration form UI. Based on {@link BaseAccordionFragment} for an accordion-styled UI, this class hosts
 * {@link SDComplexTitleValueRowLayout} custom views, whose internal {@link SDEditText} are used to input and
 * validate the data sent for user registration.
 */
public class RegistrationFormFragment extends BaseAccordionFragment {

    /**
     * Used only to log each icon-tap event received by onEditTextRightButtonClicked.
     */
    private static final Logger logger = LoggerFactory.getLogger(RegistrationFormFragment.class);

    /**
     * Inflated in onCreateView from layout_accordion; every panel view is reached through its
     * leftAccordion, rightAccordion or rightSpacer, so nothing can be bound before onCreateView
     * has run.
     */
    private AccordionBase binding;

    /**
     * Content container of the left accordion; every left-panel view is looked up inside it, and
     * it is null while that panel is collapsed and released.
     */
    private ViewGroup firstFormContainer;

    /**
     * Left-panel input rows. The policy number row is hidden (GONE) in plate mode, and validation
     * and the submit state change their checks to match.
     */
    private SDComplexTitleValueRowLayout policyNumberRow;
    private SDComplexTitleValueRowLayout fiscalCodeRow;
    private SDComplexTitleValueRowLayout emailRow;
    private SDComplexTitleValueRowLayout confirmEmailRow;

    private SDComplexTitleValueRowLayout passwordRow;
    private SDComplexTitleValueRowLayout confirmPasswordRow;
    private CheckBox acceptPrivacyCheckBox;

    /**
     * Left submit button; its resource id is the one registered as a shared transition element in
     * the static block below.
     */
    private AnimateButton submitButton;
    private TextView linkView, termsText, infoText;
    private CheckBox termsCheckBox;
    private TextView helpLink;

    /**
     * Right-panel container. The right panel reuses the same view ids as the left one, so every
     * lookup must be scoped to this container, not to the accordion root.
     */
    private ViewGroup secondFormContainer;
    private SDComplexTitleValueRowLayout altEmailRow;
    private SDComplexTitleValueRowLayout altConfirmEmailRow;

    private SDComplexTitleValueRowLayout altPasswordRow;
    private SDComplexTitleValueRowLayout altConfirmPasswordRow;
    private CheckBox altAcceptPrivacyCheckBox;

    private AnimateButton altSubmitButton;
    private TextView altLinkView, altTermsText;
    private CheckBox altTermsCheckBox;

    /**
     * Radio group choosing between policy-number and plate entry; plateText and plateContainer
     * belong to the plate mode.
     */
    private SegmentedGroup plateSelector;
    private SDFTextView plateText;
    private RelativeLayout plateContainer;

    /**
     * Nested sections that collapse while their primary field is empty and expand once it has
     * text; see syncFirstAccordions and syncSecondAccordions.
     */
    private ExpandableWidget emailAccordion;
    private ExpandableWidget passwordAccordion;
    private ExpandableWidget altEmailAccordion;
    private ExpandableWidget altPasswordAccordion;

    /**
     * Dedicated watchers for the email and confirmation fields of both panels. Each one is created
     * when its panel is set up, removed on collapse and nulled in onDestroy.
     */
    private TrimmingTextWatcher emailWatcher;
    private TrimmingTextWatcher confirmEmailWatcher;
    private TrimmingTextWatcher altEmailWatcher;
    private TrimmingTextWatcher altConfirmEmailWatcher;

    /**
     * Maps the link tag names "privacy", "terms" and "email" to click handlers; it is filled in
     * onViewCreated before any text is linkified, and it is also read when the terms link is
     * clicked.
     */
    Map<String, ClickableSpan> linkSpans;

    /**
     * Listener references are held in fields so that the release methods can remove or drop
     * exactly the instances that were attached.
     */
    private View.OnClickListener fiscalCalculatorClickListener;
    private View.OnClickListener submitClickListener;
    private View.OnClickListener altSubmitClickListener;
    private View.OnClickListener helpClickListener;
    private CompoundButton.OnCheckedChangeListener termsCheckListener;
    private CompoundButton.OnCheckedChangeListener altTermsCheckListener;
    private ExpandableLayout.ExpandCollapseAdapter firstAccordionListener;
    private ExpandableLayout.ExpandCollapseAdapter secondAccordionListener;
    /**
     * One shared watcher instance is added to four left-panel fields; removal must pass this same
     * reference, which is why it is kept until releaseFirstListeners.
     */
    private TextWatcher formTextWatcher;
    private TextWatcher altFormTextWatcher;

    static {
        // Runs once when the class loads and adds one entry to the inherited pageItems list,
        // pairing the submit button id with a transition name and the platform move transition.
        pageItems.add(new PageItem(R.id.registration_submit_btn, "RegistrationResultFragment.Transition.Button", android.R.transition.move));
    }

    /**
     * Reports the screen to three trackers, then inflates the layout without attaching it to the
     * container, because the fragment framework attaches the returned root itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Segmento di tracciatura
        Analytics2.getInstance().getEventTracker().trackScreen("registrazione");
        // The state tracker and the secondary state tracker receive the same screen name.
        Analytics2.getInstance().getStateTracker().trackScreen("screen_registrazione");
        Analytics2.getInstance().getSecondaryStateTracker().trackScreen("screen_registrazione");
        // end tracciatura
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_accordion, container, false);
        return binding.getRoot();
    }

    /**
     * Only the four trimming watchers are nulled here; the other views and listeners are dropped
     * when their accordion collapses.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        emailWatcher = null;
        confirmEmailWatcher = null;
        altEmailWatcher = null;
        altConfirmEmailWatcher = null;
    }

    @Override
    public void onReady() {
        applyFlag(0);
        applyFlag(1);
    }

    /**
     * After the base reset runs, a cancel action is reported to both state trackers.
     */
    @Override
    public void reset() {
        super.reset();
        // Segmento di tracciatura
        Analytics2.getInstance().getStateTracker().trackScreen("action_registrazione_annulla");
        Analytics2.getInstance().getSecondaryStateTracker().trackScreen("action_registrazione_annulla");
        // end tracciatura
    }

    @Override
    public void onRefresh() {
        // flagsReady is taken from the check for index 0 alone.
        flagsReady = hasFlag(0);
        hasFlag(1);
    }

    /**
     * Opens the plate input through the event bus rather than directly: the CoverageEntry posted
     * here is received by this fragment's own onConsumeFieldSelectedRequestEvent, which builds the
     * dialog whose result comes back as an ExtraDataEvent.
     */
    private void showPlateDialog(CharSequence current) {
        ArrayList<String> patterns = new ArrayList<>();
        // Example: "AB12345" matches this pattern, the two-letter pattern and the seven-character
        // one; "ABC123" matches only the six-character pattern; "AB123" (five characters) matches
        // none.
        patterns.add("^[A-Za-z0-9]{7,10}$");
        patterns.add("^[A-Za-z]{2}[A-Za-z0-9]{5,6}$");
        patterns.add("^[A-Za-z0-9]{6}$");
        patterns.add("^[A-Za-z0-9]{7}$");
        CoverageView2.CoverageEntry entry = new CoverageView2.CoverageEntry(getContext().getString(R.string.pnt_plate), current, 0, patterns);
        // onConsumeFieldSelectedRequestEvent reads this status back as the input dialog's input
        // type.
        entry.setStatus(1);
        EventBus.post(entry);
    }

    /****************************************************************/
    //
    //    Form state control
    //
    /****************************************************************/

    private void attachAccordionListeners() {
        // Left-panel adapter: the keyboard is hidden both when the panel opens and when it closes;
        // on expansion, views are bound before listeners because setup dereferences every bound
        // view.
        firstAccordionListener = new ExpandableLayout.ExpandCollapseAdapter() {

            @Override
            public void onExpanding(View v) {
                super.onExpanding(v);
                DeviceUtils.hideKeyboard(getActivity());
            }

            @Override
            public void onExpanded(View v) {
                super.onExpanded(v);
                bindFirstSectionViews();
                setupFirstSectionListeners();
            }

            @Override
            public void onCollapsing(View v) {
                super.onCollapsing(v);
                DeviceUtils.hideKeyboard(getActivity());
                // Listeners must be released before the views: releaseFirstListeners needs the row
                // references to remove the watchers, and it skips removal entirely once
                // policyNumberRow is null.
                releaseFirstListeners();
                releaseFirstSectionViews();
            }

        };
        // One adapter instance serves as both the expand and the collapse listener, so its three
        // overrides see every transition of the left accordion.
        binding.leftAccordion.setOnExpandListener(firstAccordionListener);
        binding.leftAccordion.setOnCollapseListener(firstAccordionListener);

        // Mirrors the left adapter for the right accordion, with the same bind-then-setup and
        // release-listeners-then-views order.
        secondAccordionListener = new ExpandableLayout.ExpandCollapseAdapter() {

            @Override
            public void onExpanding(View v) {
                super.onExpanding(v);
                DeviceUtils.hideKeyboard(getActivity());
            }

            @Override
            public void onExpanded(View v) {
                super.onExpanded(v);
                bindSecondSectionViews();
                setupSecondSectionListeners();
            }

            @Override
            public void onCollapsing(View v) {
                super.onCollapsing(v);
                DeviceUtils.hideKeyboard(getActivity());
                releaseSecondListeners();
                releaseSecondSectionViews();
            }

        };
        binding.rightAccordion.setOnExpandListener(secondAccordionListener);
        binding.rightAccordion.setOnCollapseListener(secondAccordionListener);
    }

    /**
     * Looks up every left-panel view inside slave_container; it runs from onViewCreated and again
     * on each expansion. The submit button and its inner Button are null-checked, but helpLink and
     * plateSelector are dereferenced directly, so the left layout must contain both.
     */
    private void bindFirstSectionViews() {
        firstFormContainer = binding.leftAccordion.findViewById(R.id.slave_container);
        policyNumberRow = firstFormContainer.findViewById(R.id.registration_policy_number_input);
        fiscalCodeRow = firstFormContainer.findViewById(R.id.registration_fiscal_code_input);
        emailRow = firstFormContainer.findViewById(R.id.registration_email_input);
        confirmEmailRow = firstFormContainer.findViewById(R.id.registration_confirm_email_input);
        passwordRow = firstFormContainer.findViewById(R.id.registration_password_input);
        confirmPasswordRow = firstFormContainer.findViewById(R.id.registration_confirm_password_input);
        acceptPrivacyCheckBox = firstFormContainer.findViewById(R.id.registration_privacy_check);
        submitButton = firstFormContainer.findViewById(R.id.registration_submit_btn);
        linkView = firstFormContainer.findViewById(R.id.registration_logged_in_link);
        termsText = firstFormContainer.findViewById(R.id.registration_terms_check_text);
        termsCheckBox = firstFormContainer.findViewById(R.id.registration_terms_check);
        emailAccordion = firstFormContainer.findViewById(R.id.registration_email_accordion);
        passwordAccordion = firstFormContainer.findViewById(R.id.registration_password_accordion);
        plateSelector = firstFormContainer.findViewById(R.id.registration_plate_input_container);
        plateText = firstFormContainer.findViewById(R.id.vehicle_plate);
        helpLink = firstFormContainer.findViewById(R.id.registration_help);
        plateContainer = firstFormContainer.findViewById(R.id.vehicle_plate_layout);
        infoText = firstFormContainer.findViewById(R.id.registration_info_text);

        // Styling is applied at once here, while the right panel defers the same styling through
        // styleButton posted to the button.
        if (submitButton != null) {
            Button button = submitButton.getButton();
            if (button != null) {
                button.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_bg));
                button.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                button.setGravity(Gravity.CENTER_VERTICAL);
                button.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                button.setVisibility(View.VISIBLE);
            }
        }
        helpLink.setVisibility(View.VISIBLE);

        // Registered at bind time, so the policy/plate switch works even before
        // setupFirstSectionListeners has run.
        plateSelector.setOnCheckedChangeListener((group, checkedId) -> onVehicleTypeChanged(group, checkedId));
    }

    /**
     * Must run after bindFirstSectionViews. Each call creates new watcher and listener instances
     * and attaches them, so it is paired with releaseFirstListeners on collapse.
     */
    private void setupFirstSectionListeners() {

        emailWatcher = new TrimmingTextWatcher(emailRow.getEditText()) {
            @Override
            public void afterTextChanged(Editable s) {
                // The base watcher's handling runs first, so the sync and the submit check read
                // the text after it has been processed.
                super.afterTextChanged(s);
                syncFirstAccordions();
                updateSubmitState();
            }
        };

        confirmEmailWatcher = new TrimmingTextWatcher(confirmEmailRow.getEditText()) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                syncFirstAccordions();
                updateSubmitState();
            }
        };


        // Adds the underline flag to whatever paint flags the link view already has, instead of
        // replacing them.
        linkView.setPaintFlags(linkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Unlike the email watchers, this watcher does no trimming; it only keeps the nested
        // sections and the submit button in step with the text.
        formTextWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                syncFirstAccordions();
                updateSubmitState();
            }
        };

        // The policy, fiscal code and both password fields share formTextWatcher, while each email
        // field gets its own trimming watcher.
        policyNumberRow.getEditText().addTextChangedListener(formTextWatcher);
        fiscalCodeRow.getEditText().addTextChangedListener(formTextWatcher);
        emailRow.getEditText().addTextChangedListener(emailWatcher);
        confirmEmailRow.getEditText().addTextChangedListener(confirmEmailWatcher);
        passwordRow.getEditText().addTextChangedListener(formTextWatcher);
        confirmPasswordRow.getEditText().addTextChangedListener(formTextWatcher);

        // Lambdas are stored in fields so releaseFirstListeners can drop them when the panel
        // collapses.
        submitClickListener = v -> onFirstSubmitClicked(v);
        // The plate text, every input row, the privacy checkbox and the terms text are registered
        // as dependent views of the submit button.
        submitButton.addDependentViews(plateText);
        helpClickListener = v -> onHelpClicked(v);
        submitButton.addDependentViews(policyNumberRow);
        submitButton.addDependentViews(fiscalCodeRow);
        submitButton.addDependentViews(emailRow);
        submitButton.addDependentViews(confirmEmailRow);
        submitButton.addDependentViews(passwordRow);
        submitButton.addDependentViews(confirmPasswordRow);
        submitButton.addDependentViews(acceptPrivacyCheckBox);
        submitButton.addDependentViews(termsText);

        submitButton.setOnClickListener(submitClickListener);
        helpLink.setOnClickListener(helpClickListener);

        fiscalCalculatorClickListener = v -> onFiscalCodeCalcClicked(v);
        // The calculator button is found through the accordion itself rather than
        // firstFormContainer.
        ImageButton calc = binding.leftAccordion.findViewById(R.id.registration_fiscal_code_calc);
        calc.setOnClickListener(fiscalCalculatorClickListener);

        // One listener serves both checkboxes and only recomputes the submit state; of the two,
        // only termsCheckBox takes part in that computation.
        termsCheckListener = (button, checked) -> onFirstTermsChecked(button, checked);
        acceptPrivacyCheckBox.setOnCheckedChangeListener(termsCheckListener);
        termsCheckBox.setOnCheckedChangeListener(termsCheckListener);

        // The terms text is linkified only while it is empty, so later expansions keep the spans
        // already built; linkSpans must be filled by then, which onViewCreated does before its
        // first call here.
        if (termsText.getText().toString().isEmpty()) {
	        String termsTextString = getString(R.string.manage_consents_registration_text);
            SpannableString htmlText = TextFormatUtils.linkifyText(linkSpans, termsTextString);
            termsText.setText(htmlText);
            termsText.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // A nested section with an empty primary field starts collapsed; the watchers reopen it as
        // soon as text is typed.
        if (emailAccordion != null && TextUtils.isEmpty(emailRow.getValueText())) {
            emailAccordion.collapse();
        }
        if (passwordAccordion != null && TextUtils.isEmpty(passwordRow.getValueText())) {
            passwordAccordion.collapse();
        }

        // Tapping the plate opens the dialog pre-filled with the current plate text.
        plateText.setOnClickListener(v -> onPlateTextClicked(v));

        // Same empty-check and linkify step as the terms text, using the registration info string.
        if (infoText.getText().toString().isEmpty()) {
            String infoTextString = getString(R.string.pnt_registration_text);
            SpannableString htmlText = TextFormatUtils.linkifyText(linkSpans, infoTextString);
            infoText.setText(htmlText);
            infoText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Binds the right panel inside its own container. Unlike the left panel, its email watchers
     * are created and attached here rather than in setupSecondSectionListeners.
     */
    private void bindSecondSectionViews() {
        secondFormContainer = binding.rightAccordion.findViewById(R.id.slave_container);
        altEmailRow = secondFormContainer.findViewById(R.id.registration_email_input);
        altConfirmEmailRow = secondFormContainer.findViewById(R.id.registration_confirm_email_input);
        altPasswordRow = secondFormContainer.findViewById(R.id.registration_password_input);
        altConfirmPasswordRow = secondFormContainer.findViewById(R.id.registration_confirm_password_input);
        altAcceptPrivacyCheckBox = secondFormContainer.findViewById(R.id.registration_privacy_check);
        altSubmitButton = secondFormContainer.findViewById(R.id.registration_submit_btn);
        altLinkView = secondFormContainer.findViewById(R.id.registration_logged_in_link);
        altTermsText = secondFormContainer.findViewById(R.id.registration_alt_terms_check_text);
        altTermsCheckBox = secondFormContainer.findViewById(R.id.registration_alt_terms_check);
        altEmailAccordion = secondFormContainer.findViewById(R.id.registration_email_accordion);
        altPasswordAccordion = secondFormContainer.findViewById(R.id.registration_password_accordion);

        if (altSubmitButton != null) {
            Button button = altSubmitButton.getButton();
            if (button != null) {
                // The styling runs from the button's message queue, after the current UI-thread
                // work finishes.
                button.post(() -> styleButton(button));
            }
        }

        // Mirrors the left email watcher, but keeps the right panel's sections and submit button
        // in sync.
        altEmailWatcher = new TrimmingTextWatcher(altEmailRow.getEditText()) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                syncSecondAccordions();
                updateAltSubmitState();
            }
        };

        altConfirmEmailWatcher = new TrimmingTextWatcher(altConfirmEmailRow.getEditText()) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                syncSecondAccordions();
                updateAltSubmitState();
            }
        };

        // Attached at bind time, so setupSecondSectionListeners must not add these watchers again.
        altEmailRow.getEditText().addTextChangedListener(altEmailWatcher);
        altConfirmEmailRow.getEditText().addTextChangedListener(altConfirmEmailWatcher);
    }

    /**
     * Must run after bindSecondSectionViews; only the two password fields get altFormTextWatcher
     * here, because the email fields already have theirs.
     */
    private void setupSecondSectionListeners() {
        altLinkView.setPaintFlags(altLinkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        altFormTextWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                syncSecondAccordions();
                updateAltSubmitState();
            }
        };

        altPasswordRow.getEditText().addTextChangedListener(altFormTextWatcher);
        altConfirmPasswordRow.getEditText().addTextChangedListener(altFormTextWatcher);

        // The right submit button's dependent views are the same as the left ones minus the
        // policy, fiscal code and plate inputs.
        altSubmitClickListener = v -> onAltSubmitClicked(v);
        altSubmitButton.addDependentViews(altEmailRow);
        altSubmitButton.addDependentViews(altConfirmEmailRow);
        altSubmitButton.addDependentViews(altPasswordRow);
        altSubmitButton.addDependentViews(altConfirmPasswordRow);
        altSubmitButton.addDependentViews(altAcceptPrivacyCheckBox);
        altSubmitButton.addDependentViews(altTermsText);

        altSubmitButton.setOnClickListener(altSubmitClickListener);

        // As in the left panel, both checkboxes share one listener, and only altTermsCheckBox
        // affects the result it recomputes.
        altTermsCheckListener = (button, checked) -> onAltTermsChecked(button, checked);
        altAcceptPrivacyCheckBox.setOnCheckedChangeListener(altTermsCheckListener);
        altTermsCheckBox.setOnCheckedChangeListener(altTermsCheckListener);

        // Uses the same consent string and link map as the left panel's terms text.
        if (altTermsText.getText().toString().isEmpty()) {
	        String termsTextString = getString(R.string.manage_consents_registration_text);
            SpannableString htmlText = TextFormatUtils.linkifyText(linkSpans, termsTextString);
            altTermsText.setText(htmlText);
            altTermsText.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // The right panel's nested sections start collapsed when their primary fields are empty.
        if (altEmailAccordion != null && TextUtils.isEmpty(altEmailRow.getValueText())) {
            altEmailAccordion.collapse();
        }
        if (altPasswordAccordion != null && TextUtils.isEmpty(altPasswordRow.getValueText())) {
            altPasswordAccordion.collapse();
        }
    }

    private void syncFirstAccordions() {
        // email
        if (emailAccordion != null) {
            // collapse or clear fields, depending on each other's state
            if (TextUtils.isEmpty(emailRow.getValueText())) {
                if (!TextUtils.isEmpty(confirmEmailRow.getValueText())) {
                    confirmEmailRow.getEditText().setText("");
                }
                // The confirmation is read again after the clear above, so one call both empties
                // it and collapses the section.
                if (TextUtils.isEmpty(confirmEmailRow.getValueText())) {
                    emailAccordion.collapse();
                }
            } else {
                if (!emailAccordion.isExpanded()) {
                    // Expansion is requested only when the section is closed, so typing each
                    // character does not restart it.
                    emailAccordion.expand();
                }
            }
        }

        // password
        if (passwordAccordion != null) {
            // collapse or clear fields, depending on each other's state
            if (TextUtils.isEmpty(passwordRow.getValueText())) {
                // Same clear-then-collapse rule as for email, applied to the password pair.
                if (!TextUtils.isEmpty(confirmPasswordRow.getValueText())) {
                    confirmPasswordRow.getEditText().setText("");
                }
                if (TextUtils.isEmpty(confirmPasswordRow.getValueText())) {
                    passwordAccordion.collapse();
                }
            } else {
                if (!passwordAccordion.isExpanded()) {
                    passwordAccordion.expand();
                }
            }
        }

    }

    /**
     * Right-panel counterpart of syncFirstAccordions, with the same rules and the same re-entry
     * through altConfirmEmailWatcher and altFormTextWatcher when a confirmation field is cleared.
     */
    private void syncSecondAccordions() {
        // email
        if (altEmailAccordion != null) {
            // collapse or clear fields, depending on each other's state
            if (TextUtils.isEmpty(altEmailRow.getValueText())) {
                if (!TextUtils.isEmpty(altConfirmEmailRow.getValueText())) {
                    altConfirmEmailRow.getEditText().setText("");
                }
                if (TextUtils.isEmpty(altConfirmEmailRow.getValueText())) {
                    altEmailAccordion.collapse();
                }
            } else {
                if (!altEmailAccordion.isExpanded()) {
                    altEmailAccordion.expand();
                }
            }
        }

        // password
        if (altPasswordAccordion != null) {
            // collapse or clear fields, depending on each other's state
            if (TextUtils.isEmpty(altPasswordRow.getValueText())) {
                if (!TextUtils.isEmpty(altConfirmPasswordRow.getValueText())) {
                    altConfirmPasswordRow.getEditText().setText("");
                }
                if (TextUtils.isEmpty(altConfirmPasswordRow.getValueText())) {
                    altPasswordAccordion.collapse();
                }
            } else {
                if (!altPasswordAccordion.isExpanded()) {
                    altPasswordAccordion.expand();
                }
            }
        }
    }

    private void resetFormState() {
    }

    /**
     * Policy number and plate are required only while their views are not GONE, so each mode
     * checks just one of them. Example: in plate mode policyNumberRow is GONE, so missingPolicy is
     * false; an empty plate with a visible container makes missingPlate true and disables the
     * button. INVISIBLE still counts as shown.
     */
    private void updateSubmitState() {

        final boolean missingPolicy = TextUtils.isEmpty(policyNumberRow.getEditText().getText()) && policyNumberRow.getVisibility() != View.GONE;
        final boolean missingPlate = TextUtils.isEmpty(plateText.getText()) && plateContainer.getVisibility() != View.GONE;

        // All other left fields must be non-empty and terms checked; content is not validated
        // here, only presence.
        final boolean disableTrigger = missingPolicy || missingPlate ||
                TextUtils.isEmpty(fiscalCodeRow.getEditText().getText()) ||
                TextUtils.isEmpty(emailRow.getEditText().getText()) ||
                TextUtils.isEmpty(confirmEmailRow.getEditText().getText()) ||
                TextUtils.isEmpty(passwordRow.getEditText().getText()) ||
                TextUtils.isEmpty(confirmPasswordRow.getEditText().getText()) ||
                !termsCheckBox.isChecked();

        submitButton.setEnabled(!disableTrigger);
    }

    private void updateAltSubmitState() {
        // The right panel needs only the four email and password fields plus its terms checkbox.
        final boolean disableTrigger = TextUtils.isEmpty(altEmailRow.getEditText().getText()) ||
                TextUtils.isEmpty(altConfirmEmailRow.getEditText().getText()) ||
                TextUtils.isEmpty(altPasswordRow.getEditText().getText()) ||
                TextUtils.isEmpty(altConfirmPasswordRow.getEditText().getText()) ||
                !altTermsCheckBox.isChecked();

        altSubmitButton.setEnabled(!disableTrigger);
    }

    /**
     * The null guard assumes all rows were bound together; once released views are null, watcher
     * removal is skipped. Nulling firstAccordionListener does not unregister it from the
     * accordion; onResume builds and registers a fresh one.
     */
    private void releaseFirstListeners() {
        firstAccordionListener =  null;
        if (policyNumberRow != null) {
            policyNumberRow.getEditText().removeTextChangedListener(formTextWatcher);
            fiscalCodeRow.getEditText().removeTextChangedListener(formTextWatcher);
            emailRow.getEditText().removeTextChangedListener(emailWatcher);
            confirmEmailRow.getEditText().removeTextChangedListener(confirmEmailWatcher);
            passwordRow.getEditText().removeTextChangedListener(formTextWatcher);
            confirmPasswordRow.getEditText().removeTextChangedListener(formTextWatcher);
        }
        formTextWatcher = null;
        fiscalCalculatorClickListener = null;
        submitClickListener = null;
        termsCheckListener = null;
        helpClickListener = null;
    }

    /**
     * After this, handlers that read these fields, such as updateSubmitState,
     * onConsumeFieldSelectedResponseEvent and onConsumeUIForwardEmailCTAEvent, need the left panel
     * bound again; the response handler null-checks submitButton and plateText.
     */
    private void releaseFirstSectionViews() {
        firstFormContainer = null;
        policyNumberRow = null;
        fiscalCodeRow = null;
        emailRow = null;
        confirmEmailRow = null;
        passwordRow = null;
        confirmPasswordRow = null;
        acceptPrivacyCheckBox = null;
        submitButton = null;
        linkView = null;
        termsText = null;
        termsCheckBox = null;
        emailAccordion = null;
        passwordAccordion = null;
        plateSelector = null;
        helpLink = null;
        plateText = null;
    }

    private void releaseSecondListeners() {
        secondAccordionListener = null;
        if (altEmailRow != null) {
            altEmailRow.getEditText().removeTextChangedListener(altEmailWatcher);
            altConfirmEmailRow.getEditText().removeTextChangedListener(altConfirmEmailWatcher);
            altPasswordRow.getEditText().removeTextChangedListener(altFormTextWatcher);
            altConfirmPasswordRow.getEditText().removeTextChangedListener(altFormTextWatcher);
        }
        altFormTextWatcher = null;
        altSubmitClickListener = null;
        altTermsCheckListener = null;
    }

    private void releaseSecondSectionViews() {
        secondFormContainer = null;
        altEmailRow = null;
        altConfirmEmailRow = null;
        altPasswordRow = null;
        altConfirmPasswordRow = null;
        altAcceptPrivacyCheckBox = null;
        altSubmitButton = null;
        altLinkView = null;
        altTermsText = null;
        altTermsCheckBox = null;
        altEmailAccordion = null;
        altPasswordAccordion = null;
    }

    /****************************************************************/
    //
    //    Input Validation
    //
    /****************************************************************/

    /**
     * @return true if at least one field of the first form is not valid
     */
    private boolean validateFirstForm() {
        // Segmento di tracciatura validazione
        String encryptedEmail = AesEncryptor.encryptUrlSafe(String.valueOf(emailRow.getEditText().getText()));
        // The encrypted email and push dimensions are registered before any check runs, so they
        // are sent even when the email field is empty or invalid.
        List pushData = new ArrayList<>();
        pushData.add(Pair2.of(8, encryptedEmail));
        pushData.add(Pair2.of(15, "push_no_info"));
        CompositeTracker.addPushDimensions(pushData);
        // end tracciatura
        boolean hasErrors = false;
        // message is reset before each field group, so every failing field produces exactly one
        // analytics event, and a passing field produces none.
        String message = null;

        // Policy mode applies when the row is VISIBLE, and the checks run in order: empty, not a
        // positive long, longer than 14 characters. Example: "0000" parses to 0 and is invalid;
        // "+123" parses to 123 and passes; 15 digits pass parsing but fail the length check; 20
        // digits overflow long and are reported as invalid.
        if (policyNumberRow.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(policyNumberRow.getEditText().getText())) {
                message = getString(R.string.registration_policy_number_error);
                policyNumberRow.getEditText().setError(message);
                hasErrors = true;
            } else if (!isValidPolicyNumber(policyNumberRow)) {
                message = getString(R.string.registration_invalid_policy_number_error);
                policyNumberRow.getEditText().setError(message);
                hasErrors = true;
            } else if (policyNumberRow.getEditText().getText().length() > 14) {
                message = getString(R.string.registration_invalid_policy_number_long_error);
                policyNumberRow.getEditText().setError(message);
                hasErrors = true;
            } else {
                // clearIcon on success removes any error icon left from an earlier attempt.
                policyNumberRow.getEditText().clearIcon();
            }
        } else if (plateText.getVisibility() == View.VISIBLE && plateText.getText().toString().isEmpty()) {
            message = getString(R.string.pnt_plate_error);
            hasErrors = true;
        }
        // Segmento di tracciatura validazione
        if (!TextUtils.isEmpty(message)) {
            Analytics2.getInstance().getEventTracker().trackCustomEvent("errore_registrazione", "compilazione_fallita",
                    TextFormatUtils.valueOrEmptyPlaceholderAlt(message, true), pushData, null);
        }
        // end tracciatura

        message = null;
        // Validation never stops early: every field is checked so all failing fields get their
        // inline error at once.
        if (TextUtils.isEmpty(fiscalCodeRow.getEditText().getText())) {
            message = getString(R.string.registration_fiscal_code_error);
            fiscalCodeRow.getEditText().setError(message);
            hasErrors = true;
        } else if (!Validators.isValidFiscalCode(fiscalCodeRow.getEditText().getText().toString())) {
            message = getString(R.string.registration_invalid_fiscal_code_error);
            fiscalCodeRow.getEditText().setError(message);
            hasErrors = true;
        } else {
            fiscalCodeRow.getEditText().clearIcon();
        }
        // Segmento di tracciatura validazione
        if (!TextUtils.isEmpty(message)) {
            Analytics2.getInstance().getEventTracker().trackCustomEvent("errore_registrazione", "compilazione_fallita",
                    TextFormatUtils.valueOrEmptyPlaceholderAlt(message, true), pushData, null);
        }
        // end tracciatura

        message = null;
        // The email is validated as typed, without trimming.
        if (TextUtils.isEmpty(emailRow.getEditText().getText())) {
            message = getString(R.string.registration_email_error);
            emailRow.getEditText().setError(message);
            hasErrors = true;
        } else if (!Validators.isValidEmail(emailRow.getEditText().getText().toString())) {
            message = getString(R.string.registration_invalid_email_error_al);
            emailRow.getEditText().setError(message);
            hasErrors = true;
        } else {
            emailRow.getEditText().clearIcon();
        }
        // Segmento di tracciatura validazione
        if (!TextUtils.isEmpty(message)) {
            Analytics2.getInstance().getEventTracker().trackCustomEvent("errore_registrazione", "compilazione_fallita",
                    TextFormatUtils.valueOrEmptyPlaceholderAlt(message, true), pushData, null);
        }
        // end tracciatura

        message = null;
        if (TextUtils.isEmpty(confirmEmailRow.getEditText().getText())) {
            message = getString(R.string.registration_confirm_email_error);
            confirmEmailRow.getEditText().setError(message);
            hasErrors = true;
        } else if (!emailRow.getEditText().getText().toString().equals(confirmEmailRow.getEditText().getText().toString().trim())) {
            message = getString(R.string.registration_incongruent_email_error_al);
            confirmEmailRow.getEditText().setError(message);
            hasErrors = true;
        } else {
            confirmEmailRow.getEditText().clearIcon();
        }
        // Segmento di tracciatura validazione
        if (!TextUtils.isEmpty(message)) {
            Analytics2.getInstance().getEventTracker().trackCustomEvent("errore_registrazione", "compilazione_fallita",
                    TextFormatUtils.valueOrEmptyPlaceholderAlt(message, true), pushData, null);
        }
        // end tracciatura


        message = null;
        if (TextUtils.isEmpty(passwordRow.getEditText().getText())) {
            message = getString(R.string.registration_password_error);
            passwordRow.getEditText().setError(message);
            hasErrors = true;
        } else if (!Validators.isValidPassword(passwordRow.getEditText().getText().toString())) {
            message = getString(R.string.registration_invalid_password_error);
            passwordRow.getEditText().setError(message);
            hasErrors = true;
        } else {
            passwordRow.getEditText().clearIcon();
        }
        // Segmento di tracciatura validazione
        if (!TextUtils.isEmpty(message)) {
            Analytics2.getInstance().getEventTracker().trackCustomEvent("errore_registrazione", "compilazione_fallita",
                    TextFormatUtils.valueOrEmptyPlaceholderAlt(message, true), pushData, null);
        }
        // end tracciatura

        message = null;
        if (TextUtils.isEmpty(confirmPasswordRow.getEditText().getText())) {
            message = getString(R.string.registration_password_confirm_error);
            confirmPasswordRow.getEditText().setError(message);
            hasErrors = true;
        } else if (!passwordRow.getEditText().getText().toString().equals(confirmPasswordRow.getEditText().getText().toString())) {
            message = getString(R.string.registration_password_incongruence_error);
            confirmPasswordRow.getEditText().setError(message);
            hasErrors = true;
        } else {
            confirmPasswordRow.getEditText().clearIcon();
        }
        // Segmento di tracciatura validazione
        if (!TextUtils.isEmpty(message)) {
            Analytics2.getInstance().getEventTracker().trackCustomEvent("errore_registrazione", "compilazione_fallita",
                    TextFormatUtils.valueOrEmptyPlaceholderAlt(message, true), pushData, null);
        }
        // end tracciatura

        return hasErrors;
    }

    /**
     * @return true if at least one field of the second form is not valid
     */
    private boolean validateSecondForm() {
        // Mirrors validateFirstForm for the right panel's four fields, with the same per-field
        // analytics reporting, and returns true when any of them fails.
        String message = null;

        // Segmento di tracciatura validazione
        String encryptedEmail = AesEncryptor.encryptUrlSafe(String.valueOf(altEmailRow.getEditText().getText()));
        // As in the left form, the dimensions are registered before validation, whatever the email
        // content.
        List pushData = new ArrayList<>();
        pushData.add(Pair2.of(8, encryptedEmail));
        pushData.add(Pair2.of(15, "push_no_info"));
        CompositeTracker.addPushDimensions(pushData);
        // end tracciatura

        boolean hasErrors = false;
        if (TextUtils.isEmpty(altEmailRow.getEditText().getText())) {
            message = getString(R.string.registration_email_error);
            altEmailRow.getEditText().setError(message);
            hasErrors = true;
        } else if (!Validators.isValidEmail(altEmailRow.getEditText().getText().toString().trim())) {
            message = getString(R.string.registration_invalid_email_error_al);
            altEmailRow.getEditText().setError(message);
            hasErrors = true;
        } else {
            altEmailRow.getEditText().clearIcon();
        }
        // Segmento di tracciatura validazione
        if (!TextUtils.isEmpty(message)) {
            Analytics2.getInstance().getEventTracker().trackCustomEvent("errore_registrazione", "compilazione_fallita",
                    TextFormatUtils.valueOrEmptyPlaceholderAlt(message, true), pushData, null);
        }
        // end tracciatura

        message = null;
        if (TextUtils.isEmpty(altConfirmEmailRow.getEditText().getText())) {
            message = getString(R.string.registration_confirm_email_error);
            altConfirmEmailRow.getEditText().setError(message);
            hasErrors = true;
        } else if (!altEmailRow.getEditText().getText().toString().trim().equals(altConfirmEmailRow.getEditText().getText().toString())) {
            message = getString(R.string.registration_incongruent_email_error_al);
            altConfirmEmailRow.getEditText().setError(message);
            hasErrors = true;
        } else {
            altConfirmEmailRow.getEditText().clearIcon();
        }
        // Segmento di tracciatura validazione
        if (!TextUtils.isEmpty(message)) {
            Analytics2.getInstance().getEventTracker().trackCustomEvent("errore_registrazione", "compilazione_fallita",
                    TextFormatUtils.valueOrEmptyPlaceholderAlt(message, true), pushData, null);
        }
        // end tracciatura

        message = null;
        if (TextUtils.isEmpty(altPasswordRow.getEditText().getText())) {
            message = getString(R.string.registration_password_error);
            altPasswordRow.getEditText().setError(message);
            hasErrors = true;
        } else if (!Validators.isValidPassword(altPasswordRow.getEditText().getText().toString())) {
            message = getString(R.string.registration_invalid_password_error);
            altPasswordRow.getEditText().setError(message);
            hasErrors = true;
        } else {
            altPasswordRow.getEditText().clearIcon();
        }
        // Segmento di tracciatura validazione
        if (!TextUtils.isEmpty(message)) {
            Analytics2.getInstance().getEventTracker().trackCustomEvent("errore_registrazione", "compilazione_fallita",
                    TextFormatUtils.valueOrEmptyPlaceholderAlt(message, true), pushData, null);
        }
        // end tracciatura

        message = null;
        if (TextUtils.isEmpty(altConfirmPasswordRow.getEditText().getText())) {
            message = getString(R.string.registration_password_confirm_error);
            altConfirmPasswordRow.getEditText().setError(message);
            hasErrors = true;
        } else if (!altPasswordRow.getEditText().getText().toString().equals(altConfirmPasswordRow.getEditText().getText().toString())) {
            message = getString(R.string.registration_password_incongruence_error);
            altConfirmPasswordRow.getEditText().setError(message);
            hasErrors = true;
        } else {
            altConfirmPasswordRow.getEditText().clearIcon();
        }
        // Segmento di tracciatura validazione
        if (!TextUtils.isEmpty(message)) {
            Analytics2.getInstance().getEventTracker().trackCustomEvent("errore_registrazione", "compilazione_fallita",
                    TextFormatUtils.valueOrEmptyPlaceholderAlt(message, true), pushData, null);
        }
        // end tracciatura


        return hasErrors;
    }

    /****************************************************************/
    //
    //    Misc. private utilities
    //
    /****************************************************************/

    private RegistrationActivity getRegistrationActivity() {
        // Returns null when isActive() is false, so callers that dereference the result directly
        // depend on the fragment being active.
        return isActive() ? (RegistrationActivity) getActivity() : null;
    }

    /**
     * Accepts text that Long.parseLong can read as a value above zero: "42" passes, "0", "-5",
     * "12a" and numbers beyond the long range fail.
     */
    private boolean isValidPolicyNumber(SDComplexTitleValueRowLayout row) {
        long policyNumber;
        try {
            policyNumber = Long.parseLong(row.getEditText().getText().toString());
        } catch (NumberFormatException e) {
            return false;
        }
        return policyNumber > 0;
    }

    /**
     * Only taps on these help icons open a dialog; any other IconTapEvent on the bus is ignored by
     * onEditTextRightButtonClicked.
     */
    private boolean isRegistrationDialogEvent(SDEditText.IconTapEvent event) {
        // monitor all edittext views of both forms
        return event.getViewId() == R.id.registration_policy_number_input_help ||
                event.getViewId() == R.id.registration_fiscal_code_help ||
                event.getViewId() == R.id.registration_email_help ||
                event.getViewId() == R.id.registration_confirm_email_help ||
                event.getViewId() == R.id.registration_confirm_password_help ||
                event.getViewId() == R.id.registration_password_help;
    }

    /**
     * Sets the right spacer to half the parent's height using integer division: a 1200 px parent
     * gives 600 px, and 1201 px also gives 600 px.
     */
    private void halveContainerHeight(View parent) {
        ViewGroup.LayoutParams layoutParams = binding.rightSpacer.getLayoutParams();
        layoutParams.height = parent.getHeight() / 2;
        binding.rightSpacer.setLayoutParams(layoutParams);
    }

    /****************************************************************/
    //
    //    GUI callbacks
    //
    /****************************************************************/

    private void onVehicleTypeChanged(RadioGroup group, int checkedId) {
        // Choosing the policy radio switches modes at once and clears the plate; updateSubmitState
        // is not called here.
        if (checkedId == R.id.registration_policy_radio) {
            plateText.setText("");
            policyNumberRow.setVisibility(View.VISIBLE);
            plateContainer.setVisibility(View.GONE);
            helpLink.setVisibility(View.VISIBLE);

        } else if (checkedId == R.id.registration_plate_radio) {
            // Choosing the plate radio does not switch modes yet: it shows a dialog owned by this
            // class's simple name, and the switch happens in
            // onConsumeSDDialogFragmentResponseEvent when button 1 or 2 is pressed.
            SDDialogActivity.showDialogWithEventOwner(getRegistrationActivity(), -1, getString(R.string.pnt_plate_no_policy), getString(R.string.pnt_plate_no_policy_text),
                    null, getString(R.string.manage_common_title_back), null, 0, 0,
                    RegistrationFormFragment.class.getSimpleName(), false);
        }
    }

    private void onPlateTextClicked(View v) {
        // The current plate text becomes the dialog's pre-filled value.
        showPlateDialog(plateText.getText());
    }

    /**
     * Arguments are ignored; the whole submit state is recomputed from the views.
     */
    private void onFirstTermsChecked(CompoundButton buttonView, boolean isChecked) {
        // force update
        updateSubmitState();
    }

    private void onAltTermsChecked(CompoundButton buttonView, boolean isChecked) {
        // force update
        updateAltSubmitState();
    }

    /**
     * Every tap is tracked before validation, and the keyboard is hidden before any error is
     * shown.
     */
    private void onFirstSubmitClicked(View v) {
        // Segmento di tracciatura
        Analytics2.getInstance().getEventTracker().trackEventWithLabel("tap", "registrazione", "procedi");
        // end tracciatura
        DeviceUtils.hideKeyboard(getActivity());

        // validateFirstForm runs before isActive(), so errors are shown and tracked even when the
        // event is not posted.
        if (!validateFirstForm() && isActive()) {
            // The loading indicator stays on until onConsumeNetworkRegistrationResponseEvent turns
            // it off.
            submitButton.setLoadingIndicatorVisible(true);
			RecordDetailsEvent event = new RecordDetailsEvent();
			// The event fields carry the inputs: code holds the email, label the password,
			// description the policy number, url the fiscal code and note the plate.
			event.setCode(emailRow.getEditText().getText().toString());
			event.setLabel(passwordRow.getEditText().getText().toString());
			event.setDescription(policyNumberRow.getEditText().getText().toString());
			event.setUrl(fiscalCodeRow.getEditText().getText().toString());
			event.setNote(plateText.getText().toString());
			// enabled is true for the left form, while the right form posts false.
			event.setEnabled(true);
			event.setLocked(true);
			EventBus.post(event);
        }
    }

    private void onAltSubmitClicked(View v) {
        // Segmento di tracciatura
        Analytics2.getInstance().getEventTracker().trackEventWithLabel("tap", "registrazione", "procedi");
        // end tracciatura
        DeviceUtils.hideKeyboard(getActivity());

        // Same validate-then-post flow as the left form, with only email and password set on the
        // event.
        if (!validateSecondForm() && isActive()) {
            altSubmitButton.setLoadingIndicatorVisible(true);
			RecordDetailsEvent event = new RecordDetailsEvent();
			event.setCode(altEmailRow.getEditText().getText().toString());
			event.setLabel(altPasswordRow.getEditText().getText().toString());
			// enabled is false here, while the left form posts true.
			event.setEnabled(false);
			event.setLocked(true);
			EventBus.post(event);
        }
    }

    private void onFiscalCodeCalcClicked(View v) {
        // Dereferences the activity without a null check, so this requires the fragment to be
        // active.
        getRegistrationActivity().clearExitTransition();
        // Request code 100 must match the check in onActivityResult for the calculated code to be
        // applied.
        FiscalCodeCalculatorActivity.launch(this, 100);
    }

    private void onHelpClicked(View v) {
        getRegistrationActivity().openPrimaryScreen();
    }

    /**
     * Same styling as the inline block in bindFirstSectionViews; the right panel calls it through
     * a posted runnable.
     */
    private void styleButton(Button button) {
        button.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_bg));
        button.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        button.setGravity(Gravity.CENTER_VERTICAL);
        button.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        button.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume sets the host toggle and the title, then rebuilds and re-registers both
        // accordion adapters, replacing any previous ones.
        setHostToggle(true);
        setTitleFromRes(R.string.registration_fragment_title);
        attachAccordionListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is applied only for request code 100 with RESULT_OK; fiscalCodeRow must be
        // bound when it arrives.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            fiscalCodeRow.setValueText(data.getStringExtra("FiscalCodeCalculatorActivity.Extra.FiscalCode"));
        }
    }

    /****************************************************************/
    //
    //    Service callbacks
    //
    /****************************************************************/

    @Subscribe
    public void onConsumeNetworkRegistrationResponseEvent(FormEvent event) {
        // Inactive fragments ignore the response, leaving any loading indicator as it was.
        if (!isActive()) {
            return;
        }
        // Either panel may have sent the request, so both indicators are turned off; each one is
        // null-checked because a collapsed panel releases its button.
        if (submitButton != null) {
            submitButton.setLoadingIndicatorVisible(false);
        }
        if (altSubmitButton != null) {
            altSubmitButton.setLoadingIndicatorVisible(false);
        }
        // On success the outcome is tracked and the secondary screen opens; on failure it is
        // tracked and an error dialog is shown.
        if (event.isSuccessful()) {
            // Segmento di tracciatura
            String encryptedEmail = AesEncryptor.encryptUrlSafe(event.getEmail());
            List pushData = new ArrayList<>();
            pushData.add(Pair2.of(8, encryptedEmail));
            pushData.add(Pair2.of(15, "push_no_info"));
            // The value pushed for this dimension depends only on whether plateText is empty (or
            // released with its collapsed section): "registrazione_polizza" when it is,
            // "registrazione_targa" otherwise.
            if (plateText == null || plateText.getText().toString().isEmpty()) {
                pushData.add(Pair2.of(25, "registrazione_polizza"));
            } else {
                pushData.add(Pair2.of(25, "registrazione_targa"));
            }
            CompositeTracker.addPushDimensions(pushData);
            // end tracciatura

            // Segmento di tracciatura
            Analytics2.getInstance().getEventTracker().trackCustomEvent("risposta_registrazione", "registrazione_completata",
                    "registrazione_ok", pushData, null);
            // end tracciatura
            resetFormState();
            getRegistrationActivity().openSecondaryScreen();
        } else {
            // Example: a failure count of 4 leaves the form as is, while 5 or more calls
            // resetFormState.
            if (event.getFailureCount() >= 5) {
                resetFormState();
            }
            // The placeholder version of the message is used only for tracking; the dialog below
            // gets the raw error message.
            String message = TextFormatUtils.valueOrEmptyPlaceholderAlt(event.getErrorMessage(), true);

            // Segmento di tracciatura
            String encryptedEmail = AesEncryptor.encryptUrlSafe(event.getEmail());
            List pushData = new ArrayList<>();
            pushData.add(Pair2.of(8, encryptedEmail));
            pushData.add(Pair2.of(15, "push_no_info"));
            // Same dimension rule as the success branch: a null or empty plate reports the policy
            // value, and any plate text reports the plate value.
            if (plateText == null || plateText.getText().toString().isEmpty()) {
                pushData.add(Pair2.of(25, "registrazione_polizza"));
            } else {
                pushData.add(Pair2.of(25, "registrazione_targa"));
            }
            CompositeTracker.addPushDimensions(pushData);
            // end tracciatura

            // Segmento di tracciatura
            Analytics2.getInstance().getEventTracker().trackCustomEvent("risposta_registrazione", "registrazione_fallita", message, pushData, null);
            // end tracciatura

			getRegistrationActivity().clearExitTransition();
			// The dialog also receives the error code and detail carried by the event.
			SDDialogActivity.showErrorDialogCancelable(getActivity(),
					getString(R.string.manage_common_error_api), event.getErrorMessage(), event.getErrorCode(), event.getErrorDetail());
        }
    }

    @Subscribe
    public void onConsumeNetworkDownloadTermsConditionsPDFResponseEvent(TextEvent3 event) {

        if (!isActive()) {
            return;
        }
        // The loading overlay is hidden before branching, so it goes away on both success and
        // failure.
        getRegistrationActivity().hideLoadingOverlayIfShown();
        if (event.isSuccessful()) {
            getRegistrationActivity().clearExitTransition();
            String fileNameString = getResources().getString(R.string.pdf_terms_name);
            // Opens the downloaded file with the terms file name as its title.
            PDFViewerActivity.launchWithFile(getRegistrationActivity(), event.getFilePath(), fileNameString);
        } else {
            // With no network the connectivity screen is launched; otherwise a generic API error
            // dialog shows the event's message and code.
            if (!DeviceUtils.isNetworkConnected(getRegistrationActivity())) {
                NoConnectivityActivity.launch(getRegistrationActivity(), getRegistrationActivity().getTitle(), null, null);
            } else {
                SDDialogActivity.showErrorDialog(getRegistrationActivity(), getRegistrationActivity().getString(R.string.manage_common_error_api), event.getErrorMessage(), event.getErrorCode());
            }
        }
    }

    @Subscribe
    public void onConsumeNetworkDownloadPrivacyPDFResponseEvent(TextNetworkEvent event) {
        if (!isActive()) {
            return;
        }
        // Same flow as the terms handler, but the privacy file name is used and the exit
        // transition is cleared on both branches.
        getRegistrationActivity().hideLoadingOverlayIfShown();
        if (event.isSuccessful()) {
            getRegistrationActivity().clearExitTransition();
            String fileNameString = getResources().getString(R.string.pdf_privacy_name);
            PDFViewerActivity.launchWithFile(getRegistrationActivity(), event.getFilePath(), fileNameString);
        } else {
            getRegistrationActivity().clearExitTransition();
            if (!DeviceUtils.isNetworkConnected(getRegistrationActivity())) {
                NoConnectivityActivity.launch(getRegistrationActivity(), getRegistrationActivity().getTitle(), null, null);
            } else {
                SDDialogActivity.showErrorDialog(getRegistrationActivity(), getRegistrationActivity().getString(R.string.manage_common_error_api), event.getErrorMessage(), event.getErrorCode());
            }
        }
    }

    @Subscribe
    public void onConsumeSDDialogFragmentResponseEvent(AlertDialogFragment.ButtonClickEvent event) {

        // Only dialogs opened with this class's simple name as owner, such as the plate-mode
        // prompt, are handled.
        if (!event.matchesClassName(RegistrationFormFragment.class.getSimpleName())) {
            return;
        }
        int buttonIndex = event.getButtonType();
        // Buttons 1 and 2 both switch to plate mode: the policy row and help link are hidden, the
        // plate container is shown, the plate is cleared and the submit state is recomputed; any
        // other button leaves the mode unchanged.
        if (buttonIndex == 1 || buttonIndex == 2) {
            if (event.matchesClassName(RegistrationFormFragment.class.getSimpleName())) {
                policyNumberRow.setVisibility(View.GONE);
                helpLink.setVisibility(View.GONE);
                plateContainer.setVisibility(View.VISIBLE);
                plateText.setText("");
                updateSubmitState();
            }
        }
    }

    @Subscribe
    public void onConsumeUIAccordionStatusChangeEvent(CountEvent event) {
        // Forwarded unchanged to the base class's accordion selection handling.
        onSlaveSelected(event);
    }

    @Subscribe
    public void onConsumeFieldSelectedRequestEvent(CoverageView2.CoverageEntry event) {
        // Receives the CoverageEntry posted by showPlateDialog and maps its fields onto the
        // dialog: items to allowed values, title to hint, subtitle to pre-filled text, count to
        // flags and status to input type.
        InputDialogFragment.InputDialogBuilder builder;
        builder = new InputDialogFragment.InputDialogBuilder(getRegistrationActivity())
                .setWatchChanges(false)
                .setTitle(null)
                .setAllowedValues(event.getItems())
                .setHint(String.valueOf(event.getTitle()))
                .setPreFilledText(event.getSubtitle())
                .setFlags(event.getCount())
                .setInputType(event.getStatus())
                .setCallback(new InputDialogFragment.InputCallback() {
                    // Confirmation posts the extras as an ExtraDataEvent, which
                    // onConsumeFieldSelectedResponseEvent receives; negative and cancel do
                    // nothing, so the plate keeps its value.
                    @Override
                    public void onInputConfirmed(InputDialogFragment i, CharSequence input, Map<String, Object> extras) {
                        // carry the selected value to the original awaiting recipient
                        EventBus.post(new CoverageView2.ExtraDataEvent(extras));
                    }

                    @Override
                    public void onInputNegative(InputDialogFragment input) { }

                    @Override
                    public void onCancel(DialogInterface dialog) { }
                });
        builder.showDialog();
    }

    @Subscribe
    public void onConsumeFieldSelectedResponseEvent(CoverageView2.ExtraDataEvent event) {
        // The extras must hold an Integer "callerId" and a SpannableStringBuilder "text"; a
        // different callerId ends handling before the plate changes.
        Map<String, Object> extras = event.getData();
        // only listen to the calls made with caller id 0
        if (((Integer) extras.get("callerId")).intValue() != 0) {
            return;
        }
        SpannableStringBuilder selectedValue = (SpannableStringBuilder) extras.get("text");
        // The plate has no watcher, so the sync and submit checks are called explicitly to enable
        // the button once a plate is set.
        plateText.setText(selectedValue);
        syncFirstAccordions();
        updateSubmitState();
    }

    @Subscribe
    public void onEditTextRightButtonClicked(SDEditText.IconTapEvent event) {

        // Logged at warn level for every received event, before filtering.
        logger.warn("Received SDEditTextWithInputTextLayout.EditTextDialogEvent by RegistrationFormFragment");

        // Only while active and only for the help-icon ids; the dialog shows the event's own icon,
        // title, message and view.
        if (isActive() && isRegistrationDialogEvent(event)) {
            getRegistrationActivity().clearExitTransition();
            SDDialogActivity.showDialogWithView(getActivity(), event.getIconRes(), event.getTitle(), event.getMessage(), event.getView());
        }
    }

    @Subscribe
    public void onConsumeUIForwardEmailCTAEvent(DialogEvents.ForwardEmailEvent event) {
        // Only events addressed to this class fill the email fields.
        if (!event.matchesClass(RegistrationFormFragment.class)) {
            return;
        }
        // setText fires the email watchers, so the nested email section opens and the submit state
        // is recomputed.
        emailRow.getEditText().setText(event.getEmail());
        confirmEmailRow.getEditText().setText(event.getEmail());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Spans for the link tags embedded in the consent and info texts
        ClickableSpan openDefaultMailClient = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Opens the contact email URI with ACTION_VIEW, letting the system choose the
                // handling app.
                Intent emailIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(getString(R.string.contact_email_uri)));
                startActivity(emailIntent);
            }
        };
        ClickableSpan privacyFileDownload = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Shows the activity's loading overlay, which the PDF response handlers hide, and
                // then requests the PDF on the bus.
                getRegistrationActivity().showLoading();
                EventBus.post(new TermsPdfRequest());
            }
        };
        ClickableSpan termsFileDownload = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                List<String> labels = new ArrayList<>();
                ArrayList<ClickableSpan> spans = new ArrayList<>();
                String labelAndLink = getString(R.string.pnt_registration_text);
                // The first link label found in the info text becomes the web page title; with no
                // labels, the registration_terms string is used.
                TextFormatUtils.extractLinkTags(linkSpans, labelAndLink, labels, spans);
                String label = getString(R.string.registration_terms);
                if (!labels.isEmpty()) {
                    label = labels.get(0);
                }
                Bundle bundle = new Bundle(5);
                bundle.putString("WebActivity.Extra.UrlToLoad", getString(R.string.terms_url));
                bundle.putString("WebActivity.Extra.TitleToLoad", label);
                bundle.putBoolean("WebActivity.Extra.BackNavigationEnabled", true);
                // Opens the terms URL in WebActivity with back navigation and launch mode 2,
                // sliding from the clicked view.
                bundle.putInt("WebActivity.Extra.LaunchMode", 2);
                SlidableActivity.startWithSlide(getRegistrationActivity(), WebActivity.class, bundle, view, 5, true);
            }
        };
        // The map must be filled before setupFirstSectionListeners below, which linkifies the
        // terms and info texts with it.
        linkSpans = new HashMap<>();
        linkSpans.put("privacy", privacyFileDownload);
        linkSpans.put("terms", termsFileDownload);
        linkSpans.put("email", openDefaultMailClient);
        View parent = getActivity().findViewById(R.id.form_frame_layout);
        if (parent != null) {
            // Posted so the parent's height is read on a later UI-thread pass instead of during
            // view creation.
            parent.post(() -> halveContainerHeight(parent));
        }
        // The left panel is bound and set up immediately, so its views and listeners exist before
        // any expand event.
        bindFirstSectionViews();
        setupFirstSectionListeners();
        List<AccordionWidget> accordions = new ArrayList<>();
        accordions.add(binding.leftAccordion);
        accordions.add(binding.rightAccordion);
        // Accordions are handed to the base class left first, then right.
        setAccordionWidgets(accordions);
        // The transition name "button" is set on the left submit button.
        ViewCompat.setTransitionName(submitButton, "button");
        linkView.setPaintFlags(linkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Outside modal registration both headers are hidden; in modal mode the left content is
        // expanded.
        if (isActive()) {
            if (!getRegistrationActivity().isModalRegistration()) {
                binding.leftAccordion.hideHeader();
                binding.rightAccordion.hideHeader();
            } else {
                binding.leftAccordion.expandContent();
            }
        }
    }

}
