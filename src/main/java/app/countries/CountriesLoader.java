/*
 * A presenter that fetches international dialing codes from the session and parses them into a
 * country list. It stores that list in the cached user model and emits a group-list event carrying
 * the countries. subscribeRepositories looks up the repository and registers a listener that
 * initObservers creates, so initObservers must run first or a null listener is registered. Without
 * a repository, the use case emits an error instead of fetching.
 */
package app.countries;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.os.Bundle;

import io.reactivex.Observable;

import app.event.GroupListEvent;

import app.model3.CountryList;

import app.cardhealth.UserModel;

import app.dialog.AppComponent;

import app.observer.DefaultObserver;

import presenter.base.ErrorHandlingPresenter;

import repository.AbstractRepository;

public class CountriesLoader extends ErrorHandlingPresenter<GroupListEvent> {

	private static final Logger logger16 = LoggerFactory.getLogger(CountriesLoader.class);
	protected AbstractRepository<UserModel> repository;

	private DefaultObserver<UserModel> listener;

	public CountriesLoader(AppComponent component) {
		super(component, logger16);
	}

	@Override
	protected Observable<GroupListEvent> buildUseCaseObservable(Bundle put) {
		if (repository == null) {
			// The error is returned as an observable rather than thrown, so it reaches subscribers
			// through onError.
			return Observable.error(new IllegalArgumentException("Error during reading CountriesDataRepository. It cannot be null!"));
		}
		return session.getInternationalCodes().map(r -> {
				final CountryList countriesList = UserModel.ResponseParser.parse(r);
				// restore(null) yields the current cached model. It is changed in place and handed
				// back through accept so repository listeners see the new countries.
				UserModel cachedData = repository.restore(null);
				// Wrapping the list in Observable.just lets readers such as PhonePrefixLoader take
				// it with blockingFirst.
				cachedData.setCountries(Observable.just(countriesList));
				repository.accept(cachedData);
				GroupListEvent response = GroupListEvent.create();
				response.setStatus("base.status.ok");
				response.setGroups(countriesList.getCountries());
				return response;
			});
	}

	@Override
	protected void subscribeRepositories() {
		super.subscribeRepositories();

		// Slot 1 is cast unchecked to the user-model repository. It stays null if nothing is
		// registered there.
		repository = (AbstractRepository) getRepository(1);
		if (repository != null) {
			repository.addListener(listener);
		}
	}

	@Override
	protected void initObservers() {
		super.initObservers();
		listener = createListener();
	}

	protected final DefaultObserver createListener() {
		return new DefaultObserver<UserModel>() {

			@Override
			public void onNext(UserModel countries) {
				logger16.info("CountriesData has changed");
			}
		};
	}

	static Logger getLogger() {
		return logger16;
	}
}
