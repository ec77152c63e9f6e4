/*
 * Turns the flow context that PopupPresenter stores on the CardHealthRecord into a ConfigEvent
 * describing the current flow step. buildUseCaseObservable loads the record and fetches the user
 * from the user-data repository. For each emitted user, loadResult updates the context keys, may
 * move the workflow, and stores the answer built from the Bundle that createArguments produces.
 * The saved view names kept in the context are written back to the DynamicViewsModel repository,
 * and the current step is marked required when its key matches one of them. initObservers must run
 * before subscribeRepositories so that a non-null listener is registered.
 */
package app.dynamicviews;

import app.repository.UserDataRepository2;

import app.session2.FlowContext;
import app.session2.Step;
import app.session2.UserInput;

import app.claim.AnswerResolver;

import android.os.Bundle;
import android.text.TextUtils;

import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.flow.FlowNodeBase;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import app.observer.DefaultObserver;
import app.scheduler.AndroidSchedulers;

import java.util.List;

import app.event.ConfigEvent;

import app.model3.User;

import app.model2.FlowStep;

import app.cardhealth.CardHealthRecord;
import app.cardhealth.DynamicViewsModel;

import presenter.base.UserDataPresenter;

import repository.AbstractRepository;

import app.claim.ReportStep;

public class DynamicViewsLoader extends UserDataPresenter<ConfigEvent> {
    private static final org.slf4j.Logger logger22 = org.slf4j.LoggerFactory.getLogger(DynamicViewsLoader.class);
    /**
     * Repository acquired in subscribeRepositories with id 15, through which loadResult restores
     * and writes back the DynamicViewsModel for the record's user name; it stays null until
     * subscribeRepositories runs.
     */
    protected AbstractRepository<DynamicViewsModel> subscription;
    /**
     * Listener created in initObservers and registered on subscription; it only logs each change.
     */
    private DefaultObserver<DynamicViewsModel> observer;

    public DynamicViewsLoader() {
        // Hands the io scheduler, the main-thread scheduler and this class's logger to the base
        // presenter.
        super(Schedulers.io(), AndroidSchedulers.getMainThreadScheduler(), logger22);
    }

    static org.slf4j.Logger getLogger() {
        return logger22;
    }

    /**
     * Packs the four values that buildFilter and loadResult read back under the same keys: the
     * incoming view id, the completion status (1 and 2 select different answer flags), the
     * checkbox state, and the owner type that picks the buildFilter branch.
     */
    public static Bundle createArguments(String dynamicViewID, int consent, boolean requiresUser, String viewClass) {
        Bundle explodeData = new Bundle(4);
        explodeData.putString("INCOMING_DYNAMIC_VIEW_ID", dynamicViewID);
        explodeData.putInt("USER_COMPLETED_STATUS", consent);
        explodeData.putBoolean("CHECKBOX_CHECKED", requiresUser);
        explodeData.putString("DYNAMIC_VIEW_CLASS_OWNER_TYPE", viewClass);
        return explodeData;
    }

    /**
     * Maps the arguments to the answer stored on the current step. Returns null when params is
     * null or the owner type is null or empty, and loadResult then stores no input. For the two
     * known owner types the checkbox sets the first flag, status 2 the second and status 1 the
     * third. For example, status 2 with the box ticked gives ofFlags(true, true, false), and any
     * other status leaves both status flags false.
     */
    private UserInput buildFilter(FlowContext context, Bundle params) {
        if (params != null) {
            DynamicViewsLoader.getLogger().debug("building observable...");
            String className = params.getString("DYNAMIC_VIEW_CLASS_OWNER_TYPE");
            if (!(TextUtils.isEmpty(className))) {
                switch (className) {
                    case "text/html":
                        int consent = params.getInt("USER_COMPLETED_STATUS");
                        boolean state = params.getBoolean("CHECKBOX_CHECKED");
                        boolean valueAt = consent == 2;
                        boolean value2 = consent == 1;


                        ReportStep itemValue = ReportStep.ofFlags(state, valueAt, value2);
                        return AnswerResolver.forYes(itemValue);
                    // Same mapping as the text/html branch.
                    case "URI":
                        int consent2 = params.getInt("USER_COMPLETED_STATUS");
                        boolean state2 = params.getBoolean("CHECKBOX_CHECKED");
                        boolean valueAt2 = consent2 == 2;
                        boolean value3 = consent2 == 1;

                        ReportStep itemValue2 = ReportStep.ofFlags(state2, valueAt2, value3);
                        return AnswerResolver.forYes(itemValue2);
                    default:
                        // any other owner type answers with all flags cleared
                        ReportStep itemValue3 = ReportStep.ofFlags(false, false, false);
                        return AnswerResolver.forYes(itemValue3);
                }
            }
        }
        return null;
    }

    /**
     * Builds the ConfigEvent for one emitted user from the FlowContext stored as the record's
     * retry request. When that context is null no key is touched and the event carries a null
     * config. The config is also null when the workflow has a previous step or when the flow node
     * is not a FlowStep.
     */
    private ConfigEvent loadResult(CardHealthRecord cardHealthRecord, Bundle params, User user) throws Exception {
        FlowStep mainNext = null;
        FlowContext context = cardHealthRecord.getRetryRequest();
        if (context != null) {

            // Key 1 receives the user's blocked flag on every call with a context.
            context.putValue(1, user.isBlocked());
            String value = params.getString("INCOMING_DYNAMIC_VIEW_ID");
            boolean flat = false;
            // With an incoming view id, advance() runs while key 2 is -1 and key 4 is absent;
            // afterwards key 2 is 1 and key 4 holds the lower-cased id, so "Terms" is stored as
            // "terms".
            if (!TextUtils.isEmpty(value)) {
                context.putValue(2, -1);
                context.removeValue(4);
                context.getWorkflow().advance();
                context.putValue(2, 1);
                context.putValue(4, value.toLowerCase());
            }
            // With a previous step, keys 2 and 4 are reset and no step configuration is produced,
            // so mainNext stays null.
            if (context.getWorkflow().hasPrevious()) {
                context.putValue(2, 0);
                context.removeValue(4);
            } else {
                Step currentStep = context.getWorkflow().getCurrentStep();

                // The answer is stored under the current step's key before start() is called, so
                // it is already in the context when the workflow starts.
                UserInput key = buildFilter(context, params);
                if (key != null) {
                    context.putUserInput(currentStep.getKey(), key);
                }
                context.getWorkflow().start();
                // Key 3 holds the saved view names that PopupPresenter.buildResult put into the
                // context. When it is null, both the repository update and the name match are
                // skipped, and flat stays false.
                List<String> docs = context.getValue(3, List.class);

                if (docs != null) {
                    Bundle args = new Bundle(1);
                    args.putString("DYNAMIC_VIEWS_USERNAME", cardHealthRecord.getName());
                    // Restores the model keyed by the record's user name, replaces its views with
                    // the context's list and passes it back through accept.
                    DynamicViewsModel viewsModel = this.subscription.restore(args);
                    viewsModel.setUsername(cardHealthRecord.getName());
                    viewsModel.setViews(docs);
                    this.subscription.accept(viewsModel);
                    // Read after start(), so the key compared is that of the step the workflow is
                    // on now.
                    Step itemUpdate = context.getWorkflow().getCurrentStep();
                    // step keys are the hash codes of the lower-cased view names
                    for (int i = 0; i < docs.size(); i++) {
                        String key2 = docs.get(i);
                        // For example, a saved name "Terms" matches a step whose key equals
                        // "terms".hashCode(); the loop stops at the first match.
                        if (key2.toLowerCase().hashCode() == itemUpdate.getKey()) {
                            flat = true;
                            break;
                        }
                    }

                }

                FlowSessionData workingSession = context.getFlow();
                if (workingSession != null) {
                    FlowNodeBase flowNodeBase = workingSession.getNode();
                    // Only a FlowStep node becomes the config, and it is marked required exactly
                    // when the current step matched a saved view name.
                    if (flowNodeBase instanceof FlowStep) {

                        mainNext = (FlowStep) flowNodeBase;
                        mainNext.setRequired(flat);
                    }
                }
            }
        }
        ConfigEvent configEvent = new ConfigEvent();
        configEvent.setConfig(mainNext);
        return configEvent;
    }

    @Override
    protected Observable<ConfigEvent> buildUseCaseObservable(Bundle data) {
        // The record is read here, before the user request runs, and the same record is passed to
        // loadResult for every emitted user.
        CardHealthRecord current = dataSubscriber.restore(null);
        // Queries the user repository with the record's name, summary and 1; an exception thrown
        // by loadResult inside map ends the stream with an error.
        return this.userDataSubscriber.restore(UserDataRepository2.userFilterBundle(current.getName(), current.getSummary(), 1)).getObservable().map((user) -> (loadResult(current, data, user)));
    }

    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();
        // Registers the listener created in initObservers, so initObservers has to run first. If
        // no repository is returned, nothing is registered and subscription stays null.
        AbstractRepository<DynamicViewsModel> result = (AbstractRepository<DynamicViewsModel>) acquireRepository(15);
        this.subscription = result;
        if (this.subscription != null) {
            this.subscription.addListener(this.observer);
        }
    }

    @Override
    protected void initObservers() {
        super.initObservers();
        this.observer = new DefaultObserver<DynamicViewsModel>() {
            @Override
            public void onNext(DynamicViewsModel response) {
                DynamicViewsLoader.getLogger().info("DynamicViewData has changed");
            }
        };
    }

    @Override
    public void unsubscribeRepositories() {
        super.unsubscribeRepositories();
        // The listener is detached before the repository acquired with id 15 is released.
        subscription.removeListener(observer);
        releaseRepository(15);
    }

}
