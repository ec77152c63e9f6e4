/*
 * Middle layer of the presenter chain. It adds repository slot 2 of ProfileSaveTask data between
 * the card-health layer and the error layer, and its observer only logs changes.
 */
package presenter.base;

import app.cardhealth.ProfileSaveTask;
import io.reactivex.Scheduler;
import org.slf4j.Logger;
import app.observer.DefaultObserver;
import repository.AbstractRepository;

public abstract class UserDataPresenter<T> extends BaseObservingPresenter<T> {

    protected Logger logger2;
    private DefaultObserver<ProfileSaveTask> userDataObserver;
    protected AbstractRepository<ProfileSaveTask> userDataSubscriber;

    public UserDataPresenter(Scheduler subscribe, Scheduler observeOn, Logger logger) {
        super(subscribe, observeOn, logger);
        this.logger2 = logger;
    }

    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();
        // No null check follows, so acquireRepository(2) must return a repository whenever this
        // runs; otherwise addListener throws.
        userDataSubscriber = (AbstractRepository<ProfileSaveTask>) acquireRepository(2);
        userDataSubscriber.addListener(userDataObserver);
    }

    @Override
    protected void initObservers() {
        super.initObservers();
        userDataObserver = createUserDataObserver();
    }

    @Override
    public void unsubscribeRepositories() {
        super.unsubscribeRepositories();
        // Runs after the base layer has released slot 0 and before the slot 2 release below. It
        // relies on userDataSubscriber having been set by subscribeRepositories.
        userDataSubscriber.removeListener(userDataObserver);
        releaseRepository(2);
    }

    protected final DefaultObserver createUserDataObserver() {
        return new DefaultObserver<ProfileSaveTask>() {
            @Override
            public void onNext(ProfileSaveTask userData) {
                logger2.info("UserData has changed");
            }
        };
    }
}
