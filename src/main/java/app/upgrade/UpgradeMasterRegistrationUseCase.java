/*
 * Builds the reactive call that upgrades a master registration for one policy number.
 * createArguments packs the number into a Bundle, and buildUseCaseObservable reads it back,
 * restores a CardHealthRecord from dataSubscriber and passes the record's address, user id and
 * customer code, with the number, to session.upgradeMasterRegistration. Each response is mapped to
 * a plain EmptyEvent on success, or to the event from createErrorDialog otherwise.
 */
package app.upgrade;

import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.EmptyEvent;
import app.cardhealth.CardHealthRecord;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import presenter.base.ErrorHandlingPresenter;

import android.os.Bundle;

import io.reactivex.Observable;

import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;

public class UpgradeMasterRegistrationUseCase extends ErrorHandlingPresenter<EmptyEvent> {

	private static final Logger log = LoggerFactory.getLogger(UpgradeMasterRegistrationUseCase.class);

	public UpgradeMasterRegistrationUseCase(AppComponent appComponent) {
		super(appComponent, log);
	}

	private static final String KEY_POLICY_NUMBER = "UpgradeMasterRegistrationUC.PolicyNumber";

	public static Bundle createArguments( final String policyNumber) {

		// The capacity of 1 fits the single key this Bundle holds.
		Bundle args = new Bundle( 1 );
		args.putString( KEY_POLICY_NUMBER, policyNumber);
		
		return args;
	}

    @Override
    protected Observable<EmptyEvent> buildUseCaseObservable(Bundle args) {

      // Failed checks return Observable.error instead of throwing.
      if (this.dataSubscriber == null) {
          return Observable.error( new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!") );
      }

      // A record of another type throws ClassCastException here, not through Observable.error.
      CardHealthRecord dataObj = this.dataSubscriber.restore( null );

      // A missing policy number gets the same error as a missing record, so the message alone does
      // not tell the two cases apart.
      if (dataObj == null || args.getString(KEY_POLICY_NUMBER) == null) {
          return Observable.error( new IllegalArgumentException("Error: appDataObject cannot be null!") );
      }
      UpgradeMasterRegistrationUseCase comp = this;

      return session.upgradeMasterRegistration(dataObj.getAddress(), dataObj.getUserId(), dataObj.getCustomerCode(), args.getString( KEY_POLICY_NUMBER ))
      .map( (data) -> { return comp.parseResponse(data); });

    }

    /**
     * The lambda in map may throw, so an exception from here reaches subscribers through the
     * Observable's error path.
     */
    private EmptyEvent parseResponse(ResponseWrapper response) throws Exception {
        if (response.isSuccess()) {
            return BaseEvent2.create(EmptyEvent.class);

        }
         return createErrorDialog( response, EmptyEvent.class );
    }

}
