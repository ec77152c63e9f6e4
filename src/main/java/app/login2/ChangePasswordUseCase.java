/*
 * Changes the signed-in user's password on the server and, on success, may re-store the new
 * credentials. buildUseCaseObservable reads the current record from dataSubscriber to get the
 * reference, control value and username, and, for a change that starts at login, the temporary
 * password. It then calls session.changePassword and maps the reply through
 * handleChangePasswordResponse. That handler runs LoginUseCase.login only when the stored profile
 * has remember-me set. The listener is created in initObservers and attached in
 * subscribeRepositories, so initObservers has to run first for a non-null listener to be
 * registered.
 */
package app.login2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import presenter.base.ErrorHandlingPresenter;

import android.os.Bundle;

import io.reactivex.Observable;

import app.event.BaseEvent2;

import app.event.ChangePasswordEvent;

import app.cardhealth.CardHealthRecord;

import app.cardhealth.ProfileSaveTask;

import app.dialog.AppComponent;

import app.observer.DefaultObserver;

import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;

import repository.AbstractRepository;

public class ChangePasswordUseCase extends ErrorHandlingPresenter<ChangePasswordEvent> {

	private final static Logger logger5 = LoggerFactory.getLogger( ChangePasswordUseCase.class );

	/**
	 * Assigned in subscribeRepositories from repository id 2; it stays null until then, which
	 * buildUseCaseObservable turns into an error.
	 */
	protected AbstractRepository<ProfileSaveTask> userDataRepository;
	private DefaultObserver<ProfileSaveTask> userDataRepositoryListener;

	public ChangePasswordUseCase(AppComponent appComponent) {
		super(appComponent, logger5);
	}

	/**
	 * All three keys are always written. When isFromLogin is true, the current password stored
	 * here is ignored in favour of the record's code characters.
	 */
	public static Bundle buildArguments( String currentPassword, String newPassword, boolean isFromLogin ) {
		Bundle parameters = new Bundle(3);
			parameters.putString( "ChangePasswordUC.Bundle.CurrentPassword", currentPassword );
			parameters.putString( "ChangePasswordUC.Bundle.NewPassword", newPassword );
			parameters.putBoolean( "ChangePasswordUC.Bundle.ComingFromLogin", isFromLogin );

		return parameters;
	}

	/**
	 * On success, the remember flag comes from the profile restored with "ba" set to 2. When the
	 * flag is set, login runs synchronously through blockingFirst with the new password, so the
	 * stored credentials are replaced before the event is returned. When it is not set, login is
	 * treated as done.
	 */
	private ChangePasswordEvent handleChangePasswordResponse( final String username, final String newPassword, ResponseWrapper response ) throws Exception {
		ChangePasswordEvent changePasswordEvent;

		if( response.isSuccess() ) {

			Bundle args = new Bundle(1);
			args.putInt("ba", 2);
			final boolean saveModel = userDataRepository.restore(args).isRemember();

			boolean login;
			if(saveModel)login = LoginUseCase.login(userDataRepository, username, newPassword.toCharArray(), saveModel, false).blockingFirst().booleanValue();
			else login = true;

			changePasswordEvent = BaseEvent2.findEvent( ChangePasswordEvent.class );

			// The event found by findEvent is kept only when login is false; otherwise a new event
			// replaces it.
			if( login )changePasswordEvent = BaseEvent2.createEvent(ChangePasswordEvent.class);

		} else {
			changePasswordEvent = this.createErrorDialog( response, ChangePasswordEvent.class );
		}

		return changePasswordEvent;
	}

	/**
	 * All three keys must be present, including the current password, even when it will be taken
	 * from the record instead.
	 */
	private boolean hasRequiredArguments( Bundle parameters ) {
		if( parameters == null )
			return false;
		if( !parameters.containsKey( "ChangePasswordUC.Bundle.CurrentPassword" ) )
			return false;
		if( !parameters.containsKey( "ChangePasswordUC.Bundle.NewPassword" ) )
			return false;
		return parameters.containsKey( "ChangePasswordUC.Bundle.ComingFromLogin" );
	}

	@Override
	protected Observable<ChangePasswordEvent> buildUseCaseObservable( Bundle parameters ) {
		// dataSubscriber comes from the base presenter; like the checks below, its absence is
		// reported as an error observable.
		if( dataSubscriber == null ) {
			return Observable.error( new IllegalArgumentException( "Error during reading AppDataRepository. It cannot be null!" ) );
		}
		if( userDataRepository == null ) {
			return Observable.error( new IllegalArgumentException( "Error during reading UserDataRepository. It cannot be null!" ) );
		}
		if( !hasRequiredArguments( parameters ) ) {
			return Observable.error( new IllegalArgumentException( "Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!" ) );
		} else {
			CardHealthRecord record = dataSubscriber.restore( null );
			String currentPassword;
			// A missing ComingFromLogin flag reads as false, so the bundle's current password is
			// used. A null or empty temporary password fails before any network call.
			if(parameters.getBoolean("ChangePasswordUC.Bundle.ComingFromLogin", false)) {
				char[] temporaryPassword = record.getCodeChars();
				if (temporaryPassword == null || temporaryPassword.length <= 0) {
					return Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. temporaryPassword cannot be null!"));
				}
				currentPassword = String.valueOf(temporaryPassword);
			}
			else currentPassword = parameters.getString("ChangePasswordUC.Bundle.CurrentPassword");

			String newPassword = parameters.getString("ChangePasswordUC.Bundle.NewPassword");

			// Reference, control value and username come from the stored record, not from the
			// bundle.
			final String reference = record.getAddress();
			final String control = record.getSummary();

			final String _username = record.getName();

			// The new password precedes the current one in this call. The username and new
			// password are captured for the re-login in the handler.
			return session.changePassword(reference, newPassword, currentPassword, control, _username)
				.map(response -> this.handleChangePasswordResponse(_username, newPassword, response));
		}
	}

	@Override
	protected void subscribeRepositories() {
		super.subscribeRepositories();

		// The cast is unchecked, and a null result is tolerated here and later turned into an
		// error by buildUseCaseObservable.
		userDataRepository = (AbstractRepository<ProfileSaveTask>) getRepository( 2 );

		if( userDataRepository != null ) {
			userDataRepository.addListener( userDataRepositoryListener );
		}
	}

	@Override
	protected void initObservers() {
		super.initObservers();

		userDataRepositoryListener = createUserDataObserver();
	}

	/**
	 * This mirrors subscribeRepositories: it detaches the listener and then releases id 2.
	 */
	@Override
	public void unsubscribeRepositories() {
		super.unsubscribeRepositories();

		if( userDataRepository != null ) {
			userDataRepository.removeListener( userDataRepositoryListener );
		}

		releaseRepository( 2 );
	}
}
