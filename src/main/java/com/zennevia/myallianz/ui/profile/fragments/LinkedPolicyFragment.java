/*
 * A variant of LinkedProfileFragment for a linked policy. It fills the status label, the code row,
 * the summary and the action text, and leaves the header color, edit button, QR section and text
 * watcher hooks empty. Tapping the code view either shows an error, when Analytics2 is restricted,
 * or sets pendingActivation and opens a yes/no dialog owned by the LinkedProfileFragment class
 * name. When that dialog reports button type 2 while an activation is pending, the flag is
 * cleared, idle becomes false and a ProfileActivationRequestEvent is stored in pendingRequest
 * rather than posted. Policy list replies fill the list, and a saved-policy event opens
 * FlowActivity on the policy details screen.
 */
package com.zennevia.myallianz.ui.profile.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import analytics.Analytics2;
import app.base.ui.SlidableActivity;
import app.databinding.SpinnerListBaseBinding;
import app.event.BitmapEvent;
import app.event.CollectionEvent;
import app.event.ComponentEvent;
import app.event.DataEventRef;
import app.event.ProfileActivationRequestEvent;
import app.event.RemoveLinkedProfileResponseEvent;
import app.event.UiEventPayload;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.extra.views.SDDialogFragment;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.FlowActivity;
import com.zennevia.myallianz.ui.MainActivity;
import org.slf4j.LoggerFactory;
import subscription.Subscribe;

public class LinkedPolicyFragment extends LinkedProfileFragment {

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This screen shows no options menu.
        setHasOptionsMenu(false);
    }

    @Override
    public void onClick(View view) {
        if (isActive()) {

            // Only the text_view_copy_code id is handled. Clicks from any other view do nothing.
            if (view.getId() == R.id.text_view_copy_code) {
                if (Analytics2.getInstance().isRestricted()) {
                    SDDialogActivity.showErrorDialog(getMainActivity(), getString(R.string.error_data_request_failed),
                            getString(R.string.label_manual_code_input_message), DialogInterface.BUTTON_POSITIVE);
                } else {
                    pendingActivation = true;
                    // The dialog's owner is the base class name, which
                    // onConsumeSDDialogFragmentEvent checks for. The code row's value text becomes
                    // the dialog title, and pendingActivation is set before the dialog opens.
                    SDDialogActivity.showDialogWithEventOwner(getMainActivity(), DialogInterface.BUTTON_POSITIVE,
                            String.valueOf(binding.getCodeRow().getValueText()),
                            getString(R.string.label_ask_about_policy_activation),
                            binding.getCodeRow(),
                            getString(R.string.common_yes),
                            getString(R.string.common_no),
                            0,
                            0,
                            LinkedProfileFragment.class.getName(),
                            false);
                }
            }
        }
    }

    @Override
    protected void setupClickListeners() {
        binding.getCodeRow().setOnClickListener(this);
    }

    @Override
    protected void bindStatusLabel() {
        binding.getStatusText().setText(R.string.label_policy_linker_title);
    }

    @Override
    protected void bindCodeRow() {
        // Builds the code row text as the label, a space and the profile's full name.
        final StringBuilder builder = new StringBuilder()
                .append(getString(R.string.label_linked_polict_code))
                .append(" ")
                .append(profile.getUserFullname());
        binding.getCodeRow().setValueText(builder);
    }

    /**
     * Overridden with no body, so nothing runs for the header color hook on this screen.
     */
    @Override
    protected void bindHeaderColor() {
    }

    @Override
    protected void bindSummaryText() {
        // When the full name is null, "-" is used in its place, giving for example "- " followed
        // by the message text.
        final StringBuilder builder = new StringBuilder()
                .append(profile.getUserFullname() != null ? profile.getUserFullname() : "-")
                .append(" ")
                .append(getString(R.string.label_linked_policy_message));
        binding.getSummaryText().setText(builder);
    }

    @Override
    protected void bindActionLabel() {
        binding.getActionText().setText(R.string.label_save_policy_text);
    }

    /**
     * The edit button, QR section and text watcher hooks are likewise overridden with no body.
     */
    @Override
    protected void bindEditButton() {}

    @Override
    protected void bindQrSection() {}

    @Override
    protected void registerTextWatcher() {}

    @Override
    @Subscribe
    public void onConsumeDataAppDataResponseEvent(ComponentEvent event) {
        super.onConsumeDataAppDataResponseEvent(event);
    }

    @Override
    @Subscribe
    public void onConsumeDataRemoveSelectedLinkedProfileResponseEvent(RemoveLinkedProfileResponseEvent event) {
        super.onConsumeDataRemoveSelectedLinkedProfileResponseEvent(event);
    }

    @Override
    @Subscribe
    public void onConsumeDataRetrieveUserLinkedProfilePoliciesResponseEvent(CollectionEvent event) {
        // The loading animation is stopped for every reply, valid or not. An invalid reply leaves
        // the list and the filters unchanged.
        animateLoading(false);

        if (event.isValid()) {
            showPolicyList(event.getExtraEntities(), false);
            updateFilterButtons(event.getSelected(), event.getExpanded());
        }
    }

    @Subscribe
    public void onConsumeDataSaveSelectedPolicyItem(DataEventRef event) {
        if (isActive()) {
            // A Bundle with capacity one, carrying only the screen link key for FlowActivity.
            final Bundle args = new Bundle(1);
            args.putString("BUNDLE_SCREEN_LINK_KEY", "PolicyDetailsScreen");
            final MainActivity mainActivity = getMainActivity();
            // When there is no main activity, the shared header view is null and the slide starts
            // without it.
            final View sharedView = getMainActivity() != null ? getMainActivity().findViewById(R.id.layout_policy_header) : null;
            SlidableActivity.startWithSlide(mainActivity, FlowActivity.class, args, sharedView, 5, false);
        }
    }

    @Override
    @Subscribe
    public void onConsumeGenericQrCodeGenerationResponseEvent(final BitmapEvent event) {
        super.onConsumeGenericQrCodeGenerationResponseEvent(event);
    }

    @Override
    @Subscribe
    public void onConsumeSDDialogFragmentEvent(SDDialogFragment.ButtonClickEvent event) {
        // Acts only on dialogs owned by the base class name and only on button type 2. Clearing
        // pendingActivation first means a repeated event cannot store a second request.
        if (event.hasOwner(LinkedProfileFragment.class.getName())
                && event.getButtonType() == 2) {
            if (pendingActivation) {
                pendingActivation = false;
                this.idle = false;
                this.pendingRequest = new ProfileActivationRequestEvent(profile, true);
            }
        }
    }

    @Override
    @Subscribe
    public void onConsumeUIPolicyEnableStateChangeEvent(UiEventPayload event) {
        super.onConsumeUIPolicyEnableStateChangeEvent(event);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Turns off the options menu, points LOG at this class, and wraps the inflated layout in
        // ProfileViews so the base class's binding accessors work on it.
        hasOptionsMenu = false;

        LOG = LoggerFactory.getLogger(LinkedPolicyFragment.class);
        final SpinnerListBaseBinding temp =
                DataBindingUtil.inflate(inflater, R.layout.spinner_list_base, container, false);
        binding = new LinkedProfileFragment.ProfileViews(temp);
        return temp.getRoot();
    }
}
