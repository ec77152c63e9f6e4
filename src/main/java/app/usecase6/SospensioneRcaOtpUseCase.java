/*
 * Sends the OTP code entered by the user to the suspension OTP service and returns a UiEventCount.
 * The other parameters come from the claim stored under "Session.Key.SospensioneRca", including
 * the OTP token the activate use case saves as the claim label. Each reply first clears all use
 * cases in the local database repository and the ApiClient cache. A success then yields an event
 * carrying the days left, and a failure yields an error-dialog event.
 */
package app.usecase6;

import cardhealth.SessionRepository;
import app.database.AppDatabaseRepository;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.UiEventCount;
import app.observer.DefaultObserver;
import helper.BundleHelper;
import app.response.PolicyResponse;

import analytics.Analytics2;

import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.utils.SuspensionUtils;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ClaimFormData;

import io.reactivex.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.os.Bundle;
import android.text.TextUtils;

import app.network.api.ApiClient;

import presenter.base.ErrorHandlingPresenter;

import repository.AbstractRepository;

public class SospensioneRcaOtpUseCase extends ErrorHandlingPresenter<UiEventCount> {
    private final static Logger LOG = LoggerFactory.getLogger(SospensioneRcaOtpUseCase.class);
    /**
     * Bundle key shared by createArguments, hasOtpCode and buildUseCaseObservable.
     */
    private static final String KEY_OTP = "OTP_CODE";
    /**
     * Taken from the Analytics2 singleton when the object is built and used only to clear stored
     * use cases.
     */
    private final AppDatabaseRepository otpService = Analytics2.getInstance().getDatabaseRepository();
    protected AbstractRepository<SessionRepository.SessionData> sessionRepository;
    private DefaultObserver<SessionRepository.SessionData> sessionObserver;

    public SospensioneRcaOtpUseCase(AppComponent appComponent) {
        super(appComponent, LOG);
    }

    /**
     * A null or empty code is not stored, so the bundle lacks the key and buildUseCaseObservable
     * returns an error.
     */
    public static Bundle createArguments(String code) {
        Bundle bundle = new Bundle(1);
        if (!TextUtils.isEmpty(code)) {
            bundle.putString(KEY_OTP, code);
        }
        return bundle;
    }

    /**
     * The cleanup runs before the success check, so it happens on failed replies too. The count
     * stays unset when a successful reply has no data.
     */
    private UiEventCount handleResponse(PolicyResponse r) throws Exception {
        otpService.deleteAllUseCases();
        ApiClient.clearCache();
        if (r.isSuccess()) {
            UiEventCount globalEvent = BaseEvent2.create(UiEventCount.class);
            if (r.getData() != null) {
                globalEvent.setCount(r.getData().getDaysLeft());
            }
            return globalEvent;
        } else {
            return createErrorDialog(r, UiEventCount.class);
        }
    }

    /**
     * Returns null when nothing is stored under the key or the value is not a ClaimFormData.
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
     * Checks only that the key is present, not that the code is non-empty.
     */
    private boolean hasOtpCode(Bundle arguments) {
        if (arguments == null) {
            return false;
        }
        return arguments.containsKey(KEY_OTP);
    }

    /**
     * Validation failures return error Observables in order: app data repository, session
     * repository, then OTP argument.
     */
    @Override
    protected Observable<UiEventCount> buildUseCaseObservable(Bundle arguments) {
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
        if (sessionRepository == null) {
            return Observable.error(new IllegalArgumentException("Error during reading SessionDataRepository. It cannot be null!"));
        }
        if (!hasOtpCode(arguments)) {
            return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        }

        final String otp = arguments.getString(KEY_OTP);
        final String address = dataSubscriber.restore(null).getAddress();
        ClaimFormData claim = getStoredSession();
        final String npc;
        final long policy;
        final String otpToken;
        final String category;
        final int requestType;

        // The label holds the OTP token from the activation reply; the claim status is turned into
        // the request type through SuspensionUtils.toStatusCode.
        if (claim != null) {
            npc = claim.getReference();
            policy = claim.getTimestamp();
            otpToken = claim.getLabel();
            category = claim.getCategory();
            requestType = SuspensionUtils.toStatusCode(claim.getStatus());
        } else {
            npc = "";
            policy = 0;
            otpToken = "";
            category = "";
            requestType = 0;
        }

        // Debug-only trace; auth token, OTP token and OTP code are always printed as "***".
        if (DeviceUtils.isDebug()) {
            LOG.info("[][][] Calling SOSPENSIONE_RCA_OTP [][][]\n\t\tparam authToken: {}\n\t\tparam myAzPlzHeader: {}\n\t\tparam npc: {}\n\t\tparam policyNumber: {}\n\t\tparam otpToken: {}\n\t\tparam otpCode: {}\n\t\tparam requestType: {}",
                    "***",
                    category,
                    npc,
                    policy,
                    "***",
                    "***",
                    requestType);
        }
        // Parameter order matches the log above: address, category, npc, policy, token, code,
        // request type.
        return session.getRcaSuspensionOtp(address, category,
                npc,
                policy,
                otpToken,
                otp,
                requestType
        ).map(this::handleResponse);
    }

    /**
     * Calls super first, then takes repository -1 and registers sessionObserver on it.
     */
    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();
        sessionRepository = (AbstractRepository<SessionRepository.SessionData>) getRepository(-1);
        sessionRepository.addListener(sessionObserver);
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
     * Removes the listener before releasing repository -1.
     */
    @Override
    public void unsubscribeRepositories() {
        super.unsubscribeRepositories();
        sessionRepository.removeListener(sessionObserver);
        releaseRepository(-1);
    }

}
