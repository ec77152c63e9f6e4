/*
 * Calls the suspension-activation service using data from the claim stored in the session
 * repository under "Session.Key.SospensioneRca", and turns the reply into a
 * SospensioneRcaActivateResponse event. On success, handleResponse copies the OTP token, phone
 * number and email into that same claim object, writes it back and reads it again to confirm the
 * save. The OTP use case in this package later reads the token from the claim under the same key.
 * initObservers creates sessionObserver, and subscribeRepositories registers it, so the listener
 * is set only if initObservers ran first. subscribeRepositories must also run before
 * buildUseCaseObservable, or the missing repository produces an error Observable.
 */
package app.usecase6;

import app.cardhealth.CardHealthRecord;
import cardhealth.SessionRepository;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.SospensioneRcaActivateResponse;
import app.observer.DefaultObserver;
import helper.BundleHelper;
import app.response.ContractResponse2;

import com.zennevia.extra.utils.DateUtils2;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ClaimFormData;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.OtpRequest;

import io.reactivex.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.os.Bundle;

import java.util.Date;

import presenter.base.ErrorHandlingPresenter;

import repository.AbstractRepository;

public class SospensioneRcaActivateUseCase extends ErrorHandlingPresenter<SospensioneRcaActivateResponse> {
    private final static Logger LOG = LoggerFactory.getLogger(SospensioneRcaActivateUseCase.class);
    /**
     * Bundle key written by createArguments and read by hasRequestType and buildUseCaseObservable.
     */
    private static final String KEY_REQUEST_TYPE = "KEY_REQUEST_TYPE";
    /**
     * Null until subscribeRepositories fetches repository -1, and set back to nothing only by that
     * method.
     */
    protected AbstractRepository<SessionRepository.SessionData> sessionRepository;
    /**
     * Listener that only logs session changes; it is created in initObservers and added or removed
     * with the repository.
     */
    private DefaultObserver<SessionRepository.SessionData> sessionObserver;

    public SospensioneRcaActivateUseCase(AppComponent appComponent) {
        super(appComponent, LOG);
    }

    /**
     * A requestType of 1 makes buildUseCaseObservable also send the end date formatted with
     * formatDate as the local time; any other value sends null there.
     */
    public static Bundle createArguments(int requestType) {
        Bundle bundle = new Bundle(1);
        bundle.putInt(KEY_REQUEST_TYPE, requestType);
        return bundle;
    }

    /**
     * Works on the claim read before the call, so the fields set here change that object before it
     * is saved. On success the result is a created event if the read-back matches, otherwise an
     * empty event. A non-success reply gives the error-dialog event and leaves the session
     * untouched.
     */
    private SospensioneRcaActivateResponse handleResponse(ClaimFormData claim, ContractResponse2 r) throws Exception {
        SospensioneRcaActivateResponse globalEvent = null;

        if (r.isSuccess()) {
            OtpRequest data = r.getData();
            // A null claim means nothing was stored; the fields are skipped, but the save below
            // still runs.
            if (claim != null) {
                claim.setLabel(data.getOtpToken());
                claim.setSummary(data.getPhoneNumber());
                claim.setComment(data.getEmail());
            }
            boolean success = saveSessionAndVerify(claim);
            // Created first and replaced by an empty event when verification fails, so callers can
            // tell a failed save from an error reply.
            globalEvent = BaseEvent2.create(SospensioneRcaActivateResponse.class);
            if (!success) {
                globalEvent = BaseEvent2.createEmpty(SospensioneRcaActivateResponse.class);
            }
        } else {
            globalEvent = createErrorDialog(r, SospensioneRcaActivateResponse.class);
        }
        return globalEvent;
    }

    /**
     * Returns null when the repository has no data for the key or holds a value of another type,
     * so callers must handle a missing claim.
     */
    private ClaimFormData getStoredSession() {
        ClaimFormData claim = null;
        SessionRepository.SessionData sd = sessionRepository.restore(BundleHelper.createBundle("Session.Key.SospensioneRca", ClaimFormData.class));
        if (sd != null && sd.getValue() instanceof ClaimFormData) {
            claim = (ClaimFormData) sd.getValue();
        }
        return claim;
    }

    /**
     * Writes the claim under the shared key and reads it back through a bundle with the same key.
     * It returns true only when the restored value equals the one written.
     */
    private boolean saveSessionAndVerify(ClaimFormData data) {
        SessionRepository.SessionData sd = null;
        sd = new SessionRepository.SessionData();
        sd.setKey("Session.Key.SospensioneRca");
        sd.setValue(data);

        sessionRepository.accept(sd);

        sd = sessionRepository.restore(BundleHelper.createBundle("Session.Key.SospensioneRca", ClaimFormData.class));
        return (sd != null && sd.getValue().equals(data));
    }

    /**
     * Checks only that the key is present; its value is read later with getInt.
     */
    private boolean hasRequestType(Bundle arguments) {
        if (arguments == null) {
            return false;
        }
        return arguments.containsKey(KEY_REQUEST_TYPE);
    }

    /**
     * Precondition failures come back as error Observables instead of exceptions, so the
     * subscriber's error path handles them. The checks run in order: app data repository, session
     * repository, then arguments.
     */
    @Override
    protected Observable<SospensioneRcaActivateResponse> buildUseCaseObservable(Bundle arguments) {
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
        if (sessionRepository == null) {
            return Observable.error(new IllegalArgumentException("Error during reading SessionDataRepository. It cannot be null!"));
        }
        if (!hasRequestType(arguments)) {
            return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        }

        final int requestType = arguments.getInt(KEY_REQUEST_TYPE);

        // The restored record supplies the address passed as the first service parameter.
        CardHealthRecord data = dataSubscriber.restore(null);
        final String address = data.getAddress();
        ClaimFormData claim = getStoredSession();

        final String startTime;
        final String endTime;
        final String localTime;
        final String npc;
        final String category;
        final long number;

        // Dates are sent as day-month-year strings. For example, with an end date and requestType
        // 1, both endTime and localTime are set. With requestType 2 only endTime is set, and with
        // no end date both stay null.
        if (claim != null) {
            npc = claim.getReference();
            number = claim.getTimestamp();
            category = claim.getCategory();
            Date startDate = claim.getOpenedDate();
            Date endDate = claim.getClosedDate();

            startTime = startDate != null ? DateUtils2.formatDdMmYyyy(startDate) : null;

            if (endDate != null) {
                endTime = DateUtils2.formatDdMmYyyy(endDate);
                localTime = requestType == 1 ? DateUtils2.formatDate(endDate) : null;
            } else {
                endTime = null;
                localTime = null;
            }
        } else {
            // With no stored claim the call still goes out, using empty strings, number 0 and null
            // dates.
            npc = "";
            number = 0;
            category = "";
            startTime = null;
            endTime = null;
            localTime = null;
        }

        // Debug-only trace; the auth token is always printed as "***" and category is logged under
        // the header label.
        if (DeviceUtils.isDebug()) {
            LOG.info("[][][] Calling SOSPENSIONE_RCA_ACTIVATE [][][]\n\t\tparam authToken: {}\n\t\tparam myAzPlzHeader: {}\n\t\tparam requestType: {}\n\t\tparam osType: {}\n\t\tparam npc: {}\n\t\tparam policyNumber: {}\n\t\tparam startDate: {}\n\t\tparam endDate: {}\n\t\tparam endTime: {}\n\t\tparam phoneNumber: {}",
                    "***",
                    category,
                    requestType,
                    "android",
                    npc,
                    number,
                    startTime,
                    endTime,
                    localTime,
                    null);
        }

        // The final null matches the phone number parameter in the log above. The map runs
        // handleResponse on each emitted reply, using the claim captured earlier.
        return session.activateRcaSuspension(address, category, requestType,
                "android",
                npc,
                number,
                startTime,
                endTime,
                localTime,
                null
        ).map((r) -> handleResponse(claim, r));
    }

    /**
     * Calls super first, then takes repository -1 with an unchecked cast; a null result leaves the
     * field null and skips the listener.
     */
    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();
        sessionRepository = (AbstractRepository<SessionRepository.SessionData>) getRepository(-1);
        if (sessionRepository != null) {
            sessionRepository.addListener(sessionObserver);
        }
    }

    @Override
    protected void initObservers() {
        super.initObservers();
        sessionObserver = new DefaultObserver<SessionRepository.SessionData>() {
            @Override
            public void onNext(SessionRepository.SessionData sessionData) {
                LOG.info("SessionData has changed.");
            }
        };
    }

    /**
     * Removes the listener only if a repository was obtained, but always releases repository -1.
     */
    @Override
    public void unsubscribeRepositories() {
        super.unsubscribeRepositories();
        if (sessionRepository != null) {
            sessionRepository.removeListener(sessionObserver);
        }
        releaseRepository(-1);
    }

}
