/*
 * Shows the user's contacts as a checkable list and returns the chosen ones over the event bus. On
 * first load it checks permission 6. If that is granted it posts a ContextMarkerEvent, whose
 * handler shows loading and posts a BareUiEvent tagged with this class to ask for the contacts.
 * The ItemListEvent4 reply fills the adapter's own list and keeps a separate deep copy in
 * contacts, and checkbox taps change the selected flag only on the adapter's objects. The action
 * button posts both lists in a FlowPairEvent, and a BareDataEvent reply finishes the host with
 * RESULT_OK.
 */
package com.zennevia.myallianz.ui.profile.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennevia.extra.utils.GsonFactory;
import com.zennevia.extra.views.SDCheckableContactLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.FlowStep;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

import app.base.ui.BaseMyAllianzActivity;
import subscription.Subscribe;
import app.databinding.ListScreenBinding;
import app.event.BareDataEvent;
import app.event.BareUiEvent;
import app.event.ContextMarkerEvent;
import app.event.FlowPairEvent;
import app.event.ItemListEvent4;
import eventbus.EventBus;
import app.ui.BaseAccordionFragment;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ContactsSelectionFragment extends BaseAccordionFragment implements View.OnClickListener {
    private ListScreenBinding binding;
    private ContactsAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Deep copy of the list from the last ItemListEvent4 reply. Its items are separate objects, so
     * checkbox taps never touch them and each contact keeps its selected flag as it was loaded.
     */
    private List<FlowStep> contacts;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_choose_contacts, container, false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHostBackEnabled(false);
        binding.actionButton.getButton().setBackground(ContextCompat.getDrawable(getHostActivity(), R.drawable.ic_background));
        binding.actionButton.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.text_color));
        binding.actionButton.setOnClickListener(this);


        // The list is vertical and not reversed. The adapter starts empty and is filled only when
        // the ItemListEvent4 reply arrives.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.itemList.setLayoutManager(layoutManager);
        adapter = new ContactsAdapter(getContext());
        binding.itemList.setAdapter(adapter);

        binding.itemList.setNestedScrollingEnabled(false);
    }

    @Override
    public void initialize() {
        super.initialize();
    }

    @Override
    public void onFirstLoad() {
        requestContactsPermission();
    }

    @Override
    public void onReady() {
        super.onReady();
        // onReady sets flag 7, and onRefresh treats the screen as ready only while that flag is
        // present.
        applyFlag(7);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        flagsReady = hasFlag(7);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_button:
                // The adapter's live list holds the objects the checkboxes changed, and it is sent
                // alongside the as-loaded copy. For example, a contact loaded unselected and then
                // ticked is selected in the first list and unselected in the second.
                List<FlowStep> selection = ContactsAdapter.getContacts(adapter);
                FlowPairEvent contactsEvent = new FlowPairEvent(selection, contacts);
                contactsEvent.setClass(ContactsSelectionFragment.class);
                EventBus.post(contactsEvent);
                break;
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
     * Adapter over a list of FlowStep rows that it owns and that the fragment fills through
     * getContacts. It holds the context only through a weak reference.
     */
    private static class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactViewHolder> {
        private WeakReference<Context> contextRef;
        private List<FlowStep> contacts;

        public ContactsAdapter(Context context) {
            this.contextRef = new WeakReference<>(context);
            this.contacts = new ArrayList<>();
        }

        /**
         * Returns the adapter's own list instance, so callers that clear it or add to it change
         * what the adapter shows and must call notifyDataSetChanged afterwards.
         */
        static List getContacts(ContactsAdapter adapter) {
            return adapter.contacts;
        }

        /**
         * Empty or null text sets the view to GONE instead of leaving a blank line. Non-empty text
         * sets it back to VISIBLE, which matters because a recycled holder may have hidden it
         * earlier.
         */
        private void setTextOrHide(TextView textView, String text) {
            if (!TextUtils.isEmpty(text)) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(text);
            } else {
                textView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBindViewHolder(final ContactViewHolder holder, final int position) {
            final FlowStep contact = contacts.get(position);
            setTextOrHide(holder.emailView, contact.getEmail());
            setTextOrHide(holder.nameView, contact.getName());

            // The old listener is removed before setChecked. Otherwise a recycled holder's
            // listener would write this row's checked state into the contact it was last bound to.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(contact.isSelected());
            // Writes straight into the FlowStep in the adapter's list, so the selection lives in
            // the data and survives view recycling.
            holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                contact.setSelected(isChecked);
            });
        }


        @Override
        public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SDCheckableContactLayout checkableContactLayout = new SDCheckableContactLayout(contextRef.get());
            return new ContactViewHolder(checkableContactLayout);
        }

        @Override
        public int getItemCount() {
            return contacts != null ? contacts.size() : 0;
        }

        public static class ContactViewHolder extends RecyclerView.ViewHolder {
            SDFTextView nameView;
            SDFTextView emailView;
            AppCompatCheckBox checkBox;

            public ContactViewHolder(View itemView) {
                super(itemView);

                nameView = (SDFTextView) itemView.findViewById(R.id.contacts_selection_name_view);
                nameView.setTextAppearance(itemView.getContext(), R.style.ContactsSelection_NameText);

                emailView = (SDFTextView) itemView.findViewById(R.id.contacts_selection_email_view);
                emailView.setTextAppearance(itemView.getContext(), R.style.ContactsSelection_EmailText);
                // Email starts hidden, and onBindViewHolder shows it only when the contact has a
                // non-empty email.
                emailView.setVisibility(View.GONE);

                checkBox = (AppCompatCheckBox) itemView.findViewById(R.id.contacts_selection_check_box);
            }


        }
    }


    @Subscribe
    public void onConsumeDataRetrieveContactsEmailResponseEvent(ItemListEvent4 event) {
        // Replies tagged for other screens are ignored.
        if (event.matchesClass(ContactsSelectionFragment.class)) {
            getHostActivity().hideLoadingOverlayIfShown();
            List<FlowStep> list = event.getItems();
            boolean isEmptyList = list == null || list.isEmpty();
            // The round trip through JSON, using the FlowStep list type from the TypeToken, builds
            // new objects instead of sharing the ones placed in the adapter.
            Gson gson = GsonFactory.createGson(true);
            Type listType = new TypeToken<List<FlowStep>>() {
            }.getType();
            String json = gson.toJson(list);
            // keeps a deep copy of the original selection
            contacts = gson.fromJson(json, listType);
            // The list is cleared and refilled in place because the adapter keeps reading the same
            // list instance.
            ContactsAdapter.getContacts(adapter).clear();
            if (list != null) {
                ContactsAdapter.getContacts(adapter).addAll(list);
            }
            adapter.notifyDataSetChanged();


            // An empty or null reply shows the footer and disables the action button, so nothing
            // can be submitted. A reply with 3 contacts hides the footer and enables the button.
            binding.footerText.setVisibility(isEmptyList ? View.VISIBLE : View.GONE);
            binding.footerText.setText(getString(R.string.contacts_selection_footer_text_text));
            binding.actionButton.setEnabled(!isEmptyList);
        }
    }

    @Subscribe
    public void onConsumeDataUpdateSelectedFleetContactsFromContactsResponseEvent(BareDataEvent event) {
        if (event.matchesClass(ContactsSelectionFragment.class)) {
            getHostActivity().hideLoadingOverlayIfShown();
            // The host's caller receives RESULT_OK before the host closes.
            getHostActivity().setResult(Activity.RESULT_OK);
            getHostActivity().finish();
        }
    }


    @Subscribe
    public void onConsumeReadContactsPermissionResponseEvent(ContextMarkerEvent event) {
        getHostActivity().showLoading();
        BareUiEvent contactsRequest = new BareUiEvent();
        contactsRequest.setClass(ContactsSelectionFragment.class);
        EventBus.post(contactsRequest);
    }

    private void requestContactsPermission() {
        // Without permission 6 the second footer text is shown and no request is posted, so the
        // list stays empty.
        if (!getHostActivity().checkPermission(6)) {
            binding.footerText.setVisibility(View.VISIBLE);
            binding.footerText.setText(R.string.contacts_selection_footer_text_text_2);
        } else {
            ContextMarkerEvent event = new ContextMarkerEvent();
            EventBus.post(event);
        }
    }

}
