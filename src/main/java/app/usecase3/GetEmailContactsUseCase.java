/*
 * Builds a list of email contacts from the device contacts provider and marks those already chosen
 * in the current workflow step. buildUseCaseObservable reads the pending workflow context from the
 * card health record and copies the report step's alternative flows and follow-ups. It then reads
 * contacts lazily, drops duplicate addresses, sorts them by name and emits the whole list in a
 * single options event. readEmailContacts queries the contacts table and, for each contact, its
 * email rows, keeping only valid addresses.
 */
package app.usecase3;

import app.cardhealth.CardHealthRecord;
import app.claim.ReportStep;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.OptionsEvent;
import app.session2.FlowContext;
import app.session2.Step;
import app.session2.UserInput;
import app.session2.Workflow;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.zennevia.extra.utils.Validators;
import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.extmodule.model.flow.FlowStep;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import presenter.base.ErrorHandlingPresenter;

public class GetEmailContactsUseCase extends ErrorHandlingPresenter<OptionsEvent> {

    private static final Logger log = LoggerFactory.getLogger(GetEmailContactsUseCase.class);

    public GetEmailContactsUseCase(AppComponent app) {
        super(app, log);
    }


    public static Bundle newEmptyArguments() {
        return new Bundle();
    }

    /**
     * Only null is rejected; an empty bundle from newEmptyArguments passes.
     */
    private boolean hasArguments(Bundle args) {
        return (args!= null);
    }

    @Override
    protected Observable<OptionsEvent> buildUseCaseObservable(Bundle args) {
        if (!hasArguments(args)) {
            return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. " +
                    "There are missing or incorrect parameters!"));
        }
        CardHealthRecord restore = dataSubscriber.restore(null);
        FlowContext context = restore.getPendingRequest();
        // Both lists stay empty when there is no pending context or report step, and then no
        // contact is marked selected.
        List<FlowStep> selectedAlternatives = new ArrayList<>();
        List<FlowStep> followUps = new ArrayList<>();
        if(context!=null){
            Workflow workflow = context.getWorkflow();
            Step key = workflow.getCurrentStep();
            // The user input is looked up by the current step's key, so it holds whatever was
            // stored for the step being shown.
            UserInput input = context.getUserInputMap().get(key.getKey());
            ReportStep reportStep = (ReportStep)input.getValue();
            if(reportStep!=null) {
                List<FlowStep> alternativeFlows = reportStep.getAlternativeFlows();
                if(alternativeFlows!=null)
                    selectedAlternatives.addAll(alternativeFlows);
                List<FlowStep> actionPlans = reportStep.getFollowUps();
                if(actionPlans!=null)
                    followUps.addAll(actionPlans);
            }
        }
        try {
            // fromCallable defers the contacts query until subscription, so a failure there
            // reaches the subscriber as an error; the catch below only covers building the chain.
            return Observable.fromCallable(() -> readEmailContacts())
                    .flatMapIterable(dataList -> dataList)
                    .distinct(item -> {
                        String email="";
                        if(item!=null){
                            String itemEmail=item.getEmail();
                            if(!TextUtils.isEmpty(itemEmail))
                                email=itemEmail.trim();
                        }
                        return email;
                    })
                    .sorted((itemA,itemB) -> {
                        int result=0;
                        if(TextUtils.isEmpty(itemA.getName()) && TextUtils.isEmpty(itemB.getName())) {
                            result=(itemA.getEmail().compareTo(itemB.getEmail()));
                        } else {
                            if(TextUtils.isEmpty(itemA.getName()))
                                result=1;
                            else {
                                if(TextUtils.isEmpty(itemB.getName()))
                                    result=-1;
                                else
                                    result=itemA.getName().compareTo(itemB.getName());
                            }
                        }
                        return result;
                    })
                    .map(item -> {
                        // stored steps may still be raw gson maps
                        if(!selectedAlternatives.isEmpty()) {
                            for(int i=0;i<selectedAlternatives.size();i++) {
                                Object value=selectedAlternatives.get(i);
                                // Raw map entries are converted with FlowStep.fromMap before
                                // comparing. Emails match ignoring case, a match in either list
                                // sets the item selected, and nothing here clears the flag.
                                FlowStep mToOption=value instanceof LinkedTreeMap ? FlowStep.fromMap((LinkedTreeMap) value) : (FlowStep) value;
                                if(mToOption.getEmail().equalsIgnoreCase(item.getEmail())){
                                    item.setSelected(true);
                                }
                            }
                        }
                        if(!followUps.isEmpty()) {
                            for(int i=0;i<followUps.size();i++) {
                                Object value=followUps.get(i);
                                FlowStep mToOption=value instanceof LinkedTreeMap ? FlowStep.fromMap((LinkedTreeMap) value) : (FlowStep) value;
                                if(mToOption.getEmail().equalsIgnoreCase(item.getEmail())){
                                    item.setSelected(true);
                                }
                            }
                        }
                        return item;
                    })
                    .toList()
                    .toObservable()
                    .map((result) -> {
                        OptionsEvent event = BaseEvent2.obtain(OptionsEvent.class);
                        event.setOptions(result);
                        return event;
                    });
            }
            catch (Exception e){
               return Observable.error(new IllegalArgumentException("Error retrieving email addresses : " + e.getMessage(), e));
            }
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

    /**
     * Runs one email query per contact row and closes each inner cursor after its rows are read.
     * An email is kept when it is non-empty and passes Validators.isValidEmail; it is paired with
     * the row's display name and starts unselected.
     */
    public List<FlowStep> readEmailContacts() {
        List<FlowStep> contacts = new ArrayList<>();
        ContentResolver resolver = MainApplication.getInstance().getContentResolver();
        Cursor cur = resolver.query(ContactsContract.Contacts.CONTENT_URI,
                null, null, null, null);

        // With no contacts the outer loop is skipped, and an empty list is returned after the
        // cursor is closed.
        if (cur.getCount() > 0) {
            while (cur.moveToNext()) {
                String id = cur.getString(
                        cur.getColumnIndex(ContactsContract.Contacts._ID));
                Cursor cur2 = resolver.query( ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                        new String[] { id },
                        null);
                while (cur2.moveToNext()) {
                    String name = cur2.getString(cur2.getColumnIndex(ContactsContract.CommonDataKinds.Email.DISPLAY_NAME));
                    String email = cur2.getString(cur2.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                    if (email != null && !email.isEmpty() && Validators.isValidEmail(email))
                        contacts.add(new FlowStep(name, email,false));
                }
                cur2.close();
            }
        }
        cur.close();
        return contacts;
    }

}
