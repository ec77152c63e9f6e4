/*
 * Requests the tracking alert list for an id and turns each tracking into an AgentContact. The id
 * is the stored record's summary, unless the caller passes a non-null name through
 * createArguments. mapResponse builds the contact list, saves it on the CardHealthRecord through
 * dataSubscriber and emits it in an ItemListEvent5. Unsuccessful responses, and responses without
 * data, become an error event from createErrorDialog.
 */
package app.loader;

import android.os.Bundle;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.DossierSummary;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.TrackingResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import app.response.AddressResponse;

import app.cardhealth.CardHealthRecord;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.ItemListEvent5;
import app.model3.AgentContact;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import presenter.base.ErrorHandlingPresenter;

public class NpcListLoader extends ErrorHandlingPresenter<ItemListEvent5> {

    private static final Logger log = LoggerFactory.getLogger(NpcListLoader.class);

    public static final String KEY_NPC_USER_NAME = "npc.user.name";

    public NpcListLoader(AppComponent appComponent) {
        super(appComponent, log);
    }

    public static Bundle createArguments(String name) {
        Bundle parameters = new Bundle();
        parameters.putString(KEY_NPC_USER_NAME, name);
        return parameters;
    }

    /**
     * Runs inside map on the response stream and reuses dataSubscriber, which
     * buildUseCaseObservable has already checked for null before attaching this mapping.
     */
    private ItemListEvent5 mapResponse(AddressResponse response) throws Exception {
        if (response.isSuccess()) {
            TrackingResponse body1 = response.getData();
            if (body1 != null) {
                List<DossierSummary> list = body1.getTrackings();
                List<AgentContact> providers = new ArrayList<>();
                if (list != null && !list.isEmpty()) {
                    // Each field goes into an AgentContact slot by position: model to first name,
                    // plate to last name, dossier id to email and assignment id to phone.
                    for (int ii = 0, size = list.size(); ii < size; ii++) {
                        DossierSummary tracking = list.get(ii);
                        AgentContact provider = new AgentContact();
                        provider.setFirstName(tracking.getModel());
                        provider.setLastName(tracking.getPlate());
                        provider.setEmail(tracking.getIdDossier());
                        provider.setPhone(tracking.getIdAssignment());
                        providers.add(provider);
                    }
                }
                // The providers list is stored even when empty, so a null or empty tracking list
                // replaces any providers saved before.
                CardHealthRecord appData = dataSubscriber.restore(null);
                ItemListEvent5 event = BaseEvent2.newInstance(ItemListEvent5.class);
                event.setItems(providers);
                appData.setProviders(providers);
                dataSubscriber.accept(appData);
                return event;
            } else {
                return createErrorDialog(response, ItemListEvent5.class);
            }
        }
        return createErrorDialog(response, ItemListEvent5.class);
    }

    @Override
    protected Observable<ItemListEvent5> buildUseCaseObservable(Bundle data) {
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }
        CardHealthRecord appData = dataSubscriber.restore(null);
        String id = appData.getSummary();
        String route = appData.getAddress();

        // Example: with a record summary "A" and arguments naming "B", the query uses "B".
        // Arguments with a null name, or without the key, keep "A".
        if (data != null && data.containsKey(KEY_NPC_USER_NAME)) {
            String newName = data.getString(KEY_NPC_USER_NAME);
            if (newName != null) {
                id = data.getString(KEY_NPC_USER_NAME);
            }
        }

        // Fails only when neither the arguments nor the record supply an id.
        if (id == null) {
            return Observable.error(new IllegalArgumentException("Error during finding npc. It cannot be null!"));
        }

        return session.getTruckTrackingAlert(route, id)
                      .map(this::mapResponse);
    }

    /**
     * Only delegates to the base class, like the overrides below.
     */
    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();
    }

    @Override
    public void unsubscribeRepositories() {
        super.unsubscribeRepositories();
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
