/*
 * Reads the saved username and password from the user data repository and emits them once as a
 * DataNamedEvent, without any network call. Work is scheduled on the io scheduler with results
 * delivered on the main thread, as set in the constructor.
 */
package app.login2;

import presenter.base.UserDataPresenter;

import android.os.Bundle;

import io.reactivex.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.cardhealth.ProfileSaveTask;

import app.event.DataNamedEvent;

import app.scheduler.AndroidSchedulers;

import rx.support.RxCallables;

public class GetCredentialsUseCase extends UserDataPresenter<DataNamedEvent> {

	private final static Logger logger10 = LoggerFactory.getLogger( GetCredentialsUseCase.class );

	public GetCredentialsUseCase() {
		super(RxCallables.getIoScheduler(), AndroidSchedulers.getMainThreadScheduler(), logger10);
	}

	@Override
	protected Observable<DataNamedEvent> buildUseCaseObservable( Bundle parameters ) {
		if( userDataSubscriber == null ) {
			return Observable.error( new IllegalArgumentException( "Error during reading UserDataRepository. It cannot be null!" ) );
		}

		// restore receives a bundle with "ba" set to 4; ChangePasswordUseCase passes 2 under the
		// same key.
		Bundle args = new Bundle(1);
		args.putInt("ba", 4);

		// The restore runs while the observable is being built, not on subscription, and the
		// values are captured at that moment.
		ProfileSaveTask data = userDataSubscriber.restore(args);
		DataNamedEvent event = DataNamedEvent.create(DataNamedEvent.class);
		event.setName(data.getUsername());
		event.setData(data.getPassword());

		return Observable.just(event);
	}
}
