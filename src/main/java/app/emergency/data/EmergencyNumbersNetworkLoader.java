/*
 * Fetches emergency numbers over the network through session.getEmergencyNumbers, converts each
 * country and its numbers into AgentDraft and AgentDraftDetails lists, and replaces the shared
 * repository's contents with the result. buildUseCaseObservable maps the response through
 * convertResponse and applies schedulers via RxUtils. The emitted event is only a success marker
 * without payload; readers such as CountryEmergencyNumbersLoader get the data by restoring from
 * the repository. The repository is acquired in subscribeRepositories and released in
 * unsubscribeRepositories.
 */
package app.emergency.data;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.cardhealth.EmergencyNumbersModel;
import app.context.AppContext;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.NetworkListEvent2;
import app.model3.AgentDraft;
import app.model3.AgentDraft.AgentDraftDetails;
import app.observer.DefaultObserver;
import app.response.BenefitResponse;

import com.zennevia.extra.utils.RxUtils;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.CountryInfo;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.CountryList;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import presenter.base.ErrorHandlingPresenter;

import repository.AbstractRepository;

public class EmergencyNumbersNetworkLoader extends ErrorHandlingPresenter<NetworkListEvent2> {

    private static final Logger logger = LoggerFactory.getLogger(EmergencyNumbersNetworkLoader.class);

    protected AbstractRepository<EmergencyNumbersModel> countriesRepository;

    // tracked observers
    private DefaultObserver<EmergencyNumbersModel> countryObserver;

    public EmergencyNumbersNetworkLoader(AppComponent appComponent) {
        super(appComponent, logger);
    }

    @Override
    protected Observable<NetworkListEvent2> buildUseCaseObservable(Bundle bundle) {
        if (countriesRepository == null) {
            return Observable.error(new IllegalArgumentException("Error during reading CountriesDataRepository. It cannot be null!"));
        }
        // Conversion runs inside map, so an exception thrown by convertResponse reaches
        // subscribers as onError rather than being caught here.
        return RxUtils.applySchedulers(session.getEmergencyNumbers().map(response -> convertResponse(response)), this);
    }

    /**
     * A response with null data leaves the repository untouched and still produces a success
     * event.
     */
    private NetworkListEvent2 convertResponse(BenefitResponse response) throws Exception {
        // the body could be null
        CountryList europeCountries = response.getData();

        if (europeCountries != null) {
            // we have valid data

            // perform conversion and storing into the repository

            List<CountryInfo> countryList = europeCountries.getCountries();
            // initialize countries and emergency numbers lists

            List<AgentDraft> countries = new ArrayList<AgentDraft>();
            List<AgentDraftDetails> emergencyNumbers = new ArrayList<AgentDraftDetails>();
            // When data is present, getCountries() and each country's getEmergencyNumbers() are
            // expected to be non-null, since both are dereferenced for their size.
            int size = countryList.size();
            // loop conversion
            for (int i = 0; i < size; i++) {
                CountryInfo originalCountry = countryList.get(i);

                // create top-level country
                AgentDraft newCountry = new AgentDraft();

                // set name, iso2code and iso3 code (in upper case)
                newCountry.setEmail(originalCountry.getDescription());
                // Codes are uppercased with Locale.ROOT so, for example, "it" becomes "IT"
                // whatever the device locale; null or empty codes are stored unchanged.
                String iso2code = originalCountry.getIso2();
                if (!TextUtils.isEmpty(iso2code)) {
                    iso2code = iso2code.toUpperCase(java.util.Locale.ROOT);
                }
                // On the country entry the iso2 code goes in code, the iso3 code in title and the
                // description in email.
                newCountry.setCode(iso2code);
                String iso3code = originalCountry.getIso3();
                if (!TextUtils.isEmpty(iso3code)) {
                    iso3code = iso3code.toUpperCase(java.util.Locale.ROOT);
                }
                newCountry.setTitle(iso3code);


                // add to our temp list (to be persisted later)
                countries.add(newCountry);

                // create emergency numbers
                List<CountryInfo.EmergencyNumber> emergencyList = originalCountry.getEmergencyNumbers();
                int emergencyListSize = emergencyList.size();
                // parse list
                for (int k = 0; k < emergencyListSize; k++) {
                    // get specific emergency number
                    CountryInfo.EmergencyNumber originalEmergencyNumber = emergencyList.get(k);

                    // create detail (to-persist later)
                    AgentDraftDetails newEmergencyNumber = new AgentDraftDetails();

                    // set node id of parent item

                    newEmergencyNumber.setCode(newCountry.getCode());

                    // The service name becomes the title and the phone number is kept in email.
                    newEmergencyNumber.setTitle(localizeServiceName(originalEmergencyNumber.getDescription()));
                    newEmergencyNumber.setEmail(originalEmergencyNumber.getPhoneNumber());

                    // add to persistence list
                    emergencyNumbers.add(newEmergencyNumber);
                }
            }

            // create data including all items and store it into the repository

            EmergencyNumbersModel countryEmergencyNumbers = new EmergencyNumbersModel();
            countryEmergencyNumbers.setCountries(countries);
            countryEmergencyNumbers.setEmergencyNumbers(emergencyNumbers);

            // empty the repository (since all items need to be deleted) only once the whole
            // response is converted, so a failed conversion keeps the stored numbers
            this.countriesRepository.restoreState(null);
            countriesRepository.accept(countryEmergencyNumbers);
        }

        return BaseEvent2.success(NetworkListEvent2.class);
    }

    /**
     * Maps the three English service names "Police", "Ambulance" and "Fire" to localized strings;
     * any other name, for example "Coast Guard", is returned unchanged. The name must be non-null,
     * because a switch on a null String throws NullPointerException.
     */
    private String localizeServiceName(String name) {
        Context c = AppContext.getContext();
        switch (name) {
            case "Police":
                return c.getResources().getString(R.string.emergency_numbers_service_police);
            case "Ambulance":
                return c.getResources().getString(R.string.emergency_numbers_service_ambulance);
            case "Fire":
                return c.getResources().getString(R.string.emergency_numbers_service_fire);
            default:
                return name;
        }
    }

    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();
        // 14: emergency numbers repository
        countriesRepository = (AbstractRepository<EmergencyNumbersModel>)
                acquireRepository(14);
        countriesRepository.addListener(countryObserver);
    }

    @Override
    protected void initObservers() {
        super.initObservers();
        // The listener only logs repository changes and does not react to them.
        this.countryObserver = new DefaultObserver<EmergencyNumbersModel>() {

            @Override
            public void onNext(EmergencyNumbersModel countryEmergencyNumbers) {
                logger.info("CountryEmergencyNumbersDataObject has changed");
            }
        };
    }

    @Override
    public void unsubscribeRepositories() {
        super.unsubscribeRepositories();
        countriesRepository.removeListener(countryObserver);
        releaseRepository(14);
    }

}
