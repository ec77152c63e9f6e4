/*
 * Wraps a Notification named serviceInfo as a DATA-tagged event on BaseEvent, with a getter and
 * setter. The parcel holds BaseEvent's state, then the Notification as a nested Parcelable.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

import app.model3.Notification;

@Event(type = Event.Type.DATA)
public class ServiceInfoEvent extends BaseEvent {


    private Notification serviceInfo;

    public ServiceInfoEvent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.serviceInfo, flags);
    }

    protected ServiceInfoEvent(Parcel in) {
        super(in);
        // Read after super(in) has consumed the base state. Notification's class loader resolves
        // the nested type, and a null written earlier comes back as null.
        this.serviceInfo = in.readParcelable(Notification.class.getClassLoader());
    }

    public static final Creator<ServiceInfoEvent> CREATOR = new Creator<ServiceInfoEvent>() {
        @Override
        public ServiceInfoEvent createFromParcel(Parcel source) {
            return new ServiceInfoEvent(source);
        }

        @Override
        public ServiceInfoEvent[] newArray(int size) {
            return new ServiceInfoEvent[size];
        }
    };

    public Notification getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(Notification serviceInfo) {
        this.serviceInfo = serviceInfo;
    }
}
