package videos;

import android.os.Bundle;
import android.text.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.event.BaseEvent2;
import app.event.SaveVideoCategoryResponse;
import app.observer.DefaultObserver;
import app.scheduler.AndroidSchedulers;
import cardhealth.SessionRepository;
import io.reactivex.Observable;
import presenter.base.BasePresenter;
import repository.AbstractRepository;
import rx.support.RxCallables;

/**
 * Keeps the video category the user picked in the session (repository -1, SessionDataRepository)
 * under {@link #SELECTED_CATEGORY}, for the video list screen that opens next.
 */
public class SaveVideoCategoryUseCase extends BasePresenter<SaveVideoCategoryResponse> {
    private static final Logger logger = LoggerFactory.getLogger(SaveVideoCategoryUseCase.class);

    public static final String SELECTED_CATEGORY = "SaveVideoCategoryUseCase.SelectedCategory";

    private static final String KEY_CATEGORY = "SaveVideoCategoryUseCase.Bundle.Category";

    private AbstractRepository<SessionRepository.SessionData> sessionRepository;

    private DefaultObserver<SessionRepository.SessionData> sessionObserver;

    public SaveVideoCategoryUseCase() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler());
    }

    public static Bundle buildArguments(String category) {
        Bundle arguments = new Bundle(1);
        arguments.putString(KEY_CATEGORY, category);
        return arguments;
    }

    @Override
    protected void initObservers() {
        super.initObservers();
        sessionObserver = new DefaultObserver<SessionRepository.SessionData>() {
            @Override
            public void onNext(SessionRepository.SessionData sessionData) {
                logger.info("SessionData has changed.");
            }
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();
        sessionRepository = (AbstractRepository<SessionRepository.SessionData>) acquireRepository(-1);
        if (sessionRepository != null) {
            sessionRepository.addListener(sessionObserver);
        }
    }

    @Override
    public void unsubscribeRepositories() {
        super.unsubscribeRepositories();
        if (sessionRepository != null) {
            sessionRepository.removeListener(sessionObserver);
        }
        releaseRepository(-1);
    }

    @Override
    protected Observable<SaveVideoCategoryResponse> buildUseCaseObservable(Bundle arguments) {
        if (arguments == null || TextUtils.isEmpty(arguments.getString(KEY_CATEGORY))) {
            return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        }
        if (sessionRepository == null) {
            return Observable.error(new IllegalArgumentException("Error during reading SessionDataRepository. It cannot be null!"));
        }
        SessionRepository.SessionData entry = new SessionRepository.SessionData();
        entry.setKey(SELECTED_CATEGORY);
        entry.setValue(arguments.getString(KEY_CATEGORY));
        sessionRepository.accept(entry);
        return Observable.just(BaseEvent2.createSuccess(SaveVideoCategoryResponse.class));
    }
}
