/*
 * Requests a fiscal code computed by the server from personal data and delivers it as the text of
 * a TextEvent4. buildArguments packs seven values under mixed-style keys that
 * buildUseCaseObservable reads back. The gender is converted to "M" or "F" and the values are
 * passed to session.getGeneratedFiscalCode. The result is mapped by handleFiscalCodeResponse and
 * wrapped by RxUtils.applySchedulers together with this presenter.
 */
package app.login2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import presenter.base.ErrorHandlingPresenter;

import android.os.Bundle;

import com.zennevia.extra.utils.RxUtils;
import com.zennevia.myallianz.ui.FiscalCodeCalculatorActivity;

import io.reactivex.Observable;

import app.event.TextEvent4;

import app.dialog.AppComponent;

import app.event.BaseEvent2;

import app.response.StringDataResponse;

public class FiscalCodeUseCase extends ErrorHandlingPresenter<TextEvent4> {

	private final static Logger logger12 = LoggerFactory.getLogger( FiscalCodeUseCase.class );

	public FiscalCodeUseCase(AppComponent appComponent) {
		super(appComponent, logger12);
	}

	/**
	 * The Bundle capacity of 6 is only an initial size, and the Bundle grows to hold all seven
	 * entries. The keys must match those read in buildUseCaseObservable exactly, case and style
	 * included.
	 */
	public static Bundle buildArguments( String firstName,
											String lastName,
											String birthPlace,
											String birthProvince,
											String birthDate,
											FiscalCodeCalculatorActivity.Gender gender,
											String birthPlaceCode ) {
		Bundle parameters = new Bundle(6);
		parameters.putString( "user.inserted.first.name", firstName );
		parameters.putString( "USER_INSERTED_LAST_NAME", lastName );
		parameters.putString( "USER_INSERTED_BIRTH_PLACE", birthPlace );
		parameters.putString( "USER_INSERTED_BIRTH_PLACE_CODE", birthPlaceCode );
		parameters.putString( "USER_INSERTED_BIRTH_PROVINCE", birthProvince );
		parameters.putString( "USER_INSERTED_BIRTH_DATE", birthDate );
		parameters.putParcelable("USER_SELECTED_GENDER", gender);

		return parameters;
	}

	/**
	 * On success, the returned string becomes the event text as is, so a response without data
	 * gives a null text.
	 */
	private TextEvent4 handleFiscalCodeResponse(StringDataResponse response) throws Exception {

		if( response.isSuccess() ) {
			String fiscalCode = response.getData();
			TextEvent4 event = BaseEvent2.createEvent(TextEvent4.class);
			event.setText(fiscalCode);
			return event;
		} else {
			return this.createErrorDialog( response, TextEvent4.class );
		}
	}

	/**
	 * Only the first name key is required; the other values are read without checks. The gender
	 * must still be present, because it is dereferenced when the observable is built.
	 */
	private boolean hasRequiredArguments( Bundle parameters ) {
		if( parameters == null )return false;
		return parameters.containsKey( "user.inserted.first.name" );
	}

	@Override
	protected Observable<TextEvent4> buildUseCaseObservable( Bundle parameters ) {
		if( !hasRequiredArguments( parameters ) ) {
			return Observable.error( new IllegalArgumentException( "Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!" ) );
		} else {
			String firstName = parameters.getString("user.inserted.first.name");
			String lastName = parameters.getString("USER_INSERTED_LAST_NAME");
			String birthPlace = parameters.getString("USER_INSERTED_BIRTH_PLACE");
			String birthPlaceCode = parameters.getString("USER_INSERTED_BIRTH_PLACE_CODE");
			String birthProvince = parameters.getString("USER_INSERTED_BIRTH_PROVINCE");
			String birthDate = parameters.getString("USER_INSERTED_BIRTH_DATE");
			// For example, a gender whose isMale() is true becomes "M"; every other gender becomes
			// "F".
			String gender = parameters.<FiscalCodeCalculatorActivity.Gender>getParcelable("USER_SELECTED_GENDER").isMale()? "M" : "F";

			// The argument order differs from buildArguments: last name first, with the birth
			// place code before the province.
			return RxUtils.applySchedulers(session.getGeneratedFiscalCode(lastName, firstName, birthPlace, birthDate, gender, birthPlaceCode, birthProvince)
				.map( this::handleFiscalCodeResponse ), this);
		}
	}

	@Override
	protected void subscribeRepositories() {
		super.subscribeRepositories();
	}

	@Override
	protected void initObservers() {
		super.initObservers();
	}
}
