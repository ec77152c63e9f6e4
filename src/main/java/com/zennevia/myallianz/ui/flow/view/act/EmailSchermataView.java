/*
 * Runs a four-step email screen as a state machine over four child panels: main (0), contact
 * selection (1), resume (2) and result (3). create copies the values from an OkKoResultView into
 * fields and then applies state 0; setState switches step and pushes the stored values into the
 * panel that becomes visible. Each panel receives this view as its parent, and the public getters
 * expose the selection data kept here. While attached it listens on the bus: a successful
 * FlowBatchEvent refreshes the selection fields, and a ContextMarkerEvent turns on the main
 * panel's advanced click, which starts off.
 */
package com.zennevia.myallianz.ui.flow.view.act;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.baseandroid.events.Event;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.FlowStep;
import com.zennevia.myallianz.extmodule.model.flow.OkKoResultView;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButton2;
import com.zennevia.myallianz.ui.flow.view.ActEmailConSchermataAdvancedMainView;
import com.zennevia.myallianz.ui.flow.view.ActEmailConSchermataAdvancedResultView;
import com.zennevia.myallianz.ui.flow.view.ActEmailConSchermataAdvancedResumeView;
import com.zennevia.myallianz.ui.flow.view.ActEmailConSchermataAdvancedSelectContactsView;

import java.util.List;

import subscription.Subscribe;
import eventbus.EventBus;
import app.event.ContextMarkerEvent;
import app.event.FlowBatchEvent;

public class EmailSchermataView extends LinearLayout {


    private ActEmailConSchermataAdvancedMainView mainView;
    private ActEmailConSchermataAdvancedSelectContactsView selectContactsView;
    private ActEmailConSchermataAdvancedResumeView resumeView;
    private ActEmailConSchermataAdvancedResultView resultView;

    /**
     * Values from create, pushed into the main panel each time state 0 is applied.
     */
    private String currentEmailText;
    private boolean masterFieldVisible;
    private String masterNameText;

    private boolean customEmailsEnabled;
    private boolean mergedEmailsEnabled;
    private boolean selectionConfirmed;

    private FlowStep currentUserEmail;
    private FlowStep masterUserEmail;
    private List<FlowStep> selectedCustomEmails;
    private List<FlowStep> selectedMergedEmails;
    private List<FlowStep> selectedPhoneEmails;

    /**
     * Current step, read only by applyState.
     */
    private int state = 0;

    /**
     * The values below are handed to the result panel each time state 3 is applied.
     */
    private String nodeActionId;
    private WorkflowButton2 buttonPropertyHolder;
    private String textSuccess;
    private String textError;
    private String typeEmail;

    public EmailSchermataView(Context context) {
        this(context, null);
    }


    public EmailSchermataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public EmailSchermataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    public static EmailSchermataView create(Context context, OkKoResultView okKoResultView, WorkflowButton2 resultButton) {

        EmailSchermataView emailView = new EmailSchermataView(context);

        if (okKoResultView != null) {

            // Detail fields map as follows: first to the node action id, second to the current
            // email, the flag to the master row's visibility, third to the master name and fourth
            // to the email type.
            emailView.setNodeActionId(okKoResultView.getFirstDetail());
            emailView.setCurrentEmailText(okKoResultView.getSecondDetail());
            emailView.setMasterFieldVisible(okKoResultView.isFlagged());
            emailView.setMasterNameText(okKoResultView.getThirdDetail());
            emailView.setTextSuccess(okKoResultView.getTextOk());
            emailView.setTextError(okKoResultView.getTextKo());
            emailView.setButtonPropertyHolder(resultButton);
            emailView.setTypeEmail(okKoResultView.getFourthDetail());
        }

        // The setters only store values, so the panels show them only once applyState runs here.
        emailView.applyState();
        return emailView;
    }

    // 0 main, 1 contact selection, 2 resume, 3 result
    private void applyState() {
        // A state outside 0 to 3 leaves every panel as it was.
        switch (state) {
            case 0:

                mainView.setVisibility(VISIBLE);

                selectContactsView.setVisibility(GONE);
                resumeView.setVisibility(GONE);
                resultView.setVisibility(GONE);

                mainView.setCurrentEmailRowText(currentEmailText);
                mainView.setMasterNameRowVisibility(masterFieldVisible);
                mainView.setMasterNameRowText(masterNameText);
                mainView.refreshContacts();

                break;

            case 1:

                mainView.setVisibility(GONE);

                selectContactsView.setVisibility(VISIBLE);
                resumeView.setVisibility(GONE);
                resultView.setVisibility(GONE);

                // The contacts are requested again each time this step is entered.
                selectContactsView.requestContacts();

                break;

            case 2:

                mainView.setVisibility(GONE);
                selectContactsView.setVisibility(GONE);

                resumeView.setVisibility(VISIBLE);
                resultView.setVisibility(GONE);
                resumeView.setResumeTypeEmail(typeEmail);
                resumeView.requestContacts();

                break;

            case 3:
                mainView.setVisibility(GONE);
                selectContactsView.setVisibility(GONE);
                resumeView.setVisibility(GONE);

                resultView.setVisibility(VISIBLE);
                resultView.setButtonPropertyHolder(buttonPropertyHolder);
                resultView.setTextSuccess(textSuccess);
                resultView.setTextFailure(textError);
                resultView.setNodeActionId(nodeActionId);
                // The result texts, id and button are set before requestEmail, so the request uses
                // the values stored at that moment.
                resultView.requestEmail();


                break;
        }
    }

    /**
     * No range check is made, and setting the same state again re-applies it and repeats that
     * panel's request.
     */
    public void setState(int state) {
        this.state = state;

        applyState();
    }

    protected void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater inflater = LayoutInflater.from(context);

        inflater.inflate(R.layout.common_act_email_view, this, true);

        mainView = findViewById(R.id.main_view);
        selectContactsView = findViewById(R.id.select_contacts_view);
        resumeView = findViewById(R.id.resume_view);
        resultView = findViewById(R.id.result_view);

        mainView.setParentWidgetView(this);
        selectContactsView.setParentWidgetView(this);
        resumeView.setParentWidgetView(this);
        resultView.setParentWidgetView(this);

        // Kept off until a ContextMarkerEvent arrives.
        mainView.setAdvancedClickEnabled(false);
    }

    public boolean isMergedEmailsEnabled() {
        return mergedEmailsEnabled;
    }

    public boolean isSelectionConfirmed() {
        return selectionConfirmed;
    }

    public boolean isCustomEmailsEnabled() {
        return customEmailsEnabled;
    }

    public WorkflowButton2 getButtonPropertyHolder() {
        return buttonPropertyHolder;
    }

    public FlowStep getCurrentUserEmail() {
        return currentUserEmail;
    }

    public FlowStep getMasterUserEmail() {
        return masterUserEmail;
    }

    public String getNodeId() {
        return "ACT_EMAIL_CON_SCHERMATA";
    }

    public List<FlowStep> getSelectedCustomEmails() {
        return selectedCustomEmails;
    }

    public List<FlowStep> getSelectedMergedEmails() {
        return selectedMergedEmails;
    }

    public List<FlowStep> getSelectedPhoneEmails() {
        return selectedPhoneEmails;
    }

    public String getTypeEmail() {
        return typeEmail;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.register(this);

        // Posted each time the view is attached, after registering, so replies posted in turn
        // reach this view's handlers.
        EmailContextEvent contextEvent = new EmailContextEvent();
        EventBus.post(contextEvent);
    }

    @Subscribe
    public void onConsumeDataSaveWorkflowContactsEmailResponseEvent(FlowBatchEvent responseEvent) {

        // A failed response keeps the previous values.
        if (responseEvent.isSuccessful()) {
            // The mapping is: locked to confirmed selection, dirty to custom emails enabled,
            // visible to merged emails enabled, pending flows to custom emails, old flows to phone
            // emails and new flows to merged emails.
            selectionConfirmed = responseEvent.isLocked();
            customEmailsEnabled = responseEvent.isDirty();
            mergedEmailsEnabled = responseEvent.isVisible();
            currentUserEmail = responseEvent.getCurrentFlow();
            masterUserEmail = responseEvent.getTargetFlow();
            selectedCustomEmails = responseEvent.getPendingFlows();
            selectedPhoneEmails = responseEvent.getOldFlows();
            selectedMergedEmails = responseEvent.getNewFlows();
        }
    }

    @Subscribe
    public void onConsumeReadContactsPermissionResponseEvent(ContextMarkerEvent responseEvent) {
        mainView.setAdvancedClickEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    public void setButtonPropertyHolder(WorkflowButton2 buttonPropertyHolder) {
        this.buttonPropertyHolder = buttonPropertyHolder;
    }

    public void setCurrentEmailText(String currentEmailText) {
        this.currentEmailText = currentEmailText;
    }

    public void setMasterFieldVisible(boolean masterFieldVisible) {
        this.masterFieldVisible = masterFieldVisible;
    }

    public void setMasterNameText(String masterNameText) {
        this.masterNameText = masterNameText;
    }

    public void setNodeActionId(String nodeActionId) {
        this.nodeActionId = nodeActionId;
    }

    public void setTextError(String textBodyFailure) {
        this.textError = textBodyFailure;
    }

    public void setTextSuccess(String textBodySuccess) {
        this.textSuccess = textBodySuccess;
    }

    public void setTypeEmail(String typeEmail) {
        this.typeEmail = typeEmail;
    }

    /**
     * Context-typed marker event with no data.
     */
    @Event(type = Event.Type.CONTEXT)
    public static class EmailContextEvent {
    }


}
