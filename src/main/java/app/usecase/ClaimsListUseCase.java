/*
 * Fetches the logged-in user's claims, stores them in the claims repository and emits them as an
 * ItemsNetworkEvent. buildUseCaseObservable checks both repositories, reads the npc and auth token
 * from the shared record and calls getClaimsStatus. mapClaimsResponse then saves the list and
 * forwards it. Repository slot 12 is acquired with a logging listener in subscribeRepositories and
 * released in unsubscribeRepositories.
 */
package app.usecase;

import android.os.Bundle;
import android.text.TextUtils;

import app.cardhealth.CardHealthRecord;
import app.cardhealth.ClaimsData;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.ItemsNetworkEvent;
import app.observer.DefaultObserver;
import app.response.ItemsResponse;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.IncidentData;

import io.reactivex.Observable;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import presenter.base.ErrorHandlingPresenter;

import repository.AbstractRepository;

public class ClaimsListUseCase extends ErrorHandlingPresenter<ItemsNetworkEvent> {
    private static final Logger LOG = LoggerFactory.getLogger(ClaimsListUseCase.class);

    public ClaimsListUseCase(AppComponent appComponent) {
        super(appComponent, LOG);
    }

    protected AbstractRepository<ClaimsData> claimsRepository;

    private DefaultObserver<ClaimsData> changeListener;

    /**
     * Updates the stored record instead of building a new one, so only its incidents are replaced
     * and its other fields are kept. The event carries the same list that was saved.
     */
    private ItemsNetworkEvent mapClaimsResponse(ItemsResponse itemsResponse) throws Exception {
        if (itemsResponse.isSuccess()) {
            List<IncidentData> original = itemsResponse.getData();
            // 1) Recupero il contenuto della precendente
            ClaimsData current = claimsRepository.restore(null);
            // 2) Aggiorno il contenuto con i nuovi valori
            current.setIncidents(Observable.fromIterable(original));
            claimsRepository.accept(current);
            // 3) Crea l'evento per la presentazione
            ItemsNetworkEvent itemsNetworkEvent = BaseEvent2.create(ItemsNetworkEvent.class);
            itemsNetworkEvent.setItems(original);
            return itemsNetworkEvent;
        } else {
            // A failed response leaves the repository untouched and is turned into an error event.
            return createErrorDialog(itemsResponse, ItemsNetworkEvent.class);
        }
    }

    @Override
    protected Observable<ItemsNetworkEvent> buildUseCaseObservable(Bundle bundle) {
        // controllo se posso lavorare
        if (claimsRepository == null) {
            return Observable.error(new IllegalArgumentException("Error during reading ListaSinistriDataRepository. It cannot be null!"));
        } else if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading ListaSinistriDataRepository. It cannot be null!"));
        }

        CardHealthRecord record = dataSubscriber.restore(null);
        // The npc comes from the record's summary field. TextUtils.isEmpty treats both null and ""
        // as missing, and each missing value becomes an error before any network call is made.
        String npc = record.getSummary();
        if (TextUtils.isEmpty(npc)) {
            // Cosa Inviare?
            return Observable.error(new IllegalArgumentException("Error during getting current user npc. No user is logged in at the moment!"));
        }
        // The record is restored a second time here, and the token is its address field.
        String authToken = dataSubscriber.restore(null).getAddress();
        if (TextUtils.isEmpty(authToken)) {
            // Cosa Inviare?
            return Observable.error(new IllegalArgumentException("Error during getting current user auth token. No user is logged in or not auth token is present at the moment!"));
        }

        // getClaimsStatus takes the token first and the npc second.
        return session.getClaimsStatus(authToken, npc).map(itemsResponse -> mapClaimsResponse(itemsResponse));
    }

    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();
        // recupero il servizio
        claimsRepository = (AbstractRepository<ClaimsData>) acquireRepository(12);
        // The listener is attached only when slot 12 returned a repository; it only logs changes.
        if (claimsRepository != null) {
            claimsRepository.addListener(changeListener);
        }
    }

    @Override
    protected void initObservers() {
        super.initObservers();
        changeListener = new DefaultObserver<ClaimsData>() {
            @Override
            public void onNext(ClaimsData value) {
                LOG.info("ListaSinistriData has changed");
            }
        };
    }

    @Override
    public void unsubscribeRepositories() {
        super.unsubscribeRepositories();
        // Questa classe dipende da same repository dispongo la sua dipendenza
        if (claimsRepository != null) {
            claimsRepository.removeListener(changeListener);
        }
        // Slot 12 is released even if no repository was acquired.
        releaseRepository(12);
    }

    static Logger getLogger() {
        return LOG;
    }
}
