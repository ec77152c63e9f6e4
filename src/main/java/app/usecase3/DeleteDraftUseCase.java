/*
 * Deletes a stored workflow draft as a reactive use case. buildUseCaseObservable first checks that
 * the app-data, user-data and use-cases repositories are set. It then loads the card health record
 * and the use-case list filtered by the draft id, and maps each returned policy through
 * releaseAndDeleteDraft. That helper clears the pending workflow context when it belongs to the
 * draft and tells the use-cases repository to delete. subscribeRepositories fetches repository 9
 * and attaches the logging observer that initObservers creates; dispose detaches that observer and
 * releases the same repository.
 */
package app.usecase3;

import app.cardhealth.CardHealthRecord;
import app.result.UseCasesResult;
import app.dialog.AppComponent;
import app.event.AttachmentDataEvent2;
import app.event.BaseEvent2;
import app.model3.Policy;
import app.observer.DefaultObserver;
import app.session2.FlowContext;

import android.os.Bundle;
import android.text.TextUtils;

import io.reactivex.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import presenter.base.ErrorHandlingPresenter;

import repository.AbstractRepository;

import app.repository.UseCasesDataRepository;

import java.util.List;

public class DeleteDraftUseCase extends ErrorHandlingPresenter<AttachmentDataEvent2> {
    private static final Logger log = LoggerFactory.getLogger(DeleteDraftUseCase.class);

    private DefaultObserver<UseCasesResult> useCasesObserver;
    protected AbstractRepository<UseCasesResult> useCasesRepository;

    public DeleteDraftUseCase(AppComponent app) {
        super(app, log);
    }

    static Logger getLog() {
        return log;
    }

    /**
     * Packs the draft id under the key that buildUseCaseObservable reads back with getLong; a
     * bundle built without this key yields 0 there.
     */
    public static Bundle newDraftArguments(long draftId) {
        Bundle bundle = new Bundle();
        bundle.putLong("draft.usecase.id", draftId);
        return bundle;
    }

    @Override
    protected Observable<AttachmentDataEvent2> buildUseCaseObservable(Bundle args) {
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
        if (userDataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading UserDataRepository. It cannot be null!"));
        }
        if (useCasesRepository == null) {
            return Observable.error(new IllegalArgumentException("Error during reading UseCaseDataRepository. It cannot be null!"));
        }
        // Default result emits one empty event, used when the restored model has no policy list,
        // so subscribers still receive a value.
        Observable<AttachmentDataEvent2> result = Observable.just(BaseEvent2.obtain(AttachmentDataEvent2.class));
        long draftId = args.getLong("draft.usecase.id");
        CardHealthRecord restore = dataSubscriber.restore(null);
        // Filter bundle built from the draft id; the model restored with it supplies both the list
        // iterated below and the object later handed back to the repository for deletion.
        Bundle filter = UseCasesDataRepository.draftBundle(draftId,3);
        UseCasesResult useCasesModel = useCasesRepository.restore(filter);
        List<Policy> policies = useCasesModel.getUseCases();
        if(policies != null) {
            // One event is emitted per policy, each mapped on the presenter scheduler; with two
            // policies the release and delete path runs twice against the same model.
            result = Observable.fromIterable(policies)
                    .observeOn(getScheduler())
                    .map(draft -> releaseAndDeleteDraft(restore, draftId, useCasesModel, draft));
        }
        return result;
    }

    /**
     * Runs once per policy. It first detaches the pending context if slot 18 holds draftId,
     * writing the record back through dataSubscriber. Then, if the policy has a non-empty owner
     * document, it sets action -30 on the shared model and hands it to the repository. It returns
     * a fresh empty event on both paths.
     */
    private AttachmentDataEvent2 releaseAndDeleteDraft(CardHealthRecord restore, long draftId, UseCasesResult useCasesModel, Policy draft) throws Exception {
        FlowContext context = restore.getPendingRequest();
        // Only a matching draft id in slot 18 releases the context.
        if(context!=null && Long.valueOf(draftId).equals(context.getValue(18,Long.class))) {
            getLog().debug("Releasing last context ... ");
            try {
                // A failing release is only logged, so the pending request is still cleared and
                // saved below.
                context.release();
            }
            catch (Exception e){
                getLog().error("Error in releasing workflow context resources",e);
            }
            restore.setPendingRequest(null);
            dataSubscriber.accept(restore);
        }
        if(draft!=null && !TextUtils.isEmpty(draft.getOwnerDocument())) {
            getLog().debug("Removing WFDraft ... ");
            // The action code is set on the shared model before accept so the repository sees it
            // on this call; afterwards the list is re-read only to log its size, 0 when null.
            useCasesModel.setAction(-30);
            useCasesRepository.accept(useCasesModel);
            List<Policy> policies = useCasesModel.getUseCases();
            int pCount = 0;
            if (policies != null) {
                pCount = policies.size();
            }
            getLog().debug("Removed WFDraft : {}", pCount);
        }
        return BaseEvent2.obtain(AttachmentDataEvent2.class);
    }

    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();
        // The same index is released in dispose; a null result leaves the field null and skips
        // listener registration.
        useCasesRepository = (AbstractRepository<UseCasesResult>) getRepository(9);
        if (useCasesRepository != null) { // REGISTES USE CASES lISTENER
            useCasesRepository.addListener(useCasesObserver);
        }
    }

    @Override
    protected void initObservers() {
        super.initObservers();
        // DEFINES DATA MODELS OBSERVERS FOR REGISTED REPOSITORIES
        useCasesObserver = new DefaultObserver<UseCasesResult>() {
            @Override
            public void onNext(UseCasesResult usecsData) {
                getLog().info("UseCasesData has changed");
            }
        };
    }

    @Override
    public void dispose() {
        // Listener removal only happens when initRepositories found a non-null
        // useCasesRepository.
        super.dispose();
        // UNREGISTERS LISTENERS
        if (useCasesRepository != null) {
            useCasesRepository.removeListener(useCasesObserver);
        }
        // UNREGISTERS REPOSITORIES
        releaseRepository(9);
    }
}
