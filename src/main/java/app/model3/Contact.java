/*
 * A numeric id and two strings that travel through Android parcels and convert to a session-file
 * entity in EntityModels. The three-argument constructor and toEntity both use the order id,
 * label, value.
 */
package app.model3;

import android.os.Parcel;
import android.os.Parcelable;

public class Contact implements Parcelable {

    public static final Parcelable.Creator<Contact> CREATOR = new Parcelable.Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };

    private String value;
    private String label;

    private long id;

    public Contact() {
    }

    /**
     * Reads value, label, id in the order writeToParcel writes them; changing the order on one
     * side alone shifts every later field into the wrong slot.
     */
    protected Contact(Parcel in) {
        value = in.readString();
        label = in.readString();
        id = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
        dest.writeString(label);
        dest.writeLong(id);
    }

    public String getValue() {
        return value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * A session file as the database keeps it: the key is the label and the JSON the value.
     */
    public Contact(long id, String label, String value) {
        // The arguments come in as id, label, value, but the parcel order is value, label, id.
        // toEntity passes the fields to the entity in this constructor's order.
        this.id = id;
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }
}
