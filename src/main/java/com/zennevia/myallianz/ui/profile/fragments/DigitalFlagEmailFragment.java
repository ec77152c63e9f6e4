/*
 * Lets the user choose which email address a service is tied to and switch the service on or off
 * for that address. On its first resume it posts a request. The listing response supplies the
 * addresses, a mode and an editable flag, which bindEmails stores and turns into the list, the
 * action button style, and the active and selected addresses. Radio clicks change the selected
 * address, and a row's DeleteClickEvent opens an input dialog whose confirmed text joins the list.
 * The action button opens a confirm dialog, and confirming posts a login event carrying the
 * selected address. A later count-list response leads to the result screen or to an error dialog.
 */
package com.zennevia.myallianz.ui.profile.fragments;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import analytics.Analytics2;

import app.databinding.EmailItemBaseBinding;
import app.event.CountListEvent;
import app.event.ListingEvent;
import app.event.LoginNetworkEvent;
import app.event.RetrieveDigitalFlagRequest;
import app.screens2.ProfileScreens;
import app.ui.BaseAccordionFragment;

import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.extra.views.InputDialogFragment;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.EmailEntry;
import com.zennevia.myallianz.ui.MainActivity;
import com.zennevia.myallianz.ui.profile.view.DigitalFlagEmailItemNewLayout;

import eventbus.EventBus;

import navigation.NavigationManager;

import subscription.Subscribe;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DigitalFlagEmailFragment extends BaseAccordionFragment implements InputDialogFragment.InputCallback {
    private static final Logger LOG = LoggerFactory.getLogger(DigitalFlagEmailFragment.class);

    /**
     * Address of the first primary entry found by bindEmails; radio clicks leave it unchanged, so
     * comparing it with selectedEmail tells whether the user's current pick is the bound address.
     */
    private String activeEmail;
    /**
     * The address the user currently points at; it becomes the user name in the login event posted
     * on confirm and is embedded in the deactivation message.
     */
    private String selectedEmail;
    /**
     * Shared list mutated in place by the input callback, the radio handler and the adapter's
     * sort, and kept across view recreation so local edits survive.
     */
    private List<EmailEntry> emails;
    /**
     * Mode from the last response: 0 shows the activate button and a blank entry row, 1 shows the
     * deactivate button, 2 shows the activate text in disabled colours, and any other value
     * disables the button.
     */
    private int mode;
    private EmailItemBaseBinding binding;
    private EmailItemAdapter adapter;
    private boolean editable = false;


    /**
     * Last successful listing response; bindEmails reads its default email when the list is empty,
     * so it has to be assigned before such a call.
     */
    ListingEvent response;

    @Override
    public void onInputConfirmed(InputDialogFragment dialogFragment, CharSequence input, Map<String, Object> extra) {
        // Every entry first loses its pinned, primary and selected flags. An entry whose address
        // equals the input, ignoring case, gets them back. Otherwise a new editable entry is
        // appended with sortKey equal to the list size. Example: entries keyed 0 and 1 plus a new
        // address give it key 2, so it sorts last.
        String newEmail = input.toString();

        if (emails == null || emails.size() == 0) {
            emails = new ArrayList<>();
        }
        boolean newEmailExists = false;
        for (EmailEntry emailItem : emails) {
            emailItem.setPinned(false);
            emailItem.setPrimary(false);
            emailItem.setSelected(false);

            if (emailItem.getEmail().equalsIgnoreCase(newEmail)) {
                emailItem.setPrimary(true);
                emailItem.setPinned(true);
                emailItem.setSelected(true);
                selectedEmail = newEmail;
                newEmailExists = true;
            }
        }

        if (!newEmailExists) {
            EmailEntry emailEntry = new EmailEntry();
            emailEntry.setEmail(newEmail);
            emailEntry.setSelected(true);
            emailEntry.setEditable(true);
            emailEntry.setSortKey(emails.size());
            emailEntry.setPinned(true);
            emailEntry.setPrimary(true);
            emails.add(emailEntry);
            selectedEmail = newEmail;
        }

        // Rebinding takes the first primary entry as activeEmail, so the confirmed address also
        // becomes the active one, not only the selected one.
        bindEmails(emails, mode, editable);
    }

    /**
     * Declining the input dialog leaves the list and selection untouched.
     */
    @Override
    public void onInputNegative(InputDialogFragment dialogFragment) {

    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

    }

    /**
     * Backs the email list with a copy of the entries in sortKey order; every row is bound with
     * the same mode and editable flag the adapter was built with.
     */
    public static final class EmailItemAdapter extends BaseAdapter {
        private List<EmailEntry> items = new ArrayList<>();
        private int mode;
        private boolean editable;

        public EmailItemAdapter(List<EmailEntry> emailsWithPrimaryHeader, int mode, boolean editable) {
            // Collections.sort reorders the caller's list itself before copying, so the fragment's
            // list also ends up in ascending key order, e.g. keys 2, 0, 1 become 0, 1, 2.
            Collections.sort(emailsWithPrimaryHeader, (o1, o2) -> o1.getSortKey() - o2.getSortKey());
            this.items.addAll(emailsWithPrimaryHeader);
            this.mode = mode;
            this.editable = editable;
        }

        public EmailEntry getItem(int position) {
            if (items != null) {
                return items.get(position);
            }
            return null;
        }

        public int getCount() {
            if (items != null) {
                return items.size();
            }
            return 0;
        }

        public View getView(int i, View view, ViewGroup viewGroup) {
            Context ctx = viewGroup.getContext();
            // A fresh row view is built for every position; the recycled view argument is not
            // reused.
            DigitalFlagEmailItemNewLayout flag = new DigitalFlagEmailItemNewLayout(ctx);
            flag.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            flag.bind(getItem(i), mode, editable);
            return flag;
        }

        public long getItemId(int i) {
            // All items report id 0.
            return 0;
        }
    }

    private void onToggleClicked(View view) {

        // Deactivation is offered only when the selected address equals the active one, ignoring
        // case, and mode is not 0. Every other case offers activation and logs an analytics tap.
        // Example: in mode 1 with both addresses the same the deactivate dialog opens; after
        // picking another radio the activate dialog opens instead.
        if (activeEmail != null && activeEmail.equalsIgnoreCase(selectedEmail) && mode != 0) {
            // Each dialog opens after a delay of the medium animation time, posted on the calling
            // thread's looper.
            new Handler(Looper.myLooper()).postDelayed(() -> {
                showDeactivateDialog();
            }, AnimationUtils2.getMediumAnimTime());
        } else {
            Analytics2.getInstance().getTracker().trackCustomEvent("tap", "profilo", "demater_attivazione_servizio_email", null, null);
            new Handler(Looper.myLooper()).postDelayed(() -> {
                showActivateDialog();
            }, AnimationUtils2.getMediumAnimTime());
        }

    }

    private void showDeactivateDialog() {
        if (getActivity() != null) {
            String message = getString(R.string.ce_service_disable_msg, selectedEmail);
            // The ".deactivate" suffix on the owner tag is what onConsumeSDDialogFragmentEvent
            // matches to route this dialog's confirm.
            SDDialogActivity.showDialogWithEventOwner(getActivity(), -1, getString(R.string.disable_service), message, binding.actionButton, getString(R.string.all_confirm_caps), getString(R.string.all_cancel_caps), 0, 0, DigitalFlagEmailItemNewLayout.RadioClickEvent.class.getName() + ".deactivate", false);

        }
    }

    private void showActivateDialog() {
        if (getActivity() != null) {
            String message = getString(R.string.ce_service_enable_msg);
            // Same dialog shape as deactivation but tagged ".activate" and with a message that
            // names no address.
            SDDialogActivity.showDialogWithEventOwner(getActivity(), -1, getString(R.string.disable_service), message, binding.actionButton, getString(R.string.all_confirm_caps), getString(R.string.all_cancel_caps), 0, 0, DigitalFlagEmailItemNewLayout.RadioClickEvent.class.getName() + ".activate", false);

        }
    }

    private MainActivity mainActivity() {
        if (isActive()) {
            return (MainActivity) getActivity();
        }
        return null;
    }

    @Subscribe
    public void onCusumeDigitalFlagEmailItemAddEventIfinal(DigitalFlagEmailItemNewLayout.DeleteClickEvent event) {

        if (!isActive()) {
            return;
        }


        InputDialogFragment.InputDialogBuilder inputDialogBuilder = new InputDialogFragment.InputDialogBuilder(mainActivity())
                .setWatchChanges(false)
                .setRequestCode(100)
                .setTitle(getString(R.string.ce_new_email))
                .setRegex("^[_a-zA-Z0-9-]+(\\.[_a-zA-Z0-9-]+)*@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*(\\.[a-zA-Z]{2,})$")
                .setHint(getString(R.string.ce_new_email_hint))
                .setFlags(event.getView().getId())
                .setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                .setCallback(this)
                .setTrimSpaces(true);

        inputDialogBuilder.showDialog();
    }


    @Subscribe
    public void onConsumeDigitalFlagEmailItemChangeEvent(DigitalFlagEmailItemNewLayout.RadioClickEvent event) {

        if (!isActive()) {
            return;
        }

        // Only the selection and the primary flags change here; activeEmail keeps its bound value
        // so the button logic below compares against it. The loop needs emails to be non-null,
        // which bindEmails guarantees once a response has been bound.
        selectedEmail = event.getItem().getEmail();

        for (EmailEntry emailItem : emails) {

            if (emailItem.getEmail().equalsIgnoreCase(event.getItem().getEmail())) {

                emailItem.setPrimary(true);
            } else {
                emailItem.setPrimary(false);
            }

        }

        showEmails(emails, mode);

        // A pick equal to the active address gets the deactivate button unless mode is 0; any
        // other pick gets the activate button. These show helpers pass true, so they style the
        // button as enabled whatever the bound editable flag says.
        if (activeEmail != null && activeEmail.equalsIgnoreCase(event.getItem().getEmail())) {
            if (mode == 0) {
                showActivateButton();
            } else {
                showDeactivateButton();
            }
        } else {
            showActivateButton();
        }
        // In mode 2 the button always ends in the other style, overriding the choice just made.
        if (mode == 2) {
            showOtherButton();
        }
    }

    /**
     * Common entry point for a listing response, a confirmed input and a recreated view: it stores
     * mode, list and editable flag, then derives the button, the addresses and the list rows from
     * them.
     */
    private void bindEmails(List<EmailEntry> emails, int mode, boolean editable) {
        this.mode = mode;


        this.emails = emails;
        this.editable = editable;

        // A null or empty list is replaced by a single pinned, primary, editable entry holding the
        // response's default email, so the loop below always finds a primary.
        if (emails == null || emails.isEmpty()) {
            List<EmailEntry> emailEntries = new ArrayList<>();
            EmailEntry emailEntry = new EmailEntry();
            emailEntry.setSelected(true);
            emailEntry.setPrimary(true);
            emailEntry.setSortKey(0);
            emailEntry.setEmail(response.getDefaultEmail());
            emailEntry.setPinned(true);
            emailEntry.setEditable(true);
            emailEntries.add(emailEntry);
            this.emails = emailEntries;
        }
        // The first primary entry sets both activeEmail and selectedEmail; if none is primary,
        // both keep their previous values.
        for (EmailEntry item : this.emails
        ) {
            if (item.isPrimary()) {
                activeEmail = item.getEmail();
                selectedEmail = activeEmail;
                break;
            }
        }
        switch (mode) {
            case 1:
                setDeactivateButton(editable);
                break;
            case 2:
                setOtherButton(editable);
                break;
            case 0:
                setActivateButton(editable);
                break;
            default:
                disableButton();
                break;

        }

        // The listener is set again on every bind, and each new lambda replaces the previous one.
        binding.actionButton.setOnClickListener(v -> {
            onToggleClicked(v);
        });

        showEmails(this.emails, mode);

        // This runs after showEmails so that, when not editable, it hides the blank row that mode
        // 0 made visible and locks the list and button.
        if (!editable) {
            binding.actionButton.setEnabled(false);
            binding.emailItem.setVisibility(View.GONE);
            binding.emailList.setEnabled(false);
            binding.emailList.setClickable(false);
        }
    }

    private void requestDigitalFlag() {
        mainActivity().showLoading();
        // The request is targeted at this class, and the listing handler hides the loading overlay
        // shown here.
        RetrieveDigitalFlagRequest event = new RetrieveDigitalFlagRequest();


        event.setClass(DigitalFlagEmailFragment.class);
        EventBus.post(event);
    }

    private void showActivateButton() {
        setActivateButton(true);
    }

    private void setActivateButton(boolean editable) {
        binding.actionButton.setText(R.string.service_activate);
        setButtonState(editable, R.drawable.secondary_background_rounded, R.color.all_btn_text);
    }

    /**
     * A non-editable state always falls back to the disabled look, so the style arguments apply
     * only when editable is true.
     */
    private void setButtonState(boolean editable, int secondaryBackgroundRounded, int allBtnText) {
        if (editable)
            setButtonStyle(secondaryBackgroundRounded, allBtnText, true);
        else
            disableButton();
    }

    private void setButtonStyle(int secondaryBackgroundRounded, int allBtnText, boolean b) {
        binding.actionButton.setBackgroundResource(secondaryBackgroundRounded);
        binding.actionButton.setTextColor(ResourcesCompat.getColor(getResources(), allBtnText, null));
        binding.actionButton.setEnabled(b);
    }

    private void showDeactivateButton() {
        setDeactivateButton(true);
    }

    private void setDeactivateButton(boolean editable) {
        binding.actionButton.setText(R.string.service_disactivate);
        setButtonState(editable, R.drawable.background_rounded_red, R.color.ce_red_loading);
    }

    private void disableButton() {
        // The disabled look passes a colour resource as the background resource and turns the
        // button off.
        setButtonStyle(R.color.all_btn_disabled, R.color.all_btn_text, false);
    }

    private void showOtherButton() {
        setOtherButton(true);
    }

    private void setOtherButton(boolean editable) {
        binding.actionButton.setText(R.string.service_activate);
        // Uses the activation text with disabled colours, yet setButtonStyle still enables the
        // button when editable is true.
        setButtonState(editable, R.color.all_btn_disabled, R.color.all_btn_text);
    }


    public void showEmails(List<EmailEntry> emails, int mode) {

        if (adapter != null) adapter = null;

        // In mode 0 a blank, editable, selected entry without an address is bound to the separate
        // email item view and shown.
        if (mode == 0) {
            EmailEntry emailEntry = new EmailEntry();
            emailEntry.setEditable(true);
            emailEntry.setSelected(true);
            binding.emailItem.setVisibility(View.VISIBLE);
            binding.emailItem.bind(emailEntry, mode, editable);
        }

        // An empty list detaches the adapter. Otherwise a new adapter replaces the old one,
        // dividers are enabled, and a one-pixel grey view is inserted at child index 0.
        if (emails.isEmpty()) {
            binding.emailList.setAdapter(null);
        } else {

            adapter = new EmailItemAdapter(emails, mode, editable);

            binding.emailList.setDividerEnabled(true);
            binding.emailList.setAdapter(adapter);
            // separator line above the first row
            View view = new View(getContext());
            view.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.all_grey30));
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            binding.emailList.addView(view, 0);
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = (EmailItemBaseBinding) DataBindingUtil.inflate(inflater, R.layout.email_item_base, container, false);
        // A view made again after the list was bound shows that list, with its local edits.
        if (this.emails != null) bindEmails(this.emails, mode, editable);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.binding != null) this.binding.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitleFromRes(R.string.disable_service);
        setHostBackEnabled(false);
        setMainVisible(false);

        // Only a resume with no list yet posts the request; later resumes keep the local list and
        // its edits.
        if (this.emails == null) requestDigitalFlag();
    }

    @Subscribe
    public void onConsumeNetworkRetrieveDigitalFlagResponseEvent(ListingEvent response) {
        if (!isActive() || !response.isFor(DigitalFlagEmailFragment.class)) {
            return;
        }

        // Hides the overlay shown by requestDigitalFlag; a failed response leaves the screen as it
        // was.
        mainActivity().hideLoadingOverlayIfShown();

        if (response.isSuccess()) {
            // Stored before bindEmails because an empty list reads the default email from it.
            this.response = response;
            bindEmails(response.getEmails(), response.getMode(), response.isEditable());
        }
    }

    @Subscribe
    public void onConsumeNetworkModifyDigitalFlagEmailResponseEvent(CountListEvent response) {
        if (!isActive()) {
            return;
        }

        // The overlay is hidden before the target check, so count-list responses addressed to
        // other classes also hide it.
        mainActivity().hideLoadingOverlayIfShown();

        if (!response.isFor(DigitalFlagEmailFragment.class)) {
            return;
        }

        // Success moves to the result screen; failure keeps the user here with an error dialog.
        if (response.isSuccess()) {
            NavigationManager.goTo(mainActivity(), ProfileScreens.profileDigitalFlagResultScreen);
        } else {
            SDDialogActivity.showErrorDialog(mainActivity(), getString(R.string.save_data), getString(R.string.ce_not_correct_add_email_msg), -1);
        }


    }

    @Subscribe
    public void onConsumeSDDialogFragmentEvent(AlertDialogFragment.ButtonClickEvent event) {
        // the tag suffix tells the deactivation and activation confirm dialogs apart
        if (event.matchesClassName(DigitalFlagEmailItemNewLayout.RadioClickEvent.class.getName() + ".deactivate")) {
            // Only button type 2 posts the login event; rememberMe is false for the deactivation
            // tag and true for the activation tag, and both carry selectedEmail as the user name.
            if (event.getButtonType() == 2) {
                mainActivity().showLoading();

                LoginNetworkEvent loginNetworkEvent = new LoginNetworkEvent();

                loginNetworkEvent.setRememberMe(false);
                loginNetworkEvent.setUserName(selectedEmail);
                loginNetworkEvent.setClass(DigitalFlagEmailFragment.class);

                EventBus.post(loginNetworkEvent);
                return;
            }
        } else if (event.matchesClassName(DigitalFlagEmailItemNewLayout.RadioClickEvent.class.getName() + ".activate")
                && event.getButtonType() == 2) {
            mainActivity().showLoading();

            LoginNetworkEvent loginNetworkEvent = new LoginNetworkEvent();

            loginNetworkEvent.setRememberMe(true);
            loginNetworkEvent.setUserName(selectedEmail);
            loginNetworkEvent.setClass(DigitalFlagEmailFragment.class);

            EventBus.post(loginNetworkEvent);
        }
    }
}
