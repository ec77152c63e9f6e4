/*
 * Ends a session by resetting the repositories while keeping the app data record's reference.
 * clearSession validates its repositories, rebuilds the record around the saved reference, resets
 * the others and tells analytics about the logout. It returns null on success and an error
 * observable otherwise. buildUseCaseObservable turns that null into a single UiEventEmpty. The
 * eight extra repositories are looked up by id in subscribeRepositories and detached and released
 * by the same ids in unsubscribeRepositories. Their listeners, created in initObservers, only log
 * changes, so initObservers has to run before subscribeRepositories.
 */
package app.login2;

import presenter.base.UserDataPresenter;

import android.os.Bundle;

import io.reactivex.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.event.UiEventEmpty;

import app.cardhealth.AgencyModel;
import app.cardhealth.AllServicesData;
import app.cardhealth.CardHealthRecord;
import app.cardhealth.SolvoVanModel;
import app.cardhealth.NotificationsModel;
import app.cardhealth.PoliciesModel;
import app.cardhealth.ProfileSaveTask;
import app.cardhealth.SessionModel;
import app.result.UseCasesResult;
import app.cardhealth.VideosModel;

import analytics.Analytics2;

import app.observer.DefaultObserver;

import repository.AbstractRepository;

import rx.support.RxCallables;

import app.scheduler.AndroidSchedulers;

public class LogoutUseCase extends UserDataPresenter<UiEventEmpty> {

	private final static Logger logger8 = LoggerFactory.getLogger( LogoutUseCase.class );

	/**
	 * Each repository is assigned in subscribeRepositories from a fixed id and is paired with the
	 * listener of the same kind below.
	 */
	protected AbstractRepository<SessionModel.SessionData> sessionDataRepository;
	protected AbstractRepository<AgencyModel> agencyDataRepository;
	protected AbstractRepository<AllServicesData> allServicesDataRepository;
	protected AbstractRepository<SolvoVanModel> solvoVanDataRepository;
	protected AbstractRepository<NotificationsModel> notificationsDataRepository;
	protected AbstractRepository<PoliciesModel> policyDataRepository;
	protected AbstractRepository<UseCasesResult> useCasesDataRepository;
	protected AbstractRepository<VideosModel> videosDataRepository;

	/**
	 * These listeners are created in initObservers and only write a log line when their repository
	 * emits.
	 */
	private DefaultObserver<SessionModel.SessionData> sessionDataListener;
	private DefaultObserver<AgencyModel> agencyDataListener;
	private DefaultObserver<AllServicesData> allServicesDataListener;
	private DefaultObserver<SolvoVanModel> solvoVanDataListener;
	private DefaultObserver<NotificationsModel> notificationsDataListener;
	private DefaultObserver<PoliciesModel> policyDataListener;
	private DefaultObserver<UseCasesResult> useCasesDataListener;
	private DefaultObserver<VideosModel> videosDataListener;

	public LogoutUseCase() {
		super(RxCallables.getIoScheduler(), AndroidSchedulers.getMainThreadScheduler(), logger8);
	}

	/**
	 * This static accessor is what the anonymous listeners call to reach logger8.
	 */
	static Logger getLogger() {
		return logger8;
	}

	/**
	 * The caller must treat a null return as success; an error observable means a required
	 * repository was null and nothing was reset. Each checked null is reported separately, in
	 * parameter order.
	 */
	static public Observable<UiEventEmpty> clearSession(AbstractRepository<CardHealthRecord> dataSubscriber,
												 AbstractRepository<AgencyModel> agencyDataRepository,
												 AbstractRepository<AllServicesData> allServicesDataRepository,
												 AbstractRepository<SolvoVanModel> solvoVanDataRepository,
												 AbstractRepository<NotificationsModel> notificationsDataRepository,
												 AbstractRepository<PoliciesModel> policyDataRepository,
												 AbstractRepository<UseCasesResult> useCasesDataRepository,
												 AbstractRepository<ProfileSaveTask> userDataSubscriber,
												 AbstractRepository<VideosModel> videosDataRepository,
												 AbstractRepository<SessionModel.SessionData> sessionDataRepository) {
		if( dataSubscriber == null ) {
			return Observable.error( new IllegalArgumentException( "Error during reading AppDataRepository. It cannot be null!" ) );
		}
		if( agencyDataRepository == null ) {
			return Observable.error( new IllegalArgumentException( "Error during reading AgencyDataRepository. It cannot be null!" ) );
		}
		if( allServicesDataRepository == null ) {
			return Observable.error( new IllegalArgumentException( "Error during reading AllServicesDataRepository. It cannot be null!" ) );
		}
		if( solvoVanDataRepository == null ) {
			return Observable.error( new IllegalArgumentException( "Error during reading SolvoVanDataRepository. It cannot be null!" ) );
		}
		if( notificationsDataRepository == null ) {
			return Observable.error( new IllegalArgumentException( "Error during reading NotificationsDataRepository. It cannot be null!" ) );
		}
		if( policyDataRepository == null ) {
			return Observable.error( new IllegalArgumentException( "Error during reading PolicyDataRepository. It cannot be null!" ) );
		}
		if( useCasesDataRepository == null ) {
			return Observable.error( new IllegalArgumentException( "Error during reading UseCasesDataRepository. It cannot be null!" ) );
		}
		if( userDataSubscriber == null ) {
			return Observable.error( new IllegalArgumentException( "Error during reading UserDataRepository. It cannot be null!" ) );
		}
		if( videosDataRepository == null ) {
			return Observable.error( new IllegalArgumentException( "Error during reading VideosDataRepository. It cannot be null!" ) );
		}

		// Reset all repositories, keeping the app data reference
		String reference = dataSubscriber.restore(null).getReference();
		// The reference is read before restoreState wipes the record. The fresh record returned
		// afterwards receives it, and accept stores it, so reading after the reset would lose the
		// value.
		dataSubscriber.restoreState(null);
		CardHealthRecord record = dataSubscriber.restore(null);
		record.setReference(reference);
		dataSubscriber.accept(record);

		// Every other repository is reset to its empty state, with the user credentials among
		// them.
		sessionDataRepository.restoreState(null);
		agencyDataRepository.restoreState(null);
		allServicesDataRepository.restoreState(null);
		solvoVanDataRepository.restoreState(null);
		notificationsDataRepository.restoreState(null);
		policyDataRepository.restoreState(null);
		useCasesDataRepository.restoreState(null);
		userDataSubscriber.restoreState(null);
		videosDataRepository.restoreState(null);

		// Analytics is told about the logout only after all resets have run.
		Analytics2.getInstance().getComponent().logout();

		return null;
	}

	@Override
	protected Observable<UiEventEmpty> buildUseCaseObservable( Bundle parameters ) {

		// The reset runs while the observable is being built, not on subscription. A non-null
		// result is an error to pass on; null means success.
		Observable<UiEventEmpty> empty = clearSession(dataSubscriber, agencyDataRepository, allServicesDataRepository,
								solvoVanDataRepository, notificationsDataRepository, policyDataRepository,
								useCasesDataRepository, userDataSubscriber, videosDataRepository, sessionDataRepository);
		if(empty != null)return empty;

		return Observable.just( new UiEventEmpty() );
	}

	@Override
	protected void subscribeRepositories() {
		super.subscribeRepositories();

		// The ids used here (-1, 8, 11, 4, 3, 7, 9, 10) must match the ones released in
		// unsubscribeRepositories.
		sessionDataRepository = (AbstractRepository<SessionModel.SessionData>) getRepository( -1 );
		sessionDataRepository.addListener( sessionDataListener );

		agencyDataRepository = (AbstractRepository<AgencyModel>)getRepository( 8 );
		agencyDataRepository.addListener( agencyDataListener );
		allServicesDataRepository = (AbstractRepository<AllServicesData>)getRepository( 11 );
		allServicesDataRepository.addListener( allServicesDataListener );
		solvoVanDataRepository = (AbstractRepository<SolvoVanModel>)getRepository( 4 );
		solvoVanDataRepository.addListener( solvoVanDataListener );
		notificationsDataRepository = (AbstractRepository<NotificationsModel>)getRepository( 3 );
		notificationsDataRepository.addListener( notificationsDataListener );
		policyDataRepository = (AbstractRepository<PoliciesModel>)getRepository( 7 );
		policyDataRepository.addListener( policyDataListener );
		useCasesDataRepository = (AbstractRepository<UseCasesResult>)getRepository( 9 );
		useCasesDataRepository.addListener( useCasesDataListener );
		videosDataRepository = (AbstractRepository<VideosModel>)getRepository( 10 );
		videosDataRepository.addListener( videosDataListener );
	}

	@Override
	protected void initObservers() {
		super.initObservers();

		// Every listener in this method only logs. None of them reacts to the data, so removing
		// one changes nothing but the log.
		sessionDataListener = new DefaultObserver<SessionModel.SessionData>() {

			@Override
			public void onNext( SessionModel.SessionData value ) {
				LogoutUseCase.this.getLogger().info( "SessionData has changed." );
			}
		};

		agencyDataListener = new DefaultObserver<AgencyModel>() {
			@Override
			public void onNext( AgencyModel value ) {
				LogoutUseCase.this.getLogger().info( "AgencyData has changed" );
			}
		};

		allServicesDataListener = new DefaultObserver<AllServicesData>() {
			@Override
			public void onNext( AllServicesData value ) {
				LogoutUseCase.this.getLogger().info( "AllServicesData has changed" );
			}
		};

		solvoVanDataListener = new DefaultObserver<SolvoVanModel>() {
			@Override
			public void onNext( SolvoVanModel value ) {
				LogoutUseCase.this.getLogger().info( "SolvoVanData has changed" );
			}
		};

		notificationsDataListener = new DefaultObserver<NotificationsModel>() {
			@Override
			public void onNext( NotificationsModel value ) {
				LogoutUseCase.this.getLogger().info( "NotificationsData has changed" );
			}
		};

		policyDataListener = new DefaultObserver<PoliciesModel>() {
			@Override
			public void onNext( PoliciesModel value ) {
				LogoutUseCase.this.getLogger().info( "PolicyData has changed" );
			}
		};

		useCasesDataListener = new DefaultObserver<UseCasesResult>() {
			@Override
			public void onNext( UseCasesResult value ) {
				LogoutUseCase.this.getLogger().info( "UseCasesData has changed" );
			}
		};

		videosDataListener = new DefaultObserver<VideosModel>() {
			@Override
			public void onNext( VideosModel value ) {
				// This listener logs through logger2 instead of getLogger, unlike the others.
				LogoutUseCase.this.logger2.info( "VideosData has changed" );
			}
		};
	}

	/**
	 * Each listener is removed from its repository before that repository's id is released, in the
	 * same order as subscribeRepositories.
	 */
	@Override
	public void unsubscribeRepositories() {
		super.unsubscribeRepositories();

		sessionDataRepository.removeListener( sessionDataListener );

		releaseRepository( -1 );

		agencyDataRepository.removeListener( agencyDataListener );

		releaseRepository( 8 );

		allServicesDataRepository.removeListener( allServicesDataListener );

		releaseRepository( 11 );

		solvoVanDataRepository.removeListener( solvoVanDataListener );

		releaseRepository( 4 );

		notificationsDataRepository.removeListener( notificationsDataListener );

		releaseRepository( 3 );

		policyDataRepository.removeListener( policyDataListener );

		releaseRepository( 7 );

		useCasesDataRepository.removeListener( useCasesDataListener );

		releaseRepository( 9 );

		videosDataRepository.removeListener( videosDataListener );

		releaseRepository( 10 );
	}
}
