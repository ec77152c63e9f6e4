package app.usecase5;

import android.os.Bundle;

import app.cardhealth.NotificationsModel;
import app.event.BaseEvent2;
import app.event.RecordEvent;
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
 * Sets the read flag on the notification loaded by id and emits a RecordEvent with its identifiers
 * and the new flag.
 */
public class UpdateNotificationReadFlagUseCase extends BaseObservingPresenter<RecordEvent> {

  private static final Logger       logger = LoggerFactory.getLogger(UpdateNotificationReadFlagUseCase.class);
  /**
   * Notifications Data storage
   */
  protected            AbstractRepository<NotificationsModel> notificationsDataRepository;
  private              DefaultObserver<NotificationsModel>       notificationsObserver;


  public UpdateNotificationReadFlagUseCase() {
    super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), logger);
  }


  /**
   * Factory method to build a Bundle with parameters for the UpdateNotificationReadFlagUseCase
   *
   * @param notificationId Notification identifier
   * @param readStatus     Read flag to set on the Notification
   * @return Build Bundle with parameters for the UpdateNotificationReadFlagUseCase use case
   */
  public static Bundle createBundle(long notificationId, boolean readStatus) {
    // The id key is the same one UpdateNotificationReadStatusUseCase uses. The flag key differs:
    // ReadStatus here, DeleteStatus there.
    Bundle params = new Bundle(2);
    params.putLong("UpdateNotificationReadStatusUC.Bundle.Notification.Id", notificationId);
    params.putBoolean("UpdateNotificationReadStatusUC.Bundle.Notification.ReadStatus", readStatus);
    return params;
  }


  /////     METHODS USED BY THE PRESENTER FOR THE USE CASE FLOW     /////

  /**
   * {@inheritDoc}
   */
  @Override
  protected Observable<RecordEvent> buildUseCaseObservable(Bundle parameters) {
    if (notificationsDataRepository == null) {
      return io.reactivex.Observable.error(new IllegalArgumentException("Error during reading NotificationsDataRepository. It cannot be null!"));
    }
    // A missing id key reads as 0 and passes this check.
    if (!hasNotificationId(parameters)) {
      return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
    }
    long notificationId = parameters.getLong("UpdateNotificationReadStatusUC.Bundle.Notification.Id");
    boolean readStatus = parameters.getBoolean("UpdateNotificationReadStatusUC.Bundle.Notification.ReadStatus");
    // Retrieving current Notification from DB
    Observable<Notification> notificationFromDBObservable = Observable.empty();
    Bundle actionParams = new Bundle();
    actionParams.putLong("NotificationsDataRepository.Bundle.NotificationId", notificationId);
    NotificationsModel notificationsModel = notificationsDataRepository.restore(actionParams);
    // Reads the model's stream, not its item list. Without a stream, nothing is emitted and
    // nothing is stored.
    if (notificationsModel != null && notificationsModel.getStream() != null) {
      notificationFromDBObservable = notificationsModel.getStream();
    }
    // Mapping new Notification; one not in the database (a push's, whose row id the insert does
    // not give back) yields the empty event, as a null one does
    return notificationFromDBObservable.map((notification) -> this.updateReadStatus(readStatus, notification))
        .defaultIfEmpty(BaseEvent2.newEmptyEvent(RecordEvent.class));
  }

  /**
   * A null notification yields the empty event, and nothing is stored.
   */
  private RecordEvent updateReadStatus(boolean readStatus, Notification notification) throws Exception {

    RecordEvent response = BaseEvent2.newEmptyEvent(RecordEvent.class);
    if (notification != null) {
      // Saving updated Notification into DB
      notification.setRead(readStatus);
      NotificationsModel notificationModel = new NotificationsModel();
      notificationModel.setItems(SingletonLists.of(notification));
      notificationsDataRepository.accept(notificationModel);
      // Blocks until the stored model's stream emits. blockingFirst throws if that stream
      // completes without emitting.
      Notification savedNotification = notificationModel.getStream().blockingFirst();
      if (savedNotification != null) {
        // Setting the response to return
        RecordEvent timedRecordResponseEvent = BaseEvent2.newEvent(RecordEvent.class);
        // timestamp carries the notification id, label the send id and description the pn request
        // id.
        timedRecordResponseEvent.setTimestamp(notification.getNotificationId());
        timedRecordResponseEvent.setLabel(notification.getSendId());
        timedRecordResponseEvent.setDescription(notification.getPnRequestId());
        timedRecordResponseEvent.setActive(readStatus);
        response = timedRecordResponseEvent;
      }
    }
    return response;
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
