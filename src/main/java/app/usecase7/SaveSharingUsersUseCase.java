package app.usecase7;

import android.os.Bundle;

import app.cardhealth.CardHealthRecord;
import app.event.BaseEvent2;
import app.event.SyncCompleteEvent;
import rx.support.RxCallables;
import org.slf4j.LoggerFactory;
import app.model3.PolicyBundle;
import presenter.base.BaseObservingPresenter;
import app.scheduler.AndroidSchedulers;

/*
    D O   S A V E   U S E R   I N F O R M A T I O N   I N   S H A R I N G   U S E R S   U S E   C A S E
 */
public class SaveSharingUsersUseCase extends BaseObservingPresenter<SyncCompleteEvent> {

    /**
     * Stores the PolicyBundle from the input as the record's payment and persists the record.
     * GetSettingsUseCase reads this value back.
     */
    public SaveSharingUsersUseCase() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(),
                LoggerFactory.getLogger(SaveSharingUsersUseCase.class));
    }

    public static Bundle createBundleWithSharingUsers(final PolicyBundle bundle) {
        final Bundle b = new Bundle(1);
        b.putParcelable("bundle.sharing.users", bundle);
        return b;
    }

    @Override
    protected io.reactivex.Observable<SyncCompleteEvent> buildUseCaseObservable(final Bundle input) {
        if (dataSubscriber == null) {
            return io.reactivex.Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }

        final CardHealthRecord record = dataSubscriber.restore(null);
        // The value replaces the stored one as a whole. A bundle without "bundle.sharing.users"
        // stores null.
        record.setPayment((PolicyBundle)input.getParcelable("bundle.sharing.users"));
        dataSubscriber.accept(record);
        return io.reactivex.Observable.just(BaseEvent2.create(SyncCompleteEvent.class));
    }
}
