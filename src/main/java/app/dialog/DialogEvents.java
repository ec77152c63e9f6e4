/*
 * Groups the bus events of the in-flow web pages, here a single nested ForwardEvent. It travels as
 * a Parcelable: the base class writes its own fields first, then label and address follow. The
 * Parcel constructor reads them back in that same order.
 */
package app.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import app.event.BaseEvent2;
import com.baseandroid.events.Event;

/**
 * Events of the in-flow web pages.
 */
public final class DialogEvents {

    /**
     * The private constructor keeps the holder from being instantiated, so only its nested types
     * are used.
     */
    private DialogEvents() {
    }

    /**
     * A point the user picked on a geolocator page: its id (label) and its type (address), targeted
     * at the view that shows the page.
     */
    @Event(type = Event.Type.UI)
    public static class ForwardEvent extends BaseEvent2 {

        /**
         * Android's Parcel machinery looks this field up by name to rebuild the event. It
         * delegates to the protected Parcel constructor.
         */
        public static final Parcelable.Creator<ForwardEvent> CREATOR = new Parcelable.Creator<ForwardEvent>() {
            @Override
            public ForwardEvent createFromParcel(Parcel in) {
                return new ForwardEvent(in);
            }

            @Override
            public ForwardEvent[] newArray(int size) {
                return new ForwardEvent[size];
            }
        };

        private String label;
        private String address;

        /**
         * Built directly rather than through the BaseEvent2 factories, so its status stays null
         * and isSuccess returns false until a status is set.
         */
        public ForwardEvent(String label, String address) {
            this.label = label;
            this.address = address;
        }

        /**
         * super(in) must run first because writeToParcel writes the base fields before label and
         * address. Swapping the two readString calls would swap the two values.
         */
        protected ForwardEvent(Parcel in) {
            super(in);
            label = in.readString();
            address = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(label);
            dest.writeString(address);
        }

        public String getLabel() {
            return label;
        }

        public String getAddress() {
            return address;
        }
    }
}
