/*
 * A data event whose only content is a status code chosen at construction from a failure flag.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class StatusData extends BaseEvent2 {

    public static final Creator<StatusData> CREATOR = new Creator<StatusData>() {
        @Override
        public StatusData createFromParcel(Parcel in) {
            return new StatusData(in);
        }

        @Override
        public StatusData[] newArray(int size) {
            return new StatusData[size];
        }
    };

    /**
     * true selects the fail code and false selects the ok code. The code is stored through the
     * inherited setStatusCode, and nothing else is set here.
     */
    public StatusData(boolean failure) {
        if (failure) setStatusCode("base.status.fail");
        else setStatusCode("base.status.ok");
    }

    protected StatusData(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
