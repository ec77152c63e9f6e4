/*
 * Builds a reactive flow that reports an assistance event for the logged-in user and, once the
 * server answers, schedules a delayed local notification. buildUseCaseObservable checks the two
 * inherited repositories and the bundle's event key, reads the cached card, looks the user up
 * through the user repository, then flatMaps into requestAssistanceService, which builds the
 * request from the card and the bundle and sends it through session. Each response goes through
 * handleAssistanceResult, which sets the alarm first and then turns the response into a success or
 * failure AssistanceEvent. Callers create the input with buildCallServiceBundle.
 */
package app.usecase3;

import app.repository.UserDataRepository2;

import presenter.base.ErrorHandlingPresenter;

import app.mapper.RequestBuilder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zennevia.extra.utils.GsonFactory;
import com.zennevia.extra.utils.RxUtils;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.architecture.network.AlarmBroadcastReceiver;
import com.zennevia.myallianz.extmodule.model.network.request.EventReportRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import assistance.AssistanceEvent;

import app.model3.User;

import analytics.Analytics2;

import app.context.AppContext;

import app.model2.Article;

import app.cardhealth.CardHealthRecord;

import app.response.NullDataResponse;

import app.event.BaseEvent2;

import app.dialog.AppComponent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CallAssistanceServiceUseCase extends ErrorHandlingPresenter<AssistanceEvent> {
    private static final Logger logger = LoggerFactory.getLogger(CallAssistanceServiceUseCase.class);

    public CallAssistanceServiceUseCase(AppComponent applicationComponent) {
        super(applicationComponent, logger);
    }

    /**
     * Only the event key is checked by hasEventoAga; the coordinates, address and phone number
     * travel inside the same bundle to RequestBuilder.buildRequest, so these key strings must stay
     * in step with the readers.
     */
    public static Bundle buildCallServiceBundle(String aga, double latitude, double longitude, String address, String phoneNumber) {
        Bundle bundle = new Bundle(4);
        bundle.putString("CallWFActAssistanceServiceUC.Bundle.EventoAga", aga);
        bundle.putDouble("CallWFActAssistanceServiceUC.Bundle.Latitude", latitude);
        bundle.putDouble("CallWFActAssistanceServiceUC.Bundle.Longitude", longitude);
        bundle.putString("CallWFActAssistanceServiceUC.Bundle.Address", address);
        bundle.putString("CallWFActAssistanceServiceUC.Bundle.PhoneNumber", phoneNumber);
        return bundle;
    }

    /**
     * The card's address is sent as the session token. The looked-up user is not read here, so the
     * user lookup only orders the network call after it.
     */
    private ObservableSource requestAssistanceService(CardHealthRecord health, Bundle bundle, User user) throws Exception {
        EventReportRequest request = RequestBuilder.buildRequest(health, bundle);
        String token = health.getAddress();
        return RxUtils.applySchedulers(session.createAssistance(token, request), this);
    }

    /**
     * The alarm is scheduled before the success check, so a failed response also leads to a
     * scheduled push whenever analytics is enabled.
     */
    private AssistanceEvent handleAssistanceResult(String token, NullDataResponse response) throws Exception {
        scheduleAgaPush(token);
        AssistanceEvent baseEvent = null;
        if (response.isSuccess()) {
            baseEvent = BaseEvent2.createSuccess(AssistanceEvent.class);
        } else {
            baseEvent = BaseEvent2.createFailure(AssistanceEvent.class);
        }
        return baseEvent;
    }

    /**
     * Schedules a local AGA push notification 7 minutes from now.
     */
    private void scheduleAgaPush(String token) {
        // With analytics disabled no alarm is set at all.
        if (Analytics2.getInstance().isDisabled()) {
            return;
        }
        Context context = AppContext.get();
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Article article = new Article();
        article.setTitle(context.getString(R.string.analytics_aga_push_title));
        article.setAuthor(context.getString(R.string.analytics_aga_push_description));
        article.setStartTime(SystemClock.elapsedRealtime());
        // 7 * 60 * 1000 = 420000 ms, which is the 420 seconds in the log line. Both times come
        // from elapsedRealtime, the same clock base that ELAPSED_REALTIME_WAKEUP uses below, so
        // the alarm fires about seven minutes after this call and wakes the device.
        article.setEndTime(SystemClock.elapsedRealtime() + 7 * 60 * 1000);
        article.setNote(token);
        Article.Attribute attribute = Article.Attribute.create(context.getString(R.string.analytics_aga_push_link_text), null);
        article.setGroup(attribute);

        Intent alarmIntent = new Intent(context, AlarmBroadcastReceiver.class);
        // The whole Article travels as JSON in the "Alarm" extra, so the receiver has to parse
        // that same shape.
        alarmIntent.putExtra("Alarm", GsonFactory.createGson(false).toJson(article));
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
        // extras, and AlarmManager.set cancels an earlier alarm for the same PendingIntent, so a
        // second call replaces the pending push instead of adding one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        alarmMgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, article.getEndTime(), pendingIntent);

        logger.debug("Scheduled push AGA in 420 seconds...");
    }

    private boolean hasEventoAga(Bundle bundle) {
        // getString defaults to null, so a missing key or a null bundle fails the check, while an
        // empty string passes.
        return bundle != null && bundle.getString("CallWFActAssistanceServiceUC.Bundle.EventoAga", null) != null;
    }

    @Override
    protected
    Observable<AssistanceEvent> buildUseCaseObservable(Bundle bundle) {
        // Missing repositories come back as Observable.error instead of being thrown, so
        // subscribers see the failure through onError.
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
        if (userDataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading UserDataRepository. It cannot be null!"));
        }
        Observable<AssistanceEvent> callObservable = null;
        if (!hasEventoAga(bundle)) {
            return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        }
        // The card's name is the non-empty test for a logged-in user; its summary goes into the
        // user filter as npc.
        CardHealthRecord userCard = dataSubscriber.restore(null); // logged user card data is here!
        String userName = userCard.getName();
        String npc = userCard.getSummary();

        if (!TextUtils.isEmpty(userName)) {
            // Despite its name this holds the user name, which handleAssistanceResult passes on as
            // the token stored in the notification's note.
            final String finalNpc = userName;
            final CardHealthRecord finalUserCard = userCard;
            Bundle userFilter = UserDataRepository2.userFilterBundle(userName, npc, 1);

            Observable responseObservable = userDataSubscriber.restore(userFilter).getObservable().
                    flatMap(user -> requestAssistanceService(finalUserCard, bundle, user));


            // Schedulers are applied to the raw response stream and again to the mapped stream, so
            // the mapping step and its alarm scheduling run under the same scheduling as the
            // request.
            callObservable = RxUtils.applySchedulers(responseObservable, this).
                    map(nullDataResponse -> handleAssistanceResult(finalNpc, (NullDataResponse) nullDataResponse));

            callObservable = RxUtils.applySchedulers(callObservable, this);

        } else {
            return Observable.error(new IllegalArgumentException("Error during getting current logged user. " +
                    "No user is logged in at the moment!"));
        }
        return callObservable;
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
