/*
 * Produces the list of use cases for a single policy as TitledListData. buildUseCaseObservable
 * validates the required bundle keys, then queries the use-cases repository by the policy's unique
 * identifier. When RxUtils.blockingCheck on that cached stream returns true, it calls
 * session.getLockedUsecases with the bundle values and a MASTER or SLAVE marker and maps the reply
 * through mapUseCasesResponse. Otherwise it wraps the cached holders in a success event directly.
 * buildUseCasesBundle writes the keys that buildUseCaseObservable reads, and useCasesData must
 * have been acquired by subscribeRepositories before the observable is built.
 */
package app.usecase3;

import presenter.base.ErrorHandlingPresenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.zennevia.extra.utils.RxUtils;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Heading;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.UsecaseItem2;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.response.ReportResponse;

import app.event.TitledListData;
import app.event.BaseEvent2;

import app.model3.Holder;

import app.cardhealth.CardHealthRecord;
import app.result.UseCasesResult;

import app.observer.DefaultObserver;
import app.repository.UseCasesDataRepository;
import repository.AbstractRepository;
import app.dialog.AppComponent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RetrievePolicyUseCasesUseCase extends ErrorHandlingPresenter<TitledListData> {
    private static final Logger logger = LoggerFactory.getLogger(RetrievePolicyUseCasesUseCase.class);
    private DefaultObserver<UseCasesResult> useCasesObserver;
    protected AbstractRepository<UseCasesResult> useCasesData;

    static Logger getLogger() {
        return logger;
    }

    public RetrievePolicyUseCasesUseCase(AppComponent applicationComponent) {
        super(applicationComponent, getLogger());
    }

    /**
     * Parameter names do not match the keys: keyEa goes under PolicyNpc, npc under MyAlzPlzHeader
     * and detailsDescription under UniqueIdentify. eaNumber is unboxed by putLong, so passing null
     * throws a NullPointerException.
     */
    public static Bundle buildUseCasesBundle(String product, String detailsCode, long detailsNumber, String detailsDescription, int companyCode, String arCode, int subAgencyCode, int articleCode, String npc, boolean flagOne, String keyEa, Long eaNumber, String details, String details2) {
        Bundle args = new Bundle(10);
        args.putString("RetrievePolicyUseCasesUC.Bundle.IdAmbito", product);
        args.putString("RetrievePolicyUseCasesUC.Bundle.DetailType", detailsCode);
        args.putLong("RetrievePolicyUseCasesUC.Bundle.PolicyNumber", detailsNumber);
        args.putString("RetrievePolicyUseCasesUC.Bundle.UniqueIdentify", detailsDescription);
        args.putInt("RetrievePolicyUseCasesUC.Bundle.CompanyCode", companyCode);
        args.putString("RetrievePolicyUseCasesUC.Bundle.RamoCode", arCode);
        args.putInt("RetrievePolicyUseCasesUC.Bundle.ProductCode", subAgencyCode);
        args.putInt("RetrievePolicyUseCasesUC.Bundle.AgencyCode", articleCode);
        args.putString("RetrievePolicyUseCasesUC.Bundle.MyAlzPlzHeader", npc);
        args.putBoolean("RetrievePolicyUseCasesUC.Bundle.MultiOggettoEnabled", flagOne);
        args.putString("RetrievePolicyUseCasesUC.Bundle.PolicyNpc", keyEa);
        args.putLong("RetrievePolicyUseCasesUC.Bundle.ContainerNumber", eaNumber);
        args.putString("RetrievePolicyUseCasesUC.Bundle.BusinessCode", details);
        args.putString("RetrievePolicyUseCasesUC.Bundle.Az1ProductMap", details2);
        return args;
    }

    /**
     * policy is the policy's unique identifier; it is set on every holder and as the event code,
     * tying the list to one policy.
     */
    private TitledListData mapUseCasesResponse(String policy, ReportResponse response) throws Exception {
        TitledListData baseEventLD = null;
        List<Holder> holders = new ArrayList<>();
        if (response.isSuccess()) {
            List<UsecaseItem2> useCases = response.getData().getUsecases();
            if (useCases != null && !useCases.isEmpty()) {
                int count = useCases.size();
                for (int i = 0; i < count; i++) {
                    UsecaseItem2 useCase = useCases.get(i);
                    Holder holder = new Holder();
                    holder.setCode(useCase.getUsecaseId());
                    // Label and description both take the use case value.
                    holder.setLabel(useCase.getUsecaseValue());
                    holder.setDescription(useCase.getUsecaseValue());
                    holder.setPolicyId(policy);
                    holders.add(holder);
                }
                Collections.sort(holders);
            }

            // A successful response always gives a success event, even with no use cases, in which
            // case the items list is empty; title and subtitle are set only when a heading is
            // present.
            baseEventLD = BaseEvent2.createSuccess(TitledListData.class);
            baseEventLD.setCode(policy);
            baseEventLD.setItems(holders);
            Heading info = response.getData().getHeading();
            if (info != null) {
                baseEventLD.setTitle(info.getHeading());
                baseEventLD.setSubtitle(info.getSubheading());
            }
        } else {
            // Failures are turned into an error event by the inherited createErrorDialog, built
            // from the response.
            baseEventLD = createErrorDialog(response, TitledListData.class);
        }
        return baseEventLD;
    }

    /**
     * Only these eight keys are required. containsKey is true for a key stored with a null value,
     * and the optional keys read as null, 0 or false when absent.
     */
    private boolean hasRequiredParameters(Bundle bundle) {
        return bundle != null &&
                bundle.containsKey("RetrievePolicyUseCasesUC.Bundle.IdAmbito") &&
                bundle.containsKey("RetrievePolicyUseCasesUC.Bundle.DetailType") &&
                bundle.containsKey("RetrievePolicyUseCasesUC.Bundle.PolicyNumber") &&
                bundle.containsKey("RetrievePolicyUseCasesUC.Bundle.CompanyCode") &&
                bundle.containsKey("RetrievePolicyUseCasesUC.Bundle.RamoCode") &&
                bundle.containsKey("RetrievePolicyUseCasesUC.Bundle.ProductCode") &&
                bundle.containsKey("RetrievePolicyUseCasesUC.Bundle.AgencyCode") &&
                bundle.containsKey("RetrievePolicyUseCasesUC.Bundle.MyAlzPlzHeader");
    }

    /**
     * Builds an observable to retrieve the use cases of a given policy, from the cache or from the network.
     */
    @Override
    protected Observable<TitledListData> buildUseCaseObservable(Bundle bundle) {
        if (!hasRequiredParameters(bundle)) {
            return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        }
        String product = bundle.getString("RetrievePolicyUseCasesUC.Bundle.IdAmbito");
        String detailsCode = bundle.getString("RetrievePolicyUseCasesUC.Bundle.DetailType");
        long detailsNumber = bundle.getLong("RetrievePolicyUseCasesUC.Bundle.PolicyNumber");
        String detailsDescription = bundle.getString("RetrievePolicyUseCasesUC.Bundle.UniqueIdentify");
        // npc comes from the PolicyNpc key, which buildUseCasesBundle fills from keyEa, while
        // npcOriginal comes from the key filled from its npc parameter.
        String npc = bundle.getString("RetrievePolicyUseCasesUC.Bundle.PolicyNpc");
        int companyCode = bundle.getInt("RetrievePolicyUseCasesUC.Bundle.CompanyCode");
        String arCode = bundle.getString("RetrievePolicyUseCasesUC.Bundle.RamoCode");
        int subAgencyCode = bundle.getInt("RetrievePolicyUseCasesUC.Bundle.ProductCode");
        int articleCode = bundle.getInt("RetrievePolicyUseCasesUC.Bundle.AgencyCode");
        String npcOriginal = bundle.getString("RetrievePolicyUseCasesUC.Bundle.MyAlzPlzHeader");
        boolean flagOne = bundle.getBoolean("RetrievePolicyUseCasesUC.Bundle.MultiOggettoEnabled", false);
        long eaNumber = bundle.getLong("RetrievePolicyUseCasesUC.Bundle.ContainerNumber");
        String details = bundle.getString("RetrievePolicyUseCasesUC.Bundle.BusinessCode");
        String details2 = bundle.getString("RetrievePolicyUseCasesUC.Bundle.Az1ProductMap");

        // Cached use cases are looked up by the policy's unique identifier.
        Bundle featuresFilter = UseCasesDataRepository.useCaseBundle(null, detailsDescription, 2);
        Observable<Holder> listObservable = useCasesData.restore(featuresFilter).getObservable();

        Observable<TitledListData> baseEventLD = null;
        // blockingCheck blocks the calling thread on the cached stream; this stream is subscribed
        // again in the other branch to collect its holders.
        if (RxUtils.blockingCheck(listObservable)) {
            CardHealthRecord userCard = dataSubscriber.restore(null); // logged user data is here!
            String userName = userCard.getSummary();
            String token = userCard.getAddress();
            String npcForOriginal;

            // SLAVE is chosen only when both npc and the logged user's summary are non-empty and
            // differ. For example npc A with user A gives MASTER, npc B with user A gives SLAVE,
            // and an empty npc gives MASTER.
            boolean needsSlaveFlag = !TextUtils.isEmpty(npc) && !TextUtils.isEmpty(userName) && !npc.equals(userName);
            if (!needsSlaveFlag) {
                npcForOriginal = "MASTER";
            } else {
                npcForOriginal = "SLAVE";
            }

            baseEventLD = session.getLockedUsecases(token, product, npc, npcForOriginal, detailsCode,
                    detailsNumber, companyCode, arCode, subAgencyCode, articleCode,
                    npcOriginal, flagOne, eaNumber, details, details2).map(reportResponse ->
                    mapUseCasesResponse(detailsDescription, reportResponse));

            RxUtils.applySchedulers(baseEventLD, this);
        } else {
            // The cached branch collects the holders synchronously and emits an already built
            // event, without title or subtitle since no heading is cached.
            TitledListData ee = BaseEvent2.createSuccess(TitledListData.class);
            ee.setCode(detailsDescription);
            ee.setItems(listObservable.toList().blockingGet());
            baseEventLD = Observable.just(ee);
        }

        return baseEventLD;
    }

    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();
        // use cases repository
        useCasesData = (AbstractRepository<UseCasesResult>) acquireRepository(9);
        if (useCasesData != null) {
            useCasesData.addListener(useCasesObserver);
        }
    }

    @Override
    protected void initObservers() {
        super.initObservers();

        // Only logs changes; it exists so the use-cases repository has a listener to register.
        useCasesObserver = new DefaultObserver<UseCasesResult>() {
            @Override
            public void onNext(UseCasesResult model) {
                getLogger().info("UseCasesData has changed");
            }
        };
    }
}
