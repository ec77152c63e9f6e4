/*
 * Gives coordinator subclasses a shared way to turn a Throwable into a failure event of the
 * caller's event type.
 */
package app.events;

import analytics.Analytics2;
import app.dialog.ActivityLauncher;
import app.event.BaseEvent2;
import app.context.AppContext;
import com.zennevia.extra.utils.DeviceUtils;
import coordinator.Coordinator;
import eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.net.UnknownHostException;

import retrofit2.HttpException;

public abstract class BaseCoordinator extends Coordinator {

    private static final Logger logger = LoggerFactory.getLogger(BaseCoordinator.class);

    /**
     * Returns a failure event of eventType with the analytics session id as its tracking id. For
     * an HttpException it also sets the HTTP code, so a 404 yields httpCode 404; a 401
     * additionally posts a TokenExpiredEvent and returns early. An UnknownHostException sets -100
     * only when the device reports no network. A null error yields a plain failure event.
     */
    public static <T extends BaseEvent2> T handleError(Throwable error, Class<T> eventType) {

        logger.error("error in BaseMyAllianzCoordinator::handleError : ", error);

        final T genericChildOfBaseEvent = BaseEvent2.createFailure(eventType);
        genericChildOfBaseEvent.setTrackingId(Analytics2.getInstance().getSessionId());

        if (error != null) {
            if (error instanceof HttpException) {

                final HttpException httpException = (HttpException) error;

                genericChildOfBaseEvent.setHttpCode(httpException.code());
                if (401 == httpException.code()) {
                    logger.warn("Token expired!");
                    EventBus.post(new ActivityLauncher.TokenExpiredEvent());
                    return genericChildOfBaseEvent;
                }

            } else if (error instanceof UnknownHostException) {

                // Any exception from the connectivity check is swallowed, so handleError still
                // returns its event.
                try {
                    // -100 marks a missing network connection
                    if (!DeviceUtils.isNetworkConnected(AppContext.getContext())) {
                        genericChildOfBaseEvent.setHttpCode(-100);
                    }
                } catch (Exception ignore) {

                }

            }
        }

        return genericChildOfBaseEvent;
    }

}
