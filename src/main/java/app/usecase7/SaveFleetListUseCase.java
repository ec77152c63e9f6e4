/*
 * Replaces the stored record's notification contacts with a list supplied by the caller.
 * createBundleWithFleetList packs the list under one key. buildUseCaseObservable reads it back,
 * sets it on the record, passes the record to the app data subscriber and emits an empty event.
 */
package app.usecase7;

import android.os.Bundle;
import android.os.Parcelable;

import app.cardhealth.CardHealthRecord;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ContactInfo;
import app.event.BaseEvent2;
import app.event.EmptyDataEvent3;
import rx.support.RxCallables;
import org.slf4j.LoggerFactory;
import presenter.base.BaseObservingPresenter;
import app.scheduler.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/*
    D O   S A V E   U S E R   F L E E T   G R O U P   U S E   C A S E
 */
public class SaveFleetListUseCase extends BaseObservingPresenter<EmptyDataEvent3> {

    public SaveFleetListUseCase() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(),
                LoggerFactory.getLogger(SaveFleetListUseCase.class));
    }

    public static Bundle createBundleWithFleetList(final List<ContactInfo> list) {
        final Bundle bundle = new Bundle(1);
        // The cast needs an ArrayList or null; any other List implementation throws
        // ClassCastException.
        bundle.putParcelableArrayList("bundle.fleet.list", (ArrayList<? extends Parcelable>)list);
        return bundle;
    }

    @Override
    protected io.reactivex.Observable<EmptyDataEvent3> buildUseCaseObservable(final Bundle input) {
        if (dataSubscriber == null) {
            return io.reactivex.Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }

        final CardHealthRecord record = dataSubscriber.restore(null);
        // A bundle without the key passes null to setNotifications. The save runs while the
        // observable is built, before any subscription.
        record.setNotifications(input.getParcelableArrayList("bundle.fleet.list"));
        dataSubscriber.accept(record);
        return io.reactivex.Observable.just(BaseEvent2.create(EmptyDataEvent3.class));
    }
}
