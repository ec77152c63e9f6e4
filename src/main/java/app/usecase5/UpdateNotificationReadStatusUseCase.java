package app.usecase5;

import android.os.Bundle;

import app.cardhealth.NotificationsModel;
import app.event.BaseEvent2;
import app.event.TitledTimeEvent;
import rx.support.RxCallables;
import app.model3.Notification;
import app.observer.DefaultObserver;
import repository.AbstractRepository;
import app.scheduler.AndroidSchedulers;

import io.reactivex.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import presenter.base.BaseObservingPresenter;

import util.SingletonLists;

/**
 * Sets the deleted flag on the notification loaded by id, stores it, and emits an event carrying
 * its identifiers.
 */
public class UpdateNotificationReadStatusUseCase extends BaseObservingPresenter<TitledTimeEvent> {

  private static final Logger       logger = LoggerFactory.getLogger(UpdateNotificationReadStatusUseCase.class);
  /**
   * Notifications Data storage
   */
  protected            AbstractRepository<NotificationsModel> notificationsDataRepository;
  private              DefaultObserver<NotificationsModel>       notificationsObserver;


  public UpdateNotificationReadStatusUseCase() {
    super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), logger);
  }


  /**
   * Factory method to build a Bundle with parameters for the UpdateNotificationReadStatusUseCase
   *
   * @param notificationId Notification identifier
   * @param deleteStatus   Deleted flag to set on the Notification
   * @return Build Bundle with parameters for the UpdateNotificationReadStatusUseCase use case
   */
  public static Bundle createBundle(long notificationId, boolean deleteStatus) {
    // The id key string is the same one UpdateNotificationReadFlagUseCase uses, so only the id is
    // shared between the two bundles.
    Bundle params = new Bundle(2);
    params.putLong("UpdateNotificationReadStatusUC.Bundle.Notification.Id", notificationId);
    params.putBoolean("UpdateNotificationReadStatusUC.Bundle.Notification.DeleteStatus", deleteStatus);
    return params;
  }


  /////     METHODS USED BY THE PRESENTER FOR THE USE CASE FLOW     /////

  /**
   * {@inheritDoc}
   */
  @Override
  protected Observable<TitledTimeEvent> buildUseCaseObservable(Bundle parameters) {
    if (notificationsDataRepository == null) {
      return Observable.error(new IllegalArgumentException("Error during reading NotificationsDataRepository. It cannot be null!"));
    }
    // A missing id key reads as 0 and passes this check.
    if (!hasNotificationId(parameters)) {
      return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
    }
    long notificationId = parameters.getLong("UpdateNotificationReadStatusUC.Bundle.Notification.Id");
    boolean deleteStatus = parameters.getBoolean("UpdateNotificationReadStatusUC.Bundle.Notification.DeleteStatus");
    // Retrieving current Notification from DB
    Observable<Notification> notificationFromDBObservable = Observable.empty();
    Bundle actionParams = new Bundle();
    actionParams.putLong("NotificationsDataRepository.Bundle.NotificationId", notificationId);
    // Loaded when the observable is built, not on subscription.
    NotificationsModel notificationModel = notificationsDataRepository.restore(actionParams);
    if (notificationModel != null && notificationModel.getItems() != null) {
      notificationFromDBObservable = Observable.fromIterable(notificationModel.getItems());
    }
    // Mapping new Notification
    return (notificationFromDBObservable).map((notification) -> updateReadStatus(deleteStatus, notification));
  }

  /**
   * Stores a one-item model built from the notification. In the event, timestamp holds the
   * notification id, title the send id and subtitle the pn request id.
   */
  private TitledTimeEvent updateReadStatus(boolean deleteStatus, Notification notification) throws Exception {
    // Saving updated Notification into DB
    notification.setDeleted(deleteStatus);
    NotificationsModel notificationModel = new NotificationsModel();
    notificationModel.setItems(SingletonLists.of(notification));
    notificationsDataRepository.accept(notificationModel);
    // Falls back to an empty event when the stored list is empty or its first item is null.
    if (!notificationModel.getItems().isEmpty() && notificationModel.getItems().get(0) != null) {
      // Setting the response to return
      TitledTimeEvent timedRecordResponseEvent = BaseEvent2.newEvent(TitledTimeEvent.class);
      timedRecordResponseEvent.setTimestamp(notification.getNotificationId());
      timedRecordResponseEvent.setTitle(notification.getSendId());
      timedRecordResponseEvent.setSubtitle(notification.getPnRequestId());
      return timedRecordResponseEvent;
    }
    return BaseEvent2.newEmptyEvent(TitledTimeEvent.class);
  }

  /**
   * Basic checks on parameters
   *
   * @param parameters Data to check
   * @return true if everything is fine
   */
  private boolean hasNotificationId(Bundle parameters) {
    return parameters != null && parameters.getLong("UpdateNotificationReadStatusUC.Bundle.Notification.Id") > -1;
  }


  /////     DATA REPOSITORIES FOR THE USE CASE FLOW     /////

  @Override
  protected void subscribeRepositories() {
    super.subscribeRepositories();
    // Retrieving the Repository to manage Notifications data
    notificationsDataRepository = (AbstractRepository<NotificationsModel>) getRepository(3);
    // notificationsObserver comes from initObserver and is null if that has not run yet.
    if (notificationsDataRepository != null) {
      notificationsDataRepository.addListener(notificationsObserver);
    }
  }

  @Override
  protected void initObservers() {
    super.initObservers();
    this.notificationsObserver = new DefaultObserver<NotificationsModel>() {

      @Override
      public void onNext(NotificationsModel object) {
        logger.info("NotificationsData has changed");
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
    if (notificationsDataRepository != null) {
      notificationsDataRepository.removeListener(notificationsObserver);
    }
    releaseRepository(3);
  }
}
