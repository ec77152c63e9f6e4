/*
 * Applies a user's input to the pending workflow. It stores selected fields of the input in the
 * flow context, records the input under the current step, restarts the workflow and emits the
 * context with a readiness flag. The card health record supplies the context. When the context or
 * its workflow is missing, a peeked event carrying an error message is emitted instead. Callers
 * pass the input with newArguments.
 */
package app.usecase3;

import app.cardhealth.CardHealthRecord;
import app.claim.ReportStep;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.PayloadData;
import app.session2.FlowContext;
import app.session2.Step;
import app.session2.UserInput;
import app.session2.Workflow;

import android.os.Bundle;
import android.text.TextUtils;

import io.reactivex.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import presenter.base.ErrorHandlingPresenter;

public class UpdateWorkflowUseCase extends ErrorHandlingPresenter<PayloadData> {
    private static final Logger log = LoggerFactory.getLogger(UpdateWorkflowUseCase.class);

    public UpdateWorkflowUseCase(AppComponent app) {
        super(app, log);
    }

    /**
     * The input is stored as a Parcelable under the key that buildUseCaseObservable reads; a
     * missing input skips saving but the workflow is still restarted.
     */
    public static Bundle newArguments(UserInput userInput) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("workflow.user.input", userInput);
        return bundle;
    }

    /**
     * Only ReportStep values are copied into context slots. Step type 2 writes a non-empty
     * address, country and email plus both coordinates, then saves the session. Type 1 writes its
     * text only when flagged. Other types and the step argument are ignored.
     */
    private void saveUserInput(FlowContext context, Step step, UserInput userInput) {
        Object data = userInput.getValue();
        if (data instanceof ReportStep) {
            ReportStep value=(ReportStep)data;
            int stepType = value.getStepType();
            if(2==stepType) {
                double latit = value.getLatitude();
                double longit = value.getLongitude();
                String address = value.getAddress();
                String country = value.getCountry();
                String email = value.getEmail();
                if(!TextUtils.isEmpty(address))
                      context.putValue(1,address);
                if(!TextUtils.isEmpty(country))
                    context.putValue(24,country);
                if(!TextUtils.isEmpty(email))
                    context.putValue(16,email);
                // Coordinates are written even when zero, unlike the text fields, which keep their
                // earlier values when empty.
                context.putValue(2,latit);
                context.putValue(3,longit);
                // saveSession runs only for type 2; the type 1 slot is put without saving here.
                context.saveSession();
            }
            else if(1==stepType) {
                    if(value.isFlagged())
                        context.putValue(17,value.getValueText());
            }
        }
    }

    @Override
    protected Observable<PayloadData> buildUseCaseObservable(Bundle args) {
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
        if (userDataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading UserDataRepository. It cannot be null!"));
        }
        boolean isReady=false;
        CardHealthRecord model = dataSubscriber.restore(null);
        UserInput input = args.getParcelable("workflow.user.input");
        FlowContext context = model.getPendingRequest();
        Workflow workflow = null;
        // Peeked event used only on the error paths; a success replaces it with a newly obtained
        // one.
        PayloadData event = BaseEvent2.peek(PayloadData.class);
            if (context != null) {
                workflow = context.getWorkflow();
            } else {
                event.setError("the context is null!");
                log.warn("UPDATEWORKFLOWUC: the context is null !!");
            }
            if (workflow != null) {
                if (input != null) {
                    Step currentStep = workflow.getCurrentStep();
                    if (currentStep != null) {
                        // The slot values are written before the input is registered under the
                        // step key.
                        saveUserInput(context, currentStep, input);
                        context.putUserInput(currentStep.getKey(), input);
                    } else {
                        log.warn("UPDATEWORKFLOWUC: the current state is null when i try to inser userinput !!");
                    }
                    // Ready when the workflow is complete and the input type is -1, or when it has
                    // a previous step and the input type is 1; otherwise the flag stays false.
                    if((workflow.isComplete() && input.getInputType()==-1)||(workflow.hasPrevious() && input.getInputType()==1))
                        isReady=true;
                    }
                // start runs even when input is null, and it comes after the readiness check, so
                // that check sees the state before the restart.
                workflow.start();
                event = BaseEvent2.obtain(PayloadData.class);
                event.setPayload(context);
                event.setReady(isReady);
            }
            else {
                event.setError("The worfkflow is null!");
                log.warn("UPDATEWORKFLOWUC: the workflow is null !!");
            }
            return Observable.just(event);
    }

    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();
    }

    @Override
    public void dispose() {
        super.dispose();

    }
}
