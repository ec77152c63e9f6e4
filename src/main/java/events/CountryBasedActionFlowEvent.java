/*
 * Hands a country list and the country chosen from it to UI listeners as a UI-type bus event. The
 * values come in through the two-argument constructor and are parcelled after the BaseEvent2
 * state, list first and selection second. The Parcel constructor must read them back in that same
 * order.
 */
package events;

import app.model3.CountryList;
import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Bus event CountryBasedActionFlowEvent.
 */
@Event(type = Event.Type.UI)
public class CountryBasedActionFlowEvent extends BaseEvent2 {

    public static final Parcelable.Creator<CountryBasedActionFlowEvent> CREATOR = new Parcelable.Creator<CountryBasedActionFlowEvent>() {
        @Override
        public CountryBasedActionFlowEvent createFromParcel(Parcel in) {
            return new CountryBasedActionFlowEvent(in);
        }

        @Override
        public CountryBasedActionFlowEvent[] newArray(int size) {
            return new CountryBasedActionFlowEvent[size];
        }
    };

    private CountryList countryList;
    private CountryList.Country selectedCountry;

    /**
     * Leaves both the list and the selection null.
     */
    public CountryBasedActionFlowEvent() {
    }

    public CountryBasedActionFlowEvent(CountryList countryList, CountryList.Country selectedCountry) {
        this.countryList = countryList;
        this.selectedCountry = selectedCountry;
    }

    protected CountryBasedActionFlowEvent(Parcel in) {
        super(in);
        // Each value is read with its own class's loader, so readValue can rebuild that model
        // type.
        this.countryList = (CountryList) in.readValue(CountryList.class.getClassLoader());
        this.selectedCountry = (CountryList.Country) in.readValue(CountryList.Country.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Order must mirror the Parcel constructor: base state, then list, then selection.
        // Swapping them would cast the wrong object on read.
        dest.writeValue(countryList);
        dest.writeValue(selectedCountry);
    }
}
