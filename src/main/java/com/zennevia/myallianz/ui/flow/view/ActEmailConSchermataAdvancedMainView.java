/*
 * Builds the main screen of an e-mail contacts step: fixed rows for the current address and the
 * e-mail and master-name options, a RecyclerView of extra contacts, an add-address row and an
 * action button. It talks to the rest of the app through the EventBus, registering on attach and
 * unregistering on detach. It posts FlowsStateEvent code 5, fills the list from a FlowListEvent,
 * appends addresses from a FieldSelectedEvent and posts a ContactsRequest after a successful
 * FlowBatchEvent. Each change to the contact list made here is posted as a FlowsStateEvent with
 * code 2, and navigation calls setState on the owning EmailSchermataView, held weakly.
 */
package com.zennevia.myallianz.ui.flow.view;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.content.Context;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.extra.views.SDCheckableContactLayout;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.FlowStep;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;
import com.zennevia.myallianz.ui.flow.view.act.EmailSchermataView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.event.ContactsRequest;
import app.event.FlowBatchEvent;
import app.event.FlowListEvent;
import app.event.FlowsStateEvent;
import app.event.TargetedEvent;

import form.FieldRequestEvent;
import form.FieldSelectedEvent;

import subscription.Subscribe;

import eventbus.EventBus;

public class ActEmailConSchermataAdvancedMainView extends LinearLayout {

    private static final Logger logger = LoggerFactory.getLogger(ActEmailConSchermataAdvancedMainView.class);
    /**
     * Weak so this view does not keep its owner alive. setParentWidgetView must be called before
     * the advanced, back or next handlers run, since they dereference it.
     */
    private WeakReference<EmailSchermataView> parentWidgetViewRef;
    private RecyclerView.LayoutManager layoutManager;
    private ContactsAdapter contactsAdapter;
    private SDCheckableContactLayout currentEmailRow;
    private SDCheckableContactLayout emailRow;
    private SDCheckableContactLayout masterNameRow;
    private SDComplexTitleValueRowLayout advancedRow;
    private RecyclerView contactsList;
    private ViewGroup addContainer;
    private SDComplexTitleValueRowLayout addEmailRow;
    private AnimateButton actionButton;

    public ActEmailConSchermataAdvancedMainView(Context context) {
        this(context, null);
    }

    public ActEmailConSchermataAdvancedMainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActEmailConSchermataAdvancedMainView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Handles a contact-list response addressed to this class; events for other classes are
     * ignored.
     */
    @Subscribe
    public void onConsumeDataRetrieveWorkflowContactsEmailResponseEvent(FlowListEvent evt) {

        if (!evt.matchesClass(ActEmailConSchermataAdvancedMainView.class)) {
            return;
        }

        if (evt.isSuccessful()) {
            // On success, a FlowsStateEvent with code 5 and no target class is posted before the
            // response is applied.
            EventBus.post(new FlowsStateEvent(null, false, false, true, 5));


            final List<FlowStep> list = evt.getSecondFlows();

            // The adapter list is replaced only when the response has at least one contact; an
            // empty or null list leaves the current entries shown.
            if (contactsList != null
                    && list != null && list.size() > 0) {
                ContactsAdapter.getContacts(contactsAdapter).clear();
                ContactsAdapter.getContacts(contactsAdapter).addAll(list);
                contactsAdapter.notifyDataSetChanged();

            }

            if (emailRow != null) {
                // The listener is removed before setChecked so that restoring the state from the
                // response does not post a change event; it is then re-added.
                emailRow.setOnCheckedChangeListener(null);
                emailRow.setChecked(evt.getFirstFlag());

                // The new listener captures this response, so a toggle posts its own value with
                // the other two flags as received, under code 3.
                emailRow.setOnCheckedChangeListener((buttonView, isChecked) -> EventBus.post(new FlowsStateEvent(null, isChecked, evt.getSecondFlag(), evt.getThirdFlag(), 3)));
            }

            if (masterNameRow != null) {
                masterNameRow.setOnCheckedChangeListener(null);
                masterNameRow.setChecked(evt.getSecondFlag());
                // Same pattern for the master-name row, posting code 4 with the first and third
                // flags taken from this response.
                masterNameRow.setOnCheckedChangeListener((buttonView, isChecked) -> EventBus.post(new FlowsStateEvent(null, evt.getFirstFlag(), isChecked, evt.getThirdFlag(), 4)));
            }
        }
    }

    /**
     * After a successful save addressed to this class, asks for the contact list again through a
     * ContactsRequest targeted at this class.
     */
    @Subscribe
    public void onConsumeDataSaveWorkflowContactsEmailResponseEvent(FlowBatchEvent evt) {

        if (!evt.matchesClass(ActEmailConSchermataAdvancedMainView.class)) {
            return;
        }
        if (evt.isSuccessful()) {

            final TargetedEvent msg = new ContactsRequest();
            msg.setClass(ActEmailConSchermataAdvancedMainView.class);
            EventBus.post(msg);
        }

    }

    /**
     * Accepts only results for the add-address row. The params map must carry an Integer under
     * "callerId", which the cast unboxes, and a SpannableStringBuilder under "text".
     */
    @Subscribe
    public void onConsumeFieldSelectedResponseEvent(FieldSelectedEvent event) {
        final Map<String, Object> fieldSelectedContext = event.getParams();
        final int callerId = (int) fieldSelectedContext.get("callerId");

        if (callerId != R.id.email_add_section_row) {
            return;
        }

        final SpannableStringBuilder editText = (SpannableStringBuilder) fieldSelectedContext.get("text");

        // Null or empty input is dropped.
        if (editText == null || editText.length() <= 0) {
            return;
        }

        // Case-insensitive duplicate check. Once a match is found the flag stays true, so an
        // address differing only in letter case from a stored one is not added. Every stored
        // contact must have a non-null e-mail for the comparison.
        boolean existEmail = false;
        for (int i = 0; i < ContactsAdapter.getContacts(contactsAdapter).size(); i++) {
            FlowStep search = (FlowStep) ContactsAdapter.getContacts(contactsAdapter).get(i);
            if (existEmail || search.getEmail().equalsIgnoreCase(editText.toString())) {
                existEmail = true;
            }
        }
        if (!existEmail) {
            FlowStep email = new FlowStep();
            email.setEmail(editText.toString());
            ContactsAdapter.getContacts(contactsAdapter).add(email);
            // The new contact is appended, so its position is the last index and only that row is
            // inserted in the RecyclerView.
            int newItemPosition = ContactsAdapter.getContacts(contactsAdapter).size() - 1;
            contactsAdapter.notifyItemInserted(newItemPosition);


            // A copy of the whole list is posted with code 2, targeted at this class.
            final List<FlowStep> list = new ArrayList<>();
            list.addAll(ContactsAdapter.getContacts(contactsAdapter));

            TargetedEvent evt = new FlowsStateEvent(list, false, true, true, 2);
            evt.setClass(ActEmailConSchermataAdvancedMainView.class);
            EventBus.post(evt);
        }
    }

    /**
     * Requests input for a new address. It passes the row title, its current value, and the row's
     * id, which is the value onConsumeFieldSelectedResponseEvent expects as callerId. It also
     * passes a regular expression for the address format and sets the e-mail input type.
     */
    private void onAddEmailClick(View view) {
        final FieldRequestEvent fieldRequestEvent = new FieldRequestEvent(addEmailRow.getTitleText(),
                addEmailRow.getValueText(),
                addEmailRow.getId(),
                "^[_a-zA-Z0-9-]+(\\.[_a-zA-Z0-9-]+)*@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*(\\.[a-zA-Z]{2,})$");
        fieldRequestEvent.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        EventBus.post(fieldRequestEvent);
    }

    /**
     * Both the advanced row and the back action ask the parent for state 1.
     */
    private void onAdvancedRowClick(View v) {
        getParentWidgetView().setState(1);
    }

    private void onBackClick(View v) {
        getParentWidgetView().setState(1);
    }

    // Keeps the current e-mail row always checked.
    private void onCurrentEmailCheckedChanged(CompoundButton c, boolean isChecked) {
        currentEmailRow.setChecked(true);
    }

    /**
     * Moves the parent to state 2.
     */
    private void onNextClick(View v) {
        getParentWidgetView().setState(2);

    }

    /**
     * Same request as onAddEmailClick, but without setting the e-mail input type; it is used by
     * the add container.
     */
    private void onPostEmailClick(View v) {

        EventBus.post(new FieldRequestEvent(addEmailRow.getTitleText(),
                addEmailRow.getValueText(),
                addEmailRow.getId(),
                "^[_a-zA-Z0-9-]+(\\.[_a-zA-Z0-9-]+)*@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*(\\.[a-zA-Z]{2,})$"));

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    public EmailSchermataView getParentWidgetView() {
        return parentWidgetViewRef.get();
    }

    /**
     * Posts the code-5 state event targeted at this class.
     */
    public void refreshContacts() {
        final TargetedEvent evt = new FlowsStateEvent(null, false, false, true, 5);
        evt.setClass(this.getClass());
        EventBus.post(evt);


    }

    /**
     * true makes the advanced row act as back (state 1); false makes it post an EmailContextEvent
     * instead. Either way, the listener set in init is replaced.
     */
    public void setAdvancedClickEnabled(boolean enabled) {
        if (enabled) {
            advancedRow.setOnClickListener(v -> onBackClick(v));
        } else {

            advancedRow.setOnClickListener(v -> EventBus.post(new EmailSchermataView.EmailContextEvent()));
        }
    }

    public void setCurrentEmailRowText(String text) {
        currentEmailRow.setNameText(text);
    }

    public void setMasterNameRowText(String text) {
        masterNameRow.setNameText(text);
    }

    public void setMasterNameRowVisibility(boolean visible) {
        masterNameRow.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setParentWidgetView(EmailSchermataView view) {
        parentWidgetViewRef = new WeakReference<>(view);
    }

    /**
     * Called once from the three-argument constructor. Every row lookup must succeed, as the rows
     * are used without null checks; only the action button is optional.
     */
    protected void init(Context context, AttributeSet attrs, int defStyle) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_act_main_email_con_schermata, this, true);

        // Fills the parent and stacks children vertically; it is focusable in touch mode so the
        // view can take focus.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOrientation(VERTICAL);
        setFocusable(true);
        setFocusableInTouchMode(true);

        currentEmailRow = findViewById(R.id.section_current_email_row);
        emailRow = findViewById(R.id.section_email_row);
        masterNameRow = findViewById(R.id.section_master_name_row);
        advancedRow = findViewById(R.id.email_advanced_section_row);

        contactsList = findViewById(R.id.email_section_contacts_list);

        addContainer = findViewById(R.id.email_section_add_container);
        addEmailRow = findViewById(R.id.email_add_section_row);

        actionButton = findViewById(R.id.email_section_action_button);

        // The current-address row is checked and disabled, and its listener undoes any change.
        currentEmailRow.setChecked(true);
        currentEmailRow.setEnabled(false);
        currentEmailRow.setOnCheckedChangeListener((buttonView, isChecked) -> onCurrentEmailCheckedChanged(buttonView, isChecked));


        // Initial states before any response arrives: the e-mail option is off and the master-name
        // option is on.
        emailRow.setChecked(false);

        masterNameRow.setChecked(true);



        addEmailRow.setOnClickListener(v -> onAddEmailClick(v));


        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        contactsList.setLayoutManager(layoutManager);
        contactsAdapter = new ContactsAdapter(getContext());
        contactsList.setAdapter(contactsAdapter);
        // Nested scrolling is off, so the list moves with its parent rather than scrolling on its
        // own.
        contactsList.setNestedScrollingEnabled(false);

        advancedRow.setOnClickListener(v -> onAdvancedRowClick(v));
        addContainer.setOnClickListener(v -> onPostEmailClick(v));

        if (actionButton != null) {
            // Restyles the inner button directly; clicks are forwarded through AnimateButton with
            // the wrapper as the source.
            actionButton.getButton().setBackground(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.ic_background));
            actionButton.getButton().setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.debug_white));
            actionButton.setOnClickListener(this::onNextClick);
        }
    }

    /**
     * Adapter over the contact list. The outer view changes the same list through getContacts and
     * notifies the adapter itself.
     */
    private static class ContactsAdapter extends RecyclerView.Adapter<ActEmailConSchermataAdvancedMainView.ContactsAdapter.ContactViewHolder> {

        /**
         * Context held weakly; it must still be alive when rows are created.
         */
        private WeakReference<Context> contextRef;
        private List<FlowStep> contacts;


        public ContactsAdapter(Context context) {
            contextRef = new WeakReference<>(context);
            contacts = new ArrayList<>();

        }

        private void bindText(TextView view, String text) {
            if (!TextUtils.isEmpty(text)) {
                view.setVisibility(View.VISIBLE);
                view.setText(text);
            } else {
                view.setVisibility(View.GONE);
            }
        }

        /**
         * Unchecking removes the row at the holder's current position and shifts the rows after
         * it. It then posts the remaining list, the adapter's own instance, with code 2, targeted
         * at the outer class. Checking does nothing.
         */
        private void onContactCheckedChanged(ContactViewHolder holder, CompoundButton buttonView, boolean isChecked) {


            if (!isChecked) {
                int oldPosition = holder.getAdapterPosition();
                contacts.remove(oldPosition);
                notifyItemRemoved(oldPosition);
                // Rebinds rows from the removed index onward, with a count equal to the new list
                // size, so the shifted rows show their new positions.
                notifyItemRangeChanged(oldPosition, contacts.size());

                TargetedEvent evt = new FlowsStateEvent(contacts, false, true, true, 2);
                evt.setClass(ActEmailConSchermataAdvancedMainView.class);
                EventBus.post(evt);
            }
        }


        /**
         * Static accessor for the outer view; it returns the adapter's own list object, not a
         * copy.
         */
        static List getContacts(ActEmailConSchermataAdvancedMainView.ContactsAdapter adapter) {

            return adapter.contacts;
        }

        @Override
        public void onBindViewHolder(ContactViewHolder holder, int position) {
            final FlowStep email = contacts.get(position);
            bindText(holder.emailText, email.getEmail());
            bindText(holder.detailText, email.getDetail());

            // Checked is set before the listener is attached. On a recycled holder the previous
            // listener may fire with true, which onContactCheckedChanged ignores.
            holder.selectedCheckBox.setChecked(true);
            holder.selectedCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onContactCheckedChanged(holder, buttonView, isChecked));

        }

        @Override
        public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final Context context = contextRef.get();
            // Each row is a new SDCheckableContactLayout; the view type is not used.
            final SDCheckableContactLayout v = new SDCheckableContactLayout(context);

            return new ContactViewHolder(v);
        }

        @Override
        public int getItemCount() {
            return (contacts != null) ? contacts.size() : 0;
        }

        /**
         * Holds the text and checkbox views found by id in the row layout.
         */
        public static class ContactViewHolder extends RecyclerView.ViewHolder {

            SDFTextView emailText;
            SDFTextView detailText;
            AppCompatCheckBox selectedCheckBox;

            public ContactViewHolder(View itemView) {
                super(itemView);

                detailText = itemView.findViewById(R.id.email_details);

                emailText = itemView.findViewById(R.id.email);
                // Hidden until bindText shows it for a non-empty address.
                emailText.setVisibility(View.GONE);

                selectedCheckBox = itemView.findViewById(R.id.checkbox_button);
            }

        }
    }
}
