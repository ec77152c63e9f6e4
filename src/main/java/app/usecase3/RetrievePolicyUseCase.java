/*
 * Retrieves the use cases available for one policy and publishes them as a list of Holder entries.
 * buildUseCaseObservable reads the policy parameters from the bundle made by createBundle, then
 * looks up use cases stored in repository slot 9 under the policy id. When RxUtils.blockingCheck
 * on that lookup returns true, it asks the session for use cases. mapPolicyResponse then turns the
 * reply into sorted holders, may put a fixed extra entry first, and stores them in the repository.
 * Otherwise it returns the stored holders at once, stamped with the requested scope.
 * subscribeRepositories attaches the listener built in initObservers, so initObservers has to have
 * run first for a non-null listener to be added.
 */
package app.usecase3;

import android.os.Bundle;
import android.text.TextUtils;

import app.cardhealth.CardHealthRecord;
import app.result.UseCasesResult;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.EntryListDataEvent;
import app.repository.UseCasesDataRepository;
import app.model3.Holder;
import app.observer.DefaultObserver;
import app.response.DocumentInfoListResponse;
import com.zennevia.extra.utils.RxUtils;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.UseCase;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import presenter.base.ErrorHandlingPresenter;
import repository.AbstractRepository;

public class RetrievePolicyUseCase
        extends ErrorHandlingPresenter<EntryListDataEvent> {

    private static final Logger logger28 = LoggerFactory.getLogger(RetrievePolicyUseCase.class);

    /**
     * Use-cases repository, acquired in subscribeRepositories and released in
     * unsubscribeRepositories; it is null before subscription.
     */
    protected AbstractRepository<UseCasesResult> dataSource;
    /**
     * Listener that only logs repository changes. It is created in initObservers and attached and
     * detached with the repository.
     */
    private DefaultObserver<UseCasesResult> dataChangeObserver;


    public RetrievePolicyUseCase(AppComponent appComponent) {
        super(appComponent,logger28);
    }

    /**
     * Gives the anonymous observer in initObservers access to the class logger.
     */
    static Logger getLogger() {
        return logger28;
    }

    /**
     * Writes every value under a fixed key prefix. keyEa and containerNumber are written only when
     * non-null, so a missing key means null when buildUseCaseObservable reads them back with
     * bundle.get. The policy id, npc, multi-object flag, business code and product map are written
     * but not required by hasRequiredArgs.
     */
    public static Bundle createBundle(
            String idAmbito,
            String detailType,
            long policyNumber,
            String policyId,
            int companyCode,
            String ramoCode,
            int productCode,
            int agencyCode,
            String myAlzPlzHeader,
            boolean multiOggettoEnabled,
            String policyNpc,
            Long keyEa,
            Long containerNumber,
            String businessCode,
            String az1ProductMap,
            String roles) {

        Bundle bundle = new Bundle(10);
        bundle.putString("RetrievePolicyUseCasesUC.Bundle.IdAmbito", idAmbito);
        bundle.putString("RetrievePolicyUseCasesUC.Bundle.DetailType", detailType);
        bundle.putLong("RetrievePolicyUseCasesUC.Bundle.PolicyNumber", policyNumber);
        bundle.putString("RetrievePolicyUseCasesUC.Bundle.UniqueIdentify", policyId);
        bundle.putInt("RetrievePolicyUseCasesUC.Bundle.CompanyCode", companyCode);
        bundle.putString("RetrievePolicyUseCasesUC.Bundle.RamoCode", ramoCode);
        bundle.putInt("RetrievePolicyUseCasesUC.Bundle.ProductCode", productCode);
        bundle.putInt("RetrievePolicyUseCasesUC.Bundle.AgencyCode", agencyCode);
        bundle.putString("RetrievePolicyUseCasesUC.Bundle.MyAlzPlzHeader", myAlzPlzHeader);
        bundle.putBoolean("RetrievePolicyUseCasesUC.Bundle.MultiOggettoEnabled", multiOggettoEnabled);
        bundle.putString("RetrievePolicyUseCasesUC.Bundle.PolicyNpc", policyNpc);
        if (keyEa != null) {
            bundle.putLong("RetrievePolicyUseCasesUC.Bundle.KeyEa", keyEa);
        }
        if (containerNumber != null) {
            bundle.putLong("RetrievePolicyUseCasesUC.Bundle.ContainerNumber", containerNumber);
        }
        bundle.putString("RetrievePolicyUseCasesUC.Bundle.BusinessCode", businessCode);
        bundle.putString("RetrievePolicyUseCasesUC.Bundle.Az1ProductMap", az1ProductMap);
        bundle.putString("RetrievePolicyUseCasesUC.Bundle.Roles", roles);
        
        return bundle;
    }

    /**
     * On success, each UseCase becomes a Holder. The id becomes the reference, the value the name,
     * the order the rank and the plate block the primary flag. The policy id is stored through
     * setProductCode and the scope through setAgencyEmail. A success event named by the policy id
     * is returned even when the data list is null or empty; its entries are then empty and nothing
     * is stored. Any non-success reply goes to createErrorDialog.
     */
    private EntryListDataEvent mapPolicyResponse(
            String policyId,
            int productCode,
            String iAmbito,
            DocumentInfoListResponse response)
            throws Exception {

        List<Holder> discoveredHolders = new ArrayList<>();
        if (response.isSuccess()) {

            List<UseCase> list = response.getData();
            boolean sospensioneEnabled = false;
            if (list != null && !list.isEmpty()) {
                int len = list.size();
                for (int i = 0; i < len; i++) {
                    UseCase uci = list.get(i);
                    Holder discoveredHolder = new Holder();
                    discoveredHolder.setReference(uci.getUsecaseId());
                    discoveredHolder.setName(uci.getUsecaseValue());
                    discoveredHolder.setRank(uci.getUsecaseOrder());
                    discoveredHolder.setPrimary(uci.getPlateRegistrationBlock());
                    discoveredHolder.setProductCode(policyId);
                    discoveredHolder.setAgencyEmail(iAmbito);
                    discoveredHolders.add(discoveredHolder);

                    // Records whether either of the two SOSPENSIONERCA ids, activate or modify, is
                    // already in the reply, compared ignoring case.
                    sospensioneEnabled = sospensioneEnabled
                            || "UC_MASTER_SOSPENSIONERCA_ACTIVATE".equalsIgnoreCase(uci.getUsecaseId())
                            || "UC_MASTER_SOSPENSIONERCA_MODIFY".equalsIgnoreCase(uci.getUsecaseId());

                }

                // Sorting uses Holder's natural order and happens before the extra entry is
                // inserted, so the inserted entry always stays first whatever its rank of 5.
                Collections.sort(discoveredHolders);

                // Example: product code 32, scope "motor" and a reply with neither SOSPENSIONERCA
                // id puts the fixed activate entry at index 0. A reply that already has the modify
                // id adds nothing, and so does any other product code.
                if (productCode == 32
                        && "MOTOR".equalsIgnoreCase(iAmbito)
                        && !sospensioneEnabled) {
                    Holder discoveredHolder = new Holder();

                    discoveredHolder.setReference("UC_MASTER_SOSPENSIONERCA_ACTIVATE");
                    discoveredHolder.setName("GRATIS PER TE - Voglio sospendere la mia polizza");
                    discoveredHolder.setRank(5);
                    discoveredHolder.setPrimary(false);
                    discoveredHolder.setProductCode(policyId);
                    discoveredHolder.setAgencyEmail(iAmbito);
                    discoveredHolders.add(0, discoveredHolder);
                }

                // The stored result streams the same holder objects that the returned event lists.
                UseCasesResult cardHealthRecord = new UseCasesResult();
                cardHealthRecord.setObservable(Observable.fromIterable(discoveredHolders));
                cardHealthRecord.setAction(-1);
                dataSource.accept(cardHealthRecord);
            }

            EntryListDataEvent e = BaseEvent2.createSuccess(EntryListDataEvent.class);
            e.setName(policyId);
            e.setEntries(discoveredHolders);
            return e;
        }

        return createErrorDialog(response, EntryListDataEvent.class);
    }

    /**
     * Checks presence only: a key put with a null string still passes, and so does a bundle
     * without the policy id.
     */
    private boolean hasRequiredArgs(Bundle bundle) {
        return bundle != null
                && bundle.containsKey("RetrievePolicyUseCasesUC.Bundle.IdAmbito")
                && bundle.containsKey("RetrievePolicyUseCasesUC.Bundle.DetailType")
                && bundle.containsKey("RetrievePolicyUseCasesUC.Bundle.PolicyNumber")
                && bundle.containsKey("RetrievePolicyUseCasesUC.Bundle.CompanyCode")
                && bundle.containsKey("RetrievePolicyUseCasesUC.Bundle.RamoCode")
                && bundle.containsKey("RetrievePolicyUseCasesUC.Bundle.ProductCode")
                && bundle.containsKey("RetrievePolicyUseCasesUC.Bundle.AgencyCode")
                && bundle.containsKey("RetrievePolicyUseCasesUC.Bundle.MyAlzPlzHeader")
                && bundle.containsKey("RetrievePolicyUseCasesUC.Bundle.Roles");
    }

    @Override
    protected Observable<EntryListDataEvent> buildUseCaseObservable(Bundle bundle) {

        if (!hasRequiredArgs(bundle)) {
            return Observable.error(new IllegalArgumentException(
                    "Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        } else {

            String iAmbito = bundle.getString("RetrievePolicyUseCasesUC.Bundle.IdAmbito");
            String detailType = bundle.getString("RetrievePolicyUseCasesUC.Bundle.DetailType");
            long policyNumber = bundle.getLong("RetrievePolicyUseCasesUC.Bundle.PolicyNumber");
            String policyId = bundle.getString("RetrievePolicyUseCasesUC.Bundle.UniqueIdentify");
            String npc = bundle.getString("RetrievePolicyUseCasesUC.Bundle.PolicyNpc");
            int companyCode = bundle.getInt("RetrievePolicyUseCasesUC.Bundle.CompanyCode");
            String ramoCode = bundle.getString("RetrievePolicyUseCasesUC.Bundle.RamoCode");
            int productCode = bundle.getInt("RetrievePolicyUseCasesUC.Bundle.ProductCode");
            int agencyCode = bundle.getInt("RetrievePolicyUseCasesUC.Bundle.AgencyCode");
            String myAlzPlzHeader = bundle.getString("RetrievePolicyUseCasesUC.Bundle.MyAlzPlzHeader");
            boolean multiOggettoEnabled = bundle.getBoolean("RetrievePolicyUseCasesUC.Bundle.MultiOggettoEnabled", false);
            // putLong values come back from bundle.get as boxed Long, and an absent key gives
            // null.
            Object keyEaObj = bundle.get("RetrievePolicyUseCasesUC.Bundle.KeyEa");
            Long keyEa = keyEaObj != null ? ((Long) keyEaObj) : null;
            Object containerNumberObj = bundle.get("RetrievePolicyUseCasesUC.Bundle.ContainerNumber");
            Long containerNumber = containerNumberObj != null ? ((Long) containerNumberObj) : null;
            String businessCode = bundle.getString("RetrievePolicyUseCasesUC.Bundle.BusinessCode");
            String az1ProductMap = bundle.getString("RetrievePolicyUseCasesUC.Bundle.Az1ProductMap");
            String roles = bundle.getString("RetrievePolicyUseCasesUC.Bundle.Roles");

            // The stored lookup is keyed by the policy id taken from the bundle.
            Bundle ucBundle = UseCasesDataRepository.useCaseBundle(null, policyId, 2);

            Observable ucObservable = dataSource.restore(ucBundle).getObservable();
            if (RxUtils.blockingCheck(ucObservable)) {
                CardHealthRecord ucData = dataSubscriber.restore(null);
                String n = ucData.getSummary();
                // The result is MASTER when npc or the record's summary is empty, or when they are
                // equal. It is SLAVE only when both are set and differ; for example, npc "A" with
                // summary "B" gives SLAVE.
                String tipoPolizza = (TextUtils.isEmpty(npc) || TextUtils.isEmpty(n) || npc.equals(n)) ?
                        "MASTER" :
                        "SLAVE";

                // The network call runs only on subscription, and every reply passes through
                // mapPolicyResponse with the values read above.
                Observable<EntryListDataEvent> retrievedHolders = session.getUsecases(ucData.getAddress(),
                        iAmbito,
                        npc,
                        tipoPolizza,
                        detailType,
                        policyNumber,
                        companyCode,
                        ramoCode,
                        productCode, agencyCode,
                        myAlzPlzHeader,
                        multiOggettoEnabled,
                        keyEa,
                        containerNumber,
                        businessCode,
                        az1ProductMap,
                        roles).map(response -> mapPolicyResponse(policyId, productCode, iAmbito, response));
                RxUtils.applySchedulers(retrievedHolders, this);
                return retrievedHolders;

            } else {
                // This branch makes no network call and does not store anything again; it answers
                // from the repository alone.
                EntryListDataEvent event = BaseEvent2.createSuccess(EntryListDataEvent.class);
                event.setName(policyId);
                // blockingGet() holds the calling thread until the repository observable
                // completes. The stored use cases keep no scope: it is the requested one.
                List<Holder> stored = (List) ucObservable.toList().blockingGet();
                for (Holder holder : stored) {
                    holder.setAgencyEmail(iAmbito);
                }
                // The returned event carries the stored holders with their scope set to the
                // current request.
                event.setEntries(stored);
                return Observable.just(event);
            }
        }
    }

    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();
        // Acquires repository slot 9 and attaches the listener. unsubscribeRepositories detaches
        // it and releases the same slot, so both places must use the same number.
        this.dataSource = (AbstractRepository<UseCasesResult>)
                getRepository(9);
        this.dataSource.addListener(dataChangeObserver);
    }

    @Override
    protected void initObservers() {
        super.initObservers();
        // onNext only logs; no use-case state changes when the repository emits.
        this.dataChangeObserver = new DefaultObserver<UseCasesResult>() {

            @Override
            public void onNext(UseCasesResult cardHealthRecord) {
                RetrievePolicyUseCase.getLogger().info("UseCasesData has changed");
            }
        };
    }

    @Override
    public void unsubscribeRepositories() {
        super.unsubscribeRepositories();
        // The listener is removed before the slot is released, in reverse order to
        // subscribeRepositories.
        this.dataSource.removeListener(dataChangeObserver);
        this.releaseRepository(9);
    }
}
