/*
 * Builds a profile result and, when the stored card record is not editable, tries to verify a
 * phone number with the backend, marking the record editable on success. The number comes from the
 * Npc of the user chosen by findNewestActive, or else from the first user record. With a number,
 * it loads the user, sends the card address, the user's email, the number and device details
 * through the session, and maps the response to the same result object. Without a number, or when
 * the record is already editable, it emits the result at once with no request.
 */
package app.userphone;

import app.repository.UserDataRepository2;

import presenter.base.ErrorHandlingPresenter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.scheduler.AndroidSchedulers;

import android.os.Bundle;
import android.text.TextUtils;

import com.zennevia.extra.utils.VendorDetector;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.utils.ItemSelectorKt;

import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;

import io.reactivex.Observable;

import java.util.List;

import app.dialog.AppComponent;

import app.event.BaseEvent2;
import app.event.ProfileResult;

import app.model3.User;

import app.cardhealth.CardHealthRecord;

import rx.support.RxCallables;

public class ProfileLoader extends ErrorHandlingPresenter<ProfileResult> {

    private static final Logger LOG = LoggerFactory.getLogger(ProfileLoader.class);

    public ProfileLoader(AppComponent appComponent) {
        super(appComponent, LOG);
    }

    @Override
    protected Observable<ProfileResult> buildUseCaseObservable(Bundle bundle) {
        CardHealthRecord cardHealthRecord = dataSubscriber.restore(null);

        ProfileResult result = BaseEvent2.create(ProfileResult.class);
        if (cardHealthRecord.isEditable()) {
            return Observable.just(result);
        }

        String cpruk = cardHealthRecord.getName();
        Observable<User> userSource = userDataSubscriber.restore(UserDataRepository2.userBundle(cpruk, 3)).asObservable();
        // The same card name with mode 101 yields the user list; records may be null, and the
        // checks below allow for that.
        List<User> records =  userDataSubscriber.restore(UserDataRepository2.userBundle(cpruk, 101)).getUsers();
        User user = ItemSelectorKt.findNewestActive(records);

        String number = null;
        if(user != null){
            number = user.getNpc();
        }
        // Falls back to the first record's Npc when no user was chosen or its Npc is empty; if
        // that is empty too, no request is sent.
        if(TextUtils.isEmpty(number)){
            if(records != null && !records.isEmpty()){
                number = records.get(0).getNpc();
            }
        }
        if(!TextUtils.isEmpty(number)){
            String phoneNumber = number;
            return userSource.flatMap(user1 -> fetchUserDetails(cardHealthRecord, phoneNumber, result, user1));
        }

        return Observable.just(result);
    }

    private Observable fetchUserDetails(CardHealthRecord cardHealthRecord, String number, ProfileResult result, User user) throws Exception {
        String email = user.getEmail();
        // The request subscribes on the I/O scheduler and delivers on the main thread, so
        // markVerified runs on the main thread.
        return session.sendPhoneNumber(cardHealthRecord.getAddress(), email, number, DeviceUtils.getWifiMacAddress(), DeviceUtils.getModel(), VendorDetector.getVendorName())
                          .subscribeOn(RxCallables.getIoScheduler())
                          .observeOn(AndroidSchedulers.getMainThreadScheduler())
                          .map(responseWrapper -> markVerified(cardHealthRecord, result, responseWrapper));
    }

    private ProfileResult markVerified(CardHealthRecord cardHealthRecord, ProfileResult result, ResponseWrapper responseWrapper) throws Exception {
        // On failure the record is left unchanged; the same result is returned either way, so the
        // event itself does not tell success from failure.
        if (responseWrapper.isSuccess()) {
            cardHealthRecord.setEditable(true);
            dataSubscriber.accept(cardHealthRecord);
        }
        return result;
    }
}
