/*
 * Lets the user pick policies and enter one or more contacts (name plus e-mail) to share them
 * with, in one of two modes chosen by a radio group. isOwner selects the mode: the same flag
 * filters both the rendered list and the selection that is sent, by each policy's isFlagTwo. Work
 * runs through the EventBus: the fragment posts request events tagged with its own class and
 * reacts in its @Subscribe handlers only to responses that match that class. The confirm dialog's
 * button event chooses the next step: an activation request, an e-mail or QR screen, or a sharing
 * request that opens the e-mail activity. selectedPolicies is filled from the policies response
 * and then kept in step with the switch toggles through UiEventPayload events.
 */
package com.zennevia.myallianz.ui.profile.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;

import app.base.ui.BaseMyAllianzActivity;
import analytics.Analytics2;
import subscription.Subscribe;
import app.ui.BaseAccordionFragment;
import app.databinding.SegmentedChoiceBaseBinding;
import eventbus.EventBus;
import app.event.ActivateMasterProfileResponseEvent;
import app.event.EmptyDataEvent;
import app.event.EmptyDataEvent3;
import app.event.FlagUiEvent;
import event.DataSharingUserPolicyDataRequestEvent;
import app.event.ScreenStateEvent;
import app.event.SaveLinkedProfileRequestEvent;
import events.SetSelectedFleetContactsRequestEvent;
import app.event.StringEvent;
import app.event.SyncCompleteEvent;
import app.event.TargetedEvent;
import app.event.TypedListEvent;
import app.event.UiEventPayload;
import app.event.ViewEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.model3.PolicyBundle;
import app.model3.PolicyGroup;
import app.model3.PolicyItem;
import navigation.NavigationManager;
import navigation.ScreenLink;
import app.screens2.ProfileScreens;
import signup.SignUpScreens;
import app.util.Pair2;

import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.extra.utils.TrimmingTextWatcher;
import com.zennevia.extra.utils.Validators;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.extra.views.SDEditText;
import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ContactInfo;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.ChooseContactsActivity;
import com.zennevia.myallianz.ui.FlowActivity;
import com.zennevia.myallianz.ui.ProfileNewProtectionSharingEmailActivity;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen used to share the selected policies with one or more contacts.
 */
public class ProfileNewProtectionSharingFragment extends BaseAccordionFragment implements android.view.View.OnClickListener {

    private static final Logger               LOG = LoggerFactory.getLogger(ProfileNewProtectionSharingFragment.class);

    /**
     * Root content view; it takes focus before the activation request is sent so the edit fields
     * lose focus.
     */
    private View                              rootView;

    private ScrollView                        scrollView;

    private SDListLinearLayout                policiesList;

    /**
     * primaryButton is the right button and secondaryButton the left one; the ids they hold are
     * what onClick and the dialog handler switch on.
     */
    private AnimateButton                     primaryButton, secondaryButton;

    /**
     * Id of the last clicked button; the dialog event handler reads it later to know which button
     * opened the confirm dialog.
     */
    int                                       lastClickedId = -1;

    private ContactsAdapter                   contactsAdapter;
    /**
     * Grouped list from buildItems (PolicyGroup headers, each followed by its PolicyItem rows);
     * refreshList filters it again on every mode change.
     */
    private List<?>                           items;

    /**
     * Holds the watcher most recently attached by hasFilledRows; it is cleared in onDestroy.
     */
    private TrimmingTextWatcher               lastWatcher;

    private SegmentedChoiceBaseBinding binding;

    private LinearLayout containerLayout;

    private SDFButton removeButton;

    /**
     * True for the mode set by resetToSingleRow and false for the radioButton1 mode; it decides
     * which policies, headers and row controls are shown.
     */
    private boolean                           isOwner       = true;

    /**
     * Set to false while an activation request is in flight; isBackPressHandled blocks back until
     * the activation response sets it true again.
     */
    private boolean                           isActivated   = true;

    /**
     * Set before leaving for an e-mail app or the sharing e-mail activity, so that onResume
     * navigates back once when the user returns.
     */
    private boolean                           awaitingReturn = false;

    /**
     * Policies the user has switched on, in the order they were added; it is rebuilt from each
     * policies response and then updated by UiEventPayload events.
     */
    private List<PolicyItem>                  selectedPolicies = new ArrayList<>();

    private boolean backPressed = false;

    /**
     * Records which button confirmed the dialog: 0 for the right button (send an e-mail) and 1 for
     * the left button (open a QR screen).
     */
    private int activatedButton;

    /**
     * Local adapter
     */
    private class ContactsAdapter extends BaseAdapter {

        /**
         * Set each time a header row is rendered and read by the item rows rendered after it, so
         * item layout depends on the most recent header.
         */
        boolean showSubtitle = false;

        /**
         * Mode captured when the adapter is built; in the non-owner mode the motor and
         * authorizations headers are renamed.
         */
        private final boolean ownMode;

        private List<?>       items;

        ContactsAdapter(List<?> items, boolean ownMode) {
            this.items = items;
            this.ownMode = ownMode;
        }

        @Override
        public int getCount() {
            // A null list renders as empty rather than failing.
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return items != null ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Object item = getItem(position);

            // A String item is the "select all" row that refreshList inserts; its switch is tagged
            // with a String, which is how the listeners tell it apart from policy switches.
            if (item instanceof String) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unused_product_all, parent, false);
                TextView titleView = view.findViewById(R.id.titleView);
                TextView subtitleView = view.findViewById(R.id.subtitleView);
                TextView statusView = view.findViewById(R.id.statusView);
                SwitchCompat switchView = view.findViewById(R.id.switchToggle);

                titleView.setVisibility(View.GONE);
                subtitleView.setText(getString(R.string.select_all_policies));
                statusView.setVisibility(View.GONE);

                switchView.setDuplicateParentStateEnabled(true);
                switchView.setTag(getString(R.string.select_all_policies));
                // No listener is attached here; the "select all" switch gets one only when
                // onConsumeUISelectAllToggleEvent re-attaches it.
                switchView.setOnCheckedChangeListener(null);

                return view;
            }

            if (item instanceof PolicyItem) {
                PolicyItem product = (PolicyItem) item;
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unused_product_all, parent, false);
                final TextView titleView = view.findViewById(R.id.titleView);
                final TextView subtitleView = view.findViewById(R.id.subtitleView);
                TextView statusView = view.findViewById(R.id.statusView);
                SwitchCompat switchView = view.findViewById(R.id.switchToggle);

                // For isFlagThree policies the variant becomes the title, the coverage becomes the
                // subtitle, and the status view is left as inflated.
                if(product.isFlagThree()){
                    titleView.setText(product.getVariant());
                    subtitleView.setText(product.getCoverage());
                } else {
                    titleView.setText(product.getProduct());
                    subtitleView.setText(product.getVariant());
                    statusView.setText(product.getCoverage());
                    // Under a motor or authorizations header the subtitle shows the variant and a
                    // visible status shows the coverage; under other headers the subtitle shows
                    // the coverage and the status is hidden but still takes up space.
                    if (showSubtitle) {
                        subtitleView.setText(product.getVariant());
                        statusView.setVisibility(View.VISIBLE);
                        statusView.setText(product.getCoverage());
                    } else {
                        subtitleView.setText(product.getCoverage());
                        statusView.setVisibility(View.INVISIBLE);
                    }
                }

                switchView.setDuplicateParentStateEnabled(true);
                switchView.setTag(product);
                // The switch state comes from selectedPolicies, so a re-render keeps the current
                // selection; the listener is attached after setChecked so this initial state posts
                // no events.
                switchView.setChecked(selectedPolicies.contains(product));
                switchView.setOnCheckedChangeListener(new CheckedChangeListener());

                return view;
            }

            if (item instanceof PolicyGroup) {
                PolicyGroup header = (PolicyGroup) item;
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unused_product_header, parent, false);
                TextView headerView = convertView.findViewById(R.id.headerView);

                String title = header.getDescription();
                // showSubtitle is true when the header text equals either the motor tab label or
                // the authorizations label; the policy rows that follow read it.
                showSubtitle = (header.getDescription().equals(MainApplication.getInstance().getApplicationContext().
                        getString(R.string.tab_motor)) || header.getDescription().equals(getString(R.string.authorizations_label)));

                // In the non-owner mode a motor header is shown with the authorizations label
                // instead.
                if (showSubtitle && !ownMode) {
                    title = getString(R.string.authorizations_label);
                }
                headerView.setText(title);
            }
            // For an item that is none of String, PolicyItem or PolicyGroup, the incoming
            // convertView is returned unchanged.
            return convertView;
        }
    }

    /**
     * Posts the events bound to the policy switches.
     */
    private static class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        /**
         * Always posts a ViewEvent with selected false, which hides the keyboard in
         * onUIShowKeyboardEvent. A String tag then posts "select_all_owner" so that every switch
         * follows it; any other tag posts "single_toggle_changed_owner" so the "all" switch is
         * re-evaluated, plus a UiEventPayload that adds the policy to selectedPolicies or removes
         * it.
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Catch toggle changed
            EventBus.post(new ViewEvent(false, buttonView));

            if (buttonView.getTag() != null && buttonView.getTag() instanceof String) {
                FlagUiEvent payload = new FlagUiEvent(isChecked);
                payload.setClassName("select_all_owner");
                EventBus.post(payload);
            } else {
                FlagUiEvent payload = new FlagUiEvent(isChecked);
                payload.setClassName("single_toggle_changed_owner");
                EventBus.post(payload);

                PolicyItem dataObj = null;
                if (buttonView.getTag() != null && buttonView.getTag() instanceof PolicyItem) {
                    dataObj = (PolicyItem) buttonView.getTag();
                }
                if (dataObj != null) {
                    UiEventPayload nextPayload = new UiEventPayload(dataObj, isChecked);
                    EventBus.post(nextPayload);
                } else {
                    LOG.warn("Error occurs during toggle the CompoundButton!");
                }
            }
        }
    }

    /**
     * Adds a row with contact input fields
     */
    private void addRow(boolean first) {
        addRow(first, null, null);
    }

    /**
     * Inflates a contact row, attaches a trimming watcher to its e-mail field and a trash icon to
     * its name label, and appends it to containerLayout. When deleteVisible is null it falls back
     * to isOwner, and a resolved value of true hides the row's delete button. Example: the
     * contacts response calls addRow(i==0, i==0, contact), so row 0 hides its delete button and
     * rows 1, 2 and so on show it.
     */
    private void addRow(boolean first, Boolean deleteVisible, ContactInfo contact) {
        // Add row
        final View view = LayoutInflater.from(getHostActivity()).inflate(R.layout.contact_simple_row, containerLayout, false);
        SDComplexTitleValueRowLayout stackedTopLabel = view.findViewById(R.id.stackedTopLabel);
        SDComplexTitleValueRowLayout stackedBottomLabel = view.findViewById(R.id.stackedBottomLabel);
        SDFTextView deleteButton = view.findViewById(R.id.deleteButton);


        final TrimmingTextWatcher nameWatcher = new TrimmingTextWatcher(stackedBottomLabel.getEditText());
        stackedBottomLabel.getEditText().addTextChangedListener(nameWatcher);
        deleteButton.setOnClickListener(clicked -> removeRow(view, clicked));

        AppCompatImageView deleteCta = createRemoveButton();
        stackedTopLabel.setCustomView(deleteCta);

        containerLayout.addView(view);
        // The row is already attached at this point, so a first row gets its trash icon shown or
        // hidden for the current mode straight away.
        updateRemoveButtonVisibility();

        final boolean firstRow = deleteVisible == null ? isOwner : deleteVisible;
        if (firstRow) {
            deleteButton.setVisibility(View.GONE);
        } else {
            deleteButton.setVisibility(View.VISIBLE);
        }

        // Only the first row's labels are registered through addDependentViews with each button,
        // together with the policy list and the other button.
        if (first) {
            // Bind the row fields to both buttons
            primaryButton.addDependentViews(stackedTopLabel, stackedBottomLabel, policiesList, secondaryButton);
            secondaryButton.addDependentViews(stackedTopLabel, stackedBottomLabel, policiesList, primaryButton);
        }

        // Prefills the row from a picked contact: the full name goes in the top label and the
        // e-mail in the bottom label.
        if (contact != null) {
            String email = contact.getEmail();
            String name = contact.getFullName();

            stackedBottomLabel.setValueText(email);
            stackedTopLabel.setValueText(name);
        }
    }

    /**
     * Returns true when any row has an error, so callers proceed on !validateRows(...). Every row
     * is checked with no early exit, so each bad field shows its own error, and each error scrolls
     * to the top. Names are always required. E-mails are checked for being empty and then by
     * Validators.isValidEmail only when fromSubmit is true.
     */
    private boolean validateRows(boolean fromSubmit) {
        boolean error = false;
        for (int i = 0; i < containerLayout.getChildCount(); i++) {
            View child = containerLayout.getChildAt(i);
            SDComplexTitleValueRowLayout stackedTopLabel = child.findViewById(R.id.stackedTopLabel);
            SDComplexTitleValueRowLayout stackedBottomLabel = child.findViewById(R.id.stackedBottomLabel);

            // 1. Check name fill and validation
            if (TextUtils.isEmpty(stackedTopLabel.getEditText().getText())) {
                String message = getString(R.string.error_empty_field);
                stackedTopLabel.getEditText().setError(message);
                scrollView.smoothScrollTo(0, 0);
                error = true;
            } else {
                stackedTopLabel.getEditText().showValidState();
            }

            // 2. Check email field
            if (fromSubmit) {
                if (TextUtils.isEmpty(stackedBottomLabel.getEditText().getText())) {
                    String message = getString(R.string.iv_email);
                    stackedBottomLabel.getEditText().setError(message);
                    scrollView.smoothScrollTo(0, 0);
                    error = true;
                } else if (!Validators.isValidEmail(stackedBottomLabel.getEditText().getText().toString())) {
                    String message = getString(R.string.iv_invalid_email);
                    stackedBottomLabel.getEditText().setError(message);
                    scrollView.smoothScrollTo(0, 0);
                    error = true;
                } else {
                    stackedBottomLabel.getEditText().showValidState();
                }
            }
        }
        return error;
    }

    /**
     * Shows a dialog when the mode-filtered selection is empty, but only while the fragment is
     * active; the empty result is returned in either case.
     */
    public boolean hasNoPolicies() {
        boolean noProducts = getSelectedPolicies().isEmpty();

        if (isActive() && noProducts) {
            String title = getString(R.string.oops);
            String message = getString(R.string.logout_err_policies_not_selected);
            SDDialogActivity.showSimpleDialog(getHostActivity(), title, message);
        }
        return noProducts;
    }

    /**
     * Builds an ACTION_SENDTO mailto intent addressed to the last row's e-mail. The subject comes
     * from a resource, and the body is HTML built from the sender, the last row's name and the
     * mode-filtered policies, passed through Html.fromHtml. When no activity can handle the
     * intent, an error dialog is shown and awaitingReturn stays false.
     */
    private void sendEmail(final String senderName, final String senderEmail) {
        if (!isActive()) {
            return;
        }

        String receiver = String.valueOf(getLastEmail());
        String[] addresses = {
                receiver
        };
        String subject = getString(R.string.email_subject);
        String text = TextFormatUtils.buildPrivacyEmailHtml(senderName, senderEmail, getLastName(), getSelectedPolicies());
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, addresses);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(text));
        if (emailIntent.resolveActivity(getHostActivity().getPackageManager()) != null) {
            // An e-mail app is available: open it and go back when the user returns
            awaitingReturn = true;
            startActivity(emailIntent);
        } else {
            String title = getString(R.string.oops);
            String message = getString(R.string.logout_err_email_not_found);
            SDDialogActivity.showErrorDialog(getHostActivity(), title, message, -1);
        }
    }

    /**
     * Returns null while the fragment is inactive, so callers that do not check isActive first can
     * receive null.
     */
    private BaseMyAllianzActivity getHostActivity() {
        if (isActive()) {
            return (BaseMyAllianzActivity) getActivity();
        }
        return null;
    }

    /**
     * CTA used to save the typed contacts and pick more of them
     */
    private AppCompatImageView createRemoveButton() {
        final AppCompatImageView deleteCta = new AppCompatImageView(getHostActivity());
        deleteCta.setImageResource(R.drawable.ic_trash_blue);

        deleteCta.setOnClickListener(this::dispatchSaveContacts);
        return deleteCta;
    }

    /**
     * Each pass overwrites the result, so the trimmed e-mail of the last row is returned, or an
     * empty string when there are no rows.
     */
    private String getLastEmail() {
        // Email of the last row
        String email = "";
        for (int i = 0; i < containerLayout.getChildCount(); i++) {
            View child = containerLayout.getChildAt(i);
            SDComplexTitleValueRowLayout stackedBottomLabel = child.findViewById(R.id.stackedBottomLabel);
            email = stackedBottomLabel.getEditText().getText().toString().trim();
        }
        return email;
    }

    /**
     * Returns the last row's name as typed, untrimmed, or an empty string when there are no rows.
     */
    private String getLastName() {
        // Name of the last row
        String firstName = "";
        for (int i = 0; i < containerLayout.getChildCount(); i++) {
            View child = containerLayout.getChildAt(i);
            SDComplexTitleValueRowLayout stackedTopLabel = child.findViewById(R.id.stackedTopLabel);
            firstName = stackedTopLabel.getEditText().getText().toString();
        }
        return firstName;
    }

    /**
     * Builds one ContactInfo per row, in row order, with the name as typed and the e-mail trimmed;
     * empty rows are included.
     */
    private ArrayList<ContactInfo> collectContacts() {
        final ArrayList<ContactInfo> contacts = new ArrayList<>();
        for (int i = 0; i < containerLayout.getChildCount(); i++) {
            View child = containerLayout.getChildAt(i);
            SDComplexTitleValueRowLayout stackedTopLabel = child.findViewById(R.id.stackedTopLabel);
            SDComplexTitleValueRowLayout stackedBottomLabel = child.findViewById(R.id.stackedBottomLabel);

            contacts.add(new ContactInfo(stackedTopLabel.getEditText().getText().toString(), stackedBottomLabel.getEditText().getText().toString().trim()));
        }
        return contacts;
    }

    /**
     * Returns a new list of the selected policies that match the current mode: the owner mode
     * keeps those with isFlagTwo false, the other mode keeps those with it true. Example: with
     * A(flagTwo=false) and B(flagTwo=true) selected, the owner mode returns [A] and the other mode
     * returns [B]. selectedPolicies itself is not changed.
     */
    private List<PolicyItem> getSelectedPolicies() {
        List<PolicyItem> policies = new ArrayList<>();
        if (selectedPolicies == null || selectedPolicies.isEmpty()) {
            return policies;
        }

        PolicyItem policyItem;
        for (int i = 0, count = selectedPolicies.size(); i < count; i++) {
            policyItem = selectedPolicies.get(i);

            if ((isOwner && !policyItem.isFlagTwo()) || (!isOwner && policyItem.isFlagTwo())) {
                policies.add(policyItem);
            }
        }
        return policies;
    }

    private void removeRow(View view, View clicked) {
        containerLayout.removeView(view);
        final Analytics2 analytics2 = Analytics2.getInstance();
        analytics2.getTracker().trackEventWithLabel("tap", "nuova_condivisione", "elimina");
    }

    /**
     * Sends every row's contact in a request and shows the loading overlay; the EmptyDataEvent3
     * response hides it and opens the contacts picker.
     */
    private void dispatchSaveContacts(final View view) {
        ArrayList<ContactInfo> contacts = collectContacts();
        SetSelectedFleetContactsRequestEvent event = new SetSelectedFleetContactsRequestEvent();
        event.setTarget(ProfileNewProtectionSharingFragment.class);
        event.setContacts(contacts);
        getHostActivity().showLoading();
        EventBus.post(event);
    }

    /**
     * Builds the sender from the activation response's first and last name joined with a space,
     * plus its e-mail, and hands them to sendEmail.
     */
    private void handleActivationResult(final ActivateMasterProfileResponseEvent responseEvent) {
        if (!isActive()) {
            return;
        }

        final String senderName = TextFormatUtils.joinWithSpace(responseEvent.getFirstName(), responseEvent.getLastName());
        final String senderEmail = responseEvent.getEmail();
        sendEmail(senderName, senderEmail);
    }

    private void clearList() {
        if (!isActive()) {
            return;
        }
        policiesList.removeAllViews();
    }

    /**
     * Flattens groups and policies into the adapter's list: each group is followed by the policies
     * whose group name equals its code, and groups with no matching policy are dropped. Example:
     * groups G1(code X) and G2(code Y) with policies p1(X) and p2(Z) give [G1, p1]; p2 matches no
     * group and is left out. Group order and the order of policies within a group are kept.
     */
    private List<Object> buildItems(List<PolicyGroup> subItems, List<PolicyItem> items) {
        List<Object> result = new ArrayList<Object>();
        if (subItems == null || subItems.isEmpty()) {
            return result;
        }

        for (int i = 0, groupCount = subItems.size(); i < groupCount; i++) {
            PolicyGroup group = subItems.get(i);
            List<PolicyItem> categoryProduct = new ArrayList<>();
            for (int j = 0, productCount = items.size(); j < productCount; j++) {
                PolicyItem policyItem = items.get(j);
                if (policyItem.getPolicyGroupName().equals(group.getCode()))
                    categoryProduct.add(policyItem);
            }
            if (!categoryProduct.isEmpty()) {
                result.add(group);
                result.addAll(categoryProduct);
            }
        }
        return result;
    }

    /**
     * Reports whether any row has a name or an e-mail, stopping at the first filled row. Each row
     * it visits before stopping gets another TrimmingTextWatcher, and the last one is kept in
     * lastWatcher.
     */
    private boolean hasFilledRows() {
        boolean hasValue = false;
        for (int i = 0, count = containerLayout.getChildCount(); i < count; i++) {
            View child = containerLayout.getChildAt(i);
            SDComplexTitleValueRowLayout stackedTopLabel = child.findViewById(R.id.stackedTopLabel);
            SDComplexTitleValueRowLayout stackedBottomLabel = child.findViewById(R.id.stackedBottomLabel);

            lastWatcher = new TrimmingTextWatcher(stackedBottomLabel.getEditText());
            stackedBottomLabel.getEditText().addTextChangedListener(lastWatcher);

            if (!TextUtils.isEmpty(stackedTopLabel.getValueText()) || !TextUtils.isEmpty(stackedBottomLabel.getValueText())) {
                hasValue = true;
                break;
            }
        }
        return hasValue;
    }

    /**
     * Every icon tap event is handled
     */
    private boolean canHandleEvent(final SDEditText.IconTapEvent event) {
        return true;
    }

    /**
     * While an activation request is pending (isActivated false), back is consumed and a security
     * message is shown instead of leaving.
     */
    @Override
    public boolean isBackPressHandled() {
        if (!isActivated) {
            if (isActive()) {
                String body = getString(R.string.alert_message_security);
                getHostActivity().showError(body);
            }
            return true;
        }
        return super.isBackPressHandled();
    }

    /**
     * radioButton1 switches to the non-owner mode at once: the add-row button is shown and the
     * left button is hidden. radioButton2 returns to the owner mode through resetToSingleRow, but
     * when any row holds text it first shows a discard dialog; that dialog's result arrives in
     * onConsumeSDDialogFragmentEvent under the policy_all class name.
     */
    private void onSharingModeChanged(final RadioGroup radioGroup, int checkId) {
        switch (checkId) {
            case R.id.radioButton1:
                removeButton.setVisibility(View.VISIBLE);
                primaryButton.setText(getString(R.string.confirm));
                secondaryButton.setVisibility(View.GONE);
                isOwner = false;
                refreshList();
                break;
            case R.id.radioButton2:
                if (hasFilledRows()) {
                    SDDialogActivity.showDialogForOwner(getHostActivity(), -1, getString(R.string.alert_title_confirm),
                            getString(R.string.generic_discard_changes_message), null,
                            getString(R.string.generic_cancel), getString(R.string.generic_confirm),
                            getString(R.string.policy_all));
                } else {
                    resetToSingleRow();
                }
                break;
        }
    }

    private void onAddRowClicked(final View view) {
        addRow(false);
    }

    /**
     * The mode radio group is shown only when the policies include both kinds; see
     * hasPolicyChanges.
     */
    private void setFooterVisible(final boolean visible) {
        binding.segmentedGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Render list for the last view
     */
    private void setItems(List<?> m) {
        items = m;
        refreshList();
    }

    /**
     * Rebuilds the adapter from items for the current mode. Policies are filtered by isFlagTwo as
     * in getSelectedPolicies. In the non-owner mode only the motor header is kept, and an empty
     * String is inserted right after it as the "select all" row. Example: items [Motor,
     * m1(flagTwo), Home, h1] in the non-owner mode become [Motor, "", m1]. In the owner mode every
     * header is kept, including headers left with no policies.
     */
    private void refreshList() {
        final List<Object> copy = new ArrayList<>();
        final Context context = MainApplication.getInstance().getApplicationContext();
        if (items != null && !items.isEmpty()) {
            final int _count = items.size();
            for (int i = 0; i < _count; i++) {
                Object item = items.get(i);
                if (item instanceof PolicyItem) {
                    PolicyItem vwProduct = (PolicyItem) item;
                    if ((isOwner && !vwProduct.isFlagTwo()) || (!isOwner && vwProduct.isFlagTwo())) {
                        copy.add(vwProduct);
                    }
                } else if (item instanceof PolicyGroup) {
                    PolicyGroup group = (PolicyGroup) item;
                    if (!isOwner) {
                        if (group.getDescription().equals(context.getString(R.string.tab_motor))) {
                            copy.add(group);
                        }
                    } else {
                        copy.add(group);
                    }
                }
            }
        }

        if (!isOwner) {
            // Put the "select all" row right after the motor header
            for (int j = 0, listSize = copy.size(); j < listSize; j++) {
                Object object = copy.get(j);
                if (object instanceof PolicyGroup && ((PolicyGroup) object).getDescription().equals(MainApplication.getInstance().getApplicationContext().
                        getString(R.string.tab_motor))) {
                    copy.add(j+1, "");
                    break;
                }
            }
        }

        contactsAdapter = new ContactsAdapter(copy, isOwner);

        policiesList.setAdapter(contactsAdapter);
        // After the new rows are laid out, a single-toggle event is posted so the "all" switch
        // matches the restored switch states; the listener then removes itself so it runs only
        // once for this layout.
        policiesList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                dispatchToggleChanged();
                policiesList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // Every mode change or new list empties the first contact row and focuses its name field.
        clearFirstRow();
        updateRemoveButtonVisibility();
    }

    /**
     * Only child 0 is cleared; the other rows keep their text.
     */
    private void clearFirstRow() {

        // Empty the first row in case of a previous input
        View childView = containerLayout.getChildAt(0);
        if (childView != null) {

            final SDComplexTitleValueRowLayout contactName = childView.findViewById(R.id.stackedTopLabel);
            final SDComplexTitleValueRowLayout contactEmail = childView.findViewById(R.id.stackedBottomLabel);

            if (contactEmail != null) {
                contactEmail.getEditText().setText("");
            }
            if (contactName != null) {
                final SDEditText editText = contactName.getEditText();
                editText.requestFocus();
                editText.setText("");
            }
        }
    }

    /**
     * Restores the owner mode: the add-row button is hidden, the right button gets the send label,
     * the left button is shown, the list is re-filtered, and all rows after the first are removed.
     */
    private void resetToSingleRow() {
        removeButton.setVisibility(View.GONE);
        primaryButton.setText(getString(R.string.btn_invia_cond));
        secondaryButton.setVisibility(View.VISIBLE);
        isOwner = true;
        refreshList();
        // Keep only the first row
        if (containerLayout.getChildCount() > 1) {
            containerLayout.removeViews(1, containerLayout.getChildCount() - 1);
        }
    }

    /**
     * Shows the trash icon of the first row only in the non-owner mode; the icons of later rows
     * are not changed here.
     */
    private void updateRemoveButtonVisibility () {
        final View view = containerLayout.getChildAt(0);
        if (view == null) {
            return;
        }

        final SDComplexTitleValueRowLayout container = view.findViewById(R.id.stackedTopLabel);
        if (container == null) {
            return;
        }

        final View child = container.getCustomView();
        if (child instanceof AppCompatImageView) {
            child.setVisibility(isOwner ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Posts the same event a single toggle change posts, so the "all" switch is re-evaluated
     * against the current switch states.
     */
    public void dispatchToggleChanged() {
        FlagUiEvent payload = new FlagUiEvent(true);
        payload.setClassName("single_toggle_changed_owner");

        EventBus.post(payload);
    }

    /**
     * Marks the screen as busy so back is blocked, then asks to save the linked profile. The post
     * goes through a main-looper Handler, so the event is posted on a later main-thread message
     * rather than within the current call.
     */
    private void dispatchNetworkRequest() {
        isActivated = false;
        final SaveLinkedProfileRequestEvent event = new SaveLinkedProfileRequestEvent();
        event.setTarget(ProfileNewProtectionSharingFragment.class);
        // Name and email come from the last contact row only. The policies are the
        // mode-filtered subset of selectedPolicies.
        event.setFullName(String.valueOf(getLastName()));
        event.setEmail(String.valueOf(getLastEmail()));
        event.setPolicies(getSelectedPolicies());
        new Handler(Looper.getMainLooper()).post(() -> EventBus.post(event));
    }

    /**
     * Requests the policies list.
     */
    @Override
    public void onFirstLoad() {
        StringEvent payload = new StringEvent();
        payload.setTarget(ProfileNewProtectionSharingFragment.class);

        EventBus.post(payload);
    }

    /**
     * Ready state
     */
    @Override
    public void onReady() {
        flagsReady = false;

        applyFlag(1);
        applyFlag(12);
        applyFlag(6);
    }

    /**
     * Refresh state
     */
    @Override
    public void onRefresh() {
        flagsReady = hasFlag(1) && hasFlag(12) && hasFlag(6);
    }

    /**
     * Lifecycle resume
     */
    @Override
    public void onResume() {
        super.onResume();
        setTitleFromRes(R.string.oops);
        setHostBackEnabled(false);
        setMainVisible(false);

        // Coming back from the e-mail app or the sharing e-mail activity closes this screen once,
        // and the flag is reset so it happens only once.
        if (awaitingReturn) {
            awaitingReturn = false;
            NavigationManager.navigateBack(getHostActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Analytics2 analytics2 = Analytics2.getInstance();
        analytics2.getTracker().trackScreen("nuova_condivisione_protezioni");

        binding = DataBindingUtil.inflate(inflater, R.layout.segmented_choice_base, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Drops the reference to the last watcher that hasFilledRows attached.
        super.onDestroy();
        lastWatcher = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = binding.contentLayout;
        scrollView = binding.scrollView;
        policiesList = binding.listLayout;

        primaryButton = binding.rightButton;
        secondaryButton = binding.leftButton;
        primaryButton.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);

        containerLayout = binding.segmentLayout;
        removeButton = binding.submitButton;

        // Mode changes are handled by onSharingModeChanged, and removeButton adds a new contact
        // row.
        binding.segmentedGroup.setOnCheckedChangeListener(this::onSharingModeChanged);
        removeButton.setOnClickListener(this::onAddRowClicked);
        // The first row is created with first=true, so its labels are registered with both
        // buttons.
        addRow(true);
    }

    /**
     * Not filtered by target, so any UiEventPayload on the bus changes the selection.
     * ArrayList.add does not check for duplicates, and remove takes out only the first equal
     * entry.
     */
    @Subscribe
    public void onConsumeUIPolicyEnableStateChangeEvent(final UiEventPayload event) {
        if (event.isEnabled()) {
            selectedPolicies.add(event.getAttachment());
        } else {
            selectedPolicies.remove(event.getAttachment());
        }
    }

    /**
     * Two cases, chosen by class name. For "single_toggle_changed_owner" the loop finds the
     * String-tagged "all" switch and checks whether every other toggle is on, stopping at the
     * first one that is off. Any other class name copies the event's flag onto each toggle, and
     * each switch whose state changes fires its listener and updates selectedPolicies. Example:
     * toggles [all, on, off] clear isAllChecked at index 2 after the "all" switch was seen, so the
     * "all" switch is set to off.
     */
    @Subscribe
    public void onConsumeUISelectAllToggleEvent(final FlagUiEvent event) {
        final boolean isOwnerChanged = event.matchesClassName("single_toggle_changed_owner");

        boolean isAllChecked = true;
        final int count = policiesList.getChildCount();

        SwitchCompat switchToAll = null;

        // Loop through items to search for the Switch corresponding to the 'all' checkbox
        for (int i = 0; i < count; i++) {
            final View child = policiesList.getChildAt(i);

            // We skip if empty or if the list item is not of the 'toggle' type
            if (child == null || child.getId() != R.id.fragment_list_toggle) {
                continue;
            }

            // Get the Switch component
            final SwitchCompat button = child.findViewById(R.id.switchToggle);

            // If the switch is null we do nothing
            if (button == null) {
                continue;
            }

            // Keep a reference to the 'all' switch when a single toggle changed
            if (isOwnerChanged && button.getTag() != null && button.getTag() instanceof String) {
                switchToAll = button;
                continue;
            }

            // A single unchecked switch means not all are checked
            if (isOwnerChanged && !button.isChecked()) {
                isAllChecked = false;
                break;
            }

            // The 'all' switch changed: copy its state on every switch
            if (!isOwnerChanged) {
                button.setChecked(event.isFlag());
            }
        }

        // Finally, if we have an 'all' button reference, proceed to toggle it
        if (switchToAll != null) {
            // Ensure that toggling the 'all' switch doesn't broadcast an event, temporarily
            // removing the listener, then re-adding it.
            switchToAll.setOnCheckedChangeListener(null);
            switchToAll.setChecked(isAllChecked);

            if (isAllChecked) {
                // The select_all analytics event fires whenever this re-evaluation finds every
                // toggle on, including the check that follows the first layout.
                final Analytics2 analytics2 = Analytics2.getInstance();
                analytics2.getTracker().trackEventWithLabel("tap", "nuova_condivisione", "select_all");
            }

            switchToAll.setOnCheckedChangeListener(new CheckedChangeListener());
        }
    }

    /**
     * Consume fetch policies event for updating data set
     */
    @Subscribe
    public void onConsumeNetworkRetrievePoliciesResponseEvent(final ScreenStateEvent event) {
        // Handles the policies response: it rebuilds the selection and the list and may force a
        // mode.
        if (!event.matchesClass(ProfileNewProtectionSharingFragment.class)) {
            return;
        }

        if (event.isSuccess()) {

            if (policiesList.getChildCount() > 0) {
                policiesList.removeAllViews();
            }

            // The selection is reset to the policies reported active; getView checks the
            // switches from this selection.
            if (!selectedPolicies.isEmpty()) {
                selectedPolicies.clear();
            }

            final List<PolicyItem> allItems = event.getItems();
            for (int i = 0, policiesSize = allItems.size(); i < policiesSize; i++) {
                PolicyItem policyItem = allItems.get(i);
                // Only policies reported active start out selected.
                if (policyItem.isActive()) {
                    selectedPolicies.add(policyItem);
                }
            }

            boolean flagLargeRow = event.isFlagL();
            boolean flagKismet = event.isFlagK();
            if (!allItems.isEmpty()) {
                // flagLargeRow ends true if the event says so or any policy has isFlagTwo false,
                // and flagKismet ends true if the event says so or any policy has it true; the
                // loop stops once both are true. Example: [A(false), B(true)] with both event
                // flags false sets both at index 1.
                for (int i = 0, count = allItems.size(); ((!flagKismet) || (!flagLargeRow)) && i < count; i++) {
                    PolicyItem policyItem = allItems.get(i);

                    flagLargeRow = flagLargeRow || !policyItem.isFlagTwo();
                    flagKismet = flagKismet || policyItem.isFlagTwo();
                }
            }

            // With both kinds present the user may choose the mode; otherwise the mode is forced
            // below.
            hasPolicyChanges = flagKismet && flagLargeRow;
            setFooterVisible(hasPolicyChanges);

            if (flagLargeRow && !flagKismet) {
                // force owner mode
                binding.radioButton2.performClick();
            } else if (flagKismet && !flagLargeRow) {
                // force policyholder mode
                binding.radioButton1.performClick();
            }

            // Runs after any forced mode change, so the new list is rendered under the mode just
            // chosen.
            setItems(buildItems(event.getSubItems(), allItems));
        } else {
            // On failure the list is emptied after the platform's short animation time.
            policiesList.postDelayed(this::clearList, getResources().getInteger(android.R.integer.config_shortAnimTime));
        }
    }

    /**
     * True only when the last policies response held both kinds of policy; it also controls
     * whether the mode selector is shown.
     */
    private boolean hasPolicyChanges = false;

    @Override
    public void onClick(View view) {
        // Save last clicked id
        lastClickedId = view.getId();

        switch (lastClickedId) {
            case R.id.leftButton:
                // The left button needs valid rows and a non-empty selection before the confirm
                // dialog opens; confirming it leads to the QR sharing screen through
                // dispatchNetworkRequest.
                if (!validateRows(true) && isActive()) {
                    if (!hasNoPolicies()) {
                        final String title = getString(R.string.alert_title_confirm);
                        final String message = getString(R.string.security_dialog_text2);
                        final int buttonLeftId = -1;
                        final int gravity = 0;
                        final int flags = 0;
                        final String className = ProfileNewProtectionSharingFragment.class.getName();
                        final boolean hideOnAlert = true;

                        SDDialogActivity.showDialogWithEventOwner(getHostActivity(), buttonLeftId,
                                title,
                                message,
                                null,
                                getString(R.string.generic_learn_more),
                                null,
                                gravity,
                                flags,
                                className,
                                hideOnAlert);

                    }
                }
                break;

            case R.id.rightButton:
                if (!validateRows(true) && isActive()) {
                    // In the owner mode the right button opens the same confirm dialog, or an
                    // error when Analytics2 reports planned invites. Confirming it leads to an
                    // e-mail through the activation response.
                    if (isOwner) {
                        if (!hasNoPolicies()) {
                            if (!Analytics2.getInstance().hasPlannedInvites()) {
                                final String title = getString(R.string.alert_title_confirm);
                                final String message = getString(R.string.security_dialog_text2);
                                final int buttonLeftId = -1;
                                final int gravity = 0;
                                final int flags = 0;
                                final String className = ProfileNewProtectionSharingFragment.class.getName();
                                final boolean hideOnAlert = true;

                                SDDialogActivity.showDialogWithEventOwner(getHostActivity(), buttonLeftId,
                                        title,
                                        message,
                                        null,
                                        getString(R.string.generic_learn_more),
                                        null,
                                        gravity,
                                        flags,
                                        className,
                                        hideOnAlert);
                            } else {
                                final String title = getString(R.string.alert_title_confirm);
                                final String message = getString(R.string.generic_error_invites_planned);

                                SDDialogActivity.showErrorDialog(getHostActivity(), title, message, -1);
                            }
                        }
                    } else if (!hasNoPolicies()) {
                        // Non-owner mode sends the contacts and the mode-filtered selectedPolicies.
                        // The SyncCompleteEvent response opens the e-mail activity.
                        final DataSharingUserPolicyDataRequestEvent event = new DataSharingUserPolicyDataRequestEvent();
                        event.setTarget(ProfileNewProtectionSharingFragment.class);
                        PolicyBundle bundle = new PolicyBundle();
                        bundle.setContracts(collectContacts());
                        bundle.setItems(getSelectedPolicies());
                        event.setSharingUsers(bundle);

                        EventBus.post(event);
                    }
                }
                break;
        }

        // Logged for every click, whether or not validation passed. The right button gives pairs
        // (6,1),(7,0), and any other view gives (6,0),(7,1).
        List<Pair2<Integer, Integer>> list = new ArrayList<>();
        list.add(new Pair2<>(6, lastClickedId == R.id.rightButton ? 1 : 0));
        list.add(new Pair2<>(7, lastClickedId == R.id.rightButton ? 0 : 1));
        final Analytics2 analytics2 = Analytics2.getInstance();
        analytics2.getTracker().trackCustomEvent("tap", "nuova_condivisione_protezioni", "invia_condivisione", null,
                list);
    }

    /**
     * Consume AlertDialogFragment.ButtonClickEvent sent by AlertDialogFragment
     * class
     */
    @Subscribe
    public void onConsumeSDDialogFragmentEvent(final AlertDialogFragment.ButtonClickEvent event) {
        // Dialog events are routed by class name. Button type 2 on this class's confirm dialog
        // starts the activation request for whichever button opened it, and lastClickedId tells
        // them apart.
        if (event.matchesClass(ProfileNewProtectionSharingFragment.class) && isActive()) {
            if (event.getButtonType() == 2) {
                switch (lastClickedId) {
                    case R.id.leftButton:
                        activatedButton = 1;
                        secondaryButton.setLoadingIndicatorVisible(true);
                        rootView.requestFocus();
                        dispatchNetworkRequest();
                        break;
                    case R.id.rightButton:
                        activatedButton = 0;
                        primaryButton.setLoadingIndicatorVisible(true);
                        rootView.requestFocus();
                        dispatchNetworkRequest();
                        break;
                }
            }
        } else if (event.matchesClassName(getString(R.string.policy_all)) && isActive()) {
            switch (event.getButtonType()) {
                case 2:
                    resetToSingleRow();
                    break;

                case 1:
                case 3:
                    binding.radioButton1.setChecked(true);
                    break;
            }


        } else if (event.matchesClassName("BACK_PRESS_OWNER") && isActive()) {
            switch (event.getButtonType()) {
                case 2:
                    backPressed = true;
                    getHostActivity().onBackPressed();
                    break;
            }
        }
    }

    /**
     * Consume activation response
     */
    @Subscribe
    public void onConsumeNetworkMasterProfileActivationResponseEvent(final ActivateMasterProfileResponseEvent event) {
        if (!isActive() || !event.matchesClass(ProfileNewProtectionSharingFragment.class)) {
            return;
        }

        // Whatever the outcome, back is unblocked and both loading indicators are hidden before
        // the result is handled.
        isActivated = true;
        primaryButton.setLoadingIndicatorVisible(false);
        secondaryButton.setLoadingIndicatorVisible(false);

        if (event.isSuccess()) {
            // Right button: after a 400 ms delay the e-mail is composed from the activated
            // profile. Left button: the QR sharing screen opens, or the sign-up variant when the
            // host is a FlowActivity.
            if (activatedButton == 0) {
                primaryButton.postDelayed(() -> handleActivationResult(event), 400);
            } else if (1 == activatedButton) {
                ScreenLink link = ProfileScreens.qrCodeSharingScreen;

                if (getHostActivity() instanceof FlowActivity) {
                    link = SignUpScreens.qrCodeSignUpSharingScreen;
                }

                NavigationManager.goTo(getActivity(), link);
            }

        } else {
            // Reveal dialog if request has failed
            SDDialogActivity.showErrorDialogCancelable(getHostActivity(), getString(R.string.oops), event.getErrorMessage(), event.getErrorCode(), event.getErrorDetail());
        }
    }

    /**
     * Response to the non-owner sharing request: it opens the sharing e-mail activity and marks
     * the screen to close once the user returns.
     */
    @Subscribe
    public void onConsumeDataSharingUserPolicyResponseEvent(final SyncCompleteEvent event) {
        if (event.matchesClass(ProfileNewProtectionSharingFragment.class) && isActive()) {
            awaitingReturn = true;
            ProfileNewProtectionSharingEmailActivity.launch(getHostActivity());
        }
    }

    /**
     * Replaces every contact row with the picked contacts. Row 0 is registered with the buttons
     * and hides its delete button, and the other rows show theirs. An empty list leaves no rows.
     */
    @Subscribe
    public void onConsumeDataGetSelectedFleetContactsResponseEvent(TypedListEvent event) {
        if (!event.matchesClass(ProfileNewProtectionSharingFragment.class)) {
            return;
        }

        getHostActivity().hideLoadingOverlayIfShown();
        final List<ContactInfo> items = event.getItems();

        containerLayout.removeAllViews();

        for (int i = 0; i < items.size(); i++) {
            final ContactInfo contact = items.get(i);
            addRow(i==0, i==0, contact);
        }
    }

    @Subscribe
    public void onConsumeDataSetSelectedFleetContactsResponseEvent(EmptyDataEvent3 event) {
        if (event.matchesClass(ProfileNewProtectionSharingFragment.class) && isActive()) {
            getHostActivity().hideLoadingOverlayIfShown();
            // 7894: request code of the contacts picker
            ChooseContactsActivity.launch(this, 7894);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful return from the picker requests the selected contacts. The answer comes
        // back as a TypedListEvent, which rebuilds the rows.
        if (requestCode == 7894 && resultCode == Activity.RESULT_OK) {
            getHostActivity().showLoading();
            TargetedEvent event = new EmptyDataEvent();
            event.setClass(ProfileNewProtectionSharingFragment.class);
            EventBus.post(event);
        }
    }

    @Subscribe
    public void onUIShowKeyboardEvent(final ViewEvent event) {
        // A selected event with a view shows the keyboard for that view; an unselected event hides
        // it. The toggle listener always sends the unselected case.
        if (event.isSelected()) {
            final View view = event.getView();
            if (view != null) {
                DeviceUtils.showKeyboard(getHostActivity(), view);
            }
        } else {
            DeviceUtils.hideKeyboard(getHostActivity());
        }
    }

    /**
     * Consume edittext's button event
     */
    @Subscribe
    public void onEditTextRightButtonClicked(final SDEditText.IconTapEvent event) {
        LOG.warn("Received SDEditTextWithInputTextLayout.EditTextDialogEvent by ProfileNewProtectionSharingFragment");

        // canHandleEvent always returns true, so only the isActive check can stop the dialog.
        if (!isActive() || !canHandleEvent(event)) {
            return;
        }

        SDDialogActivity.showDialogWithView(getActivity(), event.getIconRes(), event.getTitle(), event.getMessage(), event.getView());
    }
}
