package app.pne;

import analytics.Analytics2;
import app.cardhealth.NotificationsModel;
import app.result.UseCasesResult;
import app.context.AppContext;
import app.database.AppDatabaseRepository;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.FilteredItemsEvent;
import app.model3.Notification;
import app.model3.Policy;
import app.model3.User;
import app.observer.DefaultObserver;
import app.photo.PhotoItem;
import app.repository.NotificationsDataRepository;
import app.repository.UseCasesDataRepository;
import app.repository.UserDataRepository2;
import app.response.SearchResponse;
import com.zennevia.extra.utils.AesEncryptor;
import com.zennevia.extra.utils.BehaviourParser;
import com.zennevia.extra.utils.GsonFactory;
import com.zennevia.extra.utils.RxUtils;
import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.myallianz.MainApplication;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import presenter.base.ErrorHandlingPresenter;
import repository.AbstractRepository;
import android.os.Bundle;
import android.text.TextUtils;

public class GetNotificationsUC extends ErrorHandlingPresenter<FilteredItemsEvent> {
  private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(GetNotificationsUC.class);
  private final AppDatabaseRepository sessionManager = Analytics2.getInstance().getDatabase();
  protected AbstractRepository<NotificationsModel> notificationsRepository;
  protected AbstractRepository<UseCasesResult> useCasesRepository;
  private DefaultObserver<NotificationsModel> notificationsListener;
  private DefaultObserver<UseCasesResult> useCasesListener;

  public GetNotificationsUC(AppComponent component) {
    super(component, logger);
  }

  static org.slf4j.Logger getLogger() {
    return logger;
  }

  /**
   * Counts items that are neither read nor deleted. A null list, an empty list and null entries
   * all add nothing, so the minimum is 0.
   */
  private static int countActive(List<Notification> list) {
    int ret = 0;
    if (list != null && !list.isEmpty()) {
      for (int i = 0; i < list.size(); i++) {
        Notification item = list.get(i);
        if (item != null && !item.isRead() && !item.isDeleted()) {
          ret++;
        }
      }
    }
    return ret;
  }

  /**
   * Drafts come first (category 99999, as set in buildDraftNotifications), then higher sendId,
   * then newer timestamp. Example: sendIds "12" and "7" put "12" first, and equal sendIds fall
   * back to the later timestamp.
   */
  private static int compareNotifications(Notification first, Notification second) {
    //draft case first
    int firstCategory = first.getCategory();
    int secondCategory = second.getCategory();
    if (firstCategory != secondCategory) {
      if (firstCategory == 99999) return -1;
      if (secondCategory == 99999) return 1;
    }

    // A null sendId counts as 0, so it sorts after any positive sendId. A non-numeric sendId makes
    // Long.parseLong throw NumberFormatException out of the sort.
    long secondSendIdLong = 0;
    long firstSendIdLong = 0;
    if (first.getSendId() != null) {
      firstSendIdLong = Long.parseLong(first.getSendId());
    }
    if (second.getSendId() != null) {
      secondSendIdLong = Long.parseLong(second.getSendId());
    }

    if (secondSendIdLong > firstSendIdLong) return 1;
    if (firstSendIdLong > secondSendIdLong) return -1;

    long secondTimestamp = second.getTimestamp();
    long firstTimestamp = first.getTimestamp();

    if (secondTimestamp > firstTimestamp) return 1;
    if (firstTimestamp > secondTimestamp) {
      return -1;
    }
    return 0;
  }

  /**
   * This is the fallback event: no items and an active count of 0. It is used when the main chain
   * finishes without emitting an event.
   */
  private static Observable<FilteredItemsEvent> buildOkResponse(String userId) {
    FilteredItemsEvent event =
        BaseEvent2.createSuccess(FilteredItemsEvent.class);
    event.setStatus("base.status.ok");
    event.setEnabled(true);
    event.setTitle(userId);
    event.setCount(0);
    event.setTitle(userId);
    return Observable.just(event);
  }

  // Keeps only notifications dated after 1 February 2017
  private static boolean isAfterStartDate(Notification n) {
    Date messageDate = new Date(n.getTimestamp());
    Calendar cal1 = Calendar.getInstance();
    // Calendar months are zero-based, so 1 is February. Only year, month and day are set, so the
    // cutoff keeps the current time of day.
    cal1.set(2017,1,1);
    return messageDate.after(cal1.getTime());
  }

  /**
   * A null response gives an empty list. An unsuccessful response also gives an empty list and
   * leaves stored notifications untouched. A successful one first removes the stored notifications
   * for this user and behaviour, so a success with no matches leaves none stored.
   */
  private List filterMatchingNotifications(String userId, String behaviour, User user, SearchResponse response) throws Exception {
    if(response == null)
      return new ArrayList();

    List<Notification> notificationList = new ArrayList<>();
    if (response.isOk()) {
      notificationsRepository.clear(
          NotificationsDataRepository
              .buildFilterBundle(userId, behaviour, 0, false));

      Notification model;

      for (com.zennevia.myallianz.extmodule.model.network.dataobjects.Notification notification : response.getSearchResults()) {
        model = new Notification();
        model.bindAgency(user);
        model.setMessage(TextFormatUtils.unescapeNewlines(notification.getText()));
        model.setCategory(notification.getCategory());
        model.setTimestamp(notification.getInsertDate());
        model.setSendId(notification.getSendId());
        // Status is compared ignoring case. Any other status leaves both flags false.
        model.setRead("pn_read".equalsIgnoreCase(notification.getNotificationStatus()));
        model.setDeleted("pn_del".equalsIgnoreCase(notification.getNotificationStatus()));
        model.setPnRequestId("");
        model.setMessageExtended(TextFormatUtils.unescapeNewlines(notification.getBodyText()));
        model.setSubject(extractPayload(notification));

        // Only items whose parsed behaviour equals the current one, ignoring case, are kept. An
        // empty parsed behaviour drops the item.
        String defaultCode = BehaviourParser.parseLabel(model);
        if(!TextUtils.isEmpty(defaultCode) && defaultCode.equalsIgnoreCase(behaviour)) {
          notificationList.add(model);
        }
      }

    }
    return notificationList;
  }

  /**
   * The list is stored only when it has items. Either way the method returns what the repository
   * holds for this user and behaviour after this step.
   */
  private ObservableSource syncNotifications(String userId, String behaviour, List notificationList) throws Exception {

    if (notificationList != null && !notificationList.isEmpty()) {
      NotificationsModel chr =
          new NotificationsModel();
      chr.setAction(-102);
      chr.setItems(notificationList);
      notificationsRepository.accept(chr);

      try {  //substitute the notification that we retrieved from gcm with the network one to show the same one
        if(MainApplication.getInstance().hasGcmNotification()) {
          Notification gcmNotification = MainApplication.getInstance().getGcmNotification();
          if(gcmNotification != null) {
            final String sendId = gcmNotification.getSendId();
            io.reactivex.disposables.Disposable disV = Observable.<Notification>fromIterable((List<Notification>) notificationList)
                .filter(item -> TextUtils.equals(sendId, item.getSendId()))
                .map(notification -> {
                  MainApplication.getInstance().setGcmNotification(notification);
                  return true;
                }).publish().connect();
            if (disV != null && !disV.isDisposed()) {
              disV.dispose();
            }
          }
        }
      } catch (Exception e) {
        // This is only logged, so a failure while swapping the GCM notification never stops the
        // repository query below.
        logger.error("error changing notification retrieve from GCM with other one from network ");
      }

    }
    return notificationsRepository.restore(
        NotificationsDataRepository
            .buildActionBundle(userId, behaviour, 0)).getStream();
  }

  /**
   * Yields one notification per use case. A qualifying policy becomes a draft whose timestamp is
   * its expiry time. Every other policy yields Notification.empty().
   */
  private Observable<Notification> buildDraftNotifications(String userId, String behaviour) {
    //Get the use cases to build draft notifications from
    Bundle useCasesBundle = UseCasesDataRepository
        .useCasesBundle(userId, behaviour, 4);
    UseCasesResult useCases = useCasesRepository.restore(useCasesBundle);

    // With no use cases, this single default Policy goes through the same mapping, so the stream
    // never completes without an item.
    Observable<Policy> fromFiltered =
        Observable.just(new Policy());

    User user = sessionManager.getActiveUser();
    Observable<Notification> draftNotificationsObservable =
        Observable.fromIterable(useCases.getUseCases())
            .switchIfEmpty(fromFiltered)
            .map((Policy policy) -> {
              Notification model = null;

              if (policy != null && !TextUtils.isEmpty(policy.getCode())) {

                final long EXPIRE_TIME_MARGIN = BehaviourParser.fiveDaysAgo();

                // A draft needs a policy that is not completed and whose expiry time is at least
                // the margin from BehaviourParser.
                if (!policy.isCompleted() && policy.getExpireTime() >= EXPIRE_TIME_MARGIN) {

                  PhotoItem.Content.Entry draftB = new PhotoItem.Content.Entry();
                  draftB.setType("BEHAVIOR_DRAFT");
                  draftB.setTimestamp(policy.getSerial());
                  model = new Notification();
                  model.setSubject(
                      GsonFactory.createGson(false).toJson(draftB));

                  model.setCategory(99999);
                  model.setMessage(policy.getTitle());
                  model.setTimestamp(policy.getExpireTime());
                  model.bindAgency(user);
                }
              }
              if (model != null) {
                return model;
              } else {
                return Notification.empty();
              }
            });
    RxUtils.applySchedulers(draftNotificationsObservable, this);

    return draftNotificationsObservable;
  }

  /**
   * Example: "x,,\"a\":1}" becomes "x,\"a\":1}" and then "{\"a\":1}". With no comma, the whole
   * string gets "{" prepended. One replace pass turns ",,," into ",,". null stays null.
   */
  private static String extractPayload(com.zennevia.myallianz.extmodule.model.network.dataobjects.Notification notification) {
    //normalizes the payload from network: collapses double commas and, when it doesn't start with "{",
    // drops everything up to the first comma and opens the object there
    String data = notification.getExtra();
    if(data != null){
      if(data.contains(",,"))
        data = data.replace(",,", ",");

      if(!data.startsWith("{")) {
        String[] datas = data.split(",", 2);
        data = "{" + datas[datas.length - 1];
      }
    }

    return data;
  }

  @Override
  protected Observable<FilteredItemsEvent> buildUseCaseObservable(Bundle bundle) {

    // Each missing dependency is returned as an error observable instead of being thrown, so the
    // failure reaches the subscriber.
    if (useCasesRepository == null) {
      return Observable.error(new IllegalArgumentException(
          "Error during reading UseCaseDataRepository. It cannot be null!"));
    }
    if (notificationsRepository == null) {
      return Observable.error(new IllegalArgumentException(
          "Error during reading NotificationsDataRepository. It cannot be null!"));
    }
    if(dataSubscriber == null) {
      return Observable.error(new IllegalArgumentException(
          "Error during reading AppDataRepository. It cannot be null!"));
    }

    final String userId = dataSubscriber.restore(null).getName();

    final String behaviour = dataSubscriber.restore(null).getSummary();

    // The encrypted user id is the account id sent to the search. If it is empty, the use case
    // stops before any network call.
    final String siInstId = AesEncryptor.encryptUrlSafe(userId);
    if(TextUtils.isEmpty(siInstId)) {
      return Observable.error(new Exception("accountId cannot be null!"));
    }
    final User user =
        userDataSubscriber.restore(UserDataRepository2.userFilterBundle(userId, behaviour, 100))
            .getUser();

    if(user == null) {
      return Observable.error(new Exception("Current logged User entity not found on DB!"));
    }

    Observable<SearchResponse> pneObservable =
        session.searchNotificationMessages("SampleApp", siInstId, "01/01/1970");

    Observable<FilteredItemsEvent> emptyListObservable =
        GetNotificationsUC.buildOkResponse(userId);

    Observable<Notification> syncPNEObservable =
        RxUtils.applySchedulers(pneObservable, this)
            .map(response -> filterMatchingNotifications(userId, behaviour, user, response))
            .flatMap(notifications -> syncNotifications(userId, behaviour, notifications));

    // Drafts are emitted ahead of the network items, but the sort below decides the final order.
    if (!Analytics2.getInstance().isDraftsDisabled()) {
      syncPNEObservable = syncPNEObservable.startWith(buildDraftNotifications(userId, behaviour));
    }

        return syncPNEObservable
                .map(notification -> {
                  // Drafts get no category icon URL. Null items become empty notifications, so the
                  // comparator never receives null.
                  if (notification != null && notification.getCategory() != 99999) {
                    //recovery category image url and put in model
                    String imageUrl = String.format("%spush-notification-engine/search/icons/SampleCompany/SampleApp/category/%d", Analytics2.getInstance().getBaseUrl(), notification.getCategory());
                    notification.setExtraInfo(imageUrl);
                  }

                  return notification != null ? notification: Notification.empty();
                })

                  .toSortedList(
                      GetNotificationsUC::compareNotifications)
                  .map(
                      list -> list.stream()
                              .filter(GetNotificationsUC::isAfterStartDate)
                              .collect(Collectors.toList()))
                  .map(list -> {
                    // The active count comes from the list after the start-date filter, so dropped
                    // items count neither as items nor as active.
                    FilteredItemsEvent event =
                        BaseEvent2.createSuccess(FilteredItemsEvent.class);
                    event.setStatus("base.status.ok");
                    event.setItems(list);
                    event.setEnabled(true);
                    event.setTitle(userId);
                    event.setCount(
                        GetNotificationsUC.countActive(list));
                    event.setTitle(userId);
                    return event;
                  })
          .toObservable()
          .switchIfEmpty(emptyListObservable);
  }

  @SuppressWarnings("unchecked")
  @Override
  protected void subscribeRepositories() {
    super.subscribeRepositories();
    //noinspection unchecked
    notificationsRepository =
        (AbstractRepository<NotificationsModel>)
            getRepository(3);
    // getRepository can return null. In that case no listener is attached, and
    // buildUseCaseObservable reports the missing repository.
    if (notificationsRepository != null) {
      notificationsRepository.addListener(notificationsListener);
    }

    final AbstractRepository<UseCasesResult> repository =
        (AbstractRepository<UseCasesResult>)getRepository(9);

    useCasesRepository = repository;
    if (useCasesRepository != null) {
      useCasesRepository.addListener(useCasesListener);
    }
  }

  @Override
  protected void initObservers() {
    super.initObservers();

    notificationsListener = new DefaultObserver<NotificationsModel>() {
      @Override
      public void onNext(NotificationsModel value) {
        logger.info("NotificationsData has changed");
      }
    };

    useCasesListener = new DefaultObserver<UseCasesResult>() {
      @Override public void onNext(UseCasesResult value) {
        logger.info("UseCasesData has changed");
      }
    };
  }

  @Override
  public void unsubscribeRepositories() {
    super.unsubscribeRepositories();
    if (notificationsRepository != null) {
      notificationsRepository.removeListener(notificationsListener);
    }
    releaseRepository(3);
  }
}
