/*
 * Asks the server to send the policy number linked to a fiscal number or VAT, and reports the
 * email address used. buildArguments and hasRequiredArguments share one key.
 * buildUseCaseObservable calls session.forgotPolicyNumber and maps the reply through
 * handleFiscalNumberResponse into a FilterEvent or an error-dialog event.
 */
package app.login2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import presenter.base.ErrorHandlingPresenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.EmailInfo;

import io.reactivex.Observable;

import app.event.BaseEvent2;

import app.event.FilterEvent;

import app.dialog.AppComponent;

import app.response.PolicyNumberMailResponse;

public class ForgotPolicyNumberUseCase extends ErrorHandlingPresenter<FilterEvent> {

	private final static Logger logger6 = LoggerFactory.getLogger( ForgotPolicyNumberUseCase.class );

	public ForgotPolicyNumberUseCase(AppComponent appComponent) {
		super(appComponent, logger6);
	}

	public static Bundle buildArguments( String fiscalNumberVat) {
		Bundle parameters = new Bundle(1);
			parameters.putString( "ForgotPolicyNumberUC.Bundle.FiscalNumberVat", fiscalNumberVat );
		return parameters;
	}

	/**
	 * On success the query carries the email address and the enabled flag carries whether it is
	 * verified.
	 */
	private FilterEvent handleFiscalNumberResponse( PolicyNumberMailResponse response ) throws Exception {
		FilterEvent policyNumberEvent;

		if( response.isSuccess() ) {
			policyNumberEvent = BaseEvent2.createEvent(FilterEvent.class);

			EmailInfo emailInfo = response.getData();

			// The query is never null: missing info, a null email or an empty email all give "".
			// An address such as a@b is passed through unchanged.
			policyNumberEvent.setQuery(emailInfo != null && !TextUtils.isEmpty(emailInfo.getEmail())? emailInfo.getEmail() : "");
			// Missing email info counts as unverified, so enabled is false.
			policyNumberEvent.setEnabled(emailInfo != null && emailInfo.isEmailVerified());

		} else {
			policyNumberEvent = this.createErrorDialog( response, FilterEvent.class );
		}
		return policyNumberEvent;
	}

	private boolean hasRequiredArguments( Bundle parameters ) {
		if( parameters == null )
			return false;
		// Only the key's presence is checked; a null value stored under it still passes.
		return parameters.containsKey( "ForgotPolicyNumberUC.Bundle.FiscalNumberVat" );
	}

	@Override
	protected Observable<FilterEvent> buildUseCaseObservable( Bundle parameters ) {
		if( !hasRequiredArguments( parameters ) ) {
			return Observable.error( new IllegalArgumentException( "Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!" ) );
		} else {
			String fiscalNumberVat = parameters.getString("ForgotPolicyNumberUC.Bundle.FiscalNumberVat");

			return session.forgotPolicyNumber(
				fiscalNumberVat )
				.map( this::handleFiscalNumberResponse );
		}
	}
}
