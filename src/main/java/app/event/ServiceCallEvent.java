/*
 * Describes a call aimed at a service class as a network-type event, optionally about one
 * PolicyItem and with an optional string payload. The three factories chain: createForClass passes
 * a null item to createForEntity, which passes a null payload to createWithPayload, where the
 * event is actually built. Parceling writes the item and then the payload after the superclass
 * state.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

import app.model3.PolicyItem;

@Event(type = Event.Type.NETWORK)
public class ServiceCallEvent extends BaseEvent {
    public static final Creator<ServiceCallEvent> CREATOR = new Creator<ServiceCallEvent>() {
        @Override
        public ServiceCallEvent createFromParcel(Parcel in) {
            return new ServiceCallEvent(in);
        }

        @Override
        public ServiceCallEvent[] newArray(int size) {
            return new ServiceCallEvent[size];
        }
    };

    private PolicyItem entity;

    private String payload;

    protected ServiceCallEvent(Parcel in) {
        super(in);
        // The read order matches writeToParcel: the item, then the payload.
        entity = in.readParcelable(PolicyItem.class.getClassLoader());
        payload = in.readString();
    }

    public ServiceCallEvent() {
        super();
    }

    public static ServiceCallEvent createForClass(Class serviceClass) {
        return createForEntity(serviceClass, null);
    }

    public static ServiceCallEvent createForEntity(Class serviceClass, PolicyItem entity) {
        return createWithPayload(serviceClass, entity, null);
    }

    /**
     * The inherited setClass stores the class name. The item and the payload are stored as given,
     * null included.
     */
    public static ServiceCallEvent createWithPayload(Class serviceClass, PolicyItem entity, String payload) {
        ServiceCallEvent event = new ServiceCallEvent();
        event.setClass(serviceClass);
        event.setEntity(entity);
        event.setPayload(payload);
        return event;
    }

    public PolicyItem getEntity() {
        return entity;
    }

    public String getPayload() {
        return payload;
    }

    public void setEntity(PolicyItem entity) {
        this.entity = entity;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.entity, flags);
        dest.writeString(this.payload);
    }
}
