/*
 * Stores the given credentials in the user data repository as the login step, with optional
 * biometric credentials. buildArguments and buildUseCaseObservable pass four values into the
 * static login, which ChangePasswordUseCase also calls directly. The work happens inside
 * Observable.create, so nothing is stored until a subscriber arrives.
 */
package app.login2;

import presenter.base.UserDataPresenter;

import android.os.Bundle;

import io.reactivex.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.cardhealth.ProfileSaveTask;

import app.scheduler.AndroidSchedulers;

import com.zennevia.extra.AppPreferences;

import app.util.Pair2;

import repository.AbstractRepository;

import rx.support.RxCallables;

public class LoginUseCase extends UserDataPresenter<Boolean> {

	private final static Logger logger4 = LoggerFactory.getLogger( LoginUseCase.class );

	public LoginUseCase() {
		super(RxCallables.getIoScheduler(), AndroidSchedulers.getMainThreadScheduler(), logger4);
	}

	public static Bundle buildArguments( String username, char[] password, boolean saveModel, boolean biometrics ) {
		Bundle parameters = new Bundle(4);
		parameters.putString( "save.user.name", username );
		parameters.putCharArray( "save.pwd", password );
		parameters.putBoolean( "save.rememberme", saveModel );
		parameters.putBoolean("save.withBiometric", biometrics);
		return parameters;
	}

	/**
	 * Builds a profile with save state -2 and hands it to the repository on subscription. It emits
	 * true once and then completes; if the repository is null, it completes without emitting
	 * anything.
	 */
	static public Observable<Boolean> login( AbstractRepository<ProfileSaveTask> userDataSubscriber,
										 String username,
										 final char[] password,
										 boolean saveModel,
										 boolean withBiometric ) {
		return Observable.create( emitter -> {
			if( userDataSubscriber != null ) {
				ProfileSaveTask data = new ProfileSaveTask();
				data.setSaveState( -2 );
				data.setUsername( username );
				data.setPassword( password );

				// Biometrics can be switched on here but never off, so a user enabled earlier
				// still gets biometric credentials when withBiometric is false.
				if( withBiometric )AppPreferences.setBiometricEnabledForUser(username, true);

				boolean loginWithBiometric = AppPreferences.getBiometricEnabledForUser(username) == Boolean.TRUE;

				// The credentials observable is set before accept and subscribed only after it, so
				// the stored profile already carries it.
				if( loginWithBiometric )data.setBiometricCredentials(Observable.just( new Pair2(username, password)));

				data.setRememberMe( saveModel );

				userDataSubscriber.accept( data );

				if( loginWithBiometric )data.getBiometricCredentials().subscribe();

				emitter.onNext(true);
			}

			emitter.onComplete();
		} );
	}

	@Override
	protected Observable<Boolean> buildUseCaseObservable( Bundle parameters ) {

		// Missing boolean keys read as false through Bundle defaults, and a missing username or
		// password reads as null.
		if( userDataSubscriber == null ) {
			return Observable.error( new IllegalArgumentException( "Error during reading UserDataRepository. It cannot be null!" ) );
		}

		String username = parameters.getString( "save.user.name" );
		char[] password = parameters.getCharArray( "save.pwd" );
		boolean saveMode = parameters.getBoolean( "save.rememberme" );
		boolean withBiometric = parameters.getBoolean("save.withBiometric");

		return login(userDataSubscriber, username, password, saveMode, withBiometric);
	}
}
