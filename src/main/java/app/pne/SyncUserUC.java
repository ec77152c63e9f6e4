/*
 * Brings the logged-in user's push registration on the remote service into line with the local
 * push setting and device token. buildUseCaseObservable first applies a one-second throttle shared
 * by all instances. It then loads the user and the CardHealthRecord and picks one remote call:
 * add, change token or remove. Each call retries through RetryHandler and updates the user's
 * registration fields. The chosen observable is handed to userDataSubscriber inside a
 * ProfileSaveTask, and each user it yields is saved again by buildSyncResult before a success
 * event is emitted.
 */
package app.pne;

import app.cardhealth.CardHealthRecord;
import app.cardhealth.ProfileSaveTask;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.DataPneSyncUserResponseEvent;
import app.model3.User;
import app.parcelable.ParcelableNetworkModelA;
import app.parcelable.ParcelableNetworkModelE;
import app.repository.UserDataRepository2;
import com.zennevia.extra.utils.CrashReporter;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.utils.VendorDetector;
import com.zennevia.myallianz.MainApplication;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import presenter.base.ErrorHandlingPresenter;
import android.os.Bundle;
import android.text.TextUtils;

public class SyncUserUC extends ErrorHandlingPresenter<DataPneSyncUserResponseEvent> {
  private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(SyncUserUC.class);
  /**
   * Static, so the throttle window is shared across every SyncUserUC instance. Its initial 0 means
   * the first call is never throttled.
   */
  private static final AtomicLong lastSyncTime = new AtomicLong(0);

  public SyncUserUC(AppComponent component) {
    super(component, logger);
  }

  /**
   * The device token sent to the service is the record's reference. Users with role "S" register
   * as "DELEGATO" and all others as "CLIENTE".
   */
  private Observable<User> addMobileUser(String accountId, CardHealthRecord chr, User user) {
    // Get default variables.
    String userName = user.getUserName();
    String userRole = "S".equals(user.getRole()) ? "DELEGATO" : "CLIENTE";
    String gcmToken = chr.getReference();
    String deviceName = VendorDetector.getDeviceName();
    String deviceType = DeviceUtils.isTablet(MainApplication.getInstance()) ? "Tablet" : "Smartphone";
    String modelNumber = DeviceUtils.getModel();
    String modelName = DeviceUtils.getModelName();
    String androidVersion = DeviceUtils.getOsRelease();
    String language = user.getLanguage();
    String deviceTimeZoneInfo = DeviceUtils.getTimeZoneInfo(MainApplication.getInstance());
    String os = null;
    String osVersion = null;
    String channelApp = null;
    String identityFrom = null;

    return session
        .addPneUser(accountId, userName, userRole, gcmToken, deviceName, deviceType,
            modelNumber, modelName, androidVersion, os, osVersion, channelApp, identityFrom,
            language, deviceTimeZoneInfo)
        .retryWhen(RetryHandler.create("pneAddUser", 3, 3000))
        .map(response -> handleAddUserResponse(chr, user, response));
  }

  /**
   * Sends the stored PNE token together with the record's current reference. A non-ok reply
   * throws, which ends the stream with an error after retries, so the user is left unchanged.
   */
  private Observable<User> changeProviderToken(String accountId, CardHealthRecord chr, User user,
                                        String userName) {
    return session
        .changePneUser(accountId, user.getPneToken(), chr.getReference(), userName)
        .retryWhen(RetryHandler.create("pneChangeTokenFromProvider", 3, 3000))
        .map(response -> {
          if (!response.isOk()) {
            throw new IllegalArgumentException(
                "Change token from provider user bad response " + response.toString());
          }
          user.setPneRegistered(true);
          user.setPneToken(chr.getReference());
          return user;
        });
  }

  private Observable<User> removeMobileUser(String accountId, User user, final String newToken) {

    // An explicit non-empty newToken wins over the token stored on the user.
    String token = TextUtils.isEmpty(newToken) ? user.getPneToken() : newToken;
    return this.session.removePneUser(accountId, user.getUserName(), token)
        .retryWhen(RetryHandler.create("pneRemoveMobileUser", 3, 3000))
        .map(response -> {
          // Either check is enough. For example, an HTTP 200 whose body carries result code 5
          // still counts as removed, as does a 500 whose body has result code 12 or 22.
          boolean ok = (response.code() >= 200) && (response.code() <= 299);

          boolean ok2 = response.body() != null && (
              response.body().isOk() || 12 ==  response.body().getResultCode()
              || 22 ==  response.body().getResultCode()
          );

          if (!ok && !ok2) {
            throw new IllegalArgumentException("Remove user bad response " + response.toString());
          }
          user.setPneRegistered(false);
          user.setPneToken(null);

          return user;
        });
  }

  /**
   * Saves the user through a -201 ProfileSaveTask. The call is synchronous inside the map, so a
   * save exception fails the stream instead of emitting success.
   */
  private DataPneSyncUserResponseEvent buildSyncResult(User user) throws Exception {
    ProfileSaveTask task = new ProfileSaveTask();
    task.setAction(-201);
    task.setUser(user);
    userDataSubscriber.accept(task);
    return BaseEvent2.createSuccess(DataPneSyncUserResponseEvent.class);
  }

  /**
   * Accepts isOk or result code 1. On failure it only flags the record, and the unchanged user is
   * still returned and persisted downstream. The record is saved in both branches.
   */
  private User handleAddUserResponse(CardHealthRecord chr, User user,
                                                       ParcelableNetworkModelA response)
      throws Exception {
    boolean ok = response.isOk();
    boolean codeOk = response.getResultCode() == 1;
    if (!ok && !codeOk) {
      chr.setAddUserFailed(true);
      logger.error("Add user bad response {}", response);
    } else {
      chr.setAddUserFailed(false);
      user.setPneRegistered(true);
      user.setPneToken(chr.getReference());
    }
    dataSubscriber.accept(chr);
    return user;
  }

  /**
   * May return null, which buildUseCaseObservable handles by reporting and emitting success.
   */
  private User loadUser(String userId) {
    ProfileSaveTask ret = userDataSubscriber.restore(UserDataRepository2.userBundle(userId, 101));
    return UserDataRepository2.pickUser(ret.getResultData());
  }

  static org.slf4j.Logger getLogger() {
    return logger;
  }

  /**
   * The key's presence matters as well as its value: any bundle holding it skips the throttle, and
   * a false value forces a removal.
   */
  public static Bundle buildPushEnabledBundle(boolean isPushEnabled) {
    Bundle ret = new Bundle();
    ret.putBoolean("PneSyncUserUC.LOCAL_PUSH_ENABLED_KEY", isPushEnabled);
    return ret;
  }

  // True when the previous sync started less than a second ago; otherwise records this start time
  private synchronized boolean isSyncThrottled() {
    Date date = new Date();
    long currTime = date.getTime();
    long last = lastSyncTime.get();
    // For example, with last = 1000 and now = 1500 the call is throttled. With now = 2500 the
    // compare-and-set stores 2500 and returns false, unless another caller changed the value
    // first.
    if((currTime- last)<1000){
      return true;
    }
    return !lastSyncTime.compareAndSet(last, currTime);
  }

  @Override
  protected Observable<DataPneSyncUserResponseEvent> buildUseCaseObservable(Bundle args) {
    // isSyncThrottled runs before the flag test, so every call moves the window start, even calls
    // that carry the push flag.
    logger.debug("Starting PNE Sync User UC observable ...");

    // A throttled call without the local push flag reports success without contacting the server
    // or saving the user.
    if (isSyncThrottled()
        && (args == null || !args.containsKey("PneSyncUserUC.LOCAL_PUSH_ENABLED_KEY"))) {
      logger.debug("Observable already launched 1 second ago . . .");
      return Observable.just(BaseEvent2.createSuccess(DataPneSyncUserResponseEvent.class));
    }

    if (userDataSubscriber == null) {
      return Observable.error(new IllegalArgumentException(
          "Error during reading UserDataRepository. It cannot be null!"));
    }

    if (dataSubscriber == null) {
      return Observable.error(new IllegalArgumentException(
          "Error during reading AppDataRepository. It cannot be null!"));
    }

    // Set when the add path is chosen, so the token-change check below cannot replace the add
    // call.
    boolean ignoreGCMToken = false;
    //force new update if user turn on/off local push notification
    boolean hasLocalPushEnableFlag = (args != null) && args.containsKey("PneSyncUserUC.LOCAL_PUSH_ENABLED_KEY");
    boolean isLocalPushEnabled = (args != null) && args.getBoolean("PneSyncUserUC.LOCAL_PUSH_ENABLED_KEY", false);

    // The lookup key comes from the record's name, with the last logged user name as the fallback.
    // If both are empty the stream errors before any user is loaded.
    String currentUserEmail = dataSubscriber.restore(null).getName();
    if(TextUtils.isEmpty(currentUserEmail)) {
      currentUserEmail = com.zennevia.extra.AppPreferences.getLastLoggedUserName();
    }
    if (TextUtils.isEmpty(currentUserEmail)) {
      return Observable.error(new IllegalArgumentException(
          "Error during getting current logged user. No user is logged in at the moment!"));
    }

    CardHealthRecord chr = dataSubscriber.restore(null);

    User currentUser = loadUser(currentUserEmail);

    // Emitted as-is only when no user is found.
    Observable<DataPneSyncUserResponseEvent> syncRes = Observable.just(BaseEvent2.createSuccess(DataPneSyncUserResponseEvent.class));

    if (currentUser != null) {
      Observable<User> userObs = Observable.just(currentUser);

      if (currentUser.isPushEnabled()) {
        if (!currentUser.isPneRegistered()) {
          // Without a device token an unregistered user cannot be added, so the result ends with
          // the "GCM token isn't ready" error.
          if (TextUtils.isEmpty(chr.getReference())) {
            syncRes =  Observable.error(new IllegalArgumentException("GCM token isn't ready..."));
            return syncRes.map(s -> BaseEvent2.createFailure(DataPneSyncUserResponseEvent.class));
          }
          // An unregistered user who already has a stored PNE token skips the add and falls
          // through to the token comparison below.
          if (TextUtils.isEmpty(currentUser.getPneToken())) {
            userObs = addMobileUser("SampleApp", chr, currentUser);
            ignoreGCMToken = true;
          }
        }

        if (!ignoreGCMToken) {
          String userName = currentUser.getUserName();
          // A change is sent only when both tokens are present and differ. If neither condition
          // applies, userObs stays the plain current user.
          if (!TextUtils.isEmpty(currentUser.getPneToken()) && !TextUtils.isEmpty(chr.getReference())
              && !currentUser.getPneToken().equals(chr.getReference())) {
            userObs = changeProviderToken("SampleApp", chr, currentUser, userName);
          }
        }

      } else {

        if (currentUser.isPneRegistered()) {
          userObs = removeMobileUser("SampleApp", currentUser, null);
        }

        // This assignment replaces the previous one, so when both apply only one removal is sent,
        // using the device token instead of the stored one.
        if (hasLocalPushEnableFlag && !isLocalPushEnabled) {
          userObs = removeMobileUser("SampleApp", currentUser, chr.getReference());
        }
      }

      // The persisted observable is read from the task only after accept, so the subscriber must
      // have processed the task before getUserObservable is called.
      ProfileSaveTask task = new ProfileSaveTask();
      task.setAction(-1);
      task.setSource(userObs);
      userDataSubscriber.accept(task);
      Observable<User> persistedUserObs = task.getUserObservable();

      return persistedUserObs.map(s -> {
        return buildSyncResult(s);
      });
    } else {
      CrashReporter.report(new Throwable("Can't sync PN status cause user is null "));
      return syncRes;
    }

  }


  /**
   * Used with retryWhen. retryCount lives on the handler instance and is never reset, so each
   * remote call creates its own handler through create.
   */
  public static class RetryHandler implements io.reactivex.functions.Function<Observable<? extends Throwable>, Observable<?>> {
    private final int maxRetries;
    private final int delayMillis;
    private final String tag;
    private int retryCount;


    private RetryHandler(final String tag, final int maxRetries, final int delayMillis) {
      this.tag = tag;
      this.maxRetries = maxRetries;
      this.delayMillis = delayMillis;
      this.retryCount = 0;
    }

    private ObservableSource retryOrFail(Throwable throwable) throws Exception {
      // With create(tag, 3, 3000), the first three errors each wait 3000 ms before resubscribing
      // and the fourth error is passed on, giving at most four attempts.
      if (++retryCount <= maxRetries) {
        String message = (throwable != null) ? throwable.getMessage() : "";
        getLogger().info("RetryTag : " + tag  + " - Received error : " + message + " - Performing retry number " + retryCount + " ... ");

        return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
      }

      return Observable.error(throwable);
    }

    public static RetryHandler create(String tag, int nRetries, int interval) {
      return new RetryHandler(tag, nRetries, interval);
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> observable) throws Exception {
      // Each error notification is mapped to either a delay, which triggers a resubscribe, or the
      // error itself, which ends the stream.
      return observable.flatMap(throwable -> retryOrFail(throwable));
    }
  }
}
