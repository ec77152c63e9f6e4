/*
 * Fetches a documents statement for an id and turns each VehicleRef into a DatedEntry inside an
 * ItemsEvent2. The id is chosen as in NpcListLoader: the record's summary, replaced by a non-null
 * argument. Both loaders use the same key string, so one bundle fits either. mapNpcs chooses
 * between a filled event, an empty one and an error event.
 */
package app.loader;

import android.os.Bundle;

import com.zennevia.extra.utils.DateUtils2;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.VehicleRef;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import app.response.ReceiptsResponse;

import app.cardhealth.CardHealthRecord;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.ItemsEvent2;
import app.model3.DatedEntry;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import presenter.base.ErrorHandlingPresenter;

public class NpcLoader extends ErrorHandlingPresenter<ItemsEvent2> {

    private static final Logger log = LoggerFactory.getLogger(NpcLoader.class);

    public static final String KEY_NPC_USER_NAME = "npc.user.name";

    public NpcLoader(AppComponent appComponent) {
        super(appComponent, log);
    }

    public static Bundle createArguments(String name) {
        Bundle parameters = new Bundle();
        parameters.putString(KEY_NPC_USER_NAME, name);
        return parameters;
    }

    /**
     * There are three outcomes. Success with a list gives a new event with entries, even when the
     * list is empty. Success with null data gives BaseEvent2.empty. Failure gives
     * createErrorDialog.
     */
    private ItemsEvent2 mapNpcs(ReceiptsResponse response) throws Exception {
        ItemsEvent2 event;
        if (response.isSuccess()) {
            List<VehicleRef> receiptList = response.getData();
            event = BaseEvent2.newInstance(ItemsEvent2.class);
            if (receiptList != null) {
                List<DatedEntry> entries = new ArrayList<>();
                for (int ii = 0, dsize = receiptList.size(); ii < dsize; ii++) {
                    VehicleRef receipt = receiptList.get(ii);
                    DatedEntry entry = new DatedEntry();
                    // guid becomes the title and plate becomes the reference. tmsMod is parsed by
                    // DateUtils2.parseServerDate into the date.
                    entry.setTitle(receipt.getGuid());
                    entry.setReference(receipt.getPlate());
                    entry.setDate(DateUtils2.parseServerDate(receipt.getTmsMod()));
                    entries.add(entry);
                }
                event.setEntries(entries);
            } else {
                // Replaces the instance created above, so a null list never reaches setEntries.
                event = BaseEvent2.empty(ItemsEvent2.class);
            }

        } else {
            event = createErrorDialog(response, ItemsEvent2.class);
        }
        return event;
    }

    @Override
    protected Observable<ItemsEvent2> buildUseCaseObservable(Bundle data) {
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }

        CardHealthRecord appData = dataSubscriber.restore(null);

        String id = appData.getSummary();

        String route = appData.getAddress();

        // A non-null name replaces the summary. A missing key or a null value keeps the summary.
        if (data != null && data.containsKey(KEY_NPC_USER_NAME)) {
            String newName = data.getString(KEY_NPC_USER_NAME);
            if (newName != null) {
                id = data.getString(KEY_NPC_USER_NAME);
            }
        }

        // Null only when the record has no summary and no name was given.
        if (id == null) {
            return Observable.error(new IllegalArgumentException("Error during finding npc. It cannot be null!"));
        }

        return session.getDocumentsStatement(route, id)
                      .map(this::mapNpcs);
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
