/*
 * Collects a username and password and enables the submit button only when both are non-empty. On
 * submit it checks the password locally, then posts both values as a key-value network event. The
 * retry-network response picks a result dialog by its status. That dialog's button either goes
 * back or, for status 3, starts the auth activity and finishes the main one. Typed values are
 * mirrored into fields by text watchers, saved in the instance state and written back into the
 * rows on resume; the rows are found in onViewCreated, and the methods that touch them rely on
 * that having run.
 */
package com.zennevia.myallianz.ui.profile.fragments;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;

import app.base.ui.BaseMyAllianzActivity;
import app.databinding.AccordionScrollBaseBinding;
import app.event.KeyValueNetworkEvent;
import app.event.RetryNetworkEvent;
import app.ui.BaseAccordionFragment;

import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.extra.views.SimpleTextWatcher;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.AuthActivity;
import com.zennevia.myallianz.ui.MainActivity;
import com.zennevia.myallianz.ui.RedeemCredentialsActivity;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;
import com.zennevia.myallianz.ui.meldetor.view.AccordionWidget;

import eventbus.EventBus;

import subscription.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class RedeemCredentialsFragment extends BaseAccordionFragment implements View.OnClickListener {

    private static final Logger LOG = LoggerFactory.getLogger(RedeemCredentialsFragment.class);


    private AccordionScrollBaseBinding binding;


    private SDComplexTitleValueRowLayout passwordRow;
    private SDComplexTitleValueRowLayout usernameRow;

    private TextView redeemLink;

    private AnimateButton submitButton;


    /**
     * Mirrors of the row texts: restoreFields writes them back on resume and the instance state
     * carries them across recreation.
     */
    String password = "";
    String username = "";

    /**
     * Set only by the watchers: true when the field holds at least one character, spaces included.
     */
    private boolean passwordValid;
    private boolean usernameValid;


    /**
     * On each edit the watcher copies the text, recomputes the flag and refreshes the button.
     */
    private TextWatcher passwordWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            password = s.toString();
            passwordValid = s.length() > 0;
            updateSubmitButton();
        }
    };

    private TextWatcher usernameWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            username = s.toString();
            usernameValid = s.length() > 0;
            updateSubmitButton();
        }
    };

    /**
     * Null text fails without a dialog and a nine-digit password fails with one. Anything else
     * passes, including empty text, which submitCredentials then guards with the flags. Example:
     * "123456789" is refused, while "12345678" and "12345678a" pass.
     */
    private boolean validateInput() {
        CharSequence editable = passwordRow.getEditText().getText();

        if (editable == null) {
            return false;
        }

        // a password made of exactly nine digits is rejected
        if (TextUtils.isDigitsOnly(editable) && editable.length() == 9) {
            SDDialogActivity.showSimpleDialog(mainActivity(), getString(R.string.ce_forbidden_password_title), getString(R.string.ce_forbidden_string_msg));
            return false;
        }

        return true;
    }

    private void updateSubmitButton() {

        // Both flags must be true, so one empty field keeps the button disabled.
        submitButton.setEnabled(passwordValid && usernameValid);
    }

    private void attachTextWatchers() {

        passwordRow.getEditText().addTextChangedListener(passwordWatcher);
        usernameRow.getEditText().addTextChangedListener(usernameWatcher);
    }

    private void reattachTextWatchers() {

        passwordRow.getEditText().addTextChangedListener(passwordWatcher);
        usernameRow.getEditText().addTextChangedListener(usernameWatcher);
    }

    private void restoreFields() {


        // The null checks cover calls made before onViewCreated has found the rows.
        if (passwordRow != null) {
            passwordRow.setValueText(password);
        }
        if (usernameRow != null) {
            usernameRow.setValueText(username);
        }
    }


    @Override
    public void onClick(View view) {
        final int id = view.getId();
        // Submit runs validateInput first, which may show the forbidden-password dialog and stop;
        // the link opens RedeemCredentialsActivity only while active.
        if (id == R.id.action_redeem) {
            if (this.validateInput()) this.submitCredentials();
        } else if (id == R.id.link_redeem && isActive()) {
            BaseMyAllianzActivity.startActivity3(mainActivity(), RedeemCredentialsActivity.class, null);
        }

    }


    private void submitCredentials() {


        CharSequence user = this.usernameRow.getEditText().getText();
        CharSequence passw = this.passwordRow.getEditText().getText();

        // The flags are checked again because validateInput accepts empty text; the loading
        // indicator stays on until the response handler turns it off.
        if (passwordValid && usernameValid) {
            KeyValueNetworkEvent keyValueNetworkEvent = new KeyValueNetworkEvent(String.valueOf(user), String.valueOf(passw));
            submitButton.setLoadingIndicatorVisible(true);

            EventBus.post(keyValueNetworkEvent);
        }

    }

    private RetryNetworkEvent mergeResponse;

    @Subscribe
    public void onConsumeNetworkMergeProfileResponseEvent(RetryNetworkEvent response) {
        // No target check: any RetryNetworkEvent stops the spinner and is kept as mergeResponse,
        // which the dialog handlers read later.
        if (submitButton != null) {
            this.submitButton.setLoadingIndicatorVisible(false);
        }

        mergeResponse = response;

        if (response.isSuccess()) {
            showResultDialog();
        } else {

            SDDialogActivity.showErrorDialog(mainActivity(),
                    getString(R.string.all_sorry),
                    response.getErrorMessage(), response.getErrorCode());
        }
    }

    @Subscribe
    public void onConsumeSDDialogFragmentEvent(AlertDialogFragment.ButtonClickEvent event) {

        // Only dialogs owned by this class react, and in the shown code these come from
        // showResultDialog after mergeResponse is set.
        if (event.hasOwner(RedeemCredentialsFragment.class)) {

            // Status 3 leads to the auth activity; any other status goes back. Example: status 1
            // calls onBackPressed.
            if (mergeResponse.getStatus() != 3) {
                mainActivity().onBackPressed();
            } else {
                navigateToAuth();
            }
        }

    }

    private void navigateToAuth() {
        // The main activity is finished after starting AuthActivity, so Back from there does not
        // return to it.
        BaseMyAllianzActivity.startActivity4(mainActivity(), AuthActivity.class);
        mainActivity().finish();
    }

    private void showResultDialog() {
        // Status 3 gets the congratulations message with a confirm button, and any other status
        // gets the no-login message with an OK button; both insert the display name and use this
        // class as owner.
        if (mergeResponse.getStatus() == 3) {
            SDDialogActivity.showDialogWithEventOwner(
                    mainActivity(), -1, getString(R.string.ce_header_congrats), getString(R.string.ce_congrats_message, mergeResponse.getDisplayName()),
                    null, getString(R.string.all_confirm_caps), null, 0, 0,
                    RedeemCredentialsFragment.class.getName(), false);


        } else {
            SDDialogActivity.showDialogWithEventOwner(
                    mainActivity(), -1, getString(R.string.ce_header_congrats), getString(R.string.ce_message_congrats_no_login, mergeResponse.getDisplayName()),
                    null, getString(R.string.all_ok_caps), null, 0, 0,
                    RedeemCredentialsFragment.class.getName(), false);


        }


    }


    private MainActivity mainActivity() {
        if (isActive()) {
            return (MainActivity) getActivity();
        }
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = (AccordionScrollBaseBinding) DataBindingUtil.inflate(inflater, R.layout.accordion_scroll_base, container, false);
        // Back handling by the host is turned off as soon as the view exists.
        setHostBackEnabled(false);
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
    public void onPause() {
        super.onPause();
        attachTextWatchers();
    }

    @Override
    public void onResume() {
        super.onResume();
        setMainVisible(false);
        setTitleFromRes(R.string.ce_claim_title);
        reattachTextWatchers();
        restoreFields();
    }

    @Override
    public void onSaveInstanceState(@androidx.annotation.NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The password goes under "LAST_USERNAME" and the username under "LAST_PASSWORD";
        // onViewStateRestored reads each key back into the field it came from, so both survive
        // recreation.
        outState.putString("LAST_USERNAME", this.password);
        outState.putString("LAST_PASSWORD", this.username);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.passwordRow = this.binding.accordion.findViewById(R.id.edit_password);
        this.usernameRow = this.binding.accordion.findViewById(R.id.edit_username);
        this.redeemLink = this.binding.accordion.findViewById(R.id.link_redeem);
        this.submitButton = this.binding.accordion.findViewById(R.id.action_redeem);

        this.binding.accordion.findViewById(R.id.action_redeem).setOnClickListener(this);
        this.binding.accordion.findViewById(R.id.link_redeem).setOnClickListener(this);

        // The accordion widget, with its header hidden, is the only widget handed to the base
        // class.
        List<AccordionWidget> widgetList = new ArrayList<>();
        AccordionWidget widget = view.findViewById(R.id.accordion);
        widget.hideHeader();
        widgetList.add(widget);

        this.setAccordionWidgets(widgetList);

        // Fixed transition names are given to both rows and the inner button.
        ViewCompat.setTransitionName(passwordRow, "RedeemCredentialsActivity.Transition.EditText.Password");
        ViewCompat.setTransitionName(usernameRow, "RedeemCredentialsActivity.Transition.EditText.Username");
        ViewCompat.setTransitionName(submitButton.getButton(), "RedeemCredentialsActivity.Transition.Button");


        if (submitButton != null) {
            submitButton.addDependentViews(passwordRow);
            submitButton.addDependentViews(usernameRow);
            submitButton.addDependentViews(submitButton);
        }


        if (redeemLink != null) {
            redeemLink.setPaintFlags(redeemLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }

        reattachTextWatchers();

        // Saved values are read here, and restoreFields later writes them into the rows during
        // onResume, which runs after this method.
        onViewStateRestored(savedInstanceState);


    }

    @Override
    public void onViewStateRestored(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // On first creation the bundle is null and both fields keep their empty-string defaults.
        if (savedInstanceState != null) {

            password = savedInstanceState.getString("LAST_USERNAME", "");
            username = savedInstanceState.getString("LAST_PASSWORD", "");


        }
    }

    @Override
    public void onReady() {

        // flagsReady starts false and flags 1 and 8 are applied; onRefresh sets it true only when
        // both flags are present.
        flagsReady = false;
        applyFlag(1);
        applyFlag(8);
    }

    @Override
    public void onRefresh() {
        flagsReady = hasFlag(1) && hasFlag(8);
    }
}
