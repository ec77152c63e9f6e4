/*
 * Presenter that emits one EnabledUiEvent telling whether the fleet dialog had already been shown
 * for the user named in the restored CardHealthRecord. It reads the per-user preference and then
 * marks it as shown, so the first run for a name reports false and later runs report true. It
 * passes the single and main-thread schedulers and a logger to its base presenter.
 */
package app.event;

import android.os.Bundle;

import app.cardhealth.CardHealthRecord;
import app.scheduler.AndroidSchedulers;
import rx.support.RxCallables;
import com.zennevia.extra.AppPreferences;
import presenter.base.BaseObservingPresenter;

public class DataStatusLoader extends BaseObservingPresenter<EnabledUiEvent> {

    public DataStatusLoader() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), org.slf4j.LoggerFactory.getLogger(DataStatusLoader.class));
    }

    @Override
    protected io.reactivex.Observable<EnabledUiEvent> buildUseCaseObservable(Bundle bundle) {
        // With no dataSubscriber there is no record to restore, so the stream fails with
        // IllegalArgumentException instead of emitting.
        if (this.dataSubscriber == null)
            return io.reactivex.Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        else {
            // Observable.just evaluates its argument right away, so restore(null) and the cast run
            // when the observable is built, not on subscription.
            return io.reactivex.Observable.just((CardHealthRecord)this.dataSubscriber.restore(null)).map(cardHealthRecord -> {
                String name = cardHealthRecord.getName();
                boolean shownFleetDialogForUser= AppPreferences.isFleetDialogShownForUser(name);
                EnabledUiEvent result = new EnabledUiEvent();
                result.setEnabled(shownFleetDialogForUser);
                result.setStatus("base.status.ok");
                AppPreferences.setFleetDialogShownForUser(name, true);
                return result;
            });
        }
    }
}
