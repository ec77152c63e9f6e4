/*
 * Sends one delivery or read report for a push notification to the remote service and turns the
 * reply into a success or failure GenericEvent. Callers pack the report fields with
 * buildReportBundle; buildUseCaseObservable validates that bundle, resolves the user's email and
 * calls session.sendClientReport. The reply is mapped through analytics logging into the event.
 * The shared Bundle key strings must stay identical between the builder and the readers.
 */
package app.pne;

import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.GenericEvent;
import com.zennevia.extra.utils.AnalyticsHelper;
import com.zennevia.extra.utils.BehaviourParser;
import com.zennevia.extra.utils.CrashReporter;
import com.zennevia.extra.utils.RxUtils;
import io.reactivex.Observable;
import presenter.base.ErrorHandlingPresenter;
import android.os.Bundle;
import android.text.TextUtils;

public class SendNotificationReportUC extends ErrorHandlingPresenter<GenericEvent> {

  private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(SendNotificationReportUC.class);

  /**
   * Held in a field because both buildReportBundle and the email lookup in buildUseCaseObservable
   * use it.
   */
  private static String emailKey = "PneSendNotificationReportUC.Bundle.Email";

  public SendNotificationReportUC(AppComponent component) {
    super(component, logger);
  }

  /**
   * The error argument is written under the RequestId key, and buildUseCaseObservable reads it
   * back from there as reqId. A null email is allowed here because buildUseCaseObservable has
   * fallbacks for it.
   */
  public static Bundle buildReportBundle(String sendId, String state, long timeStamp, String error, String email) {
    Bundle bundle = new Bundle(5);
    bundle.putString("PneSendNotificationReportUC.Bundle.SendId", sendId);
    bundle.putString("PneSendNotificationReportUC.Bundle.Status", state);
    bundle.putString("PneSendNotificationReportUC.Bundle.RequestId", error);
    bundle.putString(emailKey, email);
    bundle.putLong("PneSendNotificationReportUC.Bundle.Timestamp", timeStamp);
    return bundle;
  }

  /**
   * Passes only when sendId is non-empty and the state is exactly one of three lowercase values.
   * For example "PN_READ" fails, because equals is case-sensitive. "pn_del" passes but later
   * triggers no analytics events.
   */
  private boolean isValidReportBundle(Bundle bundle) {
    String state = bundle.getString("PneSendNotificationReportUC.Bundle.Status", null);
    return !TextUtils.isEmpty(bundle.getString("PneSendNotificationReportUC.Bundle.SendId", null)) &&
        !TextUtils.isEmpty(state) &&
        ("op_delivered".equals(state) || "pn_read".equals(state) || "pn_del".equals(state));
  }

  @Override
  protected Observable<GenericEvent> buildUseCaseObservable(Bundle bundle) {
    if (dataSubscriber == null) {
      return Observable.error(new IllegalArgumentException(
          "Error during reading AppDataRepository. It cannot be null!"));
    }

    if (userDataSubscriber == null) {
      return Observable.error(new IllegalArgumentException(
          "Error during reading UserDataRepository. It cannot be null!"));
    }

    // An invalid bundle ends the stream with an error, while a missing user further down emits a
    // failure event instead.
    if (!isValidReportBundle(bundle)) {
      return Observable
          .error(new IllegalArgumentException(
              "Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
    }

    // The email is tried from the bundle first, then from the record restored by dataSubscriber,
    // and then from the last stored user email. Each later source is used only while the result is
    // still empty.
    String currentUserEmail = bundle.getString(emailKey);
    if(TextUtils.isEmpty(currentUserEmail)) {
      currentUserEmail = dataSubscriber.restore(null).getEmail();
    }
    if(TextUtils.isEmpty(currentUserEmail)) {
      currentUserEmail = com.zennevia.extra.AppPreferences.getLastUserEmail();
    }

    final String currentUser = currentUserEmail;
    final String sendId = bundle.getString("PneSendNotificationReportUC.Bundle.SendId");
    BehaviourParser.logBehaviour("1) Before check send report "+currentUser + " - " + sendId );

    // sendId was already checked by isValidReportBundle, so in practice this falls to the else
    // branch only when none of the three email sources produced a value.
    if (!TextUtils.isEmpty(sendId) && !TextUtils.isEmpty(currentUser)) {
      BehaviourParser.logBehaviour("2) After check send report "+currentUser + " - " + sendId );
      final String state = bundle.getString("PneSendNotificationReportUC.Bundle.Status");
      // Bundle.getLong yields 0 when the timestamp key is absent.
      final long timestamp = bundle.getLong("PneSendNotificationReportUC.Bundle.Timestamp");
      final String reqId = bundle.getString("PneSendNotificationReportUC.Bundle.RequestId");

      BehaviourParser.logBehaviour("3) Before real send report "+currentUser + " - " + sendId
          + " - SampleApp - " + state + " - " + timestamp
          + " - " +reqId );

      // Attempt events are logged only for delivered and read states. A "pn_del" report is sent
      // without any attempt event.
      if (state.equalsIgnoreCase("op_delivered")) {
        AnalyticsHelper.logCustomEvent("NOTIFICATION_REPORT_SEND_ATTEMPT");
      } else if (state.equalsIgnoreCase("pn_read")) {
        AnalyticsHelper.logCustomEvent("NOTIFICATION_READ_SEND_ATTEMPT");
      }

      Observable<GenericEvent> reportObservable =
          session
          .sendClientReport("SampleApp", sendId, state, timestamp, currentUser, reqId)
              .map(response -> {
        BehaviourParser.logBehaviour("4) After real send report " + String.valueOf(response));

        boolean ok = response.isOk();
        // The analytics calls sit in their own try so that a tracking failure is only reported and
        // never replaces the event built from the server reply.
        try {
          if(state.equalsIgnoreCase("pn_read")) {
              AnalyticsHelper.logLevelEnd("NOTIFICATION_READ_PATH", ok);
              if (ok) {
                AnalyticsHelper.logCustomEvent("NOTIFICATION_READ_SUCCESS");
              } else {
                AnalyticsHelper.logCustomEvent("NOTIFICATION_READ_ERROR");
              }
            } else if(state.equalsIgnoreCase("op_delivered")) {
              AnalyticsHelper.logLevelEnd("NOTIFICATION_REPORT_PATH", ok);
              if (ok) {
                AnalyticsHelper.logCustomEvent("NOTIFICATION_REPORTED_SUCCESS");
              } else {
                AnalyticsHelper.logCustomEvent("NOTIFICATION_REPORTED_ERROR");
              }
            }
        } catch (Exception e){
          logger.error("Error tracking Answers log inside Notification path", e);
          CrashReporter.report(new Throwable("Error tracking Answers log inside Notification path", e));
        }

        GenericEvent event;

        // A non-ok server reply becomes a failure event, not a stream error. The crash report
        // carries sendId, timestamp and the server description for diagnosis.
        if (ok) {
          BehaviourParser.logBehaviour("5) After real send report success ");
          event = BaseEvent2.createSuccess(GenericEvent.class);
        } else {
          logger.warn(response.getResultDesc());
          CrashReporter.report(new Throwable("Error received by server when report was sent, sendID: "+sendId + " , timestamp:" +timestamp + ", desc : "+response.getResultDesc()));
          BehaviourParser.logBehaviour("5) After real send report error ");

          event = BaseEvent2.createFailure(GenericEvent.class);
        }
        return event;

      });
      return RxUtils.applySchedulers(reportObservable, this);
    } else {
      logger
          .warn("Notification doesn't contains valid sendId. No report sent to PNE");
      CrashReporter.report(new Throwable("Notification doesn't contains valid sendId or user is null. No report sent to PNE! "+sendId + " - "+currentUser));
      return Observable.just(BaseEvent2.createFailure(GenericEvent.class));
    }
  }
}
