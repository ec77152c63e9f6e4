/*
 * Turns two points into a route query. createArguments packs the start and end coordinates into a
 * Bundle, buildUseCaseObservable checks that bundle and asks the session for route info, and
 * toEvent maps the reply into a success OffsetUiEvent carrying distance and duration. Any failure
 * reaches subscribers as onError of the returned observable.
 */
package app.ptv;

import android.os.Bundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.OffsetUiEvent;
import app.info.Info;
import app.response.InfoHolder;
import io.reactivex.Observable;
import presenter.base.ErrorHandlingPresenter;

/**
 * Asks the route service (PTV) for the road distance and travel time between two points, given as
 * latitude and longitude of the start and of the end.
 */
public class RetrievePtvTrackDistanceTime extends ErrorHandlingPresenter<OffsetUiEvent> {
    private static final Logger logger = LoggerFactory.getLogger(RetrievePtvTrackDistanceTime.class);

    /**
     * Each key carries the class name as a prefix, so these four doubles do not clash with other
     * entries in a shared Bundle.
     */
    private static final String KEY_START_LATITUDE = "RetrievePtvTrackDistanceTime.Bundle.StartLatitude";

    private static final String KEY_START_LONGITUDE = "RetrievePtvTrackDistanceTime.Bundle.StartLongitude";

    private static final String KEY_END_LATITUDE = "RetrievePtvTrackDistanceTime.Bundle.EndLatitude";

    private static final String KEY_END_LONGITUDE = "RetrievePtvTrackDistanceTime.Bundle.EndLongitude";

    public RetrievePtvTrackDistanceTime(AppComponent appComponent) {
        super(appComponent, logger);
    }

    public static Bundle createArguments(double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
        // The capacity of 4 matches the four coordinates put below and is only a sizing hint.
        Bundle arguments = new Bundle(4);
        arguments.putDouble(KEY_START_LATITUDE, startLatitude);
        arguments.putDouble(KEY_START_LONGITUDE, startLongitude);
        arguments.putDouble(KEY_END_LATITUDE, endLatitude);
        arguments.putDouble(KEY_END_LONGITUDE, endLongitude);
        return arguments;
    }

    /**
     * This runs inside map, so the IllegalStateException thrown when info is missing becomes an
     * onError of the stream instead of escaping to the caller.
     */
    private OffsetUiEvent toEvent(InfoHolder response) {
        Info info = response.getInfo();
        if (info == null) {
            throw new IllegalStateException("The route service answered without route info");
        }
        OffsetUiEvent event = BaseEvent2.createSuccess(OffsetUiEvent.class);
        event.setDistance(info.getDistance());
        // The route time is narrowed by the cast to int before it goes into the event.
        event.setDuration((int) info.getTime());
        return event;
    }

    @Override
    protected Observable<OffsetUiEvent> buildUseCaseObservable(Bundle arguments) {
        // Only the two latitude keys are checked. A null bundle or one without them yields an
        // error observable instead of a thrown exception, so the failure takes the same subscriber
        // path as a failed request.
        if (arguments == null || !arguments.containsKey(KEY_START_LATITUDE) || !arguments.containsKey(KEY_END_LATITUDE)) {
            return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        }
        // Arguments go in the order start latitude, start longitude, end latitude, end longitude,
        // which is the order createArguments takes them in.
        return session.getRouteInfo(arguments.getDouble(KEY_START_LATITUDE), arguments.getDouble(KEY_START_LONGITUDE),
                arguments.getDouble(KEY_END_LATITUDE), arguments.getDouble(KEY_END_LONGITUDE))
                .map(this::toEvent);
    }
}
