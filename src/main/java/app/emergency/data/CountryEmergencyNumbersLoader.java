/*
 * Loads the emergency-number list for one country from a repository and wraps it in an
 * ItemListEvent whose title carries the caller's node id. buildUseCaseObservable tries up to three
 * country codes in turn: the bundle's iso2 code (or a device lookup with both flags true), then a
 * device lookup with flags false/true, then one with false/false. It stops at the first code whose
 * stored model has a non-null number list. The repository is acquired in subscribeRepositories and
 * released in unsubscribeRepositories, and the listener registered there is whatever initObservers
 * stored in countryObserver, so initObservers is expected to run first.
 */
package app.emergency.data;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.os.Bundle;

import app.cardhealth.EmergencyNumbersModel;
import app.context.AppContext;
import app.event.BaseEvent2;
import app.event.ItemListEvent;
import rx.support.RxCallables;
import app.observer.DefaultObserver;
import app.scheduler.AndroidSchedulers;

import com.zennevia.extra.utils.DeviceUtils;

import io.reactivex.Observable;

import presenter.base.BaseObservingPresenter;

import repository.AbstractRepository;

public class CountryEmergencyNumbersLoader extends BaseObservingPresenter<ItemListEvent> {

    private static final Logger logger = LoggerFactory.getLogger(CountryEmergencyNumbersLoader.class);

    /**
     * Set in subscribeRepositories and null until then; buildUseCaseObservable emits an error
     * instead of reading when it is still null.
     */
    protected AbstractRepository<EmergencyNumbersModel> countriesRepository;

    // tracked observers
    private DefaultObserver<EmergencyNumbersModel> countryObserver;


    public CountryEmergencyNumbersLoader() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(), LoggerFactory.getLogger(CountryEmergencyNumbersLoader.class));
    }

    /**
     * buildObservable reads both keys back. A null isoCode takes the device lookup.
     */
    public static Bundle createArguments(String nodeId, String isoCode) {
        // Both keys are always written, so a null isoCode still makes the key present; getString
        // then returns null and buildUseCaseObservable falls back to the device lookup.
        Bundle usecaseExtras = new Bundle(2);
        usecaseExtras.putString("bundle.countryemergencynumbers.node_id", nodeId);
        usecaseExtras.putString("bundle.countryemergencynumbers.iso2code", isoCode);

        return usecaseExtras;
    }

    @Override
    protected Observable<ItemListEvent> buildUseCaseObservable(Bundle bundle) {
        if (countriesRepository == null) {
            return Observable.error(new IllegalArgumentException("Error during reading CountriesDataRepository. It cannot be null!"));
        }

        // Only the node id key is required; a bundle lacking the iso2 key reads as null below and
        // takes the device lookup path.
        if (bundle == null || !bundle.containsKey("bundle.countryemergencynumbers.node_id")) {
            return Observable.error(new IllegalArgumentException("Error during reading bundle. It cannot be null!"));
        }


        String iso2Code;
        if (bundle.getString("bundle.countryemergencynumbers.iso2code") != null) {
            iso2Code = bundle.getString("bundle.countryemergencynumbers.iso2code");
        } else {
            iso2Code = DeviceUtils.getCountryCodeForService(AppContext.getContext(), true, true);
        }

        Bundle filtersBundle = new Bundle(1);
        filtersBundle.putString("EmergencyNumbersDataRepository.Filters.CountryCode", iso2Code);

        // Starts true and is cleared by the first restore that yields a model with a non-null
        // number list; each later stage runs only while it is still true. Example: if the first
        // code finds nothing and the second finds a list, the third stage is skipped and the
        // success event carries the second list.
        boolean invalidEmergency = true;

		// The repository is read synchronously while the observable is built, and the result is
		// wrapped with Observable.just, so the lookup happens at build time rather than at
		// subscription.
		EmergencyNumbersModel countryEmergencyNumbers = countriesRepository.restore(filtersBundle);
		if (countryEmergencyNumbers != null && countryEmergencyNumbers.getEmergencyNumbers() != null) {
			invalidEmergency = false;
		}

		// iso2 from GPS/WIFI/CELL
		if (invalidEmergency) {
			logger.warn("Can't find emergency numbers with timezone (iso2 = " + iso2Code + " ), fallback to gps/wifi/cell");
			iso2Code = DeviceUtils.getCountryCodeForService(AppContext.getContext(), false, true);

			filtersBundle = new Bundle(1);
			filtersBundle.putString("EmergencyNumbersDataRepository.Filters.CountryCode", iso2Code);

			countryEmergencyNumbers = countriesRepository.restore(filtersBundle);
			if (countryEmergencyNumbers != null && countryEmergencyNumbers.getEmergencyNumbers() != null) {
				invalidEmergency = false;
			}
		}

        // iso2 code from the current selected language
        if (invalidEmergency) {
            logger.warn("Can't find emergency numbers with sim provider (iso2 = " + iso2Code + " ), fallback to current selected language");
            iso2Code = DeviceUtils.getCountryCodeForService(AppContext.getContext(), false, false);

            filtersBundle = new Bundle(1);
            filtersBundle.putString("EmergencyNumbersDataRepository.Filters.CountryCode", iso2Code);

            countryEmergencyNumbers = countriesRepository.restore(filtersBundle);
            if (countryEmergencyNumbers != null && countryEmergencyNumbers.getEmergencyNumbers() != null) {
                invalidEmergency = false;
            }
        }


        // All three codes failed; the failure event still carries the node id as its title so
        // subscribers can tell which request it answers.
        if (invalidEmergency) {
            logger.warn("Can't find emergency numbers with iso2 = " + iso2Code + ", returning failed event");
            // none of the iso2 codes matched anything
            // we return a failed event
            ItemListEvent emergencyNumbersEvent = BaseEvent2.failure(ItemListEvent.class);
            emergencyNumbersEvent.setTitle(bundle.getString("bundle.countryemergencynumbers.node_id"));
            return Observable.just(emergencyNumbersEvent);
        }

        logger.warn("Returning emergency numbers for iso2 = " + iso2Code);

        // The success event carries the matched model's number list and, like the failure path,
        // the node id as title.
        ItemListEvent emergencyNumbersEvent = BaseEvent2.success(ItemListEvent.class);
        emergencyNumbersEvent.setItems(countryEmergencyNumbers.getEmergencyNumbers());
        emergencyNumbersEvent.setTitle(bundle.getString("bundle.countryemergencynumbers.node_id"));

        return Observable.just(emergencyNumbersEvent);
    }

    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();
        // 14: emergency numbers repository
        countriesRepository = (AbstractRepository<EmergencyNumbersModel>)
                acquireRepository(14);
        // A null repository is tolerated here and left in the field, so the error surfaces later
        // from buildUseCaseObservable.
        if (countriesRepository != null) {
            countriesRepository.addListener(countryObserver);
        }
    }

    @Override
    protected void initObservers() {
        super.initObservers();
        // The listener only logs, so a repository change does not by itself trigger a new lookup.
        this.countryObserver = new DefaultObserver<EmergencyNumbersModel>() {
            @Override
            public void onNext(EmergencyNumbersModel countryEmergencyNumbersDataObject) {
                logger.info("CountryEmergencyNumbersDataObject has changed");
            }
        };
    }

    @Override
    public void unsubscribeRepositories() {
        super.unsubscribeRepositories();
        if (countriesRepository != null) {
            countriesRepository.removeListener(countryObserver);
        }
        // Released unconditionally, including when acquireRepository returned null.
        releaseRepository(14);
    }

}
