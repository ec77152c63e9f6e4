/*
 * Loads the policies of a selected linked profile, saves them locally and emits them as a
 * CollectionEvent. buildUseCaseObservable checks the bundle and the repositories set up by
 * subscribeRepositories, picks whose contracts to fetch, and zips that call with the stored
 * scopes. The zip function converts contract groups into PolicyGroup and PolicyItem objects and
 * stores them in the policy repository and the user record; this runs blocking, before anything is
 * returned. A non-master profile gets its event at once, while a master profile also fetches
 * delegation contracts, and buildResult keeps the items that matchesPolicy pairs with them.
 */
package app.solvovan;

import app.observer.DefaultObserver;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.cardhealth.CardHealthRecord;
import app.cardhealth.SolvoVanModel;
import app.cardhealth.PoliciesModel;
import app.cardhealth.ScopesModel;

import app.dialog.AppComponent;

import app.event.BaseEvent2;
import app.event.CollectionEvent;

import app.model3.LinkedProfile;
import app.model3.PolicyItem;

import app.repository.ScopesDataRepository;

import app.response.ChargesResponse;
import app.response.NoteListResponse;

import com.google.gson.Gson;
import com.zennevia.extra.AppPreferences;
import com.zennevia.extra.utils.GsonFactory;
import com.zennevia.extra.utils.RxUtils;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ContractInfo;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.PolicyDetail;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.PolicyGroup;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import presenter.base.ErrorHandlingPresenter;

import repository.AbstractRepository;

public class RetrieveLinkedProfilePoliciesUseCase extends ErrorHandlingPresenter<CollectionEvent> {

    // Used to log all notable event
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(RetrieveLinkedProfilePoliciesUseCase.class);

    // Constants used to store and retrieve params
    private static final String ARGS_POLICIES_RETIEVE_PROFILE_USER =
            "RetrieveUserLinkedProfilePoliciesDataUC.Bundle.LinkedProfile";

    /**
     * The three repositories are set in subscribeRepositories from indices 4, 7 and 6. They stay
     * null until then, or when a lookup gives null, and buildUseCaseObservable reports a null one
     * as an error Observable.
     */
    protected AbstractRepository<SolvoVanModel> solvoVanRepository;

    protected AbstractRepository<PoliciesModel> policyRepository;

    protected AbstractRepository<ScopesModel> scopesRepository;

    /**
     * The observers are created in initObservers and added as listeners to the matching
     * repositories. They only log that the data changed.
     */
    private DefaultObserver<SolvoVanModel> solvoVanObserver;

    private DefaultObserver<PoliciesModel> policyObserver;

    private DefaultObserver<ScopesModel> scopesObserver;

    public RetrieveLinkedProfilePoliciesUseCase(AppComponent component) {
        super(component, logger);
    }

    /**
     * This is package-visible and static so the anonymous observers built in initObservers can log
     * through the class logger.
     */
    static org.slf4j.Logger getLogger() {
        return logger;
    }

    public static Bundle buildArguments(
            final LinkedProfile linkedProfile) {

        // One entry, the linked profile, stored as a Parcelable under the key that
        // hasLinkedProfile and buildUseCaseObservable read back.
        Bundle params = new Bundle(1);

        params.putParcelable(ARGS_POLICIES_RETIEVE_PROFILE_USER,
                linkedProfile);

        return params;
    }

    @Override
    protected Observable<CollectionEvent> buildUseCaseObservable(
            Bundle params) {
        // Each guard returns an error Observable instead of throwing. The bundle is checked first,
        // then every repository and dataSubscriber.
        if (!hasLinkedProfile(params)) {
            return Observable.error(
                    new IllegalArgumentException(
                            "Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        }

        if (solvoVanRepository == null) {
            return Observable.error(
                    new IllegalArgumentException(
                            "Error during reading SolvoVanDataRepository. It cannot be null!"));
        }

        if (policyRepository == null) {
            return Observable.error(
                    new IllegalArgumentException(
                            "Error during reading PolicyDataRepository. It cannot be null!"));
        }

        if (dataSubscriber == null) {
            return Observable.error(
                    new IllegalArgumentException(
                            "Error during reading AppDataRepository. It cannot be null!"));
        }

        if (scopesRepository == null) {
            return Observable.error(
                    new IllegalArgumentException(
                            "Error during reading ScopesRepository. It cannot be null!"));
        }

        // The record supplies selfNpc from its summary and serverAddress from its address; both
        // are reused for every session call below.
        final CardHealthRecord user = dataSubscriber.restore(null);

        final String selfNpc = user.getSummary();
        final String serverAddress = user.getAddress();

        final LinkedProfile selectedLinkedProfile = params.getParcelable(ARGS_POLICIES_RETIEVE_PROFILE_USER);

        final boolean isMaster = selectedLinkedProfile.isMasterDelegation();
        // For a master delegation, delegatingNpc equals selfNpc, so TextUtils.equals below is true
        // and getPolicyList(serverAddress, selfNpc) is used. Otherwise it is the profile's
        // accepted npc, and getPolicies also receives selfNpc, unless the two happen to be equal.
        final String delegatingNpc = isMaster ? selfNpc : selectedLinkedProfile.getAcceptedNpc();

        logger.error("DEBUG: RetrieveUserLinkedProfilePoliciesDataUC [1]");

        // The scopes are restored right now, while the observable is being built, not when it is
        // subscribed. Observable.just then wraps the value already read.
        Observable<List<String>> scopesObservable =
                Observable.just(scopesRepository.restore(ScopesDataRepository.scopesBundle(null, 2)).getValue());

        Observable<NoteListResponse> ownContractsObservable =
                TextUtils.equals(selfNpc, delegatingNpc) ?
                        session.getPolicyList(serverAddress, delegatingNpc) :
                        session.getPolicies(serverAddress, delegatingNpc, selfNpc);

        // These are single-element arrays because the zip lambda can only capture effectively
        // final locals. The lambda sets them, and they are read after blockingFirst returns.
        // Expanded becomes true once any item is a fleet, and selected becomes true once any item
        // is not. For example, items with fleet flags [true, false] give expanded true and
        // selected true, and [true, true] gives expanded true and selected false.
        final boolean[] expandedWrapper = {false};
        final boolean[] selectedWrapper = {false};
        final CardHealthRecord currentDataRecord = user;

        // The zip function returns an Observable of PolicyItem rather than a value, so the zip
        // emits that inner Observable and blockingFirst below takes it out. A non-successful
        // response throws here, which fails the zip.
        io.reactivex.functions.BiFunction<NoteListResponse, List<String>, Observable> reeng =
                (getMyContractsResponse, scopes) -> {
                    // Maps the contracts into policy groups and items,
                    // stores them and emits the policy items

                    if (!getMyContractsResponse.isSuccess()) {
                        throw Exceptions.propagate(new RuntimeException("Not a valid response"));
                    }

                    // When the data is null or empty, nothing is stored, policies stays null, and
                    // an empty Observable is returned.
                    List<PolicyGroup> polilist = getMyContractsResponse.getData();
                    List<PolicyItem> policies = null;

                    if (polilist != null && !polilist.isEmpty()) {
                        List<app.model3.PolicyGroup> groups = new ArrayList<>();
                        List<PolicyItem> items = new ArrayList<>();

                        // One Gson instance per response serialises every policy's suspension
                        // object into the JSON string kept on the item.
                        Gson gson = GsonFactory.createGson(true);
                        for (PolicyGroup polca : polilist) {
                            final app.model3.PolicyGroup group = new app.model3.PolicyGroup();
                            group.setCode(polca.getId());
                            group.setDescription(polca.getDescription());
                            // Each group is titled with the npc whose contracts were fetched,
                            // which is the user's own npc for a master delegation.
                            group.setTitle(delegatingNpc);
                            groups.add(group);

                            final List<PolicyDetail> childItemList = polca.getPolicies();
                            if (childItemList != null && !childItemList.isEmpty()) {
                                for (PolicyDetail po : childItemList) {
                                    // Every PolicyDetail is copied field by field. Several setters
                                    // receive a source field with a different name, for example
                                    // setEndDate gets the rate code and setFrame gets the
                                    // effective date, so the pairs below define the mapping.
                                    PolicyItem i = new PolicyItem();
                                    i.setNumber(po.getNumber());
                                    i.setRenewable(po.isMultiObject());
                                    i.setCompanyCode(po.getCompanyCode());
                                    i.setRamoCode(po.getRamoCode());
                                    i.setSequence(po.getAgencyCode());
                                    i.setGroupName(String.valueOf(
                                            po.getArchiveCode()));
                                    i.setHolderName(String.valueOf(
                                            po.getType()));
                                    i.setEndDate(po.getRateCode());
                                    i.setExpiryTime(po.getProductCode());
                                    i.setVehiclePlate(String.valueOf(
                                            po.getDetailType()));
                                    i.setFrame(po.getEffectiveDate());
                                    i.setVariant(po.getExpirationDate());
                                    i.setPremium(po.getPremium());
                                    i.setStatus(po.getPremiumFrequency());
                                    i.setProduct(po.getProductName());
                                    i.setProductCode(po.getHeading());
                                    i.setCoverage(po.getSubheading());
                                    i.setPriority(po.getSortKey());
                                    i.setModel(po.getPlate());
                                    i.setRoles(po.getRoles());
                                    i.setFlagOne(po.isAgencyECommerce());
                                    i.setFlagTwo(po.isFleets());
                                    i.setSospensioneRcaJson(gson.toJson(po.getSuspension()));
                                    i.setFlagThree(po.isDecommissioned());
                                    i.setFlagFive(po.isEvolved());
                                    i.setExtraNotes(po.getDisclaimerSuspension());


                                    //if one of them is TRUE them we assign TRUE
                                    if (!expandedWrapper[0]) {
                                        expandedWrapper[0] = po.isFleets();
                                    }
                                    //if one of them is TRUE them we assign TRUE
                                    if (!selectedWrapper[0]) {
                                        selectedWrapper[0] = !po.isFleets();
                                    }

                                    // The npc, the group id and the response note link each item
                                    // to its owner and its group.
                                    i.setNpc(delegatingNpc);
                                    i.setPolicyGroupItem2(polca.getId());
                                    i.setGroupItemId(
                                            getMyContractsResponse.getNote());

                                    i.setKeyEa(po.getKeyEa());
                                    i.setContractId(po.getProductKey());
                                    i.setEa(po.getContainerNumber());
                                    i.setContractNotes(po.getBusinessCode());
                                    i.setContractDetails(po.getAz1ProductMap());
                                    i.setExpiryDateMillis(po.getSubAgencyCode());
                                    // The key is built only after the fields above are set, and
                                    // the two visibility flags below look up preferences with it,
                                    // so it must come first.
                                    i.setUniqueIdentifier(PolicyItem.buildKey(i));
                                    // Visible stays true unless the preference for this user name
                                    // and item key says the decommissioning notice must not be
                                    // shown again. FlagSeven does the same with the evolving
                                    // preference.
                                    i.setVisible(!AppPreferences.getDecommissioningDontShowAgain(currentDataRecord.getName(), i.getUniqueIdentifier()));
                                    i.setFlagSeven(!AppPreferences.getEvolvingDontShowAgain(currentDataRecord.getName(), i.getUniqueIdentifier()));


                                    items.add(i);
                                }
                                // A group's order is the number of policies it had. A group with
                                // no policies skips this and keeps its default order.
                                group.setOrder(childItemList.size());
                            }
                        }

                        // The groups, the flat item list and each group's own policy list are
                        // sorted by the natural ordering of their classes.
                        Collections.sort(groups);
                        Collections.sort(items);
                        for (app.model3.PolicyGroup group : groups) {
                            Collections.sort(group.getPolicies());
                        }

                        PoliciesModel model = new PoliciesModel();
                        model.setPolicyGroups(groups);
                        model.setPolicyItems(items);
                        model.setStatusCode(-101);

                        // The built model is written to the policy repository first. Then the same
                        // lists are copied into the user record.
                        policyRepository.accept(model);

                        // here I retrieve along with the extended data
                        // the policy data as well. I will use that data
                        // to update my local state
                        policies = model.getPolicyItems();
                        List<app.model3.PolicyGroup> grp = model.getPolicyGroups();

                        // The record is restored again rather than reusing user, so this write
                        // starts from the latest stored record. Claims receive the items and
                        // reimbursements the groups; buildResult reads reimbursements back as
                        // tags.
                        CardHealthRecord updated = dataSubscriber.restore(null);
                        updated.setClaims(policies);
                        updated.setReimbursements(grp);
                        dataSubscriber.accept(updated);
                    }

                    // A null list becomes an empty list, so the inner Observable completes without
                    // items instead of failing.
                    return Observable.fromIterable(policies == null ? Collections.EMPTY_LIST : policies);
                };

        // blockingFirst blocks the calling thread until the zip emits, so the storing and the flag
        // updates are done before the branches below. A failure is thrown out of
        // buildUseCaseObservable here rather than returned as an error Observable.
        final Observable groups = Observable.zip(ownContractsObservable,
                scopesObservable,
                reeng)
                .subscribeOn(getScheduler())
                .observeOn(getScheduler())
                .doOnError(throwable -> logger.error("error ", throwable))
                .blockingFirst();

        logger.error("DEBUG: RetrieveUserLinkedProfilePoliciesDataUC [2-Slave]");

        // Both branches collect the items with toList. Since groups iterates the same stored list
        // on every subscription, each blockingFirst call yields a fresh list holding the same
        // items.
        if (!isMaster) {
            Observable<PolicyItem> listObservable = groups;
            Observable<List<PolicyItem>> policiesList = listObservable.toList().toObservable();

            // Only when RxUtils.blockingCheck returns false is an event built here; otherwise
            // control falls through to the empty event at the end.
            if (!RxUtils.blockingCheck(policiesList)) {

                final CollectionEvent baseEvent =
                        BaseEvent2.create(CollectionEvent.class);

                // A non-master profile has no delegation filter, so extra entities and entities
                // are two lists with the same items.
                baseEvent.setExtraEntities(
                        policiesList
                                .blockingFirst());

                baseEvent.setEntities(
                        policiesList
                                .blockingFirst());

                baseEvent.setTitle(selectedLinkedProfile.getUserFullname());
                baseEvent.setExpanded(expandedWrapper[0]);
                baseEvent.setSelected(selectedWrapper[0]);

                return Observable.just(baseEvent);
            }
        } else {
            logger.error("DEBUG: RetrieveUserLinkedProfilePoliciesDataUC [2-Master]");
            Observable<PolicyItem> listObservable = groups;
            Observable<List<PolicyItem>> policiesList = listObservable.toList().toObservable();

            if (!RxUtils.blockingCheck(policiesList)) {
                // A master profile also fetches the delegation contracts, using the profile's
                // idOtp and the user's own npc.
                final Observable<ChargesResponse> delegationContractsObservable =
                        RxUtils.applySchedulers(session.getDelegationContracts(serverAddress,
                                selectedLinkedProfile.getIdOtp(), selfNpc), this);
                logger.error("DEBUG: RetrieveUserLinkedProfilePoliciesDataUC [3]");
                // The zip pairs the single delegation response with the single item list, so
                // buildResult runs once and its event is the only emission.
                return Observable.zip(
                                delegationContractsObservable,
                                policiesList,
                                (delegationContractsResponse, polList) ->
                                        buildResult(selectedLinkedProfile, currentDataRecord, expandedWrapper, selectedWrapper, delegationContractsResponse, polList)
                        );
            }
        }

        // This is reached when the relevant blockingCheck call does not return false, and it
        // yields an empty CollectionEvent instead of an error.
        return Observable.just(BaseEvent2.createEmpty(CollectionEvent.class));
    }

    /**
     * All items are copied into entitiesEx. On a successful response, extraEntities keeps those
     * that match at least one contract in the response data; null data matches none. For example,
     * three items with one matching contract give three entities and one extra entity. A failed
     * response returns an empty event instead.
     */
    private CollectionEvent buildResult(LinkedProfile selectedProfile, CardHealthRecord user,
                                        boolean[] expanded, boolean[] selected,
                                        ChargesResponse delegationContractsResponse,
                                        List<PolicyItem> entities) throws Exception {
        List<PolicyItem> entitiesEx =
                new ArrayList<>(entities.size());

        entitiesEx.addAll(entities);

        List<PolicyItem> extraEntities = new ArrayList<>(0);

        if (delegationContractsResponse.isSuccess()) {
            Log.e("DEBUG", "delegationContractsResponse.getData() = "
                    + delegationContractsResponse.getData());
            //filter
            extraEntities.addAll(RxUtils.applySchedulers(Observable
                            .fromIterable(entitiesEx)
                            .filter(policy -> {
                                if (delegationContractsResponse.getData() != null) {
                                    for (ContractInfo co :
                                            delegationContractsResponse.getData()) {
                                        PolicyItem item = policy;
                                        if (matchesPolicy(item, co,
                                                co.getKeyEa(),
                                                item.getKeyEa())) {
                                            return true;
                                        }
                                    }
                                }
                                return false;
                            })
                            .toList()
                    .toObservable(), this)
                    .blockingFirst());

            logger.error("DEBUG: RetrieveUserLinkedProfilePoliciesDataUC [4]");

            final CollectionEvent baseEvent = new CollectionEvent();

            baseEvent.setStatus("base.status.ok");
            baseEvent.setExtraEntities(extraEntities);
            baseEvent.setTitle(selectedProfile.getUserFullname());
            baseEvent.setTags(user.getReimbursements());
            baseEvent.setEntities(entitiesEx);
            baseEvent.setExpanded(expanded[0]);
            baseEvent.setSelected(selected[0]);

            return baseEvent;
        }

        return BaseEvent2.createEmpty(CollectionEvent.class);
    }

    /**
     * Number and company code are compared with ==, and ramo code with TextUtils.equals, which
     * treats two nulls as equal. The EA keys match when both are null or when both are present
     * with the same long value. For example, contract key 7 with item key null gives false even if
     * all other fields agree.
     */
    private static boolean matchesPolicy(PolicyItem policy,
                                         ContractInfo contract,
                                         Long keyEa,
                                         Long keyEa2) {
        boolean isKeyEaEmpty = keyEa == null && keyEa2 == null;
        boolean isKeyEaNotEmpty = keyEa != null && keyEa2 != null;
        boolean numberCheck =
                contract.getNumber() == policy.getNumber();
        boolean companyCodeCheck =
                contract.getCompanyCode() == policy.getCompanyCode();
        boolean ramoCodeCheck =
                TextUtils.equals(contract.getRamoCode(),
                        policy.getRamoCode());
        boolean keyEaCheck =
                isKeyEaNotEmpty && keyEa.longValue() == keyEa2.longValue();

        // These two log calls only print the partial checks and the combined result. The return
        // value does not depend on them.
        Log.e("DEBUG",
                "bothKeyEaAreNull=" + isKeyEaEmpty +
                "\nbothKeyEaAreNotNull=" + isKeyEaNotEmpty +
                "\ncompareNumber=" + numberCheck +
                "\ncompareCompanyCode=" + companyCodeCheck +
                "\ncompareRamoCode=" + ramoCodeCheck +
                "\ncompareKeyEa=" + keyEaCheck);

        Log.e("DEBUG", "" + numberCheck + " && " +
                companyCodeCheck + " && " +
                ramoCodeCheck + " && (" +
                isKeyEaEmpty + " || " +
                keyEaCheck + ") ---> " +
                (numberCheck && companyCodeCheck &&
                        ramoCodeCheck && (isKeyEaEmpty || keyEaCheck)));

        return
                //match number
                numberCheck &&
                        //match companyCode
                        companyCodeCheck &&
                        //match ramoCode
                        ramoCodeCheck &&
                        //if both null then equals
                        //if both not null then check if equals
                        (isKeyEaEmpty || keyEaCheck);
    }

    /**
     * True only when the bundle exists and holds a non-null parcelable under the profile key.
     */
    private boolean hasLinkedProfile(Bundle params) {
        return (params != null && params.getParcelable(ARGS_POLICIES_RETIEVE_PROFILE_USER) != null);
    }

    /**
     * Each repository is looked up by index, and the observer from initObservers is added only
     * when the lookup returns one. The same three indices are released in unsubscribeRepositories.
     */
    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();

        solvoVanRepository =
                (AbstractRepository<SolvoVanModel>)
                        getRepository(4);

        if (solvoVanRepository != null) {
            solvoVanRepository.addListener(solvoVanObserver);
        }

        policyRepository = (AbstractRepository<PoliciesModel>)
                getRepository(7);
        if (policyRepository != null) {
            policyRepository.addListener(policyObserver);
        }

        scopesRepository = (AbstractRepository<ScopesModel>)
                getRepository(6);
        if (scopesRepository != null) {
            scopesRepository.addListener(scopesObserver);
        }
    }

    /**
     * The observers must exist before subscribeRepositories adds them as listeners. Each one only
     * logs that its data changed.
     */
    @Override
    protected void initObservers() {
        super.initObservers();

        solvoVanObserver  = new DefaultObserver<SolvoVanModel>() {
            @Override
            public void onNext(SolvoVanModel value) {
                getLogger().info("SolvoVanData has changed");
            }
        };

        policyObserver = new DefaultObserver<PoliciesModel>() {
            @Override
            public void onNext(PoliciesModel value) {
                getLogger().info("PolicyData has changed");
            }
        };

        scopesObserver = new DefaultObserver<ScopesModel>() {
            @Override
            public void onNext(ScopesModel value) {
                getLogger().info("ScopeData has changed");
            }
        };
    }

    /**
     * A listener is removed only from a repository that was obtained, but all three indices are
     * released either way.
     */
    @Override
    public void unsubscribeRepositories() {
        super.unsubscribeRepositories();

        if (solvoVanRepository != null) {
            solvoVanRepository.removeListener(solvoVanObserver);
        }
        releaseRepository(4);

        if (policyRepository != null) {
            policyRepository.removeListener(policyObserver);
        }
        releaseRepository(7);

        if (scopesRepository != null) {
            scopesRepository.removeListener(scopesObserver);
        }
        releaseRepository(6);
    }

}
