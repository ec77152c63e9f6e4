/*
 * Prepares the data for a SospensioneRca use case described by a Holder. buildUseCaseObservable
 * stores the holder and its policy item in the shared CardHealthRecord and reads the matching
 * draft from the app database. It then emits one MultiDataEvent with the holder, draft, policy
 * item and a navigation request. The policy repository comes from subscribeRepositories. If it or
 * the data repository is missing, the observable emits an IllegalArgumentException.
 */
package app.usecase3;

import app.repository.PoliciesDataRepository;
import repository.AbstractRepository;
import app.observer.DefaultObserver;
import app.cardhealth.CardHealthRecord;
import app.cardhealth.PoliciesModel;
import app.event.BaseEvent2;
import app.event.MultiDataEvent;
import app.model2.NavigationRequest;
import app.model3.Holder;
import app.model3.Policy;
import app.model3.PolicyItem;
import app.dialog.AppComponent;
import analytics.Analytics2;
import app.database.AppDatabaseRepository;
import com.zennevia.myallianz.ui.SospensioneRcaActivity;
import presenter.base.ErrorHandlingPresenter;

import android.os.Bundle;
import android.text.TextUtils;

import io.reactivex.Observable;

public class SaveSospensioneRca extends ErrorHandlingPresenter<MultiDataEvent> {
    private static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(SaveSospensioneRca.class);

    protected AbstractRepository<PoliciesModel> policyDataRepository;
    private DefaultObserver<PoliciesModel> policyObserver;

    /**
     * Database handle taken from the analytics singleton when the presenter is constructed; it is
     * used here only for the draft lookup.
     */
    private final AppDatabaseRepository rcaManager = Analytics2.getInstance().getDatabase();

    public SaveSospensioneRca(final AppComponent appComponent) {
        super(appComponent, SaveSospensioneRca.log);
    }

    static org.slf4j.Logger getLog() {
        return log;
    }

    /**
     * Packs the holder and the forward flag under the keys read back as "save.usecase" entries.
     */
    public static Bundle buildArguments(final Holder holder, final boolean forwardToCoreServices) {
        final Bundle args = new Bundle(2);

        args.putParcelable("save.usecase", holder);
        args.putBoolean("save.usecase.forwardtonetwork", forwardToCoreServices);

        return args;
    }

    /**
     * Returns a request to open SospensioneRcaActivity with request code 812, but only for the
     * activate or modify scope names. For example, "UC_MASTER_SOSPENSIONERCA_MODIFY" gives
     * LAUNCH_MODE 1, while null, empty or any other name gives null.
     */
    private NavigationRequest createLaunchTarget(final String scopeName) {
        if (!TextUtils.isEmpty(scopeName) && (scopeName.equals("UC_MASTER_SOSPENSIONERCA_ACTIVATE") || scopeName.equals("UC_MASTER_SOSPENSIONERCA_MODIFY"))) {
            // 0 when activating, 1 when modifying
            final int launchMode = !"UC_MASTER_SOSPENSIONERCA_ACTIVATE".equals(scopeName) ? 1 : 0;

            final Bundle args = new Bundle();
            args.putInt("LAUNCH_MODE", launchMode);

            return new NavigationRequest(SospensioneRcaActivity.class, args, 812);
        }

        return null;
    }

    @Override
    protected Observable<MultiDataEvent> buildUseCaseObservable(final Bundle bundle) {
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }

        if (policyDataRepository == null) {
            return Observable.error(new IllegalArgumentException("Error during reading PolicyDataRepository. It cannot be null!"));
        }

        final Holder holder = bundle.getParcelable("save.usecase");
        final String address = holder.getAgencyAddress();

        // The policy is looked up with the holder's agency name and agency address as query
        // values.
        final Bundle policyBundle = PoliciesDataRepository.buildPoliciesBundle(holder.getAgencyName(), address, 101);
        final PoliciesModel policy = policyDataRepository.restore(policyBundle);
        final PolicyItem policyItem = policy.getPolicyItem();

        // The holder's NPC value is the name checked against the two scope names.
        final NavigationRequest action = createLaunchTarget(holder.getNpc());
        final CardHealthRecord contextRef = dataSubscriber.restore(null);

        final MultiDataEvent resultEvent = BaseEvent2.createSuccess(MultiDataEvent.class);
        // The record is updated and saved before the name and summary check, so it keeps the
        // holder even when that check fails.
        contextRef.setUseCase(holder);

        if (policyItem != null) {
            contextRef.setDoctor(policyItem);
            resultEvent.setEntity(policyItem);
        }

        dataSubscriber.accept(contextRef);

        final String signature = contextRef.getName();
        final String firmContext = contextRef.getSummary();

        // The record's name and summary identify the user for the draft lookup, and the lookup is
        // skipped with an error if either is null.
        if (signature == null || firmContext == null) {
            return Observable.error(new IllegalArgumentException("Error while retrieving data from AppDataRepo."));
        }

        // The draft is put into the event exactly as the database returns it.
        final Policy draft = rcaManager.getUseCaseDraftByNpc(holder.getNpc(), holder.getAgencyAddress(), signature, firmContext);

        resultEvent.setOffer(holder);
        resultEvent.setProfile(draft);
        resultEvent.setViewState(action);

        return Observable.just(resultEvent);
    }

    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();

        final AbstractRepository<?> repo = getRepository(7);
        policyDataRepository = (AbstractRepository<PoliciesModel>) repo;

        if (policyDataRepository != null) {
            policyDataRepository.addListener(policyObserver);
        }
    }

    @Override
    protected void initObservers() {
        super.initObservers();

        policyObserver = new DefaultObserver<PoliciesModel>() {
            @Override
            public void onNext(PoliciesModel policiesData) {
                SaveSospensioneRca.getLog().info("PolicyData has changed");
            }
        };
    }

    @Override
    public void unsubscribeRepositories() {
        super.unsubscribeRepositories();

        if (policyDataRepository != null) {
            policyDataRepository.removeListener(policyObserver);
        }
        releaseRepository(7);
    }
}
