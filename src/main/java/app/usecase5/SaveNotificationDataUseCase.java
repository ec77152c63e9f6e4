package app.usecase5;

import android.os.Bundle;

import app.cardhealth.NotificationsModel;
import app.database.AppDatabaseRepository;
import app.event.BaseEvent2;
import app.event.ItemEvent;
import rx.support.RxCallables;
import app.model3.Notification;
import app.model3.User;
import app.observer.DefaultObserver;
import app.photo.PhotoItem;
import repository.AbstractRepository;
import app.repository.UserDataRepository2;
import app.scheduler.AndroidSchedulers;

import analytics.Analytics2;

import com.zennevia.extra.AppPreferences;
import com.zennevia.extra.utils.GsonFactory;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import presenter.base.UserDataPresenter;

/**
 * Creates and stores a new unread notification for the saved user from a PhotoItem's details.
 * Emits it in an ItemEvent, or emits an empty event when the user is not found.
 */
public class SaveNotificationDataUseCase extends UserDataPresenter<ItemEvent> {

  private static final Logger            logger   = LoggerFactory.getLogger(SaveNotificationDataUseCase.class);
  private final        AppDatabaseRepository settings = Analytics2.getInstance().getDatabaseRepository();
  /**
   * Notifications Data storage
   */
  protected            AbstractRepository<NotificationsModel> notificationsDataRepository;
  private              DefaultObserver<NotificationsModel>       notificationsObserver;


  public SaveNotificationDataUseCase() {
    super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), logger);
  }


  /**
   * Factory method to build a Bundle with parameters for the SaveNotificationDataUseCase
   *
   * @param item Parcelable with the data of the Notification to save
   * @return Build Bundle with parameters for the SaveNotificationDataUseCase use case
   */
  public static Bundle createBundle(PhotoItem item) {
    Bundle params = new Bundle(1);
    params.putParcelable("SaveNotificationDataUC.Bundle.Notification", item);
    return params;
  }


  /////     METHODS USED BY THE PRESENTER FOR THE USE CASE FLOW     /////

  /**
   * {@inheritDoc}
   */
  @Override
  protected Observable<ItemEvent> buildUseCaseObservable(Bundle parameters) {
    // Missing collaborators or parameters are reported as an error stream rather than thrown.
    if (notificationsDataRepository == null) {
      return Observable.error(new IllegalArgumentException("Error during reading NotificationsDataRepository. It cannot be null!"));
    }
    if (dataSubscriber == null) {
      return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
    }
    if (userDataSubscriber == null) {
      return Observable.error(new IllegalArgumentException("Error during reading UserDataRepository. It cannot be null!"));
    }
    if (!hasNotification(parameters)) {
      return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
    }

    // Setting the response to return
    ItemEvent response = BaseEvent2.newEmptyEvent(ItemEvent.class);

    // The user is taken from the saved preference, not from the bundle.
    String nickname = AppPreferences.getUserSaved();
    logger.info("Requesting User for username '" + nickname + "'");
    // Retrieving current User main data from DB
    User user = UserDataRepository2.pickUser(settings.getUserItems(nickname));
    if (user != null) {
      logger.info("User for username '" + user.getNickname() + "' found!");
      // Mapping new Notification using data of the current User and a parcelable
      PhotoItem parcellable = parameters.getParcelable("SaveNotificationDataUC.Bundle.Notification");
      // getDetails must be non-null. It supplies every field of the new notification except the
      // timestamp and the read flag.
      PhotoItem.Extra details = parcellable.getExtra();
      Notification newNotification = new Notification();
      newNotification.bindAgency(user);
      newNotification.setMessage(details.getMessage());
      // The payload is stored as JSON text in the subject, built with createGson(false) as the
      // draft entries in RetrieveNotificationsDataUseCase are.
      newNotification.setSubject(GsonFactory.createGson(false).toJson(details.getSubject()));
      newNotification.setCategory(details.getCategory());
      // The save time in epoch milliseconds; the notification sort uses it to break ties between
      // equal send ids.
      newNotification.setTimestamp(System.currentTimeMillis());
      newNotification.setSendId(details.getSendId());
      newNotification.setRead(false);
      logger.info("Mapped new Notification " + newNotification.toString());

      // Saving new Notification into DB
      List<Notification> list = new ArrayList<>(0);
      list.add(newNotification);
      NotificationsModel notificationModel = new NotificationsModel();
      notificationModel.setStatus(-100);
      notificationModel.setItems(list);
      notificationsDataRepository.accept(notificationModel);
      logger.info("Notification saved into DB with identifier " + newNotification.getNotificationId());
      // Setting the response to return
      ItemEvent itemResponseEvent = BaseEvent2.newEvent(ItemEvent.class);
      itemResponseEvent.setItem(newNotification);
      // The response is replaced only after a successful store.
      response = itemResponseEvent;
    } else {
      logger.info("User for username '" + nickname + "' *NOT* found!");
    }
    logger.info("Returning DataSaveNotificationResponseEvent with status " + response.isSuccess());
    // Always emits exactly one event; a user who is not found is not treated as an error.
    return Observable.just(response);
  }

  /**
   * Basic checks on parameters
   *
   * @param parameters Data to check
   * @return true if everything is fine
   */
  private boolean hasNotification(Bundle parameters) {
    return parameters != null && parameters.getParcelable("SaveNotificationDataUC.Bundle.Notification") != null;
  }


  /////     DATA REPOSITORIES FOR THE USE CASE FLOW     /////

  @Override
  protected void subscribeRepositories() {
    super.subscribeRepositories();
    // Retrieving the Repository to manage Notifications data
    notificationsDataRepository = (AbstractRepository<NotificationsModel>) getRepository(3);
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
    if (notificationsDataRepository != null) {
      notificationsDataRepository.removeListener(notificationsObserver);
    }
    releaseRepository(3);
  }
}
