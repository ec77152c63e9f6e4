/*
 * Updates the contact answer stored for the current step of a pending workflow. It reads the
 * existing ReportStep, replaces one part of it chosen by the type in the Bundle, rebuilds the
 * answer and saves it back into the FlowContext. Pending and alternative contacts are merged,
 * deduplicated by email and sorted into the list that the emitted FlowBatchEvent carries together
 * with three flags and two header steps built from the card record. With no pending request only
 * an initial event is emitted and nothing is saved; the save itself runs inside map, so it happens
 * only on subscription.
 */
package app.usecase3;

import presenter.base.ErrorHandlingPresenter;

import app.session2.FlowContext;
import app.session2.Step;
import app.session2.UserInput;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zennevia.myallianz.extmodule.model.flow.FlowStep;
import com.zennevia.myallianz.extmodule.model.flow.FlowAction;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import app.event.BaseEvent2;
import app.event.FlowBatchEvent;

import app.dialog.AppComponent;

import app.cardhealth.CardHealthRecord;

import app.claim.ReportStep;
import app.claim.AnswerResolver;

import app.model3.AgentData;

/**
 * Change contact data, email or phone number.
 */
public class SaveContactsEmailUseCase extends ErrorHandlingPresenter<FlowBatchEvent> {
    private static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(SaveContactsEmailUseCase.class);

    public SaveContactsEmailUseCase(AppComponent appComponent) {
        super(appComponent, log);
    }

    // helpers
    public static Bundle createArguments(List<FlowStep> list, boolean agencyFlag, boolean masterFlag, boolean myselfFlag, int type) {
        Bundle bundle = new Bundle(4);
        bundle.putInt("SaveContactsEmailUC.Bundle.Type", type);
        // The cast requires the caller to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        bundle.putParcelableArrayList("SaveContactsEmailUC.Bundle.Emails.Phone", (ArrayList<? extends Parcelable>) list);
        bundle.putBoolean("SaveContactsEmailUC.Bundle.Agency.Flag", agencyFlag);
        bundle.putBoolean("SaveContactsEmailUC.Bundle.Master.Flag", masterFlag);
        bundle.putBoolean("SaveContactsEmailUC.Bundle.Myself.Flag", myselfFlag);
        return bundle;
    }

    private boolean isValidBundle(Bundle bundle) {
        // Only type and list are required; missing flags read as false through getBoolean.
        return (bundle != null) && (bundle.containsKey("SaveContactsEmailUC.Bundle.Type")) && (bundle.containsKey("SaveContactsEmailUC.Bundle.Emails.Phone"));
    }

    @Override
    protected Observable<FlowBatchEvent> buildUseCaseObservable(Bundle bundle) {
        if(!isValidBundle(bundle))
            return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));

        //retrieve bundle data
        int type = bundle.getInt("SaveContactsEmailUC.Bundle.Type");
        ArrayList<FlowStep> list = bundle.getParcelableArrayList("SaveContactsEmailUC.Bundle.Emails.Phone");
        boolean _agencyFlag = bundle.getBoolean("SaveContactsEmailUC.Bundle.Agency.Flag");
        boolean _masterFlag = bundle.getBoolean("SaveContactsEmailUC.Bundle.Master.Flag");
        boolean _myselfFlag = bundle.getBoolean("SaveContactsEmailUC.Bundle.Myself.Flag");

        CardHealthRecord cardRecord = dataSubscriber.restore(null);
        //take flowContext from cardRecord
        FlowContext flowContext = cardRecord.getPendingRequest();
        // Emitted as is when the card record has no pending request.
        Observable<FlowBatchEvent> observable = Observable.just(BaseEvent2.createInitial(FlowBatchEvent.class));
        if(flowContext != null) {

            Step step = flowContext.getWorkflow().getCurrentStep();
            // The stored answer is keyed by the current step's key, and the new answer is written
            // back under the same key.
            UserInput userInput = flowContext.getUserInputMap().get(step.getKey());
            List<FlowStep> pendingFlow = new ArrayList<>();
            List<FlowStep> alternativeFlow = new ArrayList<>();
            // Defaults apply when the step has no answer yet.
            boolean agencyFlag = false;//default agency flag
            boolean masterFlag = true;//default master flag
            boolean myselfFlag = true;//default myself flag
            if(userInput != null){
                // The stored value must be a ReportStep, or this cast throws.
                ReportStep reportStep = (ReportStep) userInput.getValue();
                if(reportStep != null) {
                    agencyFlag = reportStep.isEnabled();
                    masterFlag = reportStep.isHighlighted();
                    myselfFlag = reportStep.isMarked();
                    if(reportStep.getFollowUps() != null) {
                        pendingFlow.addAll(reportStep.getFollowUps());
                    }
                    if(reportStep.getAlternativeFlows() != null) {
                        alternativeFlow.addAll(reportStep.getAlternativeFlows());
                    }
                }

            }

            // 2: contacts, 1: alternative contacts, 3-5: agency, master and myself flags
            if(type == 2) {
                // Type 2 replaces the pending contacts, type 1 the alternative ones; types 3 to 5
                // change one flag each, and any other value leaves everything unchanged yet still
                // rebuilds and saves the answer.
                pendingFlow.clear();
                pendingFlow.addAll(list);
            } else if(type == 1) {
                alternativeFlow.clear();
                alternativeFlow.addAll(list);
            } else if(type == 3) {
                agencyFlag = _agencyFlag;
            } else if(type == 4) {
                masterFlag = _masterFlag;
            } else if(type == 5) {
                myselfFlag = _myselfFlag;
            }

            //get flows obs
            boolean finalAgencyFlag = agencyFlag;
            boolean finalMasterFlag = masterFlag;
            boolean finalMyselfFlag = myselfFlag;
            // Pending contacts are emitted before alternative ones, so distinct keeps the pending
            // entry when both lists share an email.
            observable = Observable.merge(Observable.fromIterable(pendingFlow), Observable.fromIterable(alternativeFlow))
                    .distinct(FlowStep::getEmail)
                    .sorted((f, g) -> {
                        if(TextUtils.isEmpty(f.getName()) && TextUtils.isEmpty(g.getName())) {
                            return f.getEmail().compareTo(g.getEmail());
                        } else if(TextUtils.isEmpty(f.getName())) {
                            return 1;
                        } else if(TextUtils.isEmpty(g.getName())){
                            return -1;
                        } else {
                            return f.getName().compareTo(g.getName());
                        }
                    }).toList().map(items -> {
                        String description = cardRecord.getDescription() + " " + cardRecord.getSubtitle();
                        String licensePlate = cardRecord.getName();
                        FlowStep stepDescription = new FlowStep(description, licensePlate, true);
                        AgentData agencyData = cardRecord.getBilling();
                        String contractNumber = "";
                        List<FlowAction> messagesList = cardRecord.getMessages();

                        if(messagesList != null && !messagesList.isEmpty()) {
                            // The first message whose id matches the agency name, ignoring case,
                            // gives "name surname" for the section header; with no match it stays
                            // empty.
                            for(int i=0;i<messagesList.size();i++) {
                                FlowAction messageTmp = messagesList.get(i);
                                if(!TextUtils.isEmpty(messageTmp.getId())
                                        && !TextUtils.isEmpty(agencyData.getAgencyName())
                                        && messageTmp.getId().equalsIgnoreCase(agencyData.getAgencyName())) {
                                    contractNumber = messageTmp.getName() + " " + messageTmp.getSurname();
                                    break;
                                }
                            }
                        }
                        FlowStep stepSection = new FlowStep(contractNumber, "", true);

                        ReportStep reportStep = ReportStep.ofFlows(finalAgencyFlag, finalMasterFlag, finalMyselfFlag,
                                pendingFlow, alternativeFlow, items, stepDescription, stepSection);

                        // The new input is put before saveUserInputMap so the saved map holds the
                        // updated answer.
                        UserInput newInput = AnswerResolver.forNo(reportStep);
                        flowContext.putUserInput(step.getKey(), newInput);
                        flowContext.saveUserInputMap();

                        FlowBatchEvent event = BaseEvent2.create(FlowBatchEvent.class);
                        // Count is 2 for a contacts update and 1 for every other type.
                        event.setCount(type == 2 ? 2 : 1);
                        //set locked flag inside
                        event.setLocked(finalMyselfFlag);
                        event.setDirty(finalAgencyFlag);
                        event.setVisible(finalMasterFlag);
                        event.setCurrentFlow(stepDescription);
                        event.setTargetFlow(stepSection);
                        event.setPendingFlows(pendingFlow);
                        event.setOldFlows(alternativeFlow);
                        event.setNewFlows(items);
                        return event;
                    }).toObservable();
        }

        return observable;
    }

    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();
    }

    @Override
    protected void initObservers() {
        super.initObservers();
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
