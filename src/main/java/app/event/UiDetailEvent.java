/*
 * Bus event that carries one RtpQuota as its data and can travel through a Parcel. The superclass
 * writes its own fields first and data follows, and the Parcel constructor reads them back in that
 * same order.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.RtpQuota;

/**
 * Bus event UiDetailEvent.
 */
@Event(type = Event.Type.UI)
public class UiDetailEvent extends BaseEvent2 {

    /**
     * Android rebuilds a Parcelable through this public static CREATOR field. createFromParcel
     * hands the Parcel to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<UiDetailEvent> CREATOR = new Parcelable.Creator<UiDetailEvent>() {
        @Override
        public UiDetailEvent createFromParcel(Parcel in) {
            return new UiDetailEvent(in);
        }

        @Override
        public UiDetailEvent[] newArray(int size) {
            return new UiDetailEvent[size];
        }
    };

    private RtpQuota data;

    public UiDetailEvent() {
    }

    protected UiDetailEvent(Parcel in) {
        super(in);
        data = (RtpQuota) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(data);
    }

    public RtpQuota getData() {
        return data;
    }

    public void setDetail(RtpQuota detail) {
        this.data = detail;
    }
}
