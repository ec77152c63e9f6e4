/*
 * Network event carrying a list of KeyValue options, parcelled as a typed list after the
 * BaseEvent2 part.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

import java.util.List;

import app.model2.KeyValue;

@Event(type = Event.Type.NETWORK)
public class OptionsEvent2 extends BaseEvent2 {
    private List<KeyValue> options;

public static final Creator<OptionsEvent2> CREATOR = new Creator<OptionsEvent2>() {
        @Override
        public OptionsEvent2 createFromParcel(Parcel in) {
            return new OptionsEvent2(in);
        }

        @Override
        public OptionsEvent2[] newArray(int size) {
            return new OptionsEvent2[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList writes each element's fields without its class name, so the constructor
        // must decode them with KeyValue.CREATOR. A null list comes back as null, and an empty
        // list comes back as an empty ArrayList.
        dest.writeTypedList(this.options);
    }

    protected OptionsEvent2(Parcel in) {
        super(in);
        this.options = in.createTypedArrayList(KeyValue.CREATOR);
    }

    public OptionsEvent2() {
    }

    public List<KeyValue> getOptions() {
        return options;
    }

    public void setOptions(List<KeyValue> options) {
        this.options = options;
    }
}
