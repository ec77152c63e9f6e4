/*
 * Parcelable pair of key and value strings, written and read in that order. Both fields are
 * protected so that subclasses can read and set them directly.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

public class KeyValue implements Parcelable {

    public static final Creator<KeyValue> CREATOR = new Creator<KeyValue>() {
        @Override
        public KeyValue createFromParcel(Parcel in) {
            return new KeyValue(in);
        }

        @Override
        public KeyValue[] newArray(int size) {
            return new KeyValue[size];
        }
    };

    /**
     * Protected so subclasses can use the fields directly; there are no setters.
     */
    protected String key;
    protected String value;

    /**
     * Key then value, the same order writeToParcel uses.
     */
    protected KeyValue(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }
}
