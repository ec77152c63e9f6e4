/*
 * Holds one key and value pair that can travel in a Parcel and be converted to a ScopeEntity for
 * storage. Equality and hashing use only the key. Two items with the same key but different values
 * therefore count as the same item, and a HashSet keeps just one of them.
 */
package app.model3;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.model4.ScopeEntity;

public class ScopeItem implements Parcelable {
    private String key;
    private String value;
    //CREATOR
    public static final Parcelable.Creator<ScopeItem> CREATOR = new Parcelable.Creator<ScopeItem>() {
        @Override
        public ScopeItem createFromParcel(Parcel source) {
            return new ScopeItem(source);
        }

        @Override
        public ScopeItem[] newArray(int size) {
            return new ScopeItem[size];
        }
    };
    //Constructors
    public ScopeItem() {

    }

    public ScopeItem(String key, String value) {

        this.key = key;
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Reads key then value, the order writeToParcel writes them.
     */
    protected ScopeItem(Parcel source) {
        key = source.readString();
        value = source.readString();
    }

    public ScopeEntity toRecord() {
        ScopeEntity scope = new ScopeEntity(key, value);
        return scope;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ScopeItem scopeItem = (ScopeItem) o;
        // The value is ignored, so ScopeItem("a", "1") equals ScopeItem("a", "2").
        return key.equals(scopeItem.key);
    }

    @Override
    public int hashCode() {
        // Hash comes from the key alone, consistent with equals.
        return key.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "ScopeItem{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
