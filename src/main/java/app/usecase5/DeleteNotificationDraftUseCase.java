package app.usecase5;

import android.os.Bundle;
import android.text.TextUtils;

import app.result.UseCasesResult;
import app.event.BaseEvent2;
import app.event.TimestampedEvent;
import rx.support.RxCallables;
import app.model3.Policy;
import app.observer.DefaultObserver;
import repository.AbstractRepository;
import app.repository.UseCasesDataRepository;
import app.scheduler.AndroidSchedulers;

import io.reactivex.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import presenter.base.BaseObservingPresenter;

import util.SingletonLists;

/**
 * Sets the active flag of the stored use-case draft for a notification id and emits one event per
 * processed item.
 */
public class DeleteNotificationDraftUseCase extends BaseObservingPresenter<TimestampedEvent> {

  private static final Logger logger = LoggerFactory.getLogger(DeleteNotificationDraftUseCase.class);
  /**
   * UseCases Data storage
   */
  protected AbstractRepository<UseCasesResult> useCaseDataRepository;
  private DefaultObserver<UseCasesResult> useCasesObserver;


  public DeleteNotificationDraftUseCase() {
    super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), logger);
  }


  /**
   * Factory method to build a Bundle with parameters for the DeleteNotificationDraftUseCase
   *
   * @param notificationId Notification identifier
   * @param deleteStatus   Status to set on the draft
   * @return Build Bundle with parameters for the DeleteNotificationDraftUseCase use case
   */
  public static Bundle createBundle(long notificationId, boolean deleteStatus) {
    // These keys must match the ones read in buildUseCaseObservable and hasNotificationId.
    Bundle params = new Bundle(2);
    params.putLong("DeleteNotificationDraftUC.Bundle.Notification.Id", notificationId);
    params.putBoolean("DeleteNotificationDraftUC.Bundle.Notification.DeleteStatus", deleteStatus);
    return params;
  }


  /////     METHODS USED BY THE PRESENTER FOR THE USE CASE FLOW     /////

  /**
   * {@inheritDoc}
   */
  @Override
  protected Observable<TimestampedEvent> buildUseCaseObservable(Bundle parameters) {
    // Missing collaborators are reported as an error stream rather than thrown, so the subscriber
    // sees them.
    if (useCaseDataRepository == null) {
      return Observable.error(new IllegalArgumentException("Error during reading UseCaseDataRepository. It cannot be null!"));
    }
    if (dataSubscriber == null) {
      return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
    }
    if (!hasNotificationId(parameters)) {
      return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
    }
    long notificationId = parameters.getLong("DeleteNotificationDraftUC.Bundle.Notification.Id");
    boolean deleteStatus = parameters.getBoolean("DeleteNotificationDraftUC.Bundle.Notification.DeleteStatus");
    // Retrieving the use cases from the repository
    Observable<Policy> draftObservable;
    // The draft is loaded here, when the observable is built, not when it is subscribed.
    Bundle bundle = UseCasesDataRepository.draftBundle(notificationId, 3);
    UseCasesResult useCaseModel = useCaseDataRepository.restore(bundle);
    // load must return a model with a non-null item list, because fromIterable does not accept
    // null.
    draftObservable = Observable.fromIterable(useCaseModel.getUseCases());
    Observable<TimestampedEvent> empty = Observable.just(BaseEvent2.newEvent(TimestampedEvent.class));
    // An empty item list becomes one blank Policy, so the chain always emits at least one event;
    // updateDraft decides whether anything is stored.
    return draftObservable != null ?
      draftObservable.switchIfEmpty(Observable.just(new Policy()))
        .observeOn(getObserverScheduler())
        .map((item) -> this.updateDraft(deleteStatus, useCaseModel, item)) :

          empty;
  }

  /**
   * Stores only a policy whose isEmpty() text is non-empty, replacing the model's items with that
   * single policy and setting status -2. Returns a fresh event whether or not it stored.
   */
  private TimestampedEvent updateDraft(boolean deleteStatus, UseCasesResult useCaseModel, Policy policy)
    throws Exception {
    if (policy != null && !TextUtils.isEmpty(policy.getCode())) {
      // Saving updated draft into DB
      logger.debug("updating Draft ... ");
      policy.setActive(deleteStatus);
      useCaseModel.setUseCases(SingletonLists.of(policy));
      useCaseModel.setAction(-2);
      useCaseDataRepository.accept(useCaseModel);
      logger.debug("updated draft");
    }
    return BaseEvent2.newEvent(TimestampedEvent.class);
  }

  /**
   * Basic checks on parameters
   *
   * @param parameters Data to check
   * @return true if everything is fine
   */
  private boolean hasNotificationId(Bundle parameters) {
    // Only negative ids fail. A bundle without the id key reads as 0 and passes.
    return parameters != null && parameters.getLong("DeleteNotificationDraftUC.Bundle.Notification.Id") > -1;
  }


  /////     DATA REPOSITORIES FOR THE USE CASE FLOW     /////

  @Override
  protected void subscribeRepositories() {
    super.subscribeRepositories();
    // Retrieving the UseCasesDataRepository
    useCaseDataRepository = (AbstractRepository<UseCasesResult>) getRepository(9);
    // useCasesObserver is created in initObserver, so it is null if this runs first.
    if (useCaseDataRepository != null) {
      useCaseDataRepository.addListener(useCasesObserver);
    }
  }

  @Override
  protected void initObservers() {
    super.initObservers();
    this.useCasesObserver = new DefaultObserver<UseCasesResult>() {

      @Override
      public void onNext(UseCasesResult object) {
        logger.info("UseCasesData has changed");
      }

    };
  }

  /**
   * Removes the observer and releases the repository
   */
  @Override
  public void unsubscribeRepositories() {
    super.unsubscribeRepositories();
    // The repository from attachRepositories may be null; the listener is removed only if present.
    if (useCaseDataRepository != null) {
      useCaseDataRepository.removeListener(useCasesObserver);
    }
    releaseRepository(9);
  }

}
