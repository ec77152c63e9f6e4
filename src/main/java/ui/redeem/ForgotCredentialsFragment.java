/*
 * Screen with two accordion sections that ask the host activity to reset credentials, one keyed by
 * a tax id and one by an email address. onCreateView inflates the layout. onViewCreated then
 * registers both accordions, looks up each section's row, input and button, and sets this fragment
 * as click listener; the other methods rely on those fields being set in that order. A click
 * validates only its own field and, when valid and active, forwards the value to
 * RedeemCredentialsActivity and shows a loading indicator, which a later
 * DataCountriesResponseEvent turns off.
 */
package ui.redeem;

import com.zennevia.myallianz.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import com.zennevia.extra.utils.Validators;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.extra.views.SDEditText;
import com.zennevia.myallianz.ui.RedeemCredentialsActivity;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;
import com.zennevia.myallianz.ui.meldetor.view.AccordionWidget;

import java.util.ArrayList;
import java.util.List;

import app.databinding.AccordionBindingBase;

import app.event.CountEvent;
import app.event.DataCountriesResponseEvent;

import subscription.Subscribe;

import app.ui.BaseAccordionFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import com.zennevia.myallianz.R;

public class ForgotCredentialsFragment extends BaseAccordionFragment
    implements View.OnClickListener {

    // Logger
    private static final Logger LOG =
        LoggerFactory.getLogger (ForgotCredentialsFragment.class);

    /**
     * View binding.
     */
    private AccordionBindingBase binding;

    /**
     * Rows.
     */
    private SDComplexTitleValueRowLayout idRow, emailRow;

    /**
     * Edit texts.
     */
    private SDEditText idInput, emailInput;

    /**
     * Buttons.
     */
    private AnimateButton idButton, emailButton;

    /**
     * Email validation.
     */
    private boolean validateEmail () {

        // Initialize.
        boolean flag = false;
        // The result is true when the field failed a check, so true means the form must not be
        // sent.
        String email = this.emailInput.getText ().toString ();

        // Checks stop at the first failure: empty text gets the required message, while "abc"
        // passes that check, fails Patterns.EMAIL_ADDRESS, gets the invalid message and makes the
        // method return true.
        if (TextUtils.isEmpty (email)) {
            this.emailInput.setError (
                this.getString (R.string.email_required_error_message));
            flag = true;
        } else if (! Patterns.EMAIL_ADDRESS.matcher (email).matches ()) {
            this.emailInput.setError (
                this.getString (R.string.email_invalid_error_message));
            flag = true;
        } else {
            this.emailInput.showValidState ();
        }

        // Return.
        return flag;
    }


    /**
     * Validates tax id.
     */
    private boolean validateId () {

        // Initialize.
        boolean flag = false;

        // Tax id.
        if (TextUtils.isEmpty (this.idInput.getText ())) {
            // Emptiness is checked before Validators.isValidFiscalCode, so the validator only
            // receives non-empty text; either failure returns true.
            this.idInput.setError (
                this.getString (R.string.tax_id_required_error_message));
            flag = true;
        } else if (! Validators.isValidFiscalCode (this.idInput.getText ().toString ())) {
            this.idInput.setError (
                this.getString (R.string.tax_id_invalid_error_message));
            flag = true;
        } else {
            this.idInput.showValidState ();
        }

        // Return.
        return flag;
    }

    /**
     * Redeem activity retrieval
     */
    private RedeemCredentialsActivity getRedeemActivity () {

        // Null whenever isActive is false, so callers check isActive or the result first; when
        // active, the cast throws ClassCastException if the host is not a
        // RedeemCredentialsActivity.
        return this.isActive () ? (RedeemCredentialsActivity) this.getActivity () : null;
    }


    @Override
    public void onClick (
        View source
    ) {

        // Initialize.
        boolean isFormInvalid = false;
        String identifier = null;
        String email = null;

        // Only the pressed section is validated and read; the value for the other section stays
        // null when it reaches requestCredentialsReset.
        switch (source.getId ()) {
            case R.id.confirm_button_email:
                isFormInvalid = this.validateEmail ();
                email = this.emailInput.getText ().toString ();
                break;

            case R.id.confirm_button_id:
                isFormInvalid = this.validateId ();
                identifier = this.idInput.getText ().toString ();
                break;
        }

        // Check state, invalidation and retrieve form data.
        if (this.isActive () && ! isFormInvalid) {
            // isActive was checked just above, so getRedeemActivity is non-null here; the boolean
            // is true only for the tax-id button, e.g. a valid id on confirm_button_id sends (id,
            // null, true).
            this.getRedeemActivity ().requestCredentialsReset (
                identifier, email, source.getId () == R.id.confirm_button_id);

            // Update views.
            switch (source.getId ()) {
                case R.id.confirm_button_id:
                    // The indicator stays on until onConsumeNetworkForgotCredentialsResponseEvent
                    // switches it off.
                    this.idButton.setLoadingIndicatorVisible (true);
                    break;

                case R.id.confirm_button_email:
                    this.emailButton.setLoadingIndicatorVisible (true);
                    break;
            }
        }
    }


    /**
     * Forgot credentials response consumer.
     */
    @Subscribe
    public void onConsumeNetworkForgotCredentialsResponseEvent (
        DataCountriesResponseEvent event
    ) {

        // Update buttons.
        if (this.idButton != null) {
            // Both buttons are reset whichever one started the request; the null checks cover an
            // event arriving before onViewCreated has looked the buttons up.
            this.idButton.setLoadingIndicatorVisible (false);
        }

        if (this.emailButton != null) {
            this.emailButton.setLoadingIndicatorVisible (false);
        }
    }

    /**
     * Update UI on accordion status change.
     */
    @Subscribe
    public void onConsumeUIAccordionStatusChangeEvent (
        CountEvent event
    ) {

        // Invoke base method.
        this.onSlaveSelected (event);
    }


    @Override
    public View onCreateView (
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {

        // Inflate, bind UI ref. to layout, set host state and return view.
        this.binding = DataBindingUtil.inflate (
            inflater, R.layout.forgot_credentials_fragment, container, false);

        // Set second flag.
        this.setHostBackEnabled (false);

        // Return.
        return this.binding.getRoot ();
    }

    @Override
    public void onDestroyView () {

        super.onDestroyView ();

        // Clear binding.
        if (this.binding != null) {
            // binding is only set in onCreateView, hence the null check before unbinding.
            this.binding.unbind ();
        }
    }

    /**
     * Acts only while the host is reachable; the host's clearExitTransition runs before the dialog
     * is built from the event's icon, title, message and view.
     */
    @Subscribe
    public void onEditTextRightButtonClicked (
        SDEditText.IconTapEvent event
    ) {

        // Check state. Show popup, if necessary.
        if (this.getRedeemActivity () != null) {

            // Close existing dialogs.
            this.getRedeemActivity ().clearExitTransition ();

            // Show dialog.
            SDDialogActivity.showDialogWithView (
                this.getActivity (), event.getIconRes (), event.getTitle (),
                event.getMessage (), event.getView ());
        }
    }

    @Override
    public void onResume () {

        super.onResume ();

        // Set up UI.
        this.setHostToggle (true);
        this.setTitleFromRes (R.string.forgot_credentials_page_title);
    }

    @Override
    public void onViewCreated (
        View view,
        Bundle savedInstanceState
    ) {

        super.onViewCreated (view, savedInstanceState);

        // Set up accordions.
        List<AccordionWidget> items = new ArrayList<> ();

        // Items.
        items.add (this.binding.firstAccordion);
        // The base class receives the tax-id accordion first and the email accordion second.
        items.add (this.binding.secondAccordion);

        // Accordion state.
        this.setAccordionWidgets (items);

        // Access content.
        View firstLayout = this.binding.firstAccordion.getContentLayout ();
        View secondLayout = this.binding.secondAccordion.getContentLayout ();

        // Accordion content.
        this.idRow = firstLayout.findViewById (R.id.use_id_panel);
        // Rows are found inside each accordion's content layout, and each input comes from its
        // row, so validation reads the field the row shows.
        this.idInput = this.idRow.getEditText ();
        this.idButton = firstLayout.findViewById (R.id.confirm_button_id);

        this.emailRow = secondLayout.findViewById (R.id.use_email_panel);
        this.emailInput = this.emailRow.getEditText ();
        this.emailButton = secondLayout.findViewById (R.id.confirm_button_email);

        // Set up transitions.
        ViewCompat.setTransitionName (
            firstLayout.findViewById (R.id.use_id_panel), "RedeemCredentialsActivity.Transition.EditText");
        // Shared-element transitions match views by these names, so another screen animating with
        // this one has to use the same strings.
        ViewCompat.setTransitionName (
            this.idButton.getButton (), "RedeemCredentialsActivity.Transition.Button");

        // Link to button.
        this.idButton.addDependentViews (this.emailRow);
        // Each button registers both rows and the other button through addDependentViews; the two
        // lists mirror each other.
        this.idButton.addDependentViews (this.idRow);
        this.idButton.addDependentViews (this.emailButton);

        this.emailButton.addDependentViews (this.emailRow);
        this.emailButton.addDependentViews (this.idRow);
        this.emailButton.addDependentViews (this.idButton);

        // Click listeners.
        this.idButton.setOnClickListener (this);
        this.emailButton.setOnClickListener (this);
    }
}
