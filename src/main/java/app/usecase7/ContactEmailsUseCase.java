/*
 * Builds the list of device contacts with valid email addresses that are not already among the
 * stored notification contacts. buildUseCaseObservable copies the stored record's notifications
 * into a local list. At subscription it runs readContactEmails, which queries the contacts
 * provider for each contact's email rows. The results are de-duplicated by trimmed email and
 * sorted by name. Entries whose email matches a stored one are marked and dropped. The remaining
 * contacts are collected into a single list event.
 */
package app.usecase7;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;

import app.cardhealth.CardHealthRecord;
import com.zennevia.extra.utils.Validators;
import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.extmodule.model.flow.FlowStep;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ContactInfo;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.ItemListEvent4;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import presenter.base.ErrorHandlingPresenter;

import java.util.ArrayList;
import java.util.List;

public class ContactEmailsUseCase extends ErrorHandlingPresenter<ItemListEvent4> {
    private static final Logger logger = LoggerFactory.getLogger(ContactEmailsUseCase.class);

    public ContactEmailsUseCase(AppComponent appComponent) {
        super(appComponent, logger);
    }

    /**
     * Only a null bundle is rejected; no keys are read from it.
     */
    private boolean hasBundle(final Bundle bundle) {
        return bundle != null;
    }

    /**
     * The bundle is empty; it only has to pass the non-null check in buildUseCaseObservable.
     */
    public static Bundle createBundle() {
        final Bundle bundle = new Bundle();
        return bundle;
    }

    @Override
    protected io.reactivex.Observable<ItemListEvent4> buildUseCaseObservable(final Bundle input) {
        if (!hasBundle(input)) {
            return io.reactivex.Observable.error(new IllegalArgumentException("Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        } else {
            // record may be null here, in which case previous stays empty and no contact gets
            // marked below.
            final CardHealthRecord record = this.dataSubscriber.restore(null);
            // The built stream compares against this list, so entries added to or removed from the
            // record's list afterwards are not seen.
            final List<ContactInfo> previous = new ArrayList<>();
            if (record != null) {
                final List<ContactInfo> notifications = record.getNotifications();
                if (notifications != null) {
                    previous.addAll(notifications);
                }
            }

            // The try only guards building the chain. readContactEmails runs inside fromCallable
            // at subscription, so its exceptions reach subscribers through onError instead of this
            // catch.
            try {
                return io.reactivex.Observable.fromCallable(this::readContactEmails)
                        .flatMapIterable(list -> list)
                        .distinct(contact -> {
                            if (contact != null) {
                                final String email = contact.getEmail();
                                if (!TextUtils.isEmpty(email)) {
                                    return email.trim();
                                }
                            }
                            return "";
                        })
                        // contacts without a name are placed after the named ones
                        .sorted((first, second) -> {
                            // Two unnamed contacts are ordered by email. Names and emails are
                            // compared with case-sensitive compareTo, so "Zed" sorts before "bob".
                            if (TextUtils.isEmpty(first.getName()) && TextUtils.isEmpty(second.getName())) {
                                return first.getEmail().compareTo(second.getEmail());
                            } else if (TextUtils.isEmpty(first.getName())) {
                                return 1;
                            } else if (TextUtils.isEmpty(second.getName())) {
                                return -1;
                            } else {
                                return first.getName().compareTo(second.getName());
                            }
                       })
                        .map(contact -> {
                            // A contact is marked selected when its email equals any stored email,
                            // ignoring case. The filter below then drops it, so only contacts not
                            // already stored reach the event.
                            if (!previous.isEmpty()) {
                                for (int i = 0; i < previous.size(); i++) {
                                    final ContactInfo info = previous.get(i);
                                    if (info.getEmail().equalsIgnoreCase(contact.getEmail())) {
                                        contact.setSelected(true);
                                    }
                                }
                            }
                            return contact;
                        })
                        .filter(contact -> !contact.isSelected())
                        .toList()
                        .map(list -> {
                    // toList collects the surviving contacts, so exactly one event is emitted,
                    // holding an empty list when nothing survives.
                    final ItemListEvent4 event = BaseEvent2.create(ItemListEvent4.class);
                    event.setItems(list);
                    return event;
                })
                        .toObservable();
            } catch (Exception e) {
                return io.reactivex.Observable.error(new IllegalArgumentException("Error retrieving email addresses : " + e.getMessage(), e));
            }
        }
    }

    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();
    }

    @Override
    protected void initObservers() {
        super.initObservers();
    }


    @Override
    public void unsubscribeRepositories() {
        super.unsubscribeRepositories();
    }

    /**
     * Runs one provider query for all contacts, then one query per contact for its email rows,
     * closing each email cursor after use. Only non-empty addresses accepted by
     * Validators.isValidEmail are kept, each as a FlowStep built from the display name, the
     * address and false. It runs on whatever thread calls it.
     */
    public List<FlowStep> readContactEmails() {
        final List<FlowStep> list = new ArrayList<>();
        final ContentResolver contentResolver = MainApplication.getInstance().getContentResolver();
        final Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        // With zero contacts the loop is skipped and an empty list is returned after closing the
        // cursor.
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                final String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                final Cursor emails = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                        new String[]{contactId},
                        null);

                while (emails.moveToNext()) {
                    final String name = emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DISPLAY_NAME));
                    final String email = emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));

                    if (email != null && !email.isEmpty() && Validators.isValidEmail(email)) {
                       list.add(new FlowStep(name, email, false));
                    }
                }
                emails.close();
            }
        }
        cursor.close();
        return list;
    }
}
