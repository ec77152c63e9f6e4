/*
 * A UI-typed result carrying a list of dated entries set through setEntries. Its parcel form is
 * empty, as neither the parcel constructor nor writeToParcel touches the base state or the list.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;
import app.model3.DatedEntry;

import java.util.List;

@Event(type= Event.Type.UI)
public class ItemsEvent2 extends BaseResult {

    private List<DatedEntry> entries;
    public ItemsEvent2() {
    }

    protected ItemsEvent2(Parcel in) {
    }

    public static final Creator<ItemsEvent2> CREATOR = new Creator<ItemsEvent2>() {
        @Override
        public ItemsEvent2 createFromParcel(Parcel in) {
            return new ItemsEvent2(in);
        }

        @Override
        public ItemsEvent2[] newArray(int size) {
            return new ItemsEvent2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public List<DatedEntry> getEntries() {
        return entries;
    }

    /**
     * The list is stored by reference as passed.
     */
    public void setEntries(List<DatedEntry> entries) {
        this.entries = entries;
    }
}
