/*
 * Loads the policies of one person and turns the server response into a ScreenStateEvent. The
 * person is the name given in the bundle, or the stored record's own summary name when the bundle
 * has none. buildUseCaseObservable first checks that all five repositories are present. It then
 * calls the session and zips the response with the cached scopes into buildUserResult. That method
 * maps each server group and policy into local PolicyGroup and PolicyItem objects, sorts them,
 * pushes them into the policy repository and the stored CardHealthRecord, and builds the event.
 * Repository slots 7, 8 and 6 are taken in subscribeRepositories and released in
 * unsubscribeRepositories.
 */
package app.usecase4;

import android.os.Bundle;
import android.text.TextUtils;

import app.cardhealth.AgencyModel;
import app.cardhealth.CardHealthRecord;
import app.cardhealth.PoliciesModel;
import app.cardhealth.ScopesModel;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.ScreenStateEvent;
import app.model3.PolicyItem;
import app.observer.DefaultObserver;
import app.repository.ScopesDataRepository;
import app.response.NoteListResponse;

import com.google.gson.Gson;
import com.zennevia.extra.AppPreferences;
import com.zennevia.extra.utils.GsonFactory;
import com.zennevia.extra.utils.RxUtils;
import com.zennevia.myallianz.extmodule.model.network.base.WsResult;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.PolicyDetail;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.PolicyGroup;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import presenter.base.ErrorHandlingPresenter;
import repository.AbstractRepository;

public class UserPoliciesUseCase extends ErrorHandlingPresenter<ScreenStateEvent>
{
    private static final Logger LOG = LoggerFactory.getLogger(UserPoliciesUseCase.class);
    /**
     * These repositories are filled in by subscribeRepositories from slots 7, 8 and 6. They stay
     * null until then, and while any is null buildUseCaseObservable returns an error observable.
     */
    protected AbstractRepository<PoliciesModel> policyRepository;
    private DefaultObserver<PoliciesModel> policyObserver;
    protected AbstractRepository<AgencyModel> agencyRepository;
    private DefaultObserver<AgencyModel> agencyObserver;
    protected AbstractRepository<ScopesModel> scopesRepository;
    private DefaultObserver<ScopesModel> scopeObserver;

    /**
     * Builds the bundle that buildUseCaseObservable reads. If userName is null, the record's
     * summary name is used instead.
     */
    public static Bundle createUserBundle(String userName)
    {
        Bundle bundle = new Bundle();
        bundle.putString("npc.user.name", userName);
        return bundle;
    }

    public UserPoliciesUseCase(AppComponent appComponent)
    {
        super(appComponent, LOG);
    }

    static Logger getLogger()
    {
        return LOG;
    }

    /**
     * Runs inside the zip of the session response and the scopes list. On a failed response it
     * returns the error event from createErrorDialog and touches no repository. On a successful
     * response with no groups, both lists stay null and both flags stay false. The event then
     * carries null items, and the stored record is left unchanged.
     */
    private ScreenStateEvent buildUserResult(String npcName,
                                             CardHealthRecord cardHealthRecord,
                                             NoteListResponse userResponse,
                                             List scopeList) throws Exception
    {
        List<PolicyItem> policiesList = null;
        List<app.model3.PolicyGroup> groupList = null;
        boolean isFleets = false;
        boolean isPrivates = false;

        if (userResponse.isSuccess())
        {
            List<PolicyGroup> pg2List = userResponse.getData();
            // The response note is copied onto every PolicyItem as its group item id, and onto the
            // stored record as its tag.
            String hasClaim = userResponse.getNote();

            if (pg2List != null && !pg2List.isEmpty())
            {
                // Map the server's policy groups and policies to the local model
                Gson npcInfoGson = GsonFactory.createGson(true);
                groupList = new ArrayList<>();
                policiesList = new ArrayList<>();
                PolicyGroup summaryData;
                app.model3.PolicyGroup npcInfo;
                PolicyDetail policyGroup;
                PolicyItem policyItem;

                for (int i = 0; i < pg2List.size(); i++)
                {
                    summaryData = pg2List.get(i);

                    // Creates one local group per server group, titled with the person's name. Its
                    // order becomes the number of policies it holds; a group with no policies
                    // keeps its default order.
                    npcInfo = new app.model3.PolicyGroup();
                    npcInfo.setCode(summaryData.getId());
                    npcInfo.setDescription(summaryData.getDescription());
                    npcInfo.setTitle(npcName);
                    groupList.add(npcInfo);

                    if (summaryData.getPolicies() != null && !summaryData.getPolicies().isEmpty())
                    {
                        for (int j = 0; j < summaryData.getPolicies().size(); j++)
                        {
                            policyGroup = summaryData.getPolicies().get(j);

                            policyItem = new PolicyItem();
                            policyItem.setNumber(policyGroup.getNumber());
                            policyItem.setRenewable(policyGroup.isMultiObject());
                            policyItem.setCompanyCode(policyGroup.getCompanyCode());
                            policyItem.setRamoCode(policyGroup.getRamoCode());
                            policyItem.setSequence(policyGroup.getAgencyCode());
                            policyItem.setGroupName(String.valueOf(policyGroup.getArchiveCode()));
                            policyItem.setPolicyGroupItem(String.valueOf(policyGroup.getType()));
                            policyItem.setEndDate(policyGroup.getRateCode());
                            policyItem.setSubheading(policyGroup.getProductCode());
                            policyItem.setVehiclePlate(String.valueOf(policyGroup.getDetailType()));
                            policyItem.setFrame(policyGroup.getExpirationDate());
                            policyItem.setVariant(policyGroup.getEffectiveDate());
                            policyItem.setPremium(policyGroup.getPremium());
                            policyItem.setStatus(policyGroup.getPremiumFrequency());

                            policyItem.setProduct(policyGroup.getProductName());
                            policyItem.setProductCode(policyGroup.getHeading());
                            policyItem.setCoverage(policyGroup.getSubheading());

                            policyItem.setPriority(policyGroup.getSortKey());
                            policyItem.setModel(policyGroup.getPlate());
                            policyItem.setRoles(policyGroup.getRoles());
                            policyItem.setFlagOne(policyGroup.isAgencyECommerce());
                            policyItem.setFlagTwo(policyGroup.isFleets());
                            // The suspension object is kept as JSON text, written with the Gson
                            // instance built once above for the whole loop.
                            policyItem.setSospensioneRcaJson(npcInfoGson.toJson(policyGroup.getSuspension()));
                            policyItem.setExtraNotes(policyGroup.getDisclaimerSuspension());
                            policyItem.setFlagThree(policyGroup.isDecommissioned());
                            policyItem.setFlagFour(policyGroup.isLithium());
                            policyItem.setFlagFive(policyGroup.isEvolved());

                            // The visibility flags depend on per-user don't-show-again
                            // preferences, keyed by the record name and the item key.
                            policyItem.setVisible(!AppPreferences.getDecommissioningDontShowAgain(cardHealthRecord.getName(), policyItem.getKey()));
                            policyItem.setFlagSeven(!AppPreferences.getEvolvingDontShowAgain(cardHealthRecord.getName(), policyItem.getKey()));

                            // Track whether fleet and private policies are present
                            if (!isFleets)
                            {
                                // Each flag latches once it is true. For policies fleet, private,
                                // fleet, isFleets becomes true at the first and isPrivates at the
                                // second, and later items cannot reset either.
                                isFleets = policyGroup.isFleets();
                            }
                            if (!isPrivates)
                            {
                                isPrivates = !policyGroup.isFleets();
                            }

                            policyItem.setNpc(npcName);
                            policyItem.setPolicyGroupItem2(summaryData.getId());

                            policyItem.setGroupItemId(hasClaim);
                            policyItem.setKeyEa(policyGroup.getKeyEa());
                            policyItem.setContractId(policyGroup.getProductKey());
                            policyItem.setEa(policyGroup.getContainerNumber());
                            policyItem.setNotes(policyGroup.getBusinessCode());
                            policyItem.setDetails(policyGroup.getAz1ProductMap());
                            policyItem.setExpiryDateMillis(policyGroup.getSubAgencyCode());
                            // buildKey reads the fields set above, so this call must stay after
                            // them.
                            policyItem.setUniqueIdentifier(PolicyItem.buildKey(policyItem));

                            // Recomputes both flags with the identifier built from the now
                            // complete item, replacing the values set from getKey above.
                            policyItem.setVisible(!AppPreferences.getDecommissioningDontShowAgain(cardHealthRecord.getName(), policyItem.getUniqueIdentifier()));
                            policyItem.setFlagSeven(!AppPreferences.getEvolvingDontShowAgain(cardHealthRecord.getName(), policyItem.getUniqueIdentifier()));

                            policiesList.add(policyItem);
                        }
                        npcInfo.setOrder(summaryData.getPolicies().size());
                    }
                }

                // sorts lists
                Collections.sort(groupList);
                Collections.sort(policiesList);
                // Each group's own policy list is also sorted, in its natural ordering.
                for (int i = 0, n = groupList.size(); i < n; i++)
                {
                    Collections.sort(groupList.get(i).getPolicies());
                }

                PoliciesModel model = new PoliciesModel();
                model.setPolicyGroups(groupList);
                model.setPolicyItems(policiesList);
                model.setStatusCode(-101);

                // The repository receives the whole model. The lists read back below come from the
                // model, not from the local variables.
                policyRepository.accept(model);

                policiesList = model.getPolicyItems();
                groupList = model.getPolicyGroups();

                //Sync with AppDataRepository
                CardHealthRecord storedRecord = dataSubscriber.restore(null);
                // The record is restored again here rather than reusing cardHealthRecord. The tag
                // and both lists are written onto the record that restore returns now, before
                // accept stores it.
                storedRecord.setTag(hasClaim);
                storedRecord.setClaims(policiesList);
                storedRecord.setReimbursements(groupList);
                dataSubscriber.accept(storedRecord);
            }
        }
        else
        {
            return createErrorDialog(userResponse, ScreenStateEvent.class);
        }

        ScreenStateEvent backingState = BaseEvent2.create(ScreenStateEvent.class);
        backingState.setLabel(npcName);
        backingState.setItems(policiesList);
        backingState.setSubItems(groupList);

        WsResult wsResult = userResponse.getWsResult();
        // Enabled when the response has no WsResult or its warning is empty; a non-empty warning
        // disables it.
        backingState.setEnabled(wsResult != null ? TextUtils.isEmpty(wsResult.getWarning()) : Boolean.TRUE);
        backingState.setFlagK(isFleets);
        backingState.setFlagL(isPrivates);
        return backingState;
    }

    @Override
    protected Observable<ScreenStateEvent> buildUseCaseObservable(Bundle bundle)
    {
        // Each missing repository yields an error observable instead of throwing, so the failure
        // reaches the subscriber.
        if (dataSubscriber == null)
            return Observable.error(new IllegalArgumentException(
                    "Error during reading AppDataRepository. It cannot be null!"));

        if (userDataSubscriber == null)
            return Observable.error(new IllegalArgumentException(
                    "Error during reading UserDataRepository. It cannot be null!"));

        if (policyRepository == null)
            return Observable.error(new IllegalArgumentException(
                    "Error during reading PolicyDataRepository. It cannot be null!"));

        if (agencyRepository == null)
            return Observable.error(new IllegalArgumentException(
                    "Error during reading AgencyRepository. It cannot be null!"));

        if (scopesRepository == null)
            return Observable.error(new IllegalArgumentException(
                    "Error during reading ScopesRepository. It cannot be null!"));

        //get userContext and npcName
        CardHealthRecord cardHealthRecord = dataSubscriber.restore(null);
        String username = cardHealthRecord.getSummary();
        String plate = cardHealthRecord.getAddress();
        // The bundle name wins only when the key is present with a non-null value. Otherwise the
        // record's summary is used; for example, a null bundle gives the user's own name.
        final String npcName = bundle != null && bundle.containsKey("npc.user.name") && bundle.getString("npc.user.name") != null ?
                bundle.getString("npc.user.name") :  username;

        if (npcName == null)
            return Observable.error(new IllegalArgumentException(
                    "Error during finding npc. It cannot be null!"));

        // When the record's note is "S" and the request is for the user's own name, an empty event
        // is emitted without any network call.
        if (TextUtils.equals(cardHealthRecord.getNote(), "S") && TextUtils.equals(username, npcName))
            return Observable.just(BaseEvent2.create(ScreenStateEvent.class));

        // Observable.just evaluates its argument immediately. The scopes are therefore read from
        // the repository when this method runs, not when the result is subscribed.
        Observable<List> scopesRequest = Observable.just(scopesRepository.restore(ScopesDataRepository.scopesBundle(null, 2)).getScopes());

        // The user's own name uses the single-user policy list call. Any other name uses the call
        // that also passes the signed-in username.
        Observable<NoteListResponse> userRequest = TextUtils.equals(username, npcName) ?
                session.getPolicyList(plate, npcName) :
                session.getPolicies(plate, npcName, username);

        // The scopes observable holds a single item, so zip emits at most once, pairing the first
        // response with the scopes list.
        Observable<ScreenStateEvent> userPoliciesRequest = Observable.zip(
                userRequest,
                scopesRequest,
                (userResponse, scopesResponse) -> buildUserResult(npcName, cardHealthRecord, userResponse, scopesResponse));

        RxUtils.applySchedulers(userPoliciesRequest, this);

        return userPoliciesRequest;
    }

    @Override
    protected void subscribeRepositories()
    {
        // Gets the repositories by slot index and registers the observers that initObservers
        // created. The casts are unchecked, so each slot must hold the matching model type.
        super.subscribeRepositories();
        //policyDataRepository
        policyRepository = (AbstractRepository<PoliciesModel>) getRepository(7);
        policyRepository.addListener(policyObserver);

        //agency
        agencyRepository = (AbstractRepository<AgencyModel>) getRepository(8);
        agencyRepository.addListener(agencyObserver);

        // scopes
        scopesRepository = (AbstractRepository<ScopesModel>) getRepository(6);
        scopesRepository.addListener(scopeObserver);
    }

    @Override
    protected void initObservers()
    {
        // Each observer only logs that its repository's data changed; none feeds data back into
        // this use case.
        super.initObservers();

        policyObserver = new DefaultObserver<PoliciesModel>()
        {
            @Override
            public void onNext(PoliciesModel value)
            {
                getLogger().info("PolicyData has changed");
            }
        };

        agencyObserver = new DefaultObserver<AgencyModel>()
        {
            @Override
            public void onNext(AgencyModel value)
            {
                getLogger().info("AgencyData has changed");
            }
        };

        scopeObserver = new DefaultObserver<ScopesModel>()
        {
            @Override
            public void onNext(ScopesModel value)
            {
                getLogger().info("ScopeData has changed");
            }
        };
    }

    @Override
    public void unsubscribeRepositories()
    {
        // Removes each listener before releasing the same slot index used in
        // subscribeRepositories; the indexes here must stay in step with those.
        super.unsubscribeRepositories();

        policyRepository.removeListener(policyObserver);
        releaseRepository(7);

        agencyRepository.removeListener(agencyObserver);
        releaseRepository(8);

        scopesRepository.removeListener(scopeObserver);
        releaseRepository(6);
    }
}
