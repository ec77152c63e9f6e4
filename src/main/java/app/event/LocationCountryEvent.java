/*
 * A bus event of the UI type that holds five strings: country, fiscal code, plate, policy number
 * and text. It has setters but no getters. The five values are parceled after the parent's data,
 * in the order they are declared.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event LocationCountryEvent.
 */
@Event(type = Event.Type.UI)
public class LocationCountryEvent extends BaseEvent2 {

    public static final Parcelable.Creator<LocationCountryEvent> CREATOR = new Parcelable.Creator<LocationCountryEvent>() {
        @Override
        public LocationCountryEvent createFromParcel(Parcel in) {
            return new LocationCountryEvent(in);
        }

        @Override
        public LocationCountryEvent[] newArray(int size) {
            return new LocationCountryEvent[size];
        }
    };

    private String country;
    private String fiscalCode;
    private String plate;
    private String policyNumber;
    private String text;

    /**
     * All five strings stay null until the matching setters run. Null strings pass through the
     * parcel unchanged.
     */
    public LocationCountryEvent() {
    }

    protected LocationCountryEvent(Parcel in) {
        super(in);
        // The read order (country, fiscalCode, plate, policyNumber, text) must match writeToParcel
        // exactly. All five are strings, so a mismatch would not fail but would shift values into
        // the wrong fields, for example putting the plate into fiscalCode.
        country = in.readString();
        fiscalCode = in.readString();
        plate = in.readString();
        policyNumber = in.readString();
        text = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(country);
        dest.writeString(fiscalCode);
        dest.writeString(plate);
        dest.writeString(policyNumber);
        dest.writeString(text);
    }

    /**
     * Each setter overwrites its value without checks. Calling one twice keeps only the last
     * value, and passing null clears it.
     */
    public void setCountry(String country) {
        this.country = country;
    }

    public void setFiscalCode(String fiscalCode) {
        this.fiscalCode = fiscalCode;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setPolicyNumber(String policyNumber) {
        this.policyNumber = policyNumber;
    }

    public void setText(String text) {
        this.text = text;
    }
}
