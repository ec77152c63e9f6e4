/*
 * Shows a summary of the recipients before an email is sent, with back and next actions that
 * change the parent widget's state. requestContacts posts a ContactsRequest tagged with this
 * class. While attached, the view listens for a FlowListEvent addressed to the same class and, on
 * success, hands its flags and steps to the adapter, which rebuilds the rows in a fixed order.
 * Tapping the info text sets the parent state to 0 and tapping the button sets it to 3, so
 * setParentWidgetView must be called before either is used.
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
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.FlowStep;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;
import com.zennevia.myallianz.ui.flow.view.act.EmailSchermataView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import eventbus.EventBus;

import app.event.ContactsRequest;
import app.event.FlowListEvent;
import app.event.TargetedEvent;

import subscription.Subscribe;

public class ActEmailConSchermataAdvancedResumeView extends LinearLayout {
    private static final Logger logger = LoggerFactory.getLogger(ActEmailConSchermataAdvancedResumeView.class);

    /**
     * Held weakly so the view does not keep its parent alive; both click handlers read it through
     * getParentWidgetView.
     */
    private WeakReference<EmailSchermataView> parentWidget;
    private SDFTextView label;
    private AnimateButton button;
    private HtmlTextView infoText;
    private RecyclerView contactsList;

    private ResumeContactsAdapter adapter;

    public ActEmailConSchermataAdvancedResumeView(Context context) {
        this(context, null);
    }

    public ActEmailConSchermataAdvancedResumeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActEmailConSchermataAdvancedResumeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs, defStyleAttr);
    }

    /**
     * Returns the parent to state 0, the same state that the select-contacts view's button sets.
     */
    private void onBackClicked(View view) {
        getParentWidgetView().setState(0);
    }

    /**
     * Moves the parent on to state 3.
     */
    private void onNextClicked(View view) {
        getParentWidgetView().setState(3);
    }

    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        final View rootView = LayoutInflater.from(context).inflate(R.layout.view_act_email_con_schermata_advanced_resume, this, true);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.VERTICAL);
        setFocusable(true);
        setFocusableInTouchMode(true);

        contactsList = rootView.findViewById(R.id.ecsar_list);
        contactsList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        infoText = rootView.findViewById(R.id.ecsar_infotext);
        // The info text doubles as the back control.
        infoText.setOnClickListener(this::onBackClicked);

        button = rootView.findViewById(R.id.ecsar_button);
        // The button lookup is guarded; if the button is missing from the layout, this view has no
        // way to reach state 3.
        if (button != null) {
            button.getButton().setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_background));
            button.getButton().setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
            button.setOnClickListener(this::onNextClicked);
        }

        label = rootView.findViewById(R.id.ecsar_label);

        adapter = new ResumeContactsAdapter(context);
        contactsList.setAdapter(adapter);
    }

    public void requestContacts() {
        TargetedEvent targeteEvent = new ContactsRequest();
        targeteEvent.setClass(ActEmailConSchermataAdvancedResumeView.class);
        EventBus.post(targeteEvent);
    }

    public EmailSchermataView getParentWidgetView() {
        return parentWidget.get();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        EventBus.register(this);
    }

    @Subscribe
    public void onConsumeDataRetrieveWorkflowContactsEmailResponseEvent(final FlowListEvent FlowListEvent) {
        // Failed replies and replies for other classes leave the current rows untouched.
        if (FlowListEvent.matchesClass(ActEmailConSchermataAdvancedResumeView.class) && FlowListEvent.isSuccessful()) {
            // Passes the first and second flags, the step list, the two single steps and the
            // fourth flag, in the parameter order of updateItems.
            adapter.updateItems(FlowListEvent.getFirstFlag(), FlowListEvent.getSecondFlag(), FlowListEvent.getFirstFlows(), FlowListEvent.getFirstFlow(), FlowListEvent.getSecondFlow(), FlowListEvent.getFourthFlag());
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

    public void setResumeTypeEmail(final String _resumeTypeEmail) {
        // Compared ignoring case; null or any other value keeps the label from the layout.
        if (_resumeTypeEmail != null && _resumeTypeEmail.equalsIgnoreCase("INVIO_EMAIL_INFORMATIVA")) {
            label.setText(R.string.act_email_con_schermata_advanced_resume_label_text);
        }
    }

    /**
     * Holds the rows built by updateItems. The context is held weakly and used both for inflation
     * and for the label string.
     */
    private static class ResumeContactsAdapter extends RecyclerView.Adapter<ResumeContactsAdapter.ResumeContactViewHolder> {
        public class ResumeContactViewHolder extends RecyclerView.ViewHolder {
            SDFTextView titleView;
            SDFTextView subtitleView;

            public ResumeContactViewHolder(View view) {
                super(view);

                this.titleView = view.findViewById(R.id.ecsascll_name);
                this.subtitleView = view.findViewById(R.id.ecsascll_subtitle);
            }
        }

        private WeakReference<Context> contextRef;
        private List<FlowStep> items;

        public ResumeContactsAdapter(Context context) {
            contextRef = new WeakReference<>(context);
            items = new ArrayList<>();
        }

        @Override
        public void onBindViewHolder(final ResumeContactViewHolder viewHolder, final int position) {
            final FlowStep FlowStep = items.get(position);

            // An empty or null title or subtitle hides its view. Visibility is reset on every bind
            // because holders are reused.
            if (TextUtils.isEmpty(FlowStep.getTitle())) {
                viewHolder.titleView.setVisibility(View.GONE);
            } else {
                viewHolder.titleView.setVisibility(View.VISIBLE);
                viewHolder.titleView.setText(FlowStep.getTitle());
            }
            if (TextUtils.isEmpty(FlowStep.getSubtitle())) {
                viewHolder.subtitleView.setVisibility(View.GONE);
            } else {
                viewHolder.subtitleView.setVisibility(View.VISIBLE);
                viewHolder.subtitleView.setText(FlowStep.getSubtitle());
            }

            if (FlowStep.getSubtitle() != null && FlowStep.getTitle() != null && FlowStep.getSubtitle().equalsIgnoreCase(FlowStep.getTitle())) {
                viewHolder.titleView.setVisibility(View.GONE);
            }
        }

        @Override
        public ResumeContactViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
            // Inflated without a parent, so the item root's XML layout parameters are not applied;
            // the weakly held context must still be alive.
            final View view = LayoutInflater.from(contextRef.get()).inflate(R.layout.item_act_email_con_schermata_advanced_resume, null);
            return new ResumeContactViewHolder(view);
        }

        /**
         * Rebuilds the list from scratch in this order: isMine if it is selected, the label row if
         * first is true, isMine2 if isMine3 and second are both true and it is non-null, then
         * every step of items1, which must be non-null. For example, a selected isMine, first
         * true, isMine3 false and two steps in items1 give four rows.
         */
        public void updateItems(boolean first, boolean second, List<FlowStep> items1, FlowStep isMine, FlowStep isMine2, boolean isMine3) {
            items.clear();

            if (isMine != null && isMine.isSelected()) {
                items.add(isMine);
            }

            if (first) {
                // If the context has been collected the lookup throws, the error is logged and the
                // label row is skipped; the other rows are still added.
                try {
                    String label = contextRef.get().getString(R.string.act_email_con_schermata_advanced_resume_label);
                    // A row built from the label, an empty string and true.
                    items.add(new FlowStep(label, "", true));
                } catch (Exception e) {
                    logger.error("Errore when try to setup the label of my agent in adapter");
                }
            }

            if (isMine3 && second && isMine2 != null) {
                items.add(isMine2);
            }

            items.addAll(items1);
            // Refreshes the whole list, since rows may have been removed as well as added.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }
    }
}
