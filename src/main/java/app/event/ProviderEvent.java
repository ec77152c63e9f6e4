/*
 * Holds a PolicyBundle named provider as a DATA-tagged event on BaseEvent, set and read through a
 * getter and setter. writeToParcel puts BaseEvent's state first and the provider after it as a
 * nested Parcelable. The Parcel constructor reads them back in that order using PolicyBundle's
 * class loader, and a null provider round-trips as null.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

import app.model3.PolicyBundle;

@Event(type = Event.Type.DATA)
public class ProviderEvent extends BaseEvent {


    private PolicyBundle provider;

    public PolicyBundle getProvider() {
        return provider;
    }

    public void setProvider(PolicyBundle provider) {
        this.provider = provider;
    }

    public ProviderEvent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.provider, flags);
    }

    protected ProviderEvent(Parcel in) {
        super(in);
        this.provider = in.readParcelable(PolicyBundle.class.getClassLoader());
    }

    public static final Creator<ProviderEvent> CREATOR = new Creator<ProviderEvent>() {
        @Override
        public ProviderEvent createFromParcel(Parcel source) {
            return new ProviderEvent(source);
        }

        @Override
        public ProviderEvent[] newArray(int size) {
            return new ProviderEvent[size];
        }
    };
}
