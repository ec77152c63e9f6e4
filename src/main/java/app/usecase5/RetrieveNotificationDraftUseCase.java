/*
 * Looks up the stored draft for a Notification passed in a Bundle and emits that Notification
 * inside a DocumentEvent2. createBundle writes the Notification under the key that hasParcelable
 * and buildUseCaseObservable read back, so the three must use the same string. The Long from
 * BehaviourParser.parseTimestamp selects the draft in the app database repository. The result is
 * stored on the Notification itself through setAccount before the event is emitted.
 */
package app.usecase5;

import android.os.Bundle;

import app.database.AppDatabaseRepository;
import app.event.BaseEvent2;
import app.event.DocumentEvent2;
import rx.support.RxCallables;
import app.model3.Notification;
import app.scheduler.AndroidSchedulers;

import analytics.Analytics2;

import com.zennevia.extra.utils.BehaviourParser;

import io.reactivex.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import presenter.base.BaseObservingPresenter;

public class RetrieveNotificationDraftUseCase extends BaseObservingPresenter<DocumentEvent2> {

  private static final Logger            logger   = LoggerFactory.getLogger(RetrieveNotificationDraftUseCase.class);
  /**
   * Fetched once for each instance, from the Analytics2 singleton, when the object is constructed.
   */
  private final        AppDatabaseRepository settings = Analytics2.getInstance().getDatabaseRepository();


  public RetrieveNotificationDraftUseCase() {
    super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), logger);
  }


  /**
   * Factory method to build a Bundle with parameters for Use Case
   *
   * @param item Notification to retrieve the draft for
   * @return Build Bundle with parameters for the RetrieveNotificationDraftUseCase Use Case
   */
  public static Bundle createBundle(Notification item) {
    Bundle params = new Bundle(1);
    params.putParcelable("RetrieveNotificationDraftUC.Bundle.Notification", item);
    return params;
  }


  /////     METHODS USED BY THE PRESENTER FOR THE USE CASE FLOW     /////

  /**
   * {@inheritDoc}
   */
  @Override
  protected Observable<DocumentEvent2> buildUseCaseObservable(Bundle parameters) {
    // A null Bundle or a missing Notification ends the stream with an error rather than throwing
    // from this method.
    if (!hasParcelable(parameters)) {
      return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
    }
    Notification notification = parameters.getParcelable("RetrieveNotificationDraftUC.Bundle.Notification");

    if (notification != null) {
      // When this yields null, no lookup is made and the account is set to null, clearing any
      // earlier value.
      Long id = BehaviourParser.parseTimestamp(notification);
      notification.setAccount(id != null ? settings.getUseCaseDraftById(id) : null);
    }

    // The event wraps the same Notification object read from the Bundle, changed in place above,
    // and just() emits it once and completes.
    DocumentEvent2 response = BaseEvent2.newEvent(DocumentEvent2.class);
    response.setDocument(notification);
    return Observable.just(response);
  }

  private boolean hasParcelable(Bundle parameters) {
    return parameters != null && parameters.getParcelable("RetrieveNotificationDraftUC.Bundle.Notification") != null;
  }

}
