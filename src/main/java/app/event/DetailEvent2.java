/*
 * A data-typed result that holds a list position and a Policy detail, both filled through setters.
 * Its parcel form carries only the base result state, read by the constructor in the same way
 * writeToParcel writes it.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;
import app.model3.Policy;

@Event(type= Event.Type.DATA)
public class DetailEvent2 extends BaseResult {

    /**
     * Starts at 0 until setPosition is called.
     */
    private int position;
    private Policy detail;

    public DetailEvent2() {

    }

    protected DetailEvent2(Parcel in) {
        super(in);
    }

    public static final Creator<DetailEvent2> CREATOR = new Creator<DetailEvent2>() {
        @Override
        public DetailEvent2 createFromParcel(Parcel in) {
            return new DetailEvent2(in);
        }

        @Override
        public DetailEvent2[] newArray(int size) {
            return new DetailEvent2[size];
        }
    };

    public void setDetail(Policy detail) {
        this.detail = detail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
