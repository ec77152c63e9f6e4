/*
 * Loads the tracking details for one assignment and turns them into a UiEventGroup. Callers build
 * the arguments with createArguments. buildUseCaseObservable checks both repositories, reads the
 * address from the stored CardHealthRecord, checks the three ids and calls session.getTowTracking.
 * The mapping step sorts the returned events by order. It puts the highest-ordered event in the
 * item slot, the rest in the items list and the whole model in details.
 */
package app.loader;

import android.os.Bundle;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.AssistanceRequest;

import io.reactivex.Observable;

import java.util.Comparator;
import java.util.List;

import app.cardhealth.CardHealthRecord;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.UiEventGroup;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import presenter.base.ErrorHandlingPresenter;

public class AssignmentLoader extends ErrorHandlingPresenter<UiEventGroup> {

    private static final Logger log = LoggerFactory.getLogger(AssignmentLoader.class);

    public static final String KEY_ID_DOSSIER = "id.dossier";
    public static final String KEY_ID_ASSIGMENT = "id.assigment";
    public static final String KEY_PLATE = "plate";

    public AssignmentLoader(AppComponent appComponent) {
        super(appComponent, log);
    }

    /**
     * These are the same key constants that buildUseCaseObservable reads, so a bundle built
     * elsewhere must use them too. Any null value fails the checks later.
     */
    public static Bundle createArguments(String plate, String idDossier, String idAssigment) {
        Bundle parameters = new Bundle();
        parameters.putString(KEY_ID_DOSSIER, idDossier);
        parameters.putString(KEY_ID_ASSIGMENT, idAssigment);
        parameters.putString(KEY_PLATE, plate);
        return parameters;
    }

    @Override
    protected Observable<UiEventGroup> buildUseCaseObservable(Bundle data) {
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }

        if (userDataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading UserDataRepository. It cannot be null!"));
        }

        CardHealthRecord appData = dataSubscriber.restore(null);

        String route = appData.getAddress();

        // This check comes after the repository read, so the CardHealthRecord is restored even
        // when the call then fails for missing arguments.
        if (data == null) {
            return Observable.error(new IllegalArgumentException("Error during finding parameters."));
        }

        // Gives the string only when the key is present and its value is non-null. Otherwise it
        // gives null, which the checks below turn into an error.
        String id_dossier = data.containsKey(KEY_ID_DOSSIER) &&
                data.getString(KEY_ID_DOSSIER) != null
                ? data.getString(KEY_ID_DOSSIER) :
                null;
        String id_assignment = data.containsKey(KEY_ID_ASSIGMENT) &&
                data.getString(KEY_ID_ASSIGMENT) != null
                ? data.getString(KEY_ID_ASSIGMENT) :
                null;
        String plate = data.containsKey(KEY_PLATE) &&
                data.getString(KEY_PLATE) != null
                ? data.getString(KEY_PLATE) :
                null;

        // The ids are checked in the order dossier, assignment, plate, so only the first missing
        // one is reported.
        if (id_dossier == null) {
            return Observable.error(new IllegalArgumentException("Error during finding idDossier. It cannot be null!"));
        }

        if (id_assignment == null) {
            return Observable.error(new IllegalArgumentException("Error during finding idAssignment. It cannot be null!"));
        }

        if (plate == null) {
            return Observable.error(new IllegalArgumentException("Error during finding plate. It cannot be null!"));
        }

        return session.getTowTracking(route, plate, id_dossier, id_assignment)
                      .map(assistanceRequestResponse -> {
                          AssistanceRequest model = assistanceRequestResponse.getData();
                          if (model != null) {
                              UiEventGroup result = BaseEvent2.newInstance(UiEventGroup.class);
                              List<AssistanceRequest.RequestEvent> events = model.getEvents();
                              if (events != null && !events.isEmpty()) {
                                  // Sorts the list in place, ascending by getOrder. Example:
                                  // orders 3, 1, 2 become 1, 2, 3. The event with order 3 becomes
                                  // the item and the remaining list [1, 2] becomes the items.
                                  events.sort(Comparator.comparing(AssistanceRequest.RequestEvent::getOrder));
                                  model.setEvents(events);
                                  AssistanceRequest.RequestEvent last = events.get(events.size() - 1);
                                  result.setItem(last);
                                  // The removal happens after setEvents, on the same list object
                                  // that was passed there.
                                  events.remove(last);
                                  result.setItems(events);
                              }
                              result.setDetails(model);
                              return result;
                          }

                          // With no model, the event is a bare new instance with no item, items or
                          // details set.
                          return BaseEvent2.newInstance(UiEventGroup.class);
                      });
    }

    /**
     * Only delegates to the base class, as do unsubscribeRepositories and dispose below.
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
