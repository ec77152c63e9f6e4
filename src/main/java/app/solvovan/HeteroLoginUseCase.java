/*
 * Logs in through one of two session calls and turns the reply into a ToggleEvent. buildArguments
 * packs the five inputs into a Bundle, and buildUseCaseObservable reads them back under the same
 * keys. It adds the server address and summary from the record held by dataSubscriber, then calls
 * getHeteroOld when the customer flag is set or getHeteroNew when it is not. Each reply is turned
 * by mapLoginResponse into a plain event or an error-dialog event, and both carry the customer
 * flag as their checked state.
 */
package app.solvovan;

import android.os.Bundle;

import app.cardhealth.CardHealthRecord;

import app.dialog.AppComponent;

import app.event.BaseEvent2;
import app.event.ToggleEvent;

import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;

import io.reactivex.Observable;

import presenter.base.ErrorHandlingPresenter;

public class HeteroLoginUseCase extends ErrorHandlingPresenter<ToggleEvent> {

    //Used to log all notable event
    private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(HeteroLoginUseCase.class);

    //Constants used to store and retrieve params
    private static final String ARGS_HETERO_USER = "HETERO_USER_KEY";
    private static final String ARGS_HETERO_PASSWORD = "HETERO_PWD_KEY";
    private static final String ARGS_HETERO_POLICY_NUMBER = "HETERO_POLICY_NUMBER_KEY";
    private static final String ARGS_HETERO_TAX_CODE = "HETERO_TAX_CODE_KEY";
    /**
     * The boolean stored under this key picks the login call. Bundle.getBoolean returns false for
     * a missing key, so a bundle without it takes the getHeteroNew path.
     */
    private static final String ARGS_HETERO_IS_CUSTOMER = "HETERO_IS_ALLIANZ_CUSTOMER_KEY";

    public HeteroLoginUseCase(AppComponent component) {
        super(component, logger);
    }

    public static Bundle buildArguments(String user, String password, String policyNumber, String taxCode, boolean isCustomer) {
        // The capacity of 5 matches the five entries put below. It is only a sizing hint, so
        // adding a sixth entry still works.
        Bundle params = new Bundle(5);

        params.putString(ARGS_HETERO_USER, user);
        params.putString(ARGS_HETERO_PASSWORD, password);
        params.putString(ARGS_HETERO_POLICY_NUMBER, policyNumber);
        params.putString(ARGS_HETERO_TAX_CODE, taxCode);
        params.putBoolean(ARGS_HETERO_IS_CUSTOMER, isCustomer);

        return params;
    }

    /**
     * On success a fresh ToggleEvent comes from BaseEvent2.create; otherwise createErrorDialog
     * builds the event from the failed response. Either way the checked state records which login
     * path produced it.
     */
    private ToggleEvent mapLoginResponse(boolean isCustomer, ResponseWrapper response) throws Exception {

        ToggleEvent baseEvent;
        if (response.isSuccess()) {
            baseEvent = BaseEvent2.create(ToggleEvent.class);
        } else {
            baseEvent = createErrorDialog(response, ToggleEvent.class);
        }

        // This is set after both branches, so error-dialog events also carry the customer flag.
        baseEvent.setChecked(isCustomer);

        return baseEvent;
    }

    @Override
    protected Observable<ToggleEvent> buildUseCaseObservable(Bundle params) {
        // The guards return an error Observable instead of throwing, so a missing dependency or
        // bundle reaches the subscriber through onError.
        if (dataSubscriber == null) {
            return Observable.error(
                    new IllegalArgumentException(
                            "Error during reading AppDataRepository. It cannot be null!"));
        }

        if (params == null) {
            return Observable.error(
                    new IllegalArgumentException(
                            "Error during reading bundle parameters"));
        }

        logger.debug("building observable...");

        //Retrieving parameters
        String user = params.getString(ARGS_HETERO_USER);
        String pwd = params.getString(ARGS_HETERO_PASSWORD);
        String policyNumber = params.getString(ARGS_HETERO_POLICY_NUMBER);
        String taxCode = params.getString(ARGS_HETERO_TAX_CODE);
        boolean isCustomer = params.getBoolean(ARGS_HETERO_IS_CUSTOMER);

        // When no record is restored, address and npc stay null and are passed to the session call
        // as null.
        CardHealthRecord user2 = dataSubscriber.restore(null);
        String npc = null;
        String address = null;
        if (user2 != null) {
            npc = user2.getSummary();
            address = user2.getAddress();
        }

        Observable<ResponseWrapper> loginServe;
        // With isCustomer true, user and pwd are sent and policyNumber and taxCode are ignored;
        // with false it is the reverse. For example, buildArguments("u", "p", "123", "TX", false)
        // leads to getHeteroNew(address, "123", "TX", npc).
        if (isCustomer)
            loginServe = session.getHeteroOld(address, user, pwd, npc);
        else
            loginServe = session.getHeteroNew(address, policyNumber, taxCode, npc);

        // mapLoginResponse may throw; RxJava's map accepts a throwing function and turns the
        // exception into onError on the returned Observable.
        return loginServe.map(response -> mapLoginResponse(isCustomer, response));
    }
}
