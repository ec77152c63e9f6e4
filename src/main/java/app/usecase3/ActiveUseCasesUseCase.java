/*
 * Builds a success event listing the stored use cases whose note is "true" or "1", ignoring case,
 * and that have an owner document. buildUseCaseObservable checks that both inherited subscribers
 * and the use case repository are present, reads the repository for the last logged user name and
 * npc, then filters the list on the IO scheduler. subscribeRepositories fetches repository 9 and
 * attaches a listener that only logs changes; unsubscribeRepositories detaches it and releases the
 * repository, so the two calls stay paired.
 */
package app.usecase3;

import android.os.Bundle;
import android.text.TextUtils;

import app.result.UseCasesResult;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.EntriesEvent;
import app.model3.Policy;
import app.observer.DefaultObserver;
import app.repository.UseCasesDataRepository;

import com.zennevia.extra.AppPreferences;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import presenter.base.ErrorHandlingPresenter;

import repository.AbstractRepository;

import rx.support.RxCallables;

public class ActiveUseCasesUseCase extends ErrorHandlingPresenter<EntriesEvent> {

    private static final Logger logger34 = LoggerFactory.getLogger(ActiveUseCasesUseCase.class);

    static Logger getLogger() {return logger34;}

    public ActiveUseCasesUseCase(AppComponent appComponent) {
        super(appComponent, logger34);
    }

    /**
     * Set only by subscribeRepositories; while it is null, buildUseCaseObservable emits an error
     * instead of querying.
     */
    protected AbstractRepository<UseCasesResult> useCaseDataRepository;

    /**
     * Each missing dependency becomes an error observable rather than a thrown exception, so the
     * failure reaches the subscriber through onError.
     */
    @Override
    protected Observable<EntriesEvent> buildUseCaseObservable(Bundle bundle) {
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
        // Emitted in place of the repository list when it has no use cases, so toList still yields
        // a list and filterCavUseCases always runs.
        Observable<Policy> policyLteObservable = Observable.just(new Policy());

        String userId = AppPreferences.getLastLoggedUserName();
        String patientId = AppPreferences.getLastLoggedNpc();

        Bundle bundle1 = UseCasesDataRepository.useCasesBundle(userId, patientId, 4);
        // The restore runs on the caller's thread when the observable is built; only the later
        // toList and filtering steps move to the IO scheduler.
        UseCasesResult response = useCaseDataRepository.restore(bundle1);

        return Observable.fromIterable(response.getUseCases())
                .switchIfEmpty(policyLteObservable)
                .observeOn(RxCallables.getIoScheduler())
                .toList()
                .map(this::filterCavUseCases)
                .toObservable();
    }

    // Keeps the entries whose note is "true" or "1" and that have an owner document
    private EntriesEvent filterCavUseCases(List<Policy> usecases) {
        List<Policy> policies = new ArrayList<>();
        // tmpList only decides whether filtering happens: if every policy reports isEmpty, the
        // event carries an empty list; otherwise the loop walks the full input list.
        List<Policy> tmpList = usecases.stream().filter(policy -> !policy.isEmpty()).collect(Collectors.toList());
        if(tmpList != null && !tmpList.isEmpty()) {
            String value;
            for(Policy policy : usecases) {
                if(policy != null) {
                    value = policy.getNote();
                    if(!TextUtils.isEmpty(value)) {
                        // Lowercasing makes the test case-insensitive: notes "True", "1" and "yes"
                        // become "true", "1" and "yes", so only the first two pass, and each still
                        // needs a non-empty owner document.
                        value = value.toLowerCase();
                        if("true".equals(value) || "1".equals(value)) {
                            if(!TextUtils.isEmpty(policy.getOwnerDocument())) {
                                policies.add(policy);
                            }
                        }
                    }
                }
            }
        }
        EntriesEvent detailEvent = BaseEvent2.createSuccess(EntriesEvent.class);
        detailEvent.setEntries(policies);

        return detailEvent;
    }


    /**
     * The observer is only created here, so this must run before subscribeRepositories registers
     * it; it logs each change without touching the filtered result.
     */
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
