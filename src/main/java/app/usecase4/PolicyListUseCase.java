/*
 * Fetches the vehicle list for a user identified by npc and turns each vehicle into a Link whose
 * detail is a PolicyItem. buildUseCaseObservable checks the repositories, takes the npc from the
 * Bundle or else from the current CardHealthRecord, and maps the session response through
 * toPolicyResponse. That method sorts the policies, stores them in the policy repository, writes
 * claims and prescriptions into the record, and emits the links as a UiItemsEvent. initObservers
 * must run before subscribeRepositories, and subscribeRepositories before buildUseCaseObservable.
 */
package app.usecase4;

import android.os.Bundle;

import app.cardhealth.CardHealthRecord;
import app.cardhealth.PoliciesModel;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.UiItemsEvent;
import app.model3.Link;
import app.model3.PolicyItem;
import app.observer.DefaultObserver;
import app.response.NoteDataResponse;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import presenter.base.ErrorHandlingPresenter;
import repository.AbstractRepository;

import com.google.gson.Gson;
import com.zennevia.extra.AppPreferences;
import com.zennevia.extra.utils.GsonFactory;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.AssistanceInfo;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.PolicyDetail;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Session;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PolicyListUseCase extends ErrorHandlingPresenter<UiItemsEvent> {

    private static final Logger LOGGER = LoggerFactory.getLogger(PolicyListUseCase.class);

    private DefaultObserver<PoliciesModel> policyObserver;

    protected AbstractRepository<PoliciesModel> policyRepository;

    public PolicyListUseCase(AppComponent coreComponent) {
        super(coreComponent, LOGGER);
    }

    static Logger getLogger() {
        return LOGGER;
    }

    /**
     * Without this key, or with a null value, the npc is taken from the record's summary instead.
     */
    public static Bundle buildArguments(String npc) {
        Bundle args = new Bundle();
        args.putString("npc.user.name", npc);
        return args;
    }

    /**
     * On a server failure or null data, this returns the createErrorDialog event and stores
     * nothing. A null or empty vehicle list still stores and publishes empty lists, replacing what
     * the repository and record held before.
     */
    @SuppressWarnings("unchecked")
    private UiItemsEvent toPolicyResponse(CardHealthRecord cardHealthRecord, NoteDataResponse serverResponse) throws Exception {
        if (!serverResponse.isSuccess()) return createErrorDialog(serverResponse, UiItemsEvent.class);

        Session psrvSession = serverResponse.getData();
        if (psrvSession == null) return createErrorDialog(serverResponse, UiItemsEvent.class);

        List<AssistanceInfo> psrvVehicles = psrvSession.getVehicles();
        List<PolicyItem> policies = new ArrayList<>();
        List<Link> prescriptions = new ArrayList<>();
        String psrvNote = serverResponse.getNote();

        if (psrvVehicles != null && !psrvVehicles.isEmpty()) {
            // One converter serves the whole loop, turning each policy's suspension data into a
            // JSON string.
            Gson jsonConverter = GsonFactory.createGson(true);
            for (int i = 0, size = psrvVehicles.size(); i < size; i++) {
                AssistanceInfo psrvVehicle = psrvVehicles.get(i);
                PolicyDetail policyDetail = psrvVehicle.getPolicy();

                // create prescription item...
                Link prescriptionItem = new Link();
                // The Link title holds the vehicle's npc and is later copied into the policy's npc
                // field.
                prescriptionItem.setTitle(psrvVehicle.getNpc());
                prescriptionItem.setSubtitle(psrvVehicle.getIdUsecase());
                prescriptionItem.setUrl(psrvVehicle.getUserType());
                prescriptionItem.setEnabled(psrvVehicle.getPaidAssistance());

                // create policy item...
                PolicyItem policy = new PolicyItem();
                // Many values land in fields named for something else: the agency code goes to
                // sequence, the rate code to end date and the sub-agency code to expiry date
                // millis. Code reading PolicyItem must follow this mapping, not the setter names.
                policy.setNumber(policyDetail.getNumber());
                policy.setRenewable(policyDetail.isMultiObject());
                policy.setCompanyCode(policyDetail.getCompanyCode());
                policy.setRamoCode(policyDetail.getRamoCode());
                policy.setSequence(policyDetail.getAgencyCode());
                policy.setGroupName(String.valueOf(policyDetail.getArchiveCode()));
                policy.setPolicyGroupItem(String.valueOf(policyDetail.getType()));
                policy.setEndDate(policyDetail.getRateCode());
                policy.setExpiryTime(policyDetail.getProductCode());
                policy.setVehiclePlate(String.valueOf(policyDetail.getDetailType()));
                policy.setFrame(policyDetail.getEffectiveDate());
                policy.setVariant(policyDetail.getExpirationDate());
                policy.setPremium(policyDetail.getPremium());
                policy.setStatus(policyDetail.getPremiumFrequency());
                policy.setProduct(policyDetail.getProductName());
                policy.setProductCode(policyDetail.getHeading());
                policy.setCoverage(policyDetail.getSubheading());
                policy.setPriority(policyDetail.getSortKey());

                policy.setModel(policyDetail.getPlate());
                policy.setRoles(policyDetail.getRoles());
                policy.setFlagOne(policyDetail.isAgencyECommerce());
                policy.setFlagTwo(policyDetail.isFleets());
                policy.setSospensioneRcaJson(jsonConverter.toJson(policyDetail.getSuspension()));
                policy.setFlagThree(policyDetail.isDecommissioned());
                policy.setFlagFive(policyDetail.isEvolved());

                policy.setExtraNotes(policyDetail.getDisclaimerSuspension());
                policy.setNpc(prescriptionItem.getTitle());
                // Every policy here gets the fixed group "MOTOR", and all policies share the
                // response note as their group item id.
                policy.setPolicyGroupItem2("MOTOR");
                policy.setGroupItemId(psrvNote);

                policy.setKeyEa(policyDetail.getKeyEa());
                policy.setContractId(policyDetail.getProductKey());
                policy.setEa(policyDetail.getContainerNumber());
                policy.setNotes(policyDetail.getBusinessCode());
                policy.setDetails(policyDetail.getAz1ProductMap());
                policy.setExpiryDateMillis(policyDetail.getSubAgencyCode());
                // The key is built after the fields above are set. Together with the record name,
                // it keys the two don't-show-again preferences below.
                policy.setUniqueIdentifier(PolicyItem.buildKey(policy));

                // set visible
                boolean visible = !AppPreferences.getDecommissioningDontShowAgain(cardHealthRecord.getName(), policy.getUniqueIdentifier());
                // visible is true unless the decommissioning don't-show-again preference is set
                // for this record name and key. Flag seven follows the evolving preference the
                // same way.
                policy.setVisible(visible);
                policy.setFlagSeven(!AppPreferences.getEvolvingDontShowAgain(cardHealthRecord.getName(), policy.getUniqueIdentifier()));
                policies.add(policy);
                // The link holds the same PolicyItem object, so its detail matches the stored
                // policy.
                prescriptionItem.setDetail(policy);
                prescriptions.add(prescriptionItem);
            }
        }

        // Sorting uses PolicyItem's natural ordering and affects only the policy list;
        // prescriptions keep the response order.
        Collections.sort(policies);
        PoliciesModel policiesModel = new PoliciesModel();
        policiesModel.setPolicies(policies);
        // Stored with request code -101 in the repository at index 7, the same index
        // AgencyListUseCase reads its policies from.
        policiesModel.setRequestCode(-101);
        policyRepository.accept(policiesModel);

        List<PolicyItem> data = policiesModel.getPolicies();

        // building event response...
        final CardHealthRecord cardHealthRecordNew = dataSubscriber.restore(null);
        // A fresh restore, not the record captured when the request was built, receives the claims
        // and prescriptions and is written back through dataSubscriber.
        cardHealthRecordNew.setClaims(data);
        final UiItemsEvent event = BaseEvent2.create(UiItemsEvent.class);
        event.setItems(prescriptions);
        cardHealthRecordNew.setPrescriptions(prescriptions);
        dataSubscriber.accept(cardHealthRecordNew);
        return event;
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    @Override
    protected Observable<UiItemsEvent> buildUseCaseObservable(Bundle parameters) {
        getLogger().debug("checking...");

        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }

        if (userDataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading UserDataRepository. It cannot be null!"));
        }

        if (policyRepository == null) {
            return Observable.error(new IllegalArgumentException("Error during reading PolicyDataRepository. It cannot be null!"));
        }

        // current card health record
        final CardHealthRecord cardHealthRecord = dataSubscriber.restore(null);
        // The record's summary is the default npc, and its address is the place id for the
        // request.
        String myNpc = cardHealthRecord.getSummary();
        String placeId = cardHealthRecord.getAddress();
        // The Bundle value overrides the default only when the key is present with a non-null
        // value.
        if (parameters != null && parameters.containsKey("npc.user.name") && parameters.getString("npc.user.name") != null) {
            myNpc = parameters.getString("npc.user.name");
        }
        if (myNpc == null) {
            return Observable.error(new IllegalArgumentException("Error during finding npc. It cannot be null!"));
        }

        // toPolicyResponse runs inside map, so an exception it throws ends the stream as an error.
        // No scheduler is applied here.
        return session.getPanicButton(placeId, myNpc).map(response -> toPolicyResponse(cardHealthRecord, response));
    }

    @Override
    protected void subscribeRepositories() {
        // After the base repositories, fetches the policy repository by index 7. A null result
        // leaves the field null, so buildUseCaseObservable later returns an error.
        super.subscribeRepositories();
        //noinspection unchecked
        policyRepository = (AbstractRepository<PoliciesModel>) getRepository(7);
        if (policyRepository != null) {
            policyRepository.addListener(policyObserver);
        }
    }

    @Override
    protected void initObservers() {
        super.initObservers();
        policyObserver = new DefaultObserver<PoliciesModel>() {
            @Override
            public void onNext(PoliciesModel policiesModel) {
                getLogger().info("PolicyData has changed");
            }
        };
    }

    @Override
    public void unsubscribeRepositories() {
        // The listener is removed when the repository was obtained; the field itself keeps its
        // reference.
        super.unsubscribeRepositories();
        if (policyRepository != null) {
            policyRepository.removeListener(policyObserver);
        }
    }

}
