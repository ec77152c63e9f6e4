/*
 * Activates fleet sharing for a set of contacts and lets the user email each activated contact a
 * summary. onFirstLoad asks for the sharing data. The SingleParcelEvent reply supplies contacts
 * and fleets, posts one SaveLinkedProfileRequestEvent per contact, and builds the list with every
 * row pending. Each ActivateMasterProfileResponseEvent reply, matched by email, moves its row to
 * activated (0) or failed (1). Tapping an activated row opens an email composer listing the fleets
 * marked by isFlagTwo; tapping a failed row resends the request and sets the row back to pending.
 * The fleets field feeds both the email text and the requests.
 */
package com.zennevia.myallianz.ui.profile.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zennevia.extra.utils.AnimationUtils2;
import com.zennevia.extra.utils.DividerDecoration;
import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ContactInfo;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

import analytics.Analytics2;
import app.base.ui.BaseMyAllianzActivity;
import subscription.Subscribe;
import app.databinding.RecyclerListBase;
import app.event.ActivateMasterProfileResponseEvent;
import app.event.SaveLinkedProfileRequestEvent;
import app.event.SharingPolicyRetrieveRequest;
import app.event.SingleParcelEvent;
import eventbus.EventBus;
import app.model3.PolicyBundle;
import app.model3.PolicyItem;
import app.ui.BaseAccordionFragment;
import app.util.Pair2;

import java.util.ArrayList;
import java.util.List;

public class FleetSharingFragment extends BaseAccordionFragment implements View.OnClickListener, AccountActionListener {
    private RecyclerListBase binding;
    private ActivationAdapter adapter;
    /**
     * Policy items from the last sharing reply. Each activation request carries this list, and the
     * email body uses the items flagged by isFlagTwo.
     */
    private List<PolicyItem> fleets = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_new_protection_sharing_email, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.actionButton.setOnClickListener(this);
        trackSharingOptions();
    }

    /**
     * Tracks a screen view with dimensions 1, 2, 3, 5 and 6. Dimension 5 is the values of
     * dimensions 1, 2 and 3 joined by TextFormatUtils.joinWithDash.
     */
    private void trackSharingOptions() {
        List<Pair2<Integer, String>> param = new ArrayList<>();
        param.add(Pair2.of(1, "attivazione_condivisione_flotte"));
        param.add(Pair2.of(2, "attiva_via_email"));
        param.add(Pair2.of(3, String.valueOf(1)));

        String actionValue = TextFormatUtils.joinWithDash("attivazione_condivisione_flotte", "attiva_via_email", String.valueOf(1));
        param.add(Pair2.of(5, actionValue));
        param.add(Pair2.of(6, "attiva_via_email"));

        Analytics2.getInstance().getTracker()
                .trackScreenViewWithDimensions("attiva_via_email", param);
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitleFromRes(R.string.fleet_sharing_title_2);
        setHostBackEnabled(false);
        setMainVisible(false);
    }

    @Override
    public void initialize() {
        super.initialize();
    }

    @Override
    public void onFirstLoad() {
        SharingPolicyRetrieveRequest requestEvent = new SharingPolicyRetrieveRequest();
        requestEvent.setClass(FleetSharingFragment.class);
        EventBus.post(requestEvent);

    }

    @Override
    public void onReady() {
        // The screen counts as ready only when flags 1, 12 and 6 are all present; flagsReady is
        // cleared before the flags are applied.
        flagsReady = false;
        applyFlag(1);
        applyFlag(12);
        applyFlag(6);
    }

    @Override
    public void onRefresh() {
        flagsReady = hasFlag(1) &&
                hasFlag(12) &&
                hasFlag(6);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.list_action_button:
                // getHostActivity returns null once the fragment is no longer active, hence the
                // check.
                if (getHostActivity() != null) {
                    getHostActivity().onBackPressed();
                }
                break;
        }
    }

    /**
     * Builds an ACTION_SENDTO intent with a bare mailto: URI, which targets only apps that handle
     * mailto, and puts the recipient, subject and HTML body in extras. If no such app resolves, an
     * error dialog is shown instead. Does nothing while the fragment is inactive.
     */
    private void sendEmail(String policyStr, String productName, String name, String email) {
        if (isActive()) {
            String toEmail = String.valueOf(email);
            final String toSubbject = getString(R.string.fleet_sharing_to_subbject);
            final String emailText = TextFormatUtils.buildPrivacyEmailHtml(policyStr, productName, name, getSelectedFleets());
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{toEmail});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, toSubbject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(emailText));
            if (emailIntent.resolveActivity(getHostActivity().getPackageManager()) != null) {
                startActivity(emailIntent);
            } else {
                SDDialogActivity.showErrorDialog(getHostActivity(), getString(R.string.fleet_sharing_title),
                        getString(R.string.fleet_sharing_message), -1);
            }
        }
    }

    private BaseMyAllianzActivity getHostActivity() {
        if (isActive()) {
            return (BaseMyAllianzActivity) getActivity();
        } else {
            return null;
        }
    }

    /**
     * Keeps the fleets whose isFlagTwo is true. Returns an empty list when fleets is null or
     * empty, so the email is still built.
     */
    private List<PolicyItem> getSelectedFleets() {
        List<PolicyItem> selected = new ArrayList<>();
        if (fleets != null && !fleets.isEmpty()) {
            for (PolicyItem policyItem : fleets) {
                if (policyItem.isFlagTwo()) {
                    selected.add(policyItem);
                }
            }
        }
        return selected;
    }

    @Override
    public void onDataChanged(ContactInfo contact, String policyStr, String productName) {
        sendEmail(policyStr, productName, contact.getFullName(), contact.getEmail());
        Analytics2.getInstance().getTracker().trackEventWithLabel("tap", "attivazione_condivisione",
                "invia_email");
    }

    @Override
    public void onDataRemoved(ContactInfo contact) {
        postFleetEvent(contact, ACTIVATE_MASTER_SHOW_ERROR);
        Analytics2.getInstance().getTracker().trackEventWithLabel("tap", "attivazione_condivisione",
                "riprova");
    }

    /**
     * Holds one (state, contact) pair per row: -1 is waiting for the activation reply, 0 is
     * activated and 1 is failed. The constructor starts every row at -1, the fragment changes
     * states through updateItemState, and a retry tap sets a failed row back to -1.
     */
    public static class ActivationAdapter
            extends RecyclerView.Adapter<ActivationAdapter.ActivationViewHolder> {

        private Context context;
        private AccountActionListener listener;
        private List<Pair2<Integer, ContactInfo>> items;

        ActivationAdapter(Context context, List<ContactInfo> contacts, AccountActionListener listener) {
            this.context = context;
            this.listener = listener;
            List<Pair2<Integer, ContactInfo>> tmpPairArrayList = new ArrayList<>();
            for (ContactInfo info : contacts) {
                // -1: waiting for the activation response
                tmpPairArrayList.add(new Pair2<>(-1, info));
            }
            this.items = tmpPairArrayList;
        }

        private void onItemClick(ActivationViewHolder holder, final ContactInfo contact, final int position, View v) {
            // Reads the state copied into the holder at bind time. A row in state -1 does nothing
            // here, and its button is disabled as well.
            if (holder.state == 0) {
                if (listener != null) {
                    listener.onDataChanged(contact, contact.getCategory(), contact.getNickname());
                }
            } else if (holder.state == 1) {
                if (listener != null) {
                    listener.onDataRemoved(contact);
                    // The row returns to -1 at once, so it shows the spinner and a disabled button
                    // until the retried request's reply arrives.
                    items.set(position, new Pair2<>(-1, contact));
                    notifyItemChanged(position);
                }
            }
        }

        @Override
        public void onBindViewHolder(final ActivationViewHolder holder, final int position) {
            holder.state = items.get(position).first;
            final ContactInfo contact = items.get(position).second;

            holder.titleView.setText(contact.getFullName());
            // State -1 gives a disabled button with the confirm background and empty texts. State
            // 1 gives an enabled button with the fleet-sharing background, and state 0 an enabled
            // button with the confirm background.
            holder.actionButton.setEnabled(holder.state != -1);
            holder.actionButton.setBackground(ContextCompat.getDrawable(context,
                    holder.state == 1 ?
                            R.drawable.ic_fleet_sharing_action_button_background :
                            R.drawable.ic_confirm_button_background
            ));

            String subtitleStr = "";
            String actionButtonStr = "";
            switch (holder.state) {
                case 0: {
                    subtitleStr = context.getString(R.string.fleet_sharing_subtitle_2);
                    actionButtonStr = context.getString(R.string.fleet_sharing_action_button_2);
                }
                break;
                case 1: {
                    subtitleStr = context.getString(R.string.fleet_sharing_subtitle);
                    actionButtonStr = context.getString(R.string.fleet_sharing_action_button);
                }
                break;
            }
            holder.actionButton.setText(actionButtonStr);
            holder.subtitleView.setText(subtitleStr);
            holder.subtitleView.setTextColor(ContextCompat.getColor(
                    context,
                    holder.state == 1 ?
                            R.color.fleet_sharing_subtitle_view_text_color :
                            R.color.fleet_sharing_subtitle_view_text_color_2));

            holder.spinner.setVisibility(holder.state == -1 ? View.VISIBLE : View.GONE);

            // The listener captures this bind's holder, contact and position, and the next bind of
            // the holder replaces it.
            holder.actionButton.setOnClickListener(v -> onItemClick(holder, contact, position, v));
        }

        @Override
        public ActivationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater
                    .from(context)
                    .inflate(R.layout.item_fleet_sharing, parent, false);

            return new ActivationViewHolder(view);
        }

        /**
         * Finds the first row whose email equals the given one ignoring case, so a reply whose
         * email differs only in letter case still matches. Emails with no match change nothing. On
         * success (state 0) the returned nickname and category are written into the contact so a
         * later tap can build the email. The row's pair is then replaced and only that row is
         * redrawn.
         */
        public void updateItemState(String email, int state, String nickname, String category) {
            int index = -1;
            for (Pair2<Integer, ContactInfo> p : items) {
                if (email.equalsIgnoreCase(p.second.getEmail())) {
                    index = items.indexOf(p);
                    break;
                }
            }
            if (index != -1) {
                ContactInfo c = items.get(index).second;
                if (state == 0) {
                    // successful activation: store the returned nickname and category
                    c.setNickname(nickname);
                    c.setCategory(category);

                }
                items.set(index, new Pair2<>(state, c));
                notifyItemChanged(index);
            }
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        static class ActivationViewHolder extends RecyclerView.ViewHolder {
            /**
             * Starts as pending; onBindViewHolder overwrites it with the row's current state.
             */
            int state = -1;

            SDFTextView titleView;
            SDFTextView subtitleView;
            SDFButton actionButton;
            SpinKitView spinner;

            ActivationViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.fleet_sharing_title_view);
                subtitleView = itemView.findViewById(R.id.fleet_sharing_subtitle_view);
                actionButton = itemView.findViewById(R.id.fleet_sharing_action_button);
                spinner = itemView.findViewById(R.id.fleet_sharing_spinner);
            }
        }

    }

    @Subscribe
    public void onConsumeDataSharingUserPolicyResponseEvent(SingleParcelEvent event) {
        // Ignores replies for other screens and replies that arrive after the fragment stops being
        // active.
        if (event.matchesClass(FleetSharingFragment.class) && isActive()) {
            PolicyBundle bundle = event.getAttachment();
            List<ContactInfo> contactInfoList = bundle.getContracts();
            fleets = bundle.getItems();
            if (contactInfoList != null && !contactInfoList.isEmpty()) {
                int size = contactInfoList.size();
                for (ContactInfo info : contactInfoList) {
                    // With exactly one contact, requests are tagged ACTIVATE_MASTER_SHOW_ERROR, so
                    // a failure also shows a dialog. With two or more they carry the class name,
                    // and a failure only marks the row as failed. For example, 3 contacts give 3
                    // requests tagged with the class name.
                    postFleetEvent(info, size == 1 ? ACTIVATE_MASTER_SHOW_ERROR : FleetSharingFragment.class.getName());
                }
            }
            // A null contact list gives an empty adapter, so later replies find no rows to update.
            setupList(contactInfoList != null ? contactInfoList : new ArrayList<ContactInfo>());
        }
    }

    /**
     * Tag for requests whose failure should also show an error dialog; the response handler
     * accepts it as well as the class name.
     */
    private static final String ACTIVATE_MASTER_SHOW_ERROR = "SHOW_ERROR_DIALOG_OWNER";

    @Subscribe
    public void onConsumeNetworkMasterProfileActivationResponseEvent(ActivateMasterProfileResponseEvent event) {
        if (isActive() && (event.matchesClassName(FleetSharingFragment.class.getName()) ||
                event.matchesClassName(ACTIVATE_MASTER_SHOW_ERROR))) {
            boolean succes = event.isSuccess();
            // Success maps to state 0 and failure to 1. On failure nickname and category are null,
            // and updateItemState leaves the contact's stored values unchanged.
            int activation = succes ? 0 : 1;
            String category = succes ? TextFormatUtils.joinWithSpace(
                    event.getCategoryPrefix(),
                    event.getCategorySuffix()
            ) : null;
            String nickname = succes ? event.getNickname() : null;
            adapter.updateItemState(event.getEmail(), activation, nickname, category);
            // Only failed requests tagged ACTIVATE_MASTER_SHOW_ERROR show the error dialog.
            if (!event.isSuccess() && event.matchesClassName(ACTIVATE_MASTER_SHOW_ERROR)) {
                SDDialogActivity.showErrorDialog(getHostActivity(),
                        getString(R.string.title),
                        event.getErrorMessage(),
                        event.getErrorCode());
            }
        }
    }

    private void addDividerDecoration() {
        // This runs after a delay, and the check skips the decoration if the fragment has become
        // inactive by then.
        if (isActive()) {
            binding.recycler.addItemDecoration(
                    new DividerDecoration(ContextCompat.getDrawable(getContext(), R.drawable.ic_fleet_sharing_divider)));
        }
    }

    private void postFleetEvent(ContactInfo contactInfo, String id) {
        SaveLinkedProfileRequestEvent saveLinkedProfileRequestEvent = new SaveLinkedProfileRequestEvent();
        saveLinkedProfileRequestEvent.setClassName(id);
        saveLinkedProfileRequestEvent.setFullName(contactInfo.getFullName());
        saveLinkedProfileRequestEvent.setEmail(contactInfo.getEmail());
        // Every request in a batch carries the same fleets list.
        saveLinkedProfileRequestEvent.setFleets(fleets);
        // The bus post is queued on the main looper rather than run inline. When the reply handler
        // itself runs on the main thread, each request is posted after setupList has created the
        // adapter that activation replies update.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> EventBus.post(saveLinkedProfileRequestEvent));
    }

    private void setupList(List<ContactInfo> items) {
        adapter = new ActivationAdapter(getContext(), items, this);
        binding.recycler.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        binding.recycler.setAdapter(adapter);
        // The divider is added only after the long animation time plus padding has passed.
        binding.recycler.postDelayed(() -> addDividerDecoration(),
                AnimationUtils2.getLongAnimTimeWithPadding());
    }

}
