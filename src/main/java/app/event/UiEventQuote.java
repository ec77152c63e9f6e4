/*
 * A UI-type event wrapping a CoverageItem given at construction. Its siblings store their objects
 * as Parcelables, but this class sends the item through the Parcel with Java serialization, so
 * writeSerializable needs CoverageItem to be Serializable.
 */
package app.event;

import android.os.Parcel;

import app.claim.CoverageItem;
import app.model3.LinkedProfile;

import com.baseandroid.events.Event;

@Event(type = Event.Type.UI)
public class UiEventQuote extends BaseEvent {
    private CoverageItem quote;

    public UiEventQuote(CoverageItem quote) {
        this.quote = quote;
    }

    protected UiEventQuote(Parcel in) {
        super(in);
        // readSerializable returns a Serializable, so the cast restores the declared type; a null
        // written earlier comes back as null.
        quote = (CoverageItem) in.readSerializable();
    }

    public static final Creator<UiEventQuote> CREATOR = new Creator<UiEventQuote>() {
        @Override
        public UiEventQuote createFromParcel(Parcel in) {
            return new UiEventQuote(in);
        }

        @Override
        public UiEventQuote[] newArray(int size) {
            return new UiEventQuote[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public CoverageItem getQuote() {
        return quote;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(quote);
    }

    /**
     * The quoted vehicle.
     */
    public CoverageItem getVehicle() {
        // Returns the same object as getQuote.
        return quote;
    }

    public String getOwnerTag() {
        // Passes on the base class's getClassName result unchanged.
        return getClassName();
    }
}
