/*
 * Sends an email for one workflow action and reports the result as an EmailResponse.
 * buildUseCaseObservable checks both repositories and the action id, restores the shared record,
 * and looks up the logged-in user through the user repository using the record's name and summary.
 * For each user emitted, sendEmailRequest gathers agent codes, policy data, and the current report
 * step's flags and recipients into session.sendEmail. mapEmailResponse turns each reply into a
 * success or error event tagged with the action id that sendEmailRequest stored in the actionId
 * field.
 */
package app.usecase3;

import android.os.Bundle;
import android.text.TextUtils;

import app.cardhealth.CardHealthRecord;
import app.claim.ReportStep;
import app.dialog.AppComponent;
import app.email.EmailResponse;
import app.event.BaseEvent2;
import app.repository.UserDataRepository2;
import app.model3.AgentData;
import app.model3.PolicyItem;
import app.model3.User;
import app.response.ContractResponse;
import com.zennevia.extra.utils.RxUtils;
import com.zennevia.myallianz.extmodule.model.flow.FlowStep;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.EmailAddress;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import presenter.base.ErrorHandlingPresenter;

public class SendEmailActionUseCase
        extends ErrorHandlingPresenter<EmailResponse> {

    private static final Logger logger31 = LoggerFactory.getLogger(SendEmailActionUseCase.class);
    /**
     * Written while sendEmailRequest builds the request and read by mapEmailResponse, so a
     * response must be mapped after its own request has set the field.
     */
    private String actionId;

    public SendEmailActionUseCase(AppComponent appComponent) {
        super(appComponent,logger31);
    }

    /**
     * The action id is the only value and is required by hasRequiredArgs.
     */
    public static Bundle createBundle(String actionId) {
        Bundle bundle = new Bundle(1);
        bundle.putString("CallWFActEmailSendServiceUC.Bundle.ActionId", actionId);
        return bundle;
    }

    /**
     * Company and agency codes come from the billing AgentData and are passed as strings. Without
     * a policy, the contract id is null and the expiry is "0". With a pending request, the
     * ReportStep stored for the current step supplies the enabled and highlighted flags and the
     * recipient list. Without one, those default to false, true and null.
     */
    private ObservableSource<ContractResponse> sendEmailRequest(
            CardHealthRecord ucData,
            Bundle userInput,
            User user2) throws Exception {

        AgentData agent = ucData.getBilling();
        PolicyItem policy = ucData.getDoctor();

        // The reply is cast to ContractResponse, so an item of any other type ends the stream with
        // a ClassCastException.
        Observable<ContractResponse> request = session.sendEmail(
                ucData.getAddress(),
                actionId = userInput.getString("CallWFActEmailSendServiceUC.Bundle.ActionId"),
                String.valueOf(agent.getCompanyCode()),
                (policy != null) ?
                        policy.getContractId() :
                        null,
                ucData.getSummary(),
                String.valueOf(agent.getAgencyCode()),
                0, 0, null,
                String.valueOf((policy != null) ?
                        policy.getExpiryDateMillis() :
                        0),
                0,
                (ucData.getPendingRequest() != null) ?
                        ((ReportStep) ucData.getPendingRequest().getUserInputMap()
                                .get(ucData.getPendingRequest().getWorkflow().getCurrentStep()
                                        .getKey()).getValue()).isEnabled() :
                        false,
                (ucData.getPendingRequest() != null) ?
                        ((ReportStep) ucData.getPendingRequest().getUserInputMap()
                                .get(ucData.getPendingRequest().getWorkflow().getCurrentStep().getKey()).getValue()).isHighlighted() :
                        true,
                (ucData.getPendingRequest() != null) ? mapAttachments((ReportStep) ucData.getPendingRequest()
                        .getUserInputMap()
                        .get(ucData.getPendingRequest().getWorkflow().getCurrentStep()
                                .getKey()).getValue()) :
                        null).cast(ContractResponse.class);

        return RxUtils.applySchedulers(request, this);
    }

    /**
     * Both branches tag the event with the action id and, when data is present, its response text;
     * only the event kind differs. Failures are therefore not routed through createErrorDialog
     * here.
     */
    private EmailResponse mapEmailResponse(final ContractResponse wrapper) throws Exception {
        if(wrapper.isSuccess()) {
            EmailResponse e = BaseEvent2.createSuccess(EmailResponse.class);
            e.setActionId(actionId);
            if (wrapper.getData() != null) {
                e.setValue(wrapper.getData().getResponseText());
            }
            return e;
        } else {
            EmailResponse e = BaseEvent2.createError(EmailResponse.class);
            e.setActionId(actionId);
            if (wrapper.getData() != null) {
                e.setValue(wrapper.getData().getResponseText());
            }
            return e;
        }
    }

    /**
     * Builds one EmailAddress per fallback flow, in order, from that flow's email. Example: two
     * fallback flows give two addresses. It returns null rather than an empty list when the step
     * is null or has no fallback flows.
     */
    private List<EmailAddress> mapAttachments(ReportStep cardiDto) {
        List<EmailAddress> attachments = null;
        if(cardiDto != null) {
            List<FlowStep> emails = cardiDto.getFallbackFlows();
            if (emails != null && emails.size() > 0) {
                attachments = new ArrayList<>();
                for (int i = 0; i < emails.size(); i++) {
                    FlowStep email = emails.get(i);
                    attachments.add(new EmailAddress(email.getEmail()));
                }
            }
        }
        return attachments;
    }

    private boolean hasRequiredArgs(Bundle bundle) {
        if(bundle == null){
            return false;
        }
        // A present but null action id fails the check the same way a missing key does.
        String actionId = bundle.getString("CallWFActEmailSendServiceUC.Bundle.ActionId", null);
        return actionId != null;
    }

    @Override
    protected Observable<EmailResponse> buildUseCaseObservable(Bundle pRequestValues) {

        if(dataSubscriber == null){
            return Observable.error(new IllegalArgumentException(
                    "Error during reading AppDataRepository. It cannot be null!"));
        }
        if(userDataSubscriber == null) {
            return Observable.error(new IllegalArgumentException(
                    "Error during reading UserDataRepository. It cannot be null!"));
        }
        if(!this.hasRequiredArgs(pRequestValues)) {
            return Observable.error(new IllegalArgumentException(
                    "Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        } else {
            CardHealthRecord ucData = dataSubscriber.restore(null);
            // The record's name and summary are passed to userFilterBundle as the user name and
            // password.
            final String userName = ucData.getName();
            final String password = ucData.getSummary();

            // An empty name means no user is logged in, reported as an Observable error before any
            // request is made.
            if(!TextUtils.isEmpty(userName)) {

                Observable<ContractResponse> obsv = userDataSubscriber
                        .restore(UserDataRepository2.userFilterBundle(userName, password, 1))
                        .getObservable()
                        .flatMap(user2 -> sendEmailRequest(ucData, pRequestValues, user2));

                return RxUtils.applySchedulers(
                            RxUtils.applySchedulers(obsv, this).map(
                                    emailDto -> mapEmailResponse(emailDto)),
                            this);
            } else {
                return Observable.error(new IllegalArgumentException(
                        "Error during getting current logged user. No user is logged in at the moment!"));
            }
        }
    }

    @Override
    public void unsubscribeRepositories() {
        super.unsubscribeRepositories();
    }

}
