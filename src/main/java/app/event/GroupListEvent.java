/*
 * UI event carrying a list of CountryList.Country entries set through setGroups. It is parcelled
 * as the BaseEvent2 state followed by the list, which is written as a typed list and rebuilt with
 * the Country CREATOR.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import app.model3.CountryList;

import com.baseandroid.events.Event;

import java.util.List;

@Event(type = Event.Type.UI)
public class GroupListEvent extends BaseEvent2 {

    private List<CountryList.Country> groups;

    public static final Parcelable.Creator<GroupListEvent> CREATOR = new Parcelable.Creator<GroupListEvent>() {
        @Override
        public GroupListEvent createFromParcel(Parcel in) {
            return new GroupListEvent(in);
        }

        @Override
        public GroupListEvent[] newArray(int size) {
            return new GroupListEvent[size];
        }
    };

    /**
     * Returns a fresh instance with groups left null until setGroups is called.
     */
    public static GroupListEvent create() {
        return new GroupListEvent();
    }

    public GroupListEvent() {
    }

    protected GroupListEvent(Parcel in) {
        super(in);
        // Reads back the typed list written by writeToParcel; if a null list was written, this
        // yields null.
        groups = in.createTypedArrayList(CountryList.Country.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(groups);
    }

    /**
     * Keeps the given list reference as is, so the caller and the event share the same list.
     */
    public void setGroups(List<CountryList.Country> groups) {
        this.groups = groups;
    }

}
