/*
 * Applies selection changes from a contact picker to the stored notification contacts. The caller
 * passes the list as it was before editing and as it is after. buildUseCaseObservable pairs
 * entries by email, ignoring case, to find contacts that were deselected or newly selected. It
 * rebuilds the record's notification list without the deselected ones and appends the newly
 * selected ones. The record is then written back through the app data subscriber before one empty
 * event is emitted.
 */
package app.usecase7;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import app.cardhealth.CardHealthRecord;
import com.zennevia.myallianz.extmodule.model.flow.FlowStep;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ContactInfo;
import app.event.BareDataEvent;
import app.event.BaseEvent2;
import rx.support.RxCallables;
import org.slf4j.LoggerFactory;
import presenter.base.BaseObservingPresenter;
import app.scheduler.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/*
    D O   S A V E   U S E R   F L E E T   G R O U P   U S E   C A S E
 */
public class SaveFleetContactsUseCase extends BaseObservingPresenter<BareDataEvent> {

    public SaveFleetContactsUseCase() {
        super(RxCallables.getSingleScheduler(), AndroidSchedulers.getMainThreadScheduler(),
                LoggerFactory.getLogger(SaveFleetContactsUseCase.class));
    }

    /**
     * The casts need ArrayList instances or null; any other List implementation throws
     * ClassCastException.
     */
    public static Bundle createBundleWithContacts(final List<FlowStep> current_contacts,
                                                  final List<FlowStep> previous_contacts) {
        final Bundle bundle = new Bundle(2);
        bundle.putParcelableArrayList("bundle.fleet.current.contacts", (ArrayList<? extends Parcelable>)current_contacts);
        bundle.putParcelableArrayList("bundle.fleet.previous.contacts", (ArrayList<? extends Parcelable>)previous_contacts);
        return bundle;
    }

    @Override
    protected io.reactivex.Observable<BareDataEvent> buildUseCaseObservable(final Bundle input) {
        if (dataSubscriber == null) {
            return io.reactivex.Observable.error(new IllegalArgumentException("Error during reading AppDataRepository. It cannot be null!"));
        }

        final CardHealthRecord record = dataSubscriber.restore(null);
        // A missing key yields a null list, which the loops below treat as having no changes.
        final List<FlowStep> previous_contacts = input.getParcelableArrayList("bundle.fleet.previous.contacts");
        final List<FlowStep> current_contacts = input.getParcelableArrayList("bundle.fleet.current.contacts");

        final List<FlowStep> add_list = new ArrayList<>();
        final List<FlowStep> remove_list = new ArrayList<>();
        // Each previous entry is compared only with the first current entry that has the same
        // email, thanks to the break. Example: previous a@x selected and current a@x unselected
        // puts the current entry in remove_list. Previous b@x unselected and current B@X selected
        // puts it in add_list. An unchanged state adds nothing.
        if (previous_contacts != null && !previous_contacts.isEmpty()) {
            for (int p = 0, pl = previous_contacts.size(); p < pl; p++) {
                final FlowStep p_contact = previous_contacts.get(p);

                if (current_contacts != null && !current_contacts.isEmpty()) {
                    for (int c = 0, cl = current_contacts.size(); c < cl; c++) {
                        final FlowStep c_contact = current_contacts.get(c);
                        if (p_contact.getEmail().equalsIgnoreCase(c_contact.getEmail())) {
                            if (p_contact.isSelected() && !c_contact.isSelected()) {
                                remove_list.add(c_contact);
                            } else if (!p_contact.isSelected() && c_contact.isSelected()) {
                                add_list.add(c_contact);
                            }
                            break;
                        }
                    }
                }
            }
        }

        final List<ContactInfo> previous_list = record.getNotifications();

        final List<ContactInfo> updated_list = new ArrayList<>();
        // Stored contacts matching a removed email, ignoring case, are skipped through the
        // labelled continue. The rest are kept only if both email and full name are non-empty,
        // which also drops an empty placeholder left by an earlier save.
        L:for (int i = 0, l = previous_list.size(); i < l; i++) {
            final ContactInfo contact = previous_list.get(i);
            for (int j = 0, size = remove_list.size(); j < size; j++) {
                final FlowStep removed_contact = remove_list.get(j);
                if (removed_contact.getEmail().equalsIgnoreCase(contact.getEmail())) {
                    // contact has been removed from list
                     continue L;
                }
            }

            if (!TextUtils.isEmpty(contact.getEmail()) && ! TextUtils.isEmpty(contact.getFullName())) {
                updated_list.add(contact);
            }
        }

        // Newly selected contacts are appended after the kept ones, with the FlowStep name
        // becoming the ContactInfo full name.
        if (!add_list.isEmpty()) {
            for (int i = 0, l = add_list.size(); i < l; i++) {
                final FlowStep c = add_list.get(i);

                final ContactInfo contact = new ContactInfo();
                contact.setFullName(c.getName());
                contact.setEmail(c.getEmail());

                updated_list.add(contact);
            }
        }

        // When nothing is left, a single entry with empty name and email is stored instead of an
        // empty list. The filter above drops it again on the next save.
        if (updated_list.isEmpty()) {
            final ContactInfo empty = new ContactInfo();
            empty.setFullName("");
            empty.setEmail("");
            updated_list.add(empty);
        }

        // The record is updated and passed to accept while the observable is being built, so the
        // save happens even if nobody subscribes.
        record.setNotifications(updated_list);
        dataSubscriber.accept(record);
        return io.reactivex.Observable.just(BaseEvent2.create(BareDataEvent.class));
    }
}
