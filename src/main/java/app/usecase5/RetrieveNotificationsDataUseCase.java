package app.usecase5;

import android.os.Bundle;
import android.text.TextUtils;

import app.context.AppContext;
import app.cardhealth.CardHealthRecord;
import app.cardhealth.NotificationsModel;
import app.result.UseCasesResult;
import app.database.AppDatabaseRepository;
import app.event.FilteredItemsEvent;
import rx.support.RxCallables;
import app.model3.Notification;
import app.model3.Policy;
import app.model3.User;
import app.observer.DefaultObserver;
import app.photo.PhotoItem;
import repository.AbstractRepository;
import app.repository.NotificationsDataRepository;
import app.repository.UseCasesDataRepository;
import app.scheduler.AndroidSchedulers;

import analytics.Analytics2;

import com.zennevia.extra.utils.BehaviourParser;
import com.zennevia.extra.utils.GsonFactory;
import com.zennevia.extra.utils.RxUtils;

import io.reactivex.Observable;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import presenter.base.BaseObservingPresenter;

/**
 * Builds the current user's notification list. When offline, recent unfinished drafts are
 * prepended as category 99999 entries. The list is sorted and its unread items counted.
 */
public class RetrieveNotificationsDataUseCase extends BaseObservingPresenter<FilteredItemsEvent> {

  private static final Logger                         logger   = LoggerFactory.getLogger(RetrieveNotificationsDataUseCase.class);
  private final        AppDatabaseRepository             settings = Analytics2.getInstance().getDatabaseRepository();
  /**
   * Notifications Data storage
   */
  protected            AbstractRepository<NotificationsModel> notificationsDataRepository;
  /**
   * UseCases Data storage
   */
  protected            AbstractRepository<UseCasesResult> useCaseDataRepository;
  private              DefaultObserver<NotificationsModel>       notificationsObserver;
  private              DefaultObserver<UseCasesResult>             useCasesObserver;


  public RetrieveNotificationsDataUseCase() {
    super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), logger);
  }


  /**
   * Factory method to build a Bundle with parameters for the RetrieveNotificationsDataUseCase
   *
   * @param filterByUserNickname Flag to enable the filter of Notifications using current User of the App
   * @return Build Bundle with parameters for the RetrieveNotificationsDataUseCase use case
   */
  public static Bundle createBundle(boolean filterByUserNickname) {
    Bundle params = new Bundle(1);
    params.putBoolean("RetrieveNotificationsDataUC.Bundle.FilterForCurrentUser", filterByUserNickname);
    return params;
  }


  /////     METHODS USED BY THE PRESENTER FOR THE USE CASE FLOW     /////

  /**
   * {@inheritDoc}
   */
  @Override
  protected Observable<FilteredItemsEvent> buildUseCaseObservable(Bundle parameters) {
    if (useCaseDataRepository == null) {
      return Observable.error(new IllegalArgumentException("Error during reading UseCaseDataRepository. It cannot be null!"));
    }
    if (notificationsDataRepository == null) {
      return Observable.error(new IllegalArgumentException("Error during reading NotificationsDataRepository. It cannot be null!"));
    }
    if (dataSubscriber == null) {
      return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
    }
    // restore(null) must return a CardHealthRecord; its name and summary are used even when
    // filtering is off.
    CardHealthRecord record = dataSubscriber.restore(null);
    // Filtering Notifications by the username of the current User
    boolean filterForCurrentUser = parameters != null && parameters.getBoolean("RetrieveNotificationsDataUC.Bundle.FilterForCurrentUser", false);
    String nickname = null;
    String token = null;
    if (filterForCurrentUser) {
      nickname = record.getName();
      token = record.getSummary();
    }
    // Use cases are loaded here for the record's user, whatever the filter flag says.
    Bundle bundle = UseCasesDataRepository.useCasesBundle(record.getName(), record.getSummary(), 4);
    UseCasesResult useCaseModel = useCaseDataRepository.restore(bundle);
    Observable<Policy> draftObservable = Observable.just(new Policy());

    // Emitted when filtering is off or the notifications model has no stream: an event with no
    // items.
    Observable<FilteredItemsEvent> response = Observable.just(new FilteredItemsEvent());
    if (nickname != null) {
      NotificationsModel notificationModel = notificationsDataRepository.restore(NotificationsDataRepository.buildActionBundle(nickname, token, 0));
      if (notificationModel != null && notificationModel.getStream() != null) {
        response = Observable.just(new FilteredItemsEvent());
        User currentUser = settings.getActiveUser();
        // Drafts still to complete are shown as Notifications
        Observable<Notification> draftsObservable = Observable.fromIterable(useCaseModel.getUseCases()).switchIfEmpty(draftObservable).map((item) -> {
          Notification dto = new Notification();
          if (item != null && !TextUtils.isEmpty(item.getCode())) {
            long fiveDays = BehaviourParser.fiveDaysAgo();
            // Only inactive drafts with a due date no earlier than fiveDaysAgo() become entries.
            // Category 99999 marks them for the icon and sort steps below.
            if (!item.isActive() && item.getDueDate() >= fiveDays) {
              PhotoItem.Content.Entry info = new PhotoItem.Content.Entry();
              info.setType("BEHAVIOR_DRAFT");
              info.setTimestamp(item.getSerial());
              dto = new Notification();
              dto.setSubject(GsonFactory.createGson(false).toJson(info));
              dto.setCategory(99999);
              dto.setMessage(item.describe(AppContext.getContext()));
              dto.setTimestamp(item.getDueDate());
              dto.bindAgency(currentUser);
            }
          }
          return dto;
        });
        RxUtils.applySchedulers(draftsObservable, this);
        Observable<Notification> notifications = notificationModel.getStream();
        // Drafts are added only when offline; startWith emits all of them before the stored
        // notifications.
        if (!Analytics2.getInstance().isConnected()) {
          notifications = notifications.startWith(draftsObservable);
        }
        // Non-draft items get an icon URL from the base URL and their category; for example,
        // category 12 ends in /category/12.
        Observable<List<Notification>> sortedNotifications = notifications.map((item) -> {
          if (item != null && item.getCategory() != 99999) {
            item.setExtraInfo(String.format("%spush-notification-engine/search/icons/Acme/AcmeNow/category/%d", Analytics2.getInstance().getBaseUrl(), item.getCategory()));
          }
          return item;
        }).filter((item) -> item != null).toSortedList((Notification one, Notification that) -> {
          int firstCategory = one.getCategory();
          int secondCategory = that.getCategory();
          // Drafts come first
          if (firstCategory != secondCategory) {
            if (firstCategory == 99999) return -1;
            if (secondCategory == 99999) return 1;
          }
          // Send ids must be numeric strings, or Long.valueOf throws. A null send id counts as 0.
          // Timestamps must be non-null when ids tie.
          Long idOne = one.getSendId() != null ? Long.valueOf(one.getSendId()) : 0L;
          Long idTwo = that.getSendId() != null ? Long.valueOf(that.getSendId()) : 0L;
          if (idTwo <= idOne) {
            if (idOne > idTwo) return -1;
            Long d1 = one.getTimestamp();
            Long d2 = that.getTimestamp();
            if (d2 <= d1) {
              if (d1 > d2) return -1;
              return 0;
            }
          }
          return 1;
        }).toObservable();
        RxUtils.applySchedulers(sortedNotifications, this);
        String finalNickname = nickname;
        boolean finalFilterForCurrentUser = filterForCurrentUser;
        // count is the number of unread items; for example, five items with two read give 3.
        return sortedNotifications
          .map((List<Notification> items) -> {
            FilteredItemsEvent evt = new FilteredItemsEvent();
            evt.setStatus("base.status.ok");
            evt.setEnabled(finalFilterForCurrentUser);
            evt.setTitle(finalNickname);
            evt.setItems(items);
            int count = 0;
            if (items != null && !items.isEmpty()) {
              for (int i = 0; i < items.size(); i++) {
                Notification dto = items.get(i);
                if (dto != null && !dto.isRead()) count++;
              }
            }
            evt.setCount(count);
            return evt;
          })
          .switchIfEmpty(response);
      }
    }
    return response;
  }


  /////     DATA REPOSITORIES FOR THE USE CASE FLOW     /////

  @Override
  protected void subscribeRepositories() {
    super.subscribeRepositories();
    // Retrieving the Repository to manage Notifications data
    notificationsDataRepository = (AbstractRepository<NotificationsModel>) getRepository(3);
    // Both observers come from initObserver; each is registered only if its repository exists.
    if (notificationsDataRepository != null) {
      notificationsDataRepository.addListener(notificationsObserver);
    }
    // Retrieving the UseCasesDataRepository
    useCaseDataRepository = (AbstractRepository<UseCasesResult>) getRepository(9);
    if (useCaseDataRepository != null) {
      useCaseDataRepository.addListener(useCasesObserver);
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
    this.useCasesObserver = new DefaultObserver<UseCasesResult>() {

      @Override
      public void onNext(UseCasesResult object) {
        logger.info("UseCasesData has changed");
      }

    };
  }

  /**
   * Removes the Notifications observer and releases its repository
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
