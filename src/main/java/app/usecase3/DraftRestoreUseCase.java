/*
 * Restores a saved use case draft into the current health record's pending workflow context. The
 * caller builds the input with newBundle; buildUseCaseObservable checks the dependencies, restores
 * the record and the draft's use cases, and maps each use case through restoreDraft on the IO
 * scheduler, so a list with several entries yields several events. restoreDraft releases a pending
 * context that belongs to another draft, opens a new one for the requested draft, and hands the
 * updated record to dataSubscriber.accept. Repository 9 is attached and detached by
 * subscribeRepositories and unsubscribeRepositories.
 */
package app.usecase3;

import android.os.Bundle;
import android.text.TextUtils;

import app.cardhealth.CardHealthRecord;
import app.result.UseCasesResult;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.DetailEvent2;
import app.model3.Policy;
import app.observer.DefaultObserver;
import app.repository.UseCasesDataRepository;
import app.session.SessionHolder;
import app.session2.FlowContext;

import io.reactivex.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import presenter.base.ErrorHandlingPresenter;

import repository.AbstractRepository;

import rx.support.RxCallables;

public class DraftRestoreUseCase extends ErrorHandlingPresenter<DetailEvent2> {

    private static final Logger logger33 = LoggerFactory.getLogger(DraftRestoreUseCase.class);

    static Logger getLogger() {return logger33;}

    public DraftRestoreUseCase(AppComponent appComponent) {
        super(appComponent, logger33);
    }

    // BUNDLE
    private static final String BUNDLE_USE_CASE_ID = "usecase.draft.id";
    /**
     * Only the draft id travels in the bundle; buildUseCaseObservable reads it back with getLong,
     * which yields 0 when the key is absent.
     */
    public static Bundle newBundle(long draftId) {
        Bundle bundle = new Bundle();
        bundle.putLong(BUNDLE_USE_CASE_ID, draftId);
        return bundle;
    }

    protected AbstractRepository<UseCasesResult> useCaseDataRepository;

    @Override
    protected Observable<DetailEvent2> buildUseCaseObservable(Bundle bundle) {
        if(dataSubscriber == null) {
            return Observable.error(
                    new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
        if(userDataSubscriber == null) {
            return Observable.error(
                    new IllegalArgumentException("Error during reading UserDataRepository. It cannot be null!"));
        }
        if(useCaseDataRepository == null) {
            return Observable.error(
                    new IllegalArgumentException("Error during reading UseCaseDataRepository. It cannot be null!"));
        }
        Observable<Policy> policiesProvider = Observable.just(new Policy());

        long draftId = bundle.getLong(BUNDLE_USE_CASE_ID);
        // The record is read once here, and the same instance is changed and passed back for every
        // emitted use case.
        CardHealthRecord patient = dataSubscriber.restore(null);

        Bundle bundle1 = UseCasesDataRepository.draftBundle(draftId, 3);
        UseCasesResult response = useCaseDataRepository.restore(bundle1);

        // An empty result is replaced by one new Policy, which restoreDraft turns into the error
        // event unless it carries an owner document.
        return Observable.fromIterable(response.getUseCases())
                .switchIfEmpty( policiesProvider )
                .observeOn(RxCallables.getIoScheduler())
                .map(policy -> restoreDraft(patient, draftId, policy));
    }

    private DetailEvent2 restoreDraft(CardHealthRecord p, long draftId, Policy policy) throws Exception {
        final FlowContext existingContext = p.getPendingRequest();
        // Long.valueOf(...).equals is false when the context has no value under key 18, so such a
        // context counts as another draft. Example: a context holding 42 and a request for 7 is
        // released; a request for 42 keeps it.
        final boolean  sameDraft = existingContext != null && Long.valueOf(draftId).equals(existingContext.getValue(18, Long.class));
        // A pending workflow context that belongs to another draft is released
        if(existingContext != null && !sameDraft) {
            getLogger().debug("Releasing last context ... ");
            // Release failures are only logged, so the record is still cleared and passed back.
            try {
                existingContext.release();
            } catch (Exception e) {
                getLogger().error("Error in releasing workflow context resources", e);
            }
            p.setPendingRequest(null);
            if(p.getPatient() != null) {
                p.getPatient().setConfirmed(true);
            }
            dataSubscriber.accept(p);
        }
        DetailEvent2 event;
        if(policy != null && !TextUtils.isEmpty(policy.getOwnerDocument())) {
            // The new context stores draftId under key 18, which is what makes a later call for
            // the same draft take the sameDraft branch and keep this context.
            if(!sameDraft) {
                getLogger().debug("Loading WFDataSource from response ... ");
                FlowContext pendingRequest = SessionHolder.createSession(policy.getOwnerDocument(), policy.getPlate());
                pendingRequest.putValue(18, draftId);
                pendingRequest.putValue(25, policy.getDueDate());
                pendingRequest.putValue(26, policy.getAgencyAddress());
                p.setPendingRequest(pendingRequest);
                if(p.getPatient() != null) {
                    p.getPatient().setConfirmed(true);
                }
            } else {
                getLogger().debug("WFDataSource already loaded ... ");
            }
            p.setBilling(policy);

            dataSubscriber.accept(p);
            event = BaseEvent2.createSuccess(DetailEvent2.class);
            event.setDetail(policy);
        } else {
            event = BaseEvent2.createError(DetailEvent2.class);
            event.setErrorMessage("No usecase draft saved");
        }
        return event;
    }


    @Override
    protected void initObservers() {
        super.initObservers();
        useCasesObserver = new DefaultObserver<UseCasesResult>() {
            @Override
            public void onNext(UseCasesResult response) {
                getLogger().info("UseCasesData has changed");
            }
        };
    }
    private DefaultObserver<UseCasesResult> useCasesObserver;

    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();

        useCaseDataRepository = (AbstractRepository<UseCasesResult>) getRepository(9);
        if(useCaseDataRepository != null) {
            useCaseDataRepository.addListener(useCasesObserver);
        }
    }
    @Override
    public void unsubscribeRepositories() {
        super.unsubscribeRepositories();

        if(useCaseDataRepository != null) {
            useCaseDataRepository.removeListener(useCasesObserver);
        }
        releaseRepository(9);
    }
}
