/*
 * A presenter that builds a profile event from the cached country list and the stored user's phone
 * prefix. It reads three caches. The record from dataSubscriber supplies the name and summary for
 * a user filter. That filter selects a save task from userDataSubscriber, whose observable yields
 * the user. The user-model repository supplies the countries observable. Work runs on a
 * single-thread scheduler and results are delivered on the Android main thread. initObservers must
 * create the listener before subscribeRepositories registers it, and unsubscribeRepositories
 * removes it again.
 */
package app.countries;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.os.Bundle;
import android.text.TextUtils;

import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.utils.RxUtils;
import com.zennevia.myallianz.MainApplication;

import io.reactivex.Observable;

import app.event.BaseEvent2;
import app.event.ProfileEvent;

import app.model3.CountryList;
import app.model3.User;

import app.cardhealth.CardHealthRecord;
import app.cardhealth.ProfileSaveTask;
import app.cardhealth.UserModel;

import app.repository.UserDataRepository2;

import rx.support.RxCallables;

import app.scheduler.AndroidSchedulers;

import app.observer.DefaultObserver;

import presenter.base.UserDataPresenter;

import repository.AbstractRepository;

/**
 * Loads the countries list together with the user's phone prefix,
 * falling back to "+39" / "IT" when no prefix is stored.
 */
public class PhonePrefixLoader extends UserDataPresenter<ProfileEvent> {

	private static final Logger logger17 = LoggerFactory.getLogger(PhonePrefixLoader.class);

	protected AbstractRepository<UserModel> repository;

	private DefaultObserver<UserModel> listener;

	public PhonePrefixLoader() {
		super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), logger17);
	}

	@Override
	protected Observable<ProfileEvent> buildUseCaseObservable(Bundle put) {
		if (repository == null) {
			return Observable.error(new IllegalArgumentException("Error during reading CountriesDataRepository. It cannot be null!"));
		}
		if (dataSubscriber == null) {
			return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
		}
		CardHealthRecord store = dataSubscriber.restore(null);
		UserModel cachedData = repository.restore(null);
		// The filter combines the record's name and summary with the fixed value 1.
		Bundle userFilterBundle = UserDataRepository2.userFilterBundle(store.getName(), store.getSummary(), 1);
		ProfileSaveTask task = null;
		if (userDataSubscriber != null) {
			task = userDataSubscriber.restore(userFilterBundle);
		}
		Observable<CountryList> countriesListObservable = cachedData.getCountries();
		Observable<User> userObservable = task != null ? task.getObservable() : null;
		// When RxUtils.blockingCheck reports true, the user observable is dropped, which sends
		// control to the default-prefix branch below.
		userObservable = RxUtils.blockingCheck(userObservable) ? null : userObservable;
		// The same check on the countries returns a bare event from createEvent that holds no
		// countries and no prefix.
		if (RxUtils.blockingCheck(countriesListObservable)) {
			return Observable.just(BaseEvent2.createEvent(ProfileEvent.class));
		}
		// With no usable user, the event carries the countries with the defaults "+39" and "IT",
		// and no name is set.
		if (userObservable == null) {
			ProfileEvent response = new ProfileEvent();
			response.setStatus("base.status.ok");
			// blockingFirst blocks the subscribing thread, which is the single scheduler, until
			// the countries observable emits.
			response.setOwner(countriesListObservable.blockingFirst());
			response.setCode("+39");
			response.setTag("IT");
			response.setTitle(DeviceUtils.getCountryCodeForService(MainApplication.getInstance(),true,true));
			return Observable.just(response);
		}
		// zip pairs the first country list with the first user, emitting once per pair. The
		// countries argument is not used; the owner is read again from the cache.
		return Observable.zip(countriesListObservable, userObservable, (countries, user) -> {
			String email = user.getEmail();
			String prefix = user.getStreet();
			String tag = user.getZipCode();
			// A null or empty street means the stored zip code is discarded too. For example,
			// street "" with zip code "FR" yields "+39" and "IT". A street of "+33" keeps "+33"
			// with whatever the zip code holds.
			if (TextUtils.isEmpty(prefix)) {
				prefix = "+39";
				tag = "IT";
			}
			ProfileEvent response2 = new ProfileEvent();
			response2.setStatus("base.status.ok");
			response2.setOwner(cachedData.getCountries().blockingFirst());
			response2.setName(email);
			response2.setCode(prefix);
			response2.setTag(tag);
			// The title is the device-derived country code, independent of the stored prefix.
			response2.setTitle(DeviceUtils.getCountryCodeForService(MainApplication.getInstance(),true,true));
			return response2;
		});
	}

	@Override
	protected void subscribeRepositories() {
		super.subscribeRepositories();
		repository = (AbstractRepository) getRepository(1);
		if (repository != null) {
			repository.addListener(listener);
		}
	}

	@Override
	protected void initObservers() {
		super.initObservers();
		listener = new DefaultObserver<UserModel>() {

			@Override
			public void onNext(UserModel countries) {
				logger17.info("CountriesData has changed");
			}
		};
	}

	@Override
	public void unsubscribeRepositories() {
		super.unsubscribeRepositories();
		// Removes the listener only when onStart found a repository.
		if (repository != null) {
			repository.removeListener(listener);
		}
		// Slot 1 is released even when no repository was found there.
		releaseRepository(1);
	}

	static Logger getLogger() {
		return logger17;
	}
}
