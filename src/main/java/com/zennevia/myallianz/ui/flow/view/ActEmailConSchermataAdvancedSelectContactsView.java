/*
 * Lets the user tick recipients for an email from a list of contact steps. requestContacts shows
 * the loader, hides the list and posts a PhoneContactsRequest tagged with this class. While
 * attached, the view listens for an OptionsEvent and either fills the adapter or shows the empty
 * text. Each checkbox change flips the selected flag on the matching step objects, which are the
 * same objects the event delivered, and posts a FlowsStateEvent carrying the full current
 * selection. The button sends the parent widget back to state 0.
 */
package com.zennevia.myallianz.ui.flow.view;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zennevia.extra.views.SDCheckableContactLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.FlowStep;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;
import com.zennevia.myallianz.ui.flow.view.act.EmailSchermataView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import eventbus.EventBus;

import app.event.FlowsStateEvent;
import app.event.OptionsEvent;
import app.event.PhoneContactsRequest;
import app.event.TargetedEvent;

import subscription.Subscribe;

public class ActEmailConSchermataAdvancedSelectContactsView extends LinearLayout {
    private static final Logger logger = LoggerFactory.getLogger(ActEmailConSchermataAdvancedSelectContactsView.class);

    private WeakReference<EmailSchermataView> parentWidget;
    private HtmlTextView emptyText;
    private SpinKitView loader;
    private RecyclerView contactsList;
    private AnimateButton button;

    private SelectContactsAdapter adapter;

    public ActEmailConSchermataAdvancedSelectContactsView(Context context) {
        this(context, null);
    }

    public ActEmailConSchermataAdvancedSelectContactsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActEmailConSchermataAdvancedSelectContactsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);
    }

    private void onBackClicked(View view) {
        getParentWidgetView().setState(0);
    }

    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        final View rootView = LayoutInflater.from(context).inflate(R.layout.view_act_email_con_schermata_advanced_select_contacts, this, true);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.VERTICAL);
        setFocusable(true);
        setFocusableInTouchMode(true);

        contactsList = rootView.findViewById(R.id.ecsascl_list);
        button = rootView.findViewById(R.id.ecsascl_button);
        if (button != null) {
            button.getButton().setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_background));
            button.getButton().setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
            // Pressing the button sets the parent to state 0.
            button.setOnClickListener(this::onBackClicked);
        }
        emptyText = rootView.findViewById(R.id.ecsascl_empty);
        loader = rootView.findViewById(R.id.ecsascl_loader);

        LinearLayoutManager reaLinearLayoutManager = new LinearLayoutManager(getContext());
        reaLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        contactsList.setLayoutManager(reaLinearLayoutManager);
        adapter = new SelectContactsAdapter(getContext());
        contactsList.setAdapter(adapter);
        contactsList.getAdapter().notifyDataSetChanged();
    }

    public void requestContacts() {
        // The loader stays visible and the list hidden until an OptionsEvent arrives.
        loader.setVisibility(VISIBLE);
        contactsList.setVisibility(GONE);
        TargetedEvent targetedEvent = new PhoneContactsRequest();
        targetedEvent.setClass(ActEmailConSchermataAdvancedSelectContactsView.class);
        EventBus.post(targetedEvent);
    }

    public EmailSchermataView getParentWidgetView() {
        // Returns null when no parent has been set or when the parent was collected.
        return parentWidget != null ? parentWidget.get() : null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        EventBus.register(this);
    }

    @Subscribe
    public void onConsumeDataRetrievePhoneContactsEmailResponseEvent(final OptionsEvent OptionsEvent) {
        // The loader is hidden for every OptionsEvent, before the class and success check. A
        // failed or foreign reply leaves the list hidden and the empty text as it was.
        loader.setVisibility(GONE);
        if (OptionsEvent.matchesClass(ActEmailConSchermataAdvancedSelectContactsView.class) && OptionsEvent.isSuccessful()) {
            List<FlowStep> items = OptionsEvent.getOptions();
            // A null or empty option list shows the empty text instead of the list, and the
            // adapter keeps its previous rows.
            if (items != null && items.size() > 0) {
                contactsList.setVisibility(VISIBLE);
                emptyText.setVisibility(GONE);
                // The step objects are shared with the event, so later checkbox changes set their
                // selected flags in place.
                adapter.setItems(items);
            } else {
                contactsList.setVisibility(GONE);
                emptyText.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        EventBus.unregister(this);
    }

    public void setParentWidgetView(EmailSchermataView _parentWidget) {
        parentWidget = new WeakReference<>(_parentWidget);
    }

    private static class SelectContactsAdapter extends RecyclerView.Adapter<SelectContactsAdapter.SelectContactViewHolder> {
        public class SelectContactViewHolder extends RecyclerView.ViewHolder {
            SDFTextView nameView;
            SDFTextView subtitleView;
            AppCompatCheckBox checkBox;

            public SelectContactViewHolder(View itemView) {
                super(itemView);

                this.nameView = itemView.findViewById(R.id.sd_checkable_contact_layout_name_text_view);
                this.subtitleView = itemView.findViewById(R.id.sd_checkable_contact_layout_email_text_view);
                this.checkBox = itemView.findViewById(R.id.sd_checkable_contact_layout_check_box);
            }
        }

        /**
         * One listener is shared by every row; the row is found through the checkbox tag, not
         * through its position.
         */
        private CompoundButton.OnCheckedChangeListener checkListener = this::onItemChecked;
        private WeakReference<Context> contextRef;
        private List<FlowStep> items;

        public SelectContactsAdapter(Context context) {
            contextRef = new WeakReference<>(context);
            items = new ArrayList<>();
        }

        /**
         * Every item whose subtitle equals the tag ignoring case gets the new state, so duplicate
         * addresses toggle together; each item's subtitle must be non-null. The event then lists
         * all selected items, not just the change: with B already selected, checking C posts B and
         * C.
         */
        private void onItemChecked(CompoundButton widget, boolean isChecked) {
            String representation = (String) widget.getTag();
            List<FlowStep> FlowSteps = new ArrayList<>();
            for (int currentIndex = 0; currentIndex < items.size(); currentIndex++) {
                FlowStep targetFlowStep = items.get(currentIndex);
                if (targetFlowStep.getSubtitle().equalsIgnoreCase(representation))
                    targetFlowStep.setSelected(isChecked);
                if (targetFlowStep.isSelected())
                    FlowSteps.add(targetFlowStep);
            }
            // Wraps the selection with the fixed arguments false, true, true and 1, and tags it
            // with this class as target.
            TargetedEvent targetedEvent = new FlowsStateEvent(FlowSteps, false, true, true, 1);
            targetedEvent.setClass(ActEmailConSchermataAdvancedSelectContactsView.class);
            EventBus.post(targetedEvent);
        }

        /**
         * Shows the text, or hides the view when the text is null or empty.
         */
        private void bindText(TextView view, final String text) {
            if (!TextUtils.isEmpty(text)) {
                view.setVisibility(View.VISIBLE);
                view.setText(text);
            } else {
                view.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBindViewHolder(final SelectContactsAdapter.SelectContactViewHolder viewHolder, final int position) {
            final FlowStep FlowStep = items.get(position);

            viewHolder.checkBox.setOnCheckedChangeListener(null);
            bindText(viewHolder.subtitleView, FlowStep.getSubtitle());
            bindText(viewHolder.nameView, FlowStep.getTitle());
            // Sets the name view's final visibility in both branches: hidden when name and
            // subtitle match ignoring case, visible otherwise.
            if (FlowStep.getSubtitle() != null && FlowStep.getTitle() != null && FlowStep.getSubtitle().equalsIgnoreCase(FlowStep.getTitle())) {
                viewHolder.nameView.setVisibility(View.GONE);
            } else {
                viewHolder.nameView.setVisibility(View.VISIBLE);
            }
            // The listener is removed before setChecked, so restoring a reused row's state does
            // not call onItemChecked and post an event.
            viewHolder.checkBox.setOnCheckedChangeListener(null);
            viewHolder.checkBox.setChecked(FlowStep.isSelected());
            // The subtitle is the key that onItemChecked uses to find this row's steps.
            viewHolder.checkBox.setTag(FlowStep.getSubtitle());
            viewHolder.checkBox.setOnCheckedChangeListener(checkListener);
        }

        @Override
        public SelectContactsAdapter.SelectContactViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
            // Rows are built in code rather than inflated, so the ids the holder reads must exist
            // inside SDCheckableContactLayout.
            final View view = new SDCheckableContactLayout(contextRef.get());
            return new SelectContactViewHolder(view);
        }

        /**
         * Copies the given steps into the adapter's own list, so the caller's list is not kept,
         * and refreshes all rows.
         */
        public void setItems(List<FlowStep> _items) {
            items.clear();
            items.addAll(_items);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }
    }
}
