/*
 * Fetches the policy groups for a chosen npc from the session, turns them into app-side
 * PolicyGroup and PolicyItem models, caches them, and emits an ItemListEvent2 with only the items
 * whose scope matches the requested one. buildUseCaseObservable picks one of two session calls
 * depending on whether the requested npc is the logged user's own. It zips the answer with the
 * scopes read from the scopes repository and hands both to retrievePoliciesForGroup. That method
 * writes the full lists into the policy repository and into the cached card record before it
 * filters. subscribeRepositories must run before the observable is built so that policyData and
 * scopeData are set; dispose removes the listeners and releases repositories 7 and 6.
 */
package app.usecase3;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zennevia.extra.AppPreferences;
import com.zennevia.extra.utils.GsonFactory;
import com.zennevia.extra.utils.RxUtils;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.PolicyDetail;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.PolicyGroup;

import app.cardhealth.CardHealthRecord;
import app.cardhealth.PoliciesModel;
import app.cardhealth.ScopesModel;
import app.event.BaseEvent2;
import app.event.ItemListEvent2;
import app.model3.PolicyItem;
import app.observer.DefaultObserver;
import app.repository.ScopesDataRepository;
import app.response.NoteListResponse;
import app.dialog.AppComponent;
import io.reactivex.Observable;
import presenter.base.ErrorHandlingPresenter;
import repository.AbstractRepository;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RetrievePoliciesForGroupUseCase extends ErrorHandlingPresenter<ItemListEvent2> {
    private static final Logger logger = LoggerFactory.getLogger(RetrievePoliciesForGroupUseCase.class);
    /**
     * These observers only log changes; they exist so the repositories have a listener to add and
     * remove.
     */
    private DefaultObserver<PoliciesModel> policyObserver;
    private DefaultObserver<ScopesModel> scopeObserver;
    /**
     * Stays null until subscribeRepositories acquires it; while null, buildUseCaseObservable
     * returns an error instead of querying.
     */
    protected AbstractRepository<PoliciesModel> policyData;
    protected AbstractRepository<ScopesModel> scopeData;

    static Logger getLogger() {
        return logger;
    }

    public RetrievePoliciesForGroupUseCase(AppComponent applicationComponent) {
        super(applicationComponent, getLogger());
    }

    /**
     * npc may be null or empty, in which case buildUseCaseObservable falls back to the logged
     * user's own summary.
     */
    public static Bundle buildPoliciesBundle(String npc, String scope) {
        Bundle args = new Bundle(2);
        args.putString("RetrievePoliciesForGroupUC.Bundle.PoliciesNpc", npc);
        args.putString("RetrievePoliciesForGroupUC.Bundle.PoliciesScope", scope);
        return args;
    }

    /**
     * scopesModels is received from the zip but not read; scope filtering uses each item's own
     * scope.
     */
    private ItemListEvent2 retrievePoliciesForGroup(String npc, String scope, CardHealthRecord currentUser, NoteListResponse policyResponse, List<ScopesModel> scopesModels) throws Exception {
        // Title and footer echo the requested npc and scope, so a receiver can tell which group
        // the event answers.
        ItemListEvent2 baseEvent = BaseEvent2.create(ItemListEvent2.class);
        baseEvent.setTitle(npc);
        baseEvent.setFooter(scope);
        if (policyResponse.isSuccess()) {
            List<PolicyGroup> list = policyResponse.getData();
            List<app.model3.PolicyGroup> policyGroups = new ArrayList<>();
            List<PolicyItem> policyItems = new ArrayList<>();
            // options and items stay null when the response list is null or empty; the event then
            // gets an empty entry list and null options.
            List<app.model3.PolicyGroup> options = null;
            List<PolicyItem> items = null;
            // One Gson instance serves every suspension value in the loop below.
            Gson gson = GsonFactory.createGson(true);
            if (list != null && !list.isEmpty()) {
                for (PolicyGroup pg : list) {
                    app.model3.PolicyGroup policyGroup = new app.model3.PolicyGroup();
                    policyGroup.setCode(pg.getId());
                    policyGroup.setDescription(pg.getDescription());
                    policyGroup.setTitle(npc);
                    policyGroups.add(policyGroup);
                    if (pg.getPolicies() != null && !pg.getPolicies().isEmpty()) {
                        // Every detail of every group becomes one PolicyItem in a single flat
                        // list. Several setters take a value from a getter with a different name,
                        // so check both sides of a line before renaming or moving a field.
                        for (PolicyDetail policyDetail : pg.getPolicies()) {
                            PolicyItem policyItem = new PolicyItem();
                            policyItem.setNumber(policyDetail.getNumber());
                            policyItem.setRenewable(policyDetail.isMultiObject());
                            policyItem.setCompanyCode(policyDetail.getCompanyCode());
                            policyItem.setRamoCode(policyDetail.getRamoCode());
                            policyItem.setSequence(policyDetail.getAgencyCode());
                            policyItem.setGroupName(String.valueOf(policyDetail.getArchiveCode()));
                            policyItem.setPolicyGroupItem(String.valueOf(policyDetail.getType()));
                            policyItem.setEndDate(policyDetail.getRateCode());
                            policyItem.setExpiryTime(policyDetail.getProductCode());
                            policyItem.setVehiclePlate(String.valueOf(policyDetail.getDetailType()));
                            policyItem.setFrame(policyDetail.getEffectiveDate());
                            policyItem.setVariant(policyDetail.getExpirationDate());
                            policyItem.setPremium(policyDetail.getPremium());
                            policyItem.setStatus(policyDetail.getPremiumFrequency());
                            policyItem.setProduct(policyDetail.getProductName());
                            policyItem.setProductCode(policyDetail.getHeading());
                            policyItem.setCoverage(policyDetail.getSubheading());
                            policyItem.setPriority(policyDetail.getSortKey());
                            policyItem.setModel(policyDetail.getPlate());
                            policyItem.setRoles(policyDetail.getRoles());
                            policyItem.setFlagOne(policyDetail.isAgencyECommerce());
                            policyItem.setFlagTwo(policyDetail.isFleets());
                            // The suspension object is stored as a JSON string rather than as an
                            // object.
                            policyItem.setSospensioneRcaJson(gson.toJson(policyDetail.getSuspension()));
                            policyItem.setFlagThree(policyDetail.isDecommissioned());
                            policyItem.setFlagFour(policyDetail.isLithium());
                            policyItem.setFlagFive(policyDetail.isEvolved());
                            policyItem.setExtraNotes(policyDetail.getDisclaimerSuspension());
                            policyItem.setNpc(npc);
                            // The group id and the response note link each item back to its group
                            // and to this response.
                            policyItem.setPolicyGroupItem2(pg.getId());
                            policyItem.setGroupItemId(policyResponse.getNote());
                            policyItem.setKeyEa(policyDetail.getKeyEa());
                            policyItem.setContractId(policyDetail.getProductKey());
                            policyItem.setEa(policyDetail.getContainerNumber());
                            policyItem.setNotes(policyDetail.getBusinessCode());
                            policyItem.setDetails(policyDetail.getAz1ProductMap());
                            policyItem.setExpiryDateMillis(policyDetail.getSubAgencyCode());
                            // The key is built from the fields already set above, so it must come
                            // after them; the two preference lookups below depend on it.
                            policyItem.setUniqueIdentifier(PolicyItem.buildKey(policyItem));
                            // Visibility and the seventh flag are the negation of the user's
                            // don't-show-again choices, stored per user name and item key.
                            policyItem.setVisible(!AppPreferences.getDecommissioningDontShowAgain(currentUser.getName(), policyItem.getUniqueIdentifier()));
                            policyItem.setFlagSeven(!AppPreferences.getEvolvingDontShowAgain(currentUser.getName(), policyItem.getUniqueIdentifier()));
                            policyItems.add(policyItem);
                        }
                        // A group's order is the number of its policies; a group with no policies
                        // keeps the default order.
                        policyGroup.setOrder(pg.getPolicies().size());
                    }
                }
                // All three sorts use the natural ordering that the model classes define.
                Collections.sort(policyGroups);
                Collections.sort(policyItems);
                for (app.model3.PolicyGroup group : policyGroups) {
                    Collections.sort(group.getPolicies());
                }

                PoliciesModel policiesCacheModel = new PoliciesModel();
                policiesCacheModel.setGroups(policyGroups);
                policiesCacheModel.setPolicies(policyItems);

                // Store the list of items inside the cache...
                policiesCacheModel.setCode(-101);
                policyData.accept(policiesCacheModel);

                // Store sliced items (claims, reimbursements) into cached card record entry...
                items = policiesCacheModel.getPolicies();
                options = policiesCacheModel.getGroups();
                // The card is restored fresh from the repository, given the full item and group
                // lists, and written back with accept so later readers of the card see them.
                CardHealthRecord cacheCard = dataSubscriber.restore(null);
                cacheCard.setClaims(items);
                cacheCard.setReimbursements(options);
                dataSubscriber.accept(cacheCard);
            }
            // The filter keeps non-null items whose scope equals the requested one, and
            // blockingFirst waits for the result. For items with scopes A, B, A and scope A, two
            // entries remain; a null requested scope matches nothing. equals is called on the
            // item's scope, so an item with a null scope raises an exception in the stream.
            items = RxUtils.applySchedulers(Observable.fromIterable(items != null ? items : new ArrayList<PolicyItem>()).filter(policyItem ->  policyItem != null && policyItem.getScope().equals(scope)).toList().toObservable(), this).blockingFirst();

            baseEvent.setStatus("base.status.ok");
            baseEvent.setEntries(items);
            baseEvent.setOptions(options);
        } else {
            // On failure entries and options stay unset and nothing is cached.
            baseEvent.setStatus("base.status.fail");
        }
        return baseEvent;
    }

    /**
     * Builds an observable from bundle parameters to retrieve the policies of a given group and store them into the cache.
     */
    @Override
    protected Observable<ItemListEvent2> buildUseCaseObservable(Bundle args) {
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
        if (userDataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading UserDataRepository. It cannot be null!"));
        }
        if (policyData == null) {
            return Observable.error(new IllegalArgumentException("Error during reading PolicyDataRepository. It cannot be null!"));
        }
        if (scopeData == null) {
            return Observable.error(new IllegalArgumentException("Error during reading ScopesRepository. It cannot be null!"));
        }

        if (args != null) {
            getLogger().debug("building observable...");

            Observable<ItemListEvent2> baseEventObservable = null;

            // A missing scope key yields null, which makes the later filter return no items.
            String scope = args.getString("RetrievePoliciesForGroupUC.Bundle.PoliciesScope");

            CardHealthRecord policyRecord = dataSubscriber.restore(null);
            // The card's summary, not its name, serves as the logged user's identity here and as
            // the default npc.
            String userName = policyRecord.getSummary();
            String token = policyRecord.getAddress();
            String npc = userName;
            Observable source1 = null;
            if (!TextUtils.isEmpty(args.getString("RetrievePoliciesForGroupUC.Bundle.PoliciesNpc"))) {
                npc = args.getString("RetrievePoliciesForGroupUC.Bundle.PoliciesNpc");
            }

            Bundle scopesFilter = ScopesDataRepository.scopesBundle(null, 2);

            // The scopes repository is read when the observable is built, not when it is
            // subscribed, and the value is wrapped as-is.
            Observable scopesObservable = Observable.just(scopeData.restore(scopesFilter).getValue());
            // TextUtils.equals treats two nulls as equal. When the requested npc is the user's
            // own, getPolicyList is called; otherwise getPolicies also passes the logged user so
            // another person's policies are requested on their behalf.
            source1 = TextUtils.equals(userName, npc) ? session.getPolicyList(token, npc) : session.getPolicies(token, npc, userName);
            final String fromNpc = npc;
            // zip pairs the first item of each source, so one policy response and one scopes value
            // give one event.
            baseEventObservable = Observable.zip(source1, scopesObservable, (baseEvent, repositoryBaseEvent2) ->
                    retrievePoliciesForGroup(fromNpc, scope, policyRecord, (NoteListResponse) baseEvent, (List<ScopesModel>) repositoryBaseEvent2));

            RxUtils.applySchedulers(baseEventObservable, this);

            return baseEventObservable;
        }

        return Observable.error(new IllegalArgumentException("Error while getting parameters from bundle in buildUseCaseObservable method."));
    }

    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();
        // policies repository
        policyData = (AbstractRepository<PoliciesModel>) acquireRepository(7);

        if (policyData != null) {
            policyData.addListener(policyObserver);
        }
        // scopes repository
        scopeData = (AbstractRepository<ScopesModel>) acquireRepository(6);

        if (scopeData != null) {
            scopeData.addListener(scopeObserver);
        }
    }

    @Override
    protected void initObservers() {
        super.initObservers();

        // subscribeRepositories passes these fields to addListener, so they must be created before
        // repositories are subscribed.
        policyObserver = new DefaultObserver<PoliciesModel>() {
            @Override
            public void onNext(PoliciesModel model) {
                getLogger().info("PolicyData has changed");
            }
        };

        scopeObserver = new DefaultObserver<ScopesModel>() {
            @Override
            public void onNext(ScopesModel model) {
                getLogger().info("ScopeData has changed");
            }
        };
    }

    @Override
    public void dispose() {
        super.dispose();
        // Listeners are removed only when the repository exists, but both releases run in every
        // case.
        if (policyData != null) {
            policyData.removeListener(policyObserver);
        }
        releaseRepository(7);
        if (scopeData != null) {
            scopeData.removeListener(scopeObserver);
        }
        releaseRepository(6);
    }


}
