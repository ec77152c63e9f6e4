/*
 * Fetches the user's service menu, stores it in the services repository and emits it as a MapEvent
 * that maps section headers to their items. buildUseCaseObservable checks both repositories, takes
 * the auth token from the shared record and calls getServices. Each response goes through
 * mapServicesResponse, which patches one service URL, saves the list and groups it with
 * groupServicesByKey. Repository slot 11 is acquired with a logging listener in
 * subscribeRepositories and released in unsubscribeRepositories.
 */
package app.usecase;

import android.os.Bundle;

import app.cardhealth.AllServicesData;
import app.cardhealth.CardHealthRecord;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.MapEvent;
import app.model2.Option;
import app.observer.DefaultObserver;
import app.response.ContractListResponse;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.MenuItem2;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import presenter.base.ErrorHandlingPresenter;

import repository.AbstractRepository;

public class AllServicesDataUseCase extends ErrorHandlingPresenter<MapEvent> {
    private static final Logger LOG = LoggerFactory.getLogger(AllServicesDataUseCase.class);
    /**
     * Stays null until subscribeRepositories acquires slot 11, and while it is null
     * buildUseCaseObservable emits an IllegalArgumentException instead of calling the session.
     */
    protected AbstractRepository<AllServicesData> servicesRepository;

    public AllServicesDataUseCase(AppComponent appComponent) {
        super(appComponent, LOG);
    }

    private DefaultObserver<AllServicesData> changeListener;

    /**
     * Works synchronously: blockingFirst holds the calling thread until the zip of the headers and
     * the sorted items emits. The source is subscribed twice, so it must be replayable, as the
     * fromIterable observable passed in is.
     */
    private Map<Option, List<MenuItem2>> groupServicesByKey(Observable<MenuItem2> services) {
        // Sorts ascending by main order, then by sub order, so items (2,1), (1,5), (1,3) become
        // (1,3), (1,5), (2,1). Items with equal pairs compare as 0.
        Observable<MenuItem2> orderedServices = services.sorted((o1, o2) -> {
            int oMainOrder1 = o1.getMainOrder();
            int oMainOrder2 = o2.getMainOrder();
            int oSubOrder1 = o1.getSubOrder();
            int oSubOrder2 = o2.getSubOrder();
            int result = 0;
            if (oMainOrder1 == oMainOrder2) {
                // nelo stesso ordine, controllo oSubOrder
                if (oSubOrder1 < oSubOrder2) {
                    result = -1;
                } else if (oSubOrder1 > oSubOrder2) {
                    result = 1;
                }
            } else if (oMainOrder1 < oMainOrder2) {
                result = -1;
            } else if (oMainOrder1 > oMainOrder2) {
                result = 1;
            }
            return result;
        }).observeOn(getScheduler()).subscribeOn(getScheduler());

        // Headers are taken from the unsorted source, and distinct keeps the first item seen for
        // each main order. Header order is therefore first-appearance order: main orders 3, 1, 3
        // give header 3 and then header 1, each built from that first item's title and evidence
        // flag.
        return Observable.zip(services.distinct(MenuItem2::getMainOrder).observeOn(getScheduler()).subscribeOn(getScheduler()).toList().toObservable(), orderedServices.toList().toObservable(), (mainServices, subservices) -> {
            Map<Option, List<MenuItem2>> groupedByHeaderServices = new LinkedHashMap<>();
            // If either list is empty the map stays empty, so a successful response with no data
            // yields an event with no sections.
            if (mainServices != null && !mainServices.isEmpty() && subservices != null && !subservices.isEmpty()) {
                for (int i = 0; i < mainServices.size(); i++) {
                    MenuItem2 mainService = mainServices.get(i);
                    // nota: essendo tale Map una LinkedHashMap aggiungende all'inizio le main option, il loro ordine viene preservato nell'ordine in cui sono stati aggiunti
                    groupedByHeaderServices.put(new Option(mainService.getMainOrder(), mainService.getMainTitle(), mainService.isMainInEvidenza()), new ArrayList<>());
                }
                subservices.forEach(subservice -> {
                    // devo cercare la corretta main option a cui ho ho aggiungere il service in questione
                    Set<Option> options = groupedByHeaderServices.keySet();
                    for (Option option : options) {
                        // Items are placed by comparing their main title with each header's label,
                        // not by main order. The first matching header in insertion order wins,
                        // and an item that matches no header is left out.
                        if (subservice.getMainTitle().equals(option.getLabel())) {
                            List<MenuItem2> sub = groupedByHeaderServices.get(option);
                            if (sub != null) {
                                sub.add(subservice);
                            }
                            break;
                        }
                    }
                });
            }
            return groupedByHeaderServices;
        }).blockingFirst();
    }

    /**
     * On success this mutates the items, saves them into the repository record and builds the
     * grouped event; on failure it returns the event from createErrorDialog. It runs inside the
     * session stream's map, so an exception thrown here becomes an error on that stream.
     */
    private MapEvent mapServicesResponse(AllServicesData currentServicesData, ContractListResponse contractListResponse) throws Exception {
        if (contractListResponse.isSuccess()) {
            List<MenuItem2> data = contractListResponse.getData();
            // forzo i parametri x la url del servizio FQ_PREVIDENZA
            if (data != null && !data.isEmpty()) {
                int size = data.size();
                for (int i = 0; i < size; i++) {
                    MenuItem2 serviceItem = data.get(i);
                    if (serviceItem != null) {
                        // Only items whose type is FQ_PREVIDENZA, compared ignoring case, get the
                        // tracking parameters; the suffix begins with &, so it extends the URL's
                        // existing query string.
                        if ("FQ_PREVIDENZA".equalsIgnoreCase(serviceItem.getType())) {
                            String url = serviceItem.getUrl();
                            url += "&utm_source=ExampleApp&utm_medium=network&utm_campaign=calcola_pensione";
                            serviceItem.setUrl(url);
                        }
                    }
                }
            }

            // A null list is replaced by an empty one, so the stored services and the grouping
            // both see an empty stream.
            Observable<MenuItem2> dataObservable = Observable.fromIterable(data != null ? data : new ArrayList<>());
            // salvo i dati recuperati nel repository
            currentServicesData.setServices(dataObservable);
            servicesRepository.accept(currentServicesData);
            // preparo l'evento contente la mappa dei servizi, divisi in options e per ogni option la lista di servizi
            // da mostrare nella section in questione
            Map<Option, List<MenuItem2>> optionListMap = groupServicesByKey(dataObservable);
            MapEvent mapEvent = BaseEvent2.create(MapEvent.class);
            mapEvent.setMap(optionListMap);
            return mapEvent;
        } else {
            return createErrorDialog(contractListResponse, MapEvent.class);
        }
    }

    @Override
    protected Observable<MapEvent> buildUseCaseObservable(Bundle bundle) {
        // controllo se posso lavorare
        if (servicesRepository == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AllServicesDataRepository. It cannot be null!"));
        }

        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }

        AllServicesData currentServicesData = servicesRepository.restore(null);
        CardHealthRecord data = dataSubscriber.restore(null);
        String authToken = data.getAddress();

        return session.getServices(authToken).map(contractListResponse -> mapServicesResponse(currentServicesData, contractListResponse));
    }

    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();
        // recupero il repository dei servizi
        servicesRepository = (AbstractRepository<AllServicesData>) acquireRepository(11);
        // The listener is attached only when slot 11 returned a repository.
        if (servicesRepository != null) {
            servicesRepository.addListener(changeListener);
        }
    }

    @Override
    protected void initObservers() {
        super.initObservers();
        changeListener = new DefaultObserver<AllServicesData>() {
            @Override
            public void onNext(AllServicesData value) {
                LOG.info("AllServicesData has changed");
            }
        };
    }

    @Override
    public void unsubscribeRepositories() {
        super.unsubscribeRepositories();
        if (servicesRepository != null) {
            servicesRepository.removeListener(changeListener);
        }
        // Slot 11 is released even when acquiring it returned null and no listener was added.
        releaseRepository(11);
    }

    static Logger getLogger() {
        return LOG;
    }
}
