/*
 * Looks up birth places that match a user-entered string and turns the server's list into
 * key/value options. buildArguments stores the query under the key that hasRequiredArguments
 * checks and buildUseCaseObservable reads. buildUseCaseObservable calls session.getBirthplaces and
 * maps each response through handleBirthPlaceResponse. That mapping yields an OptionsEvent2 on
 * success and an error-dialog event otherwise.
 */
package app.login2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import presenter.base.ErrorHandlingPresenter;

import android.os.Bundle;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.BirthPlace;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import app.response.ListDataResponse;

import app.event.OptionsEvent2;

import app.dialog.AppComponent;

import app.model2.KeyValue;

import app.event.BaseEvent2;

public class BirthPlaceUseCase extends ErrorHandlingPresenter<OptionsEvent2> {

	private final static Logger logger11 = LoggerFactory.getLogger( BirthPlaceUseCase.class );

	public BirthPlaceUseCase(AppComponent appComponent) {
		super(appComponent, logger11);
	}

	/**
	 * The key written here must match the one read in hasRequiredArguments and
	 * buildUseCaseObservable, or every call fails validation.
	 */
	public static Bundle buildArguments( String birthPlace) {
		Bundle parameters = new Bundle(1);
			parameters.putString( "user.inserted.birth.place", birthPlace );
		return parameters;
	}

	/**
	 * A successful response always yields an options event, even with a null or empty list; in
	 * that case the options are an empty list. Each BirthPlace becomes KeyValue(code, name), so
	 * three places give three options in server order.
	 */
	private OptionsEvent2 handleBirthPlaceResponse(ListDataResponse response) throws Exception {

		List<KeyValue> data = new ArrayList<>();

		if( response.isSuccess() ) {
			List<BirthPlace> birthPlaces = response.getData();
			if(birthPlaces != null && !birthPlaces.isEmpty()) {
				for (int i = 0; i < birthPlaces.size(); i++) {
					BirthPlace birthPlace = birthPlaces.get(i);
					data.add(new KeyValue(birthPlace.getBirthplaceCode(), birthPlace.getBirthplaceName()));
				}
			}

			OptionsEvent2 event = BaseEvent2.createEvent(OptionsEvent2.class);
			event.setOptions(data);
			return event;
		} else {
			return this.createErrorDialog( response, OptionsEvent2.class );
		}
	}

	/**
	 * Only the key's presence is tested, so a null query stored by buildArguments still passes.
	 */
	private boolean hasRequiredArguments( Bundle parameters ) {
		if( parameters == null )return false;
		return parameters.containsKey( "user.inserted.birth.place" );
	}

	@Override
	protected Observable<OptionsEvent2> buildUseCaseObservable( Bundle parameters ) {
		if( !hasRequiredArguments( parameters ) ) {
			// A missing bundle or key is reported as an error observable rather than a thrown
			// exception, so subscribers see it in onError.
			return Observable.error( new IllegalArgumentException( "Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!" ) );
		} else {
			String birthPlace = parameters.getString("user.inserted.birth.place");

			return session.getBirthplaces(birthPlace)
				.map( this::handleBirthPlaceResponse );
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
