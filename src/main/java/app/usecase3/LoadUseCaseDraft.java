/*
 * Builds the event that opens a draft use-case workflow for a selected policy.
 * buildUseCaseObservable reads the shared CardHealthRecord, the policy item and the user profile,
 * and when both are usable it requests the workflow definition from the session. Each response is
 * turned into a draft Policy, carried with the response in a DraftPair to loadWorkflowData. That
 * method checks the definition, stores the draft, builds a fresh FlowContext and writes it back
 * into the record. The two repository fields are filled by subscribeRepositories, and
 * buildUseCaseObservable emits an error while either is null.
 */
package app.usecase3;

import app.repository.PoliciesDataRepository;
import app.repository.UserDataRepository2;
import app.repository.UseCasesDataRepository;
import repository.AbstractRepository;
import app.observer.DefaultObserver;
import app.session.SessionHolder;
import app.session2.FlowContext;
import app.session2.Step;
import app.event.BaseEvent2;
import event.UseCaseDraftEvent;
import app.claim.AnswerResolver;
import app.claim.ReportStep;
import app.cardhealth.CardHealthRecord;
import app.result.UseCasesResult;
import app.cardhealth.PoliciesModel;
import app.cardhealth.ProfileSaveTask;
import app.dialog.AppComponent;
import app.model3.AgentItem;
import app.model3.Policy;
import app.model3.PolicyItem;
import app.model3.User;
import app.response.LabeledResponse;
import presenter.base.ErrorHandlingPresenter;
import rx.support.RxCallables;
import com.zennevia.extra.AppPreferences;
import com.zennevia.extra.utils.GsonFactory;
import com.zennevia.myallianz.extmodule.model.flow.FlowAction;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ActionItem;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.FlowDefinition;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.QuestionItem;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.UsecaseItem;
import util.SingletonLists;

import android.os.Bundle;
import android.text.TextUtils;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class LoadUseCaseDraft extends ErrorHandlingPresenter<UseCaseDraftEvent> {
    private static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(LoadUseCaseDraft.class);

    /**
     * Filled by getRepository(9) in subscribeRepositories; it receives the new draft and is then
     * read back for the user's saved use cases.
     */
    protected AbstractRepository<UseCasesResult> useCaseDataRepository;
    /**
     * Filled by getRepository(7); it resolves the selected policy key into a policy item.
     */
    protected AbstractRepository<PoliciesModel> policyDataRepository;

    /**
     * Listeners created in initObservers and added or removed in subscribeRepositories and
     * unsubscribeRepositories; each one only logs.
     */
    private DefaultObserver<UseCasesResult> useCaseObserver;
    private DefaultObserver<PoliciesModel> policyObserver;

    public LoadUseCaseDraft(AppComponent component) {
        super(component, LoadUseCaseDraft.log);
    }

    static org.slf4j.Logger getLog() {
        return log;
    }

    /**
     * Packs the scope, position, use-case key, policy identifier and NPC under the keys that
     * buildUseCaseObservable reads back. Bundle.putString accepts null values.
     */
    public static Bundle buildArguments(String usecaseScopeName, String usecasePositionName, String usecaseKeyName, String selectedPolicyKey, String currentUserNpc) {
        final Bundle bundle = new Bundle();
        bundle.putString("scope.usecase.name", usecaseScopeName);
        bundle.putString("position.usecase.name", usecasePositionName);
        bundle.putString("id.usecase.name", usecaseKeyName);
        bundle.putString("id.policy.uniqueIdentifier", selectedPolicyKey);
        bundle.putString("id.policy.npc", currentUserNpc);
        return bundle;
    }

    /**
     * Turns one workflow response into the event returned to the caller. A context still pending
     * in the record is released and the cleared record saved, so every load builds its context
     * anew. The response counts only when its start key matches an action, a question or a use
     * case, searched in that order. Otherwise a failure event is returned. With a draft, the draft
     * is stored, its serial refreshed and a new FlowContext filled and saved, and a success event
     * carries both. Without a draft, an error dialog event is built from the response.
     */
    private UseCaseDraftEvent loadWorkflowData(final CardHealthRecord cardHealth, final DraftPair pair) throws Exception {
        boolean isDataSourceValid = false;
        FlowContext flowContext = cardHealth.getPendingRequest();

        if (flowContext != null) {
            log.debug("Releasing last context ... ");
            // A failing release is only logged, so loading still goes on with a new context.
            try {
                flowContext.release();
            } catch (final Exception e) {
                log.error("Error in releasing workflow context resources", e);
            }
            flowContext = null;
            cardHealth.setPendingRequest(null);
            // The record is saved without the old context before validation, so it stays cleared
            // even when the response is rejected below.
            dataSubscriber.accept(cardHealth);
        }

        Policy policyDraftData = pair.getDraft();
        final LabeledResponse labeledResponse = pair.getResponse();

        if (labeledResponse != null) {
            final FlowDefinition flowDefinition = labeledResponse.getData();

            if (flowDefinition != null) {
                // The flow is usable only if its start key belongs to an action, a question or a use case
                final int keyStart = flowDefinition.getKeyStart();

                // A null or empty list is skipped and the next source is tried.
                final List<ActionItem> actionItems = flowDefinition.getActions();

                if (actionItems != null && !actionItems.isEmpty()) {
                    for (int i = 0; i < actionItems.size(); i++) {
                        if (actionItems.get(i).getKey() == keyStart) {
                            isDataSourceValid = true;
                            break;
                        }
                    }
                }

                // Questions, and then use cases, are searched only while no earlier list matched.
                if (!isDataSourceValid) {
                    final List<QuestionItem> questionItems = flowDefinition.getQuestions();

                    if (questionItems != null && !questionItems.isEmpty()) {
                        for (int i = 0; i < questionItems.size(); i++) {
                            if (questionItems.get(i).getKey() == keyStart) {
                                isDataSourceValid = true;
                                break;
                            }
                        }
                    }
                }

                if (!isDataSourceValid) {
                    final List<UsecaseItem> usecaseItems = flowDefinition.getUsecases();

                    if (usecaseItems != null && !usecaseItems.isEmpty()) {
                        for (int i = 0; i < usecaseItems.size(); i++) {
                            if (usecaseItems.get(i).getKey() == keyStart) {
                                isDataSourceValid = true;
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Also reached when there is no response or no flow definition.
        if (!isDataSourceValid) {
            return BaseEvent2.createFailure(UseCaseDraftEvent.class);
        }

        UseCaseDraftEvent evt = null;

        if (policyDraftData != null) {
            // The draft goes into the use-case repository as a one-element result before the saved
            // list is read back.
            UseCasesResult model = new UseCasesResult();
            model.setUseCases(SingletonLists.of(policyDraftData));
            model.setAction(-2);
            useCaseDataRepository.accept(model);

            // Reads the logged-in user's stored use cases from the same repository.
            final UseCasesResult useCaseDraftResponse = findUseCaseData();

            // Keeps the entries whose reference equals the draft's, ignoring case, and orders them
            // by serial with the highest first. For example, serials 3, 7 and 5 sort to 7, 5, 3,
            // so the draft takes serial 7.
            final List<Policy> policiesData = useCaseDraftResponse.getUseCases().stream()
                    .filter(data -> data.getReference().equalsIgnoreCase(policyDraftData.getReference()))
                    .sorted((left, right) -> Math.toIntExact(right.getSerial() - left.getSerial()))
                    .collect(Collectors.toList());

            // With no matching entry the draft keeps its own serial.
            if (!policiesData.isEmpty()) {
                policyDraftData.setSerial(policiesData.get(0).getSerial());
            }

            log.debug("Loading WFDataSource from response ... ");

            if (flowContext == null) {
                // The session is keyed by the draft's owner document and plate, and the draft's
                // fields are copied into it under fixed numeric keys.
                flowContext = SessionHolder.createSession(policyDraftData.getOwnerDocument(), policyDraftData.getPlate());
                flowContext.putValue(18, policyDraftData.getSerial());
                flowContext.putValue(4, policyDraftData.getLabel());
                flowContext.putValue(5, policyDraftData.getCode());
                flowContext.putValue(6, policyDraftData.getCategory());
                flowContext.putValue(7, policyDraftData.getDescription());
                flowContext.putValue(8, policyDraftData.getChannel());
                flowContext.putValue(9, policyDraftData.getRegion());
                flowContext.putValue(26, policyDraftData.getAgencyAddress());
                flowContext.putValue(11, policyDraftData.getBranchCode());
                flowContext.putValue(23, policyDraftData.getAgencyName());
                flowContext.putValue(12, policyDraftData.getAgencyEmail());
                flowContext.putValue(13, policyDraftData.getDetailName());
                flowContext.putValue(14, policyDraftData.getCompanyCode());
                flowContext.putValue(15, policyDraftData.getAgencyCode());
                flowContext.putValue(19, policyDraftData.getAgencyName());
                flowContext.putValue(20, policyDraftData.getDetailNote());
                flowContext.putValue(21, policyDraftData.getDetailKind());
                flowContext.putValue(31, policyDraftData.getReference());
                flowContext.putValue(22, policyDraftData.getBranch());
                flowContext.putValue(25, policyDraftData.getDueDate());
                flowContext.putValue(30, policyDraftData.getMode());

                // The phone number comes from the first appointment whose agency code and company
                // code both equal the draft's. With no appointments or no match, the value stays
                // "-".
                final List<AgentItem> appointments = cardHealth.getAppointments();
                String agencyValue = "-";
                if (appointments != null && !appointments.isEmpty()) {
                    for (final AgentItem agent : appointments) {
                        if (agent.getAgencyCode() == policyDraftData.getAgencyCode() && agent.getCompanyCode() == policyDraftData.getCompanyCode()) {
                            agencyValue = agent.getAgencyPhoneNumber();
                            break;
                        }
                    }
                }

                flowContext.putValue(29, agencyValue);

                // The first message whose name equals the draft's agency name, ignoring case,
                // supplies two more values. An empty name on either side never matches, and
                // without a match nothing is stored under those keys.
                final List<FlowAction> messages = cardHealth.getMessages();
                if (messages != null && !messages.isEmpty()) {
                    for (final FlowAction action : messages) {
                        if (!TextUtils.isEmpty(action.getName()) && !TextUtils.isEmpty(policyDraftData.getAgencyName()) && action.getName().equalsIgnoreCase(policyDraftData.getAgencyName())) {
                            flowContext.putValue(27, action.getFirstValue());
                            flowContext.putValue(28, action.getSecondValue());
                            break;
                        }
                    }
                }

                // Persists the filled session before the first step's input is seeded.
                flowContext.saveSession();
            }

            // Seeds the current step's input with the "no" answer of an empty report. A failure
            // here is only logged, and the context is still handed on.
            try {
                final Step firstStep = flowContext.getWorkflow().getCurrentStep();
                flowContext.getUserInputMap().put(firstStep.getKey(), AnswerResolver.forNo(ReportStep.empty()));
            } catch (final Exception e) {
                log.warn("Unable to initialize WFUserInputMap!", e);
            }

            // The context becomes the record's pending request, which the next load releases, and
            // the draft becomes its billing entry.
            cardHealth.setPendingRequest(flowContext);
            cardHealth.setBilling(policyDraftData);

            if (cardHealth.getPatient() != null) {
                cardHealth.getPatient().setConfirmed(true);
            }

            // The updated record is saved before the success event is built.
            dataSubscriber.accept(cardHealth);
            evt = BaseEvent2.createSuccess(UseCaseDraftEvent.class);
            evt.setFlowContext(flowContext);
            evt.setPolicy(policyDraftData);
        } else {
            evt = createErrorDialog(labeledResponse, UseCaseDraftEvent.class);
        }

        return evt;
    }

    /**
     * Queries the use-case repository with the last logged-in user name, that user's NPC and the
     * fixed value 4.
     */
    private UseCasesResult findUseCaseData() {
        final Bundle bundle = UseCasesDataRepository.useCasesBundle(AppPreferences.getLastLoggedUserName(), AppPreferences.getLastLoggedNpc(), 4);
        return useCaseDataRepository.restore(bundle);
    }

    /**
     * Emits an IllegalArgumentException for the first missing data source among the four checked.
     * It then reads the record, the bundle arguments, the policy item and the user profile. The
     * workflow is requested only when the policy item has a positive sequence and the profile has
     * a non-empty username. Otherwise a single failure event with a network message is emitted.
     */
    @Override
    protected Observable<UseCaseDraftEvent> buildUseCaseObservable(final Bundle bundle) {
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }

        if (userDataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading UserDataRepository. It cannot be null!"));
        }

        if (useCaseDataRepository == null) {
            return Observable.error(new IllegalArgumentException("Error during reading UseCaseDataRepository. It cannot be null!"));
        }

        if (policyDataRepository == null) {
            return Observable.error(new IllegalArgumentException("Error during reading PolicyDataRepository. It cannot be null!"));
        }

        final CardHealthRecord cardHealth = dataSubscriber.restore(null);
        final String scopeName = bundle.getString("scope.usecase.name");
        final String positionName = bundle.getString("position.usecase.name");
        final String keyName = bundle.getString("id.usecase.name");
        final String selectedPolicyKey = bundle.getString("id.policy.uniqueIdentifier");
        final String currentUserNpc = bundle.getString("id.policy.npc");
        final String address = cardHealth.getAddress();

        final String summary = cardHealth.getSummary();

        // The user is SLAVE only when the NPC argument and the record summary are both non-empty
        // and differ. For example, NPC "A" with summary "B" gives SLAVE, while a missing NPC or a
        // matching summary gives MASTER.
        final String userType = (!TextUtils.isEmpty(currentUserNpc) && !TextUtils.isEmpty(summary) && !currentUserNpc.equals(summary)) ? "SLAVE" : "MASTER";

        // The selected policy is looked up by NPC and unique identifier.
        final Bundle policyBundle = PoliciesDataRepository.buildPoliciesBundle(currentUserNpc, selectedPolicyKey, 101);
        final PoliciesModel policiesModel = policyDataRepository.restore(policyBundle);
        final PolicyItem policyItem = policiesModel.getPolicyItem();

        final Bundle userBundle = UserDataRepository2.userFilterBundle(cardHealth.getName(), cardHealth.getSummary(), 1);
        final ProfileSaveTask loadedProfile = userDataSubscriber.restore(userBundle);

        User userProfile = null;

        // The profile is read by blocking on its observable, and an empty observable falls back to
        // a new User. With no loaded profile, userProfile stays null and the error event is
        // returned.
        if (loadedProfile != null) {
            Observable<User> userObs = Observable.just(new User());
            userProfile = loadedProfile.getObservable().switchIfEmpty(userObs).blockingFirst();
        }

        // Built in advance and emitted unchanged when the conditions below fail.
        UseCaseDraftEvent errorEvent = BaseEvent2.createFailure(UseCaseDraftEvent.class);
        errorEvent.setMessage("Can't load data from network");
        Observable<UseCaseDraftEvent> error = Observable.just(errorEvent);

        if (policyItem != null && policyItem.getSequence() > 0 && userProfile != null && !TextUtils.isEmpty(userProfile.getUsername())) {
            final long sequence = policyItem.getSequence();
            final String policyCode = policyItem.getVehiclePlate();
            final long companyCode = policyItem.getCompanyCode();
            final String ramoCode = policyItem.getRamoCode();
            final long expiryTime = policyItem.getExpiryTime();
            final long number = policyItem.getNumber();
            final String holderName = policyItem.getGroupName();
            final String productDescription = policyItem.getModel();
            final String product = policyItem.getProduct();
            final String status = policyItem.getGroupItemId();
            final String nickname = userProfile.getNickname();
            final String firstName = userProfile.getFirstName();
            final String lastName = userProfile.getLastName();
            final String mobile = userProfile.getMobile();
            final String email = userProfile.getEmail();
            final Long premium = policyItem.getKeyEa();
            final Long modelValue = policyItem.getEa();
            final String expiryTimeText = policyItem.getNotes();
            final String endDate = policyItem.getDetails();

            // The response is handled on the IO scheduler. The first map builds the draft, and the
            // second hands the pair to loadWorkflowData.
            return session.getWorkflow(address, scopeName, positionName, keyName, userType, currentUserNpc,
                            policyCode, number, companyCode, ramoCode,
                            expiryTime, sequence, holderName, status, summary,
                            premium, modelValue, expiryTimeText, endDate, productDescription)
                    .observeOn(RxCallables.getIoScheduler())
                    .map((response) -> {
                        final FlowDefinition flowDefinition;
                        // A failed response, or one without a definition, pairs this
                        // Policy.create() value with the response instead of a filled draft.
                        Policy policyDraftData = Policy.create();

                        if (response.isSuccess()) {
                            flowDefinition = response.getData();

                            log.debug("Saving UseCaseDraft ... ");

                            if (flowDefinition != null) {
                                // One timestamp serves as due date, amount and part of the plate.
                                // For example, name "N", label "L" and now 1000 give
                                // "usrN_L_1000.ser".
                                final long now = new Date().getTime();
                                policyDraftData = new Policy();
                                policyDraftData.setReference(keyName);
                                policyDraftData.setHolderName(cardHealth.getName());
                                policyDraftData.setDueDate(now);
                                policyDraftData.setAmount(now);
                                policyDraftData.setPlate("usr" + cardHealth.getName() + "_" + response.getLabel() + "_" + now + ".ser");
                                policyDraftData.setLabel(nickname);
                                policyDraftData.setCode(firstName);
                                policyDraftData.setCategory(lastName);
                                policyDraftData.setDescription(mobile);
                                policyDraftData.setChannel(email);
                                policyDraftData.setRegion(summary);
                                policyDraftData.setMode(product);
                                policyDraftData.setReference(flowDefinition.getUsecaseId());
                                policyDraftData.setBranch(flowDefinition.getUsecaseValue());
                                policyDraftData.setProductCode(policyItem.getUniqueIdentifier());
                                policyDraftData.setAgencyDetails(policyItem);
                                // The whole response is kept as JSON in the payload. The
                                // definition's start key and save value become the draft's status
                                // and note.
                                policyDraftData.setPayload(GsonFactory.createGson(false).toJson(response));
                                policyDraftData.setStatus(flowDefinition.getKeyStart());
                                policyDraftData.setNote(flowDefinition.getSave());
                            }
                        }

                        return new DraftPair(policyDraftData, response);
                    })
                    .map((pair) -> loadWorkflowData(cardHealth, pair));
        } else {
            return error;
        }
    }

    /**
     * Gets repositories 9 and 7 after the base ones and registers the logging listeners on them
     * through unchecked casts.
     */
    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();

        // A missing repository leaves its field null. For either one, buildObservable then emits an
        // error.
        AbstractRepository<?> repo = getRepository(9);
        useCaseDataRepository = (AbstractRepository<UseCasesResult>) repo;

        if (useCaseDataRepository != null) {
            useCaseDataRepository.addListener(useCaseObserver);
        }

        AbstractRepository<?> policiesRepo = getRepository(7);
        policyDataRepository = (AbstractRepository<PoliciesModel>) policiesRepo;

        if (policyDataRepository != null) {
            policyDataRepository.addListener(policyObserver);
        }
    }

    @Override
    protected void initObservers() {
        super.initObservers();

        useCaseObserver = new DefaultObserver<UseCasesResult>() {
            @Override
            public void onNext(UseCasesResult usecaseData) {
                LoadUseCaseDraft.getLog().info("UseCasesData has changed");
            }
        };

        policyObserver = new DefaultObserver<PoliciesModel>() {
            @Override
            public void onNext(PoliciesModel policiesData) {
                LoadUseCaseDraft.getLog().info("PoliciesData has changed");
            }
        };
    }

    /**
     * Removes each listener only from a repository that was obtained, but releases both repository
     * ids in every case.
     */
    @Override
    public void unsubscribeRepositories() {
        super.unsubscribeRepositories();

        if (useCaseDataRepository != null) {
            useCaseDataRepository.removeListener(useCaseObserver);
        }
        releaseRepository(9);

        if (policyDataRepository != null) {
            policyDataRepository.removeListener(policyObserver);
        }
        releaseRepository(7);
    }

    /**
     * Carries the draft and its response from the first map step to loadWorkflowData. The draft is
     * the Policy.create() value when no definition came back.
     */
    private static final class DraftPair {
        final Policy draft;
        final LabeledResponse response;

        public DraftPair(Policy draft, LabeledResponse response) {
            this.draft = draft;
            this.response = response;
        }

        public Policy getDraft() {
            return draft;
        }

        public LabeledResponse getResponse() {
            return response;
        }
    }
}
