/*
 * Data-tagged event carrying one PolicyBundle attachment through a getter and a setter. Its Parcel
 * form is the nested attachment, written with writeParcelable and read with readParcelable.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

import app.model3.PolicyBundle;

@Event(type = Event.Type.DATA)
public class SingleParcelEvent extends BaseEvent2 implements Parcelable {

    private PolicyBundle attachment;

    public SingleParcelEvent() {
    }

    protected SingleParcelEvent(Parcel in) {
        // The PolicyBundle class loader lets readParcelable resolve the nested type. An attachment
        // written as null reads back as null.
        attachment = in.readParcelable(PolicyBundle.class.getClassLoader());
    }

    public static final Creator<SingleParcelEvent> CREATOR = new Creator<SingleParcelEvent>() {
        @Override
        public SingleParcelEvent createFromParcel(Parcel in) {
            return new SingleParcelEvent(in);
        }

        @Override
        public SingleParcelEvent[] newArray(int size) {
            return new SingleParcelEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(attachment, flags);
    }



    public PolicyBundle getAttachment() {
        return attachment;
    }

    public void setAttachment(PolicyBundle attachment) {
        this.attachment = attachment;
    }
}
