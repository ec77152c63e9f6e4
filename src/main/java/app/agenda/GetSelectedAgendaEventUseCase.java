/*
 * Emits the stored record's member selection, labelled with the record's name, as a UiItemEvent.
 * The record is restored from dataSubscriber when the observable is built, and the label is set
 * inside the map step. A missing dataSubscriber yields an error observable. The presenter is built
 * with a single scheduler and the main thread scheduler.
 */
package app.agenda;

import android.os.Bundle;
import android.text.TextUtils;

import app.cardhealth.CardHealthRecord;
import app.event.BaseEvent2;
import app.event.UiItemEvent;
import app.scheduler.AndroidSchedulers;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.Selection;

import io.reactivex.Observable;

import org.slf4j.LoggerFactory;

import presenter.base.BaseObservingPresenter;

import rx.support.RxCallables;

public class GetSelectedAgendaEventUseCase extends BaseObservingPresenter<UiItemEvent> {
    private static final String KEY_SCREEN_TYPE = "AgendaEventGetSelectedEventUC.SCREEN_TYPE";

    public GetSelectedAgendaEventUseCase() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), LoggerFactory.getLogger(GetSelectedAgendaEventUseCase.class));
    }

    public static Bundle createArguments(String screenType) {
        Bundle bundle = new Bundle(1);
        bundle.putString(KEY_SCREEN_TYPE, screenType);
        return bundle;
    }

    @Override // presenter.base.BaseObservingPresenter
    protected Observable<UiItemEvent> buildUseCaseObservable(Bundle bundle) {
        if (this.dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
        // Observable.just rejects null in RxJava 2, so a null record throws NullPointerException
        // here rather than producing an error item.
        final CardHealthRecord cardHealthRecord = this.dataSubscriber.restore(null);
        return Observable.just(cardHealthRecord).map(cardHealthRecord2 -> {
            UiItemEvent uiItemEvent = BaseEvent2.create(UiItemEvent.class);
            Selection member = cardHealthRecord2.getMember();
            // The label goes onto the member object held by the record itself, not onto a copy
            // made here.
            member.setLabel(cardHealthRecord.getName());
            String screenType = bundle != null ? bundle.getString(KEY_SCREEN_TYPE) : null;
            if (!TextUtils.isEmpty(screenType)) {
                screenType.getClass();
            }
            // The emitted item is that same member, so it carries whatever else the record already
            // held.
            uiItemEvent.setItem(member);
            return uiItemEvent;
        });
    }
}
