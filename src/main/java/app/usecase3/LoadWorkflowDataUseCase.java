/*
 * Reads the report step stored for the current step of the pending workflow. It turns that step
 * into a FlowListEvent carrying its three flags, its primary and default flows, and copies of its
 * three flow lists. A fourth flag compares two values from the workflow context. When there is no
 * pending request or the step holds no report, it emits an empty event instead of an error. The
 * only bundle rule is non-null, and createBundle supplies an empty one.
 */
package app.usecase3;

import android.os.Bundle;
import android.text.TextUtils;

import app.cardhealth.CardHealthRecord;
import app.claim.ReportStep;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.FlowListEvent;
import app.session2.FlowContext;
import app.session2.Step;

import com.zennevia.myallianz.extmodule.model.flow.FlowStep;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import presenter.base.ErrorHandlingPresenter;

public class LoadWorkflowDataUseCase
        extends ErrorHandlingPresenter<FlowListEvent> {

    private static final Logger logger30 = LoggerFactory.getLogger(LoadWorkflowDataUseCase.class);

    public LoadWorkflowDataUseCase(AppComponent appComponent) {
        super(appComponent, logger30);
    }

    /**
     * Carries no keys; it exists only so the bundle passes hasBundle.
     */
    public static Bundle createBundle() {
        return new Bundle();
    }

    private boolean hasBundle(Bundle bundle) {
        return bundle != null;
    }

    @Override
    protected Observable<FlowListEvent> buildUseCaseObservable(Bundle bundle) {
        if (!this.hasBundle(bundle)) {
            return Observable.error(new IllegalArgumentException(
                    "Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        } else {
            CardHealthRecord ucData = dataSubscriber.restore(null);
            FlowContext context = ucData.getPendingRequest();
            // Default result, emitted unchanged when there is no pending request or no report for
            // the current step.
            Observable<FlowListEvent> ucObservable = Observable.just(BaseEvent2.createEmpty(FlowListEvent.class));

            if (context != null) {
                // New lists are used so that null lists in the report become empty lists in the
                // event, and the event does not hold the report's own list objects.
                List<FlowStep> alternativeFlows = new ArrayList<>();
                List<FlowStep> secondFlows = new ArrayList<>();
                List<FlowStep> firstFlows = new ArrayList<>();
                // Assumes that a pending context has a workflow and an input entry for the current
                // step's key. The value stored under that key is cast to ReportStep.
                Step step = context.getWorkflow().getCurrentStep();
                ReportStep report = (ReportStep) context.getUserInputMap()
                        .get(step.getKey()).getValue();
                if (report != null) {
                    List<FlowStep> alternatives = report.getAlternativeFlows();
                    if (alternatives != null) {
                        alternativeFlows.addAll(alternatives);
                    }
                    // Follow-ups are collected into secondFlows despite the local name.
                    List<FlowStep> previous = report.getFollowUps();
                    if (previous != null) {
                        secondFlows.addAll(previous);
                    }
                    // Fallback flows are collected into firstFlows.
                    List<FlowStep> next = report.getFallbackFlows();
                    if (next != null) {
                        firstFlows.addAll(next);
                    }
                    // The fourth flag is true only when context values 19 and 9 are both non-empty
                    // and differ ignoring case. For example, "ab" and "AB" give false, "ab" and
                    // "cd" give true, and either value empty gives false.
                    boolean fourthFlag = false;
                    String pc = context.getValue(19, String.class);
                    String nPolicyNumber = context.getValue(9, String.class);
                    if (!TextUtils.isEmpty(pc) && !TextUtils.isEmpty(nPolicyNumber)) {
                        fourthFlag = !pc.equalsIgnoreCase(nPolicyNumber);
                    }
                    FlowListEvent e = BaseEvent2.createSuccess(FlowListEvent.class);
                    // Mapping from report to event: marked goes to the third flag, enabled to the
                    // first and highlighted to the second. Follow-ups become the second flows,
                    // alternatives the third flows and fallbacks the first flows.
                    e.setThirdFlag(report.isMarked());
                    e.setFirstFlag(report.isEnabled());
                    e.setSecondFlag(report.isHighlighted());
                    e.setFirstFlow(report.getPrimaryFlow());
                    e.setSecondFlow(report.getDefaultFlow());
                    e.setSecondFlows(secondFlows);
                    e.setThirdFlows(alternativeFlows);
                    e.setFirstFlows(firstFlows);
                    e.setFourthFlag(fourthFlag);
                    ucObservable = Observable.just(e);
                }
            }
            return ucObservable;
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
    public void unsubscribeRepositories() {
        super.unsubscribeRepositories();
    }
}
