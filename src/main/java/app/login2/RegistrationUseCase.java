/*
 * Registers a new account through one of two server calls and, on success, saves the credentials
 * so the user stays remembered. buildUseCaseObservable uses registerUserV2 with only username and
 * password when both the policy number and the plate are empty, and registerUser with policy,
 * fiscal number and plate otherwise. The handlers share the profile-saving and event-building
 * steps. On failure both report the stored count, but only handleMasterRegistration increases and
 * saves it. Both read the current record from dataSubscriber to copy its label into the event.
 */
package app.login2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import presenter.base.ErrorHandlingPresenter;

import android.os.Bundle;
import android.text.TextUtils;

import io.reactivex.Observable;

import app.response.BlankResponse;
import app.response.EmptyDataResponse;

import app.event.FormEvent;

import app.dialog.AppComponent;

import app.cardhealth.CardHealthRecord;
import app.cardhealth.ProfileSaveTask;

import app.event.BaseEvent2;

public class RegistrationUseCase extends ErrorHandlingPresenter<FormEvent> {

	private final static Logger logger9 = LoggerFactory.getLogger( RegistrationUseCase.class );

	public RegistrationUseCase(AppComponent appComponent) {
		super(appComponent, logger9);
	}

	/**
	 * Six values go into a Bundle sized for five; the capacity is only a starting size. The
	 * customer flag key is always written, whatever its value.
	 */
	public static Bundle buildArguments( boolean isAllianzCustomer,
											String username,
											String password,
											String policyNumber,
											String fiscalNumberVat,
											String plate) {
		Bundle parameters = new Bundle(5);
		parameters.putBoolean( "RegistrationUC.Bundle.IsAllianzCustomer", isAllianzCustomer );
		parameters.putString( "RegistrationUC.Bundle.Username", username );
		parameters.putString( "RegistrationUC.Bundle.Password", password );
		parameters.putString( "RegistrationUC.Bundle.PolicyNumber", policyNumber );
		parameters.putString( "RegistrationUC.Bundle.FiscalNumberVat", fiscalNumberVat );
		parameters.putString( "RegistrationUC.Bundle.Plate", plate );
		return parameters;
	}

	/**
	 * On success the profile mirrors LoginUseCase.login, with save state -2 and remember-me on,
	 * but without biometrics. On failure the stored count is reported without being changed.
	 */
	private FormEvent handleSlaveRegistration( String username, String password, BlankResponse response) throws Exception {
		FormEvent formEvent;
		CardHealthRecord record = dataSubscriber.restore(null);

		if( response.isSuccess() ) {

			ProfileSaveTask profile = new ProfileSaveTask();
			profile.setSaveState( -2 );
			profile.setUsername( username );
			profile.setPassword( password.toCharArray() );
			profile.setRememberMe( true );

			userDataSubscriber.accept( profile );

			// The values are read back from the same profile object after accept. A missing value
			// only logs a warning, and a success event is still returned.
			String finalUsername = profile.getUsername();
			char[] finalPassword = profile.getPassword();

			if( finalUsername == null ) {
				logger9.warn( "Username has not been properly saved! [slave]" );
			}
			if( finalPassword == null || finalPassword.length == 0 ) {
				logger9.warn( "User secret has not been properly saved! [slave]" );
			}

			formEvent = BaseEvent2.createEvent(FormEvent.class);
			formEvent.setName(username);

			formEvent.setLabel(record.getLabel());

		} else {
			int totalCount = record.getTotalCount();

			formEvent = this.createErrorDialog( response, FormEvent.class );
			formEvent.setName(username);
			formEvent.setCount(totalCount);

			formEvent.setLabel(record.getLabel());
		}
		return formEvent;
	}

	private FormEvent handleMasterRegistration( String username, String password, EmptyDataResponse response) throws Exception {
		FormEvent formEvent;
		CardHealthRecord record = dataSubscriber.restore(null);
		if( response.isSuccess() ) {

			ProfileSaveTask profile = new ProfileSaveTask();
			profile.setSaveState( -2 );
			profile.setUsername( username );
			profile.setPassword( password.toCharArray() );
			profile.setRememberMe( true );

			userDataSubscriber.accept( profile );

			String finalUsername = profile.getUsername();
			char[] finalPassword = profile.getPassword();

			if( finalUsername == null ) {
				logger9.warn( "Username has not been properly saved! [master]" );
			}
			if( finalPassword == null || finalPassword.length == 0 ) {
				logger9.warn( "User secret has not been properly saved! [master]" );
			}

			formEvent = BaseEvent2.createEvent(FormEvent.class);
			formEvent.setName(username);

			formEvent.setLabel(record.getLabel());

		} else {
			// For example, a stored count of 2 becomes 3, is saved through accept and is reported
			// as 3 in the error event.
			int totalCount = record.getTotalCount();
			totalCount++;
			record.setTotalCount(totalCount);
			this.dataSubscriber.accept( record );

			formEvent = this.createErrorDialog( response, FormEvent.class );
			formEvent.setName(username);
			formEvent.setCount(totalCount);

			formEvent.setLabel(record.getLabel());
		}
		return formEvent;
	}

	private boolean hasRequiredArguments( Bundle parameters ) {
		if( parameters == null )
			return false;
		// buildArguments always writes this key, so for its bundles this branch applies whether
		// the flag is true or false. It also requires the policy number and fiscal number keys,
		// and their presence is enough even when the values are null.
		if( parameters.containsKey( "RegistrationUC.Bundle.IsAllianzCustomer" ) ) {
			if( !parameters.containsKey( "RegistrationUC.Bundle.PolicyNumber" ) ) {
				return false;
			} else if( !parameters.containsKey( "RegistrationUC.Bundle.FiscalNumberVat" ) ) {
				return false;
			}
			if( !parameters.containsKey( "RegistrationUC.Bundle.Username" ) ) {
				return false;
			} else {
				return parameters.containsKey( "RegistrationUC.Bundle.Password" );
			}
		} else {
			if( !parameters.containsKey( "RegistrationUC.Bundle.Username" ) ) {
				return false;
			} else {
				return parameters.containsKey( "RegistrationUC.Bundle.Password" );
			}
		}
	}

	@Override
	protected Observable<FormEvent> buildUseCaseObservable( Bundle parameters ) {
		if( !hasRequiredArguments( parameters ) ) {
			return Observable.error( new IllegalArgumentException( "Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!" ) );
		} else {
			String username = parameters.getString("RegistrationUC.Bundle.Username");
			String password = parameters.getString("RegistrationUC.Bundle.Password");

			final String policyNumber = parameters.getString("RegistrationUC.Bundle.PolicyNumber");
			final String fiscalNumberVat = parameters.getString("RegistrationUC.Bundle.FiscalNumberVat");
			final String plate = parameters.getString("RegistrationUC.Bundle.Plate");

			// TextUtils.isEmpty treats null and "" alike. A policy number of "" with a null plate
			// takes the V2 call, while a plate of "AB" with an empty policy number takes the full
			// call.
			if( TextUtils.isEmpty(policyNumber) && TextUtils.isEmpty(plate) ) {
				return session.registerUserV2(
					username,
					password)
					.map( response1 -> this.handleSlaveRegistration(username, password, response1) );

			} else {
				return session.registerUser(
					username,
					password,
					policyNumber,
					fiscalNumberVat,
					plate)
					.map( response1 -> this.handleMasterRegistration(username, password, response1) );
			}
		}
	}
}
