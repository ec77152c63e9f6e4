package com.zennevia.myallianz;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

/**
 * The device's contacts, as the contacts provider gives them: the data rows (one per contact
 * detail, told apart by their MIME type) with the contact's name, answered to queries on
 * ContactsContract.Data, the contacts (ContactsContract.Contacts) and their e-mail rows
 * (CommonDataKinds.Email). Robolectric has no contacts provider; a test that needs contacts
 * installs this one and gives it the rows a phone would hold.
 */
public class DeviceContacts extends ContentProvider {

    private SQLiteDatabase rows;

    /** Installs the provider under the contacts authority and returns it, with no contacts yet. */
    public static DeviceContacts install() {
        return Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        rows = SQLiteDatabase.create(null);
        rows.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, display_name TEXT,"
                + " mimetype TEXT, data1 TEXT, data2 INTEGER, data4 TEXT)");
        return true;
    }

    /** A contact with its birthday, as the contacts app stores it (an event of type birthday, "yyyy-MM-dd"). */
    public void addBirthday(long contactId, String name, String date) {
        ContentValues row = new ContentValues();
        row.put(ContactsContract.Data.CONTACT_ID, contactId);
        row.put(ContactsContract.Data.DISPLAY_NAME, name);
        row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE);
        row.put(ContactsContract.CommonDataKinds.Event.START_DATE, date);
        row.put(ContactsContract.CommonDataKinds.Event.TYPE, ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY);
        rows.insert("data", null, row);
    }

    /**
     * A contact with an e-mail address, as the contacts app stores it (a data row of the e-mail
     * type, the address in data1; its own label, data4, left empty).
     */
    public void addEmail(long contactId, String name, String email) {
        ContentValues row = new ContentValues();
        row.put(ContactsContract.Data.CONTACT_ID, contactId);
        row.put(ContactsContract.Data.DISPLAY_NAME, name);
        row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
        row.put(ContactsContract.CommonDataKinds.Email.DATA, email);
        rows.insert("data", null, row);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (ContactsContract.Contacts.CONTENT_URI.equals(uri)) {
            // the contacts themselves: one row per contact, by its id
            return rows.rawQuery("SELECT DISTINCT contact_id AS _id, display_name FROM data", null);
        }
        if (ContactsContract.CommonDataKinds.Email.CONTENT_URI.equals(uri)) {
            // the e-mail rows only
            String[] args = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
            args[0] = ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE;
            if (selectionArgs != null) {
                System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
            }
            return rows.query("data", projection, ContactsContract.Data.MIMETYPE + " = ?"
                    + (selection == null ? "" : " AND (" + selection + ")"), args, null, null, sortOrder);
        }
        if (!ContactsContract.Data.CONTENT_URI.equals(uri)) {
            return null;
        }
        return rows.query("data", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }
}
