/*
 * Stores the policy item the user selected in the shared CardHealthRecord and reports it in a
 * success event. The item comes straight from the arguments built by buildArguments. When only its
 * unique identifier is given, it is looked up in the policy repository that subscribeRepositories
 * obtains. Work runs on the single scheduler, and results are observed on the main-thread
 * scheduler.
 */
package app.usecase3;

import app.repository.PoliciesDataRepository;
import repository.AbstractRepository;
import app.observer.DefaultObserver;
import app.cardhealth.CardHealthRecord;
import app.cardhealth.PoliciesModel;
import app.model3.PolicyItem;
import app.event.BaseEvent2;
import app.event.DataEventRef;
import presenter.base.BaseObservingPresenter;
import rx.support.RxCallables;
import app.scheduler.AndroidSchedulers;

import android.os.Bundle;
import android.text.TextUtils;

import io.reactivex.Observable;

public class SaveSelectedPolicyItem extends BaseObservingPresenter<DataEventRef> {
    private static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(SaveSelectedPolicyItem.class);

    protected AbstractRepository<PoliciesModel> policyDataRepository;
    private DefaultObserver<PoliciesModel> policyObserver;

    public SaveSelectedPolicyItem() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(),
                org.slf4j.LoggerFactory.getLogger(SaveSelectedPolicyItem.class));
    }

    static org.slf4j.Logger getLog() {
        return log;
    }

    /**
     * Either value may be null, as long as one of them is usable for hasSelection.
     */
    public static Bundle buildArguments(final PolicyItem item, final String key) {
        final Bundle args = new Bundle(2);
        args.putParcelable("SaveSelectedPolicyItemDataUC.Bundle.SelectedPolicyItem", item);
        args.putString("SaveSelectedPolicyItemDataUC.Bundle.SelectedPolicyItemUniqueIdentifier", key);
        return args;
    }

    /**
     * A selection exists when the bundle holds a non-null item or a non-empty key. For example, a
     * key of "" with no item counts as no selection.
     */
    private boolean hasSelection(final Bundle bundle) {
        if (bundle == null) {
            return false;
        }

        final Object policyItem = bundle.get("SaveSelectedPolicyItemDataUC.Bundle.SelectedPolicyItem");
        final String selectedPolicyKey = bundle.getString("SaveSelectedPolicyItemDataUC.Bundle.SelectedPolicyItemUniqueIdentifier", null);

        return policyItem != null || !TextUtils.isEmpty(selectedPolicyKey);
    }

    @Override
    protected Observable<DataEventRef> buildUseCaseObservable(final Bundle bundle) {
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }

        if (!hasSelection(bundle)) {
            return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        }

        // A parcelled item takes precedence, and the key is looked up only when no item was
        // passed.
        PolicyItem selectedPolicy = null;

        if (dataSubscriber != null) {
            selectedPolicy = bundle.getParcelable("SaveSelectedPolicyItemDataUC.Bundle.SelectedPolicyItem");

            if (selectedPolicy == null) {
                final String selectedPolicyKey = bundle.getString("SaveSelectedPolicyItemDataUC.Bundle.SelectedPolicyItemUniqueIdentifier", null);

                if (!TextUtils.isEmpty(selectedPolicyKey)) {
                    // The NPC part of the query is left null, so only the identifier narrows the
                    // lookup.
                    final Bundle policyBundle = PoliciesDataRepository.buildPoliciesBundle(null, selectedPolicyKey, 101);
                    final PoliciesModel policiesModel = policyDataRepository.restore(policyBundle);

                    if (policiesModel != null && policiesModel.getPolicyItem() != null) {
                        selectedPolicy = policiesModel.getPolicyItem();
                    }
                }
            }

            // The record's doctor entry is replaced even when the lookup found nothing. In that
            // case both the entry and the event's document become null.
            final CardHealthRecord cardHealth = dataSubscriber.restore(null);
            cardHealth.setDoctor(selectedPolicy);
            dataSubscriber.accept(cardHealth);
        }

        final DataEventRef evt = BaseEvent2.createSuccess(DataEventRef.class);
        evt.setDocument(selectedPolicy);

        return Observable.just(evt);
    }

    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();

        // Gets repository 7 and registers the logging listener. The field stays null when no
        // repository is returned.
        final AbstractRepository<?> policiesRepo = getRepository(7);
        policyDataRepository = (AbstractRepository<PoliciesModel>) policiesRepo;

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
                SaveSelectedPolicyItem.getLog().info("PolicyData has changed");
            }
        };
    }

    /**
     * Removes the listener only when a repository was obtained, but always releases repository 7.
     */
    @Override
    public void unsubscribeRepositories() {
        super.unsubscribeRepositories();
        if (policyDataRepository != null) {
            policyDataRepository.removeListener(policyObserver);
        }
        releaseRepository(7);
    }
}
