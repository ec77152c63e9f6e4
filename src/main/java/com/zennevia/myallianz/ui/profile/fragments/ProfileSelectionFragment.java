/*
 * Lists the user's profiles so that one can be chosen. initialize posts a profile data request
 * tagged with this class. A matching ListTitledEvent reply is turned into ProfileItems, with the
 * item whose key equals the event title marked as selected, and these are fed to the adapter.
 * Tapping a row reports the currently selected item and the tapped item, and their keys are posted
 * as a PairUiEvent. A valid PlainDataEvent2 reply for this class triggers a fresh data request, so
 * the list is rebuilt with the new default.
 */
package com.zennevia.myallianz.ui.profile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseAccordionFragment;
import app.databinding.RecyclerOnlyBase;
import app.event.ListTitledEvent;
import app.event.PairUiEvent;
import app.event.PlainDataEvent2;
import app.event.DataRetrieveUserMultiProfileDataRequestEvent;
import app.event.TargetedEvent;
import app.model3.User;
import com.zennevia.extra.views.CheckableAccountTypeView;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.MainActivity;
import eventbus.EventBus;
import subscription.Subscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ProfileSelectionFragment extends BaseAccordionFragment {

    private LinearLayoutManager layoutManager;

    private ProfileAdapter adapter;
    private RecyclerOnlyBase binding;

    private List<ProfileItem> profiles;

    private MainActivity getMainActivity() {
        return isActive() ? ((MainActivity) getActivity()) : null;
    }

    private void handleItemSelected(final ProfileItem previous, final ProfileItem current) {
        // Only the keys are forwarded. Tapping the already-selected row sends the same key twice.
        requestProfileUpdate(previous.getKey(), current.getKey());
    }

    private void requestProfileData() {
        // Tagging with this class makes sure the reply handler accepts only responses meant for
        // this fragment.
        final TargetedEvent event = new DataRetrieveUserMultiProfileDataRequestEvent();
        event.setClass(getClass());
        EventBus.post(event);
    }

    private void requestProfileUpdate(final String previous, final String current) {
        final TargetedEvent event = new PairUiEvent(previous, current);
        event.setClass(getClass());
        EventBus.post(event);
    }

    @Override
    public void onReady() {
        super.onReady();
        applyFlag(7);
    }

    @Override
    public void initialize() {
        super.initialize();
        requestProfileData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The base class's flag 7 decides whether this fragment counts as active.
        isActive = hasFlag(7);
    }

    @Subscribe
    public void onConsumeDataDefaultAccountSaveResponseEvent(final PlainDataEvent2 event) {
        // A valid save reply for this class reloads the profiles, so the new default shows its
        // check icon.
        if (event.isValid() && event.matchesClass(getClass())) {
            requestProfileData();
        }
    }

    @Subscribe
    public void onConsumeDataRetrieveUserMultiProfileDataResponseEvent(final ListTitledEvent event) {
        if (event.isValid() && event.matchesClass(getClass())) {

            final List<User> users = event.getItems();
            final String default_profile = event.getTitle();

            // Builds a new list for every reply, replacing any earlier one.
            profiles = new ArrayList<>();

            String role_label;
            for (int i = 0; i < users.size(); i++) {
                final User user = users.get(i);

                final String display_name = user.getFirstName() + " " + user.getLastName();

                // The role label is chosen from isPremium: the premium string when it is true, the
                // free string otherwise.
                if (user.isPremium()) {
                    role_label = getString(R.string.label_profile_premium_label);
                } else {
                    role_label = getString(R.string.label_profile_free_label);
                }
                final String key = user.getNpc();
                // A user is marked selected when its key equals the reply's title. If no key
                // matches, no row starts out selected.
                final boolean is_default = user.getNpc().equals(default_profile);

                final ProfileItem item = new ProfileItem(display_name, role_label, key, is_default);
                profiles.add(item);
            }

            // The adapter is created only on the first reply. Later replies swap in the new list
            // and trigger a full rebind.
            if (adapter == null) {
                adapter = new ProfileAdapter(getMainActivity(), profiles, this::handleItemSelected);
                binding.recycler.setAdapter(adapter);
            } else {
                adapter.setItems(profiles);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final RecyclerOnlyBase temp =
                DataBindingUtil.inflate(inflater, R.layout.recycler_only, container, false);
        binding = temp;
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
    public void onResume() {
        super.onResume();
        setTitleFromRes(R.string.auth_choose_profile_label);
        setHostBackEnabled(false);
        setMainVisible(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When the view is recreated, the adapter from the earlier view is attached again, so the
        // list survives without a new request.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.recycler.setLayoutManager(layoutManager);
        if (adapter != null) {
            binding.recycler.setAdapter(adapter);
        }
    }


    private static class ProfileItem {

        private String displayName;
        private String roleLabel;
        private boolean selected;
        private String key;

        public ProfileItem(final String display_name,
                           final String role_label,
                           final String customer_npc,
                           final boolean is_default) {
            this.displayName = display_name;
            this.roleLabel = role_label;
            this.selected = is_default;
            this.key = customer_npc;
        }

        public String getRoleLabel() {
            return roleLabel;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getKey() {
            return key;
        }

        public boolean isSelected() {
            return selected;
        }
    }

    public interface ProfileItemListener {
        void onItemSelected(ProfileItem previous, ProfileItem current);
    }

    private static class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.ProfileViewHolder> {

        private WeakReference<Context> contextRef;

        public ProfileAdapter(final Context context,
                              final List<ProfileItem> items,
                              final ProfileItemListener listener) {
            // The context is held only through a WeakReference. onCreateViewHolder reads it when
            // it builds each row view.
            this.contextRef = new WeakReference<>(context);
            this.items = items;
            this.listener = listener;
        }

        private List<ProfileItem> items;
        /**
         * Records the last bound position whose item is selected. It starts at 0 and serves as the
         * fallback in findSelectedPosition.
         */
        private int selectedPosition;
        private ProfileItemListener listener;

        /**
         * Returns the first item flagged as selected. When none is flagged, it falls back to
         * selectedPosition. Example: with no default profile and nothing bound as selected, it
         * returns 0, so item 0 is reported as the previous selection.
         */
        private int findSelectedPosition() {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).isSelected()) {
                    return i;
                }
            }
            return selectedPosition;
        }

        /**
         * The three click handlers behave the same way: each reports the current selection and the
         * tapped item to the listener.
         */
        private void onDisplayNameClicked(final int itemPosition, final View view) {
            listener.onItemSelected(
                    items.get(findSelectedPosition()),
                    items.get(itemPosition));
        }

        private void onRoleLabelClicked(final int itemPosition, final View view) {
            listener.onItemSelected(
                    items.get(findSelectedPosition()),
                    items.get(itemPosition));
        }

        private void onSelectClicked(final int itemPosition, final View view) {
            listener.onItemSelected(
                    items.get(findSelectedPosition()),
                    items.get(itemPosition));
        }

        /**
         * Binding a selected item shows its icon and records its position. Every other item hides
         * the icon but keeps its space, because the view is made INVISIBLE rather than GONE.
         */
        @Override
        public void onBindViewHolder(ProfileViewHolder holder, final int position) {
            holder.displayNameView.setText(items.get(position).getDisplayName());
            holder.roleLabelView.setText(items.get(position).getRoleLabel());
            if (items.get(position).isSelected()) {
                holder.selectedIconView.setVisibility(View.VISIBLE);
                selectedPosition = position;
            } else {
                holder.selectedIconView.setVisibility(View.INVISIBLE);
            }

            // Only the last row hides its divider. Example: with 3 items, position 2 has no
            // divider.
            if (position == items.size() - 1) {
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }

            // listeners;
            holder.displayNameView.setOnClickListener(v -> onDisplayNameClicked(position, v));
            // The listeners capture the bound position. notifyDataSetChanged rebinds every row, so
            // the captured positions stay current after the items are replaced.
            holder.roleLabelView.setOnClickListener(v -> onRoleLabelClicked(position, v));
            holder.selectedIconView.setOnClickListener(v -> onSelectClicked(position, v));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public ProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a CheckableAccountTypeView built in code rather than inflated from XML.
            final CheckableAccountTypeView checkableLayout = new CheckableAccountTypeView(contextRef.get());
            return new ProfileViewHolder(checkableLayout);
        }

        public void setItems(final List<ProfileItem> items_) {
            this.items = items_;
        }

        public static class ProfileViewHolder extends RecyclerView.ViewHolder {

            SDFTextView displayNameView;

            SDFTextView roleLabelView;

            ImageView selectedIconView;

            View dividerView;

            /**
             * Looks up the row's label, warning text, arrow image and divider by id inside the row
             * view.
             */
            public ProfileViewHolder(View itemView) {
                super(itemView);
                this.displayNameView = (SDFTextView) itemView.findViewById(R.id.text_view_label);
                this.roleLabelView = (SDFTextView) itemView.findViewById(R.id.text_view_warning);
                this.selectedIconView = (ImageView) itemView.findViewById(R.id.image_view_arrow);
                this.dividerView = itemView.findViewById(R.id.view_divider);
            }
        }
    }
}
