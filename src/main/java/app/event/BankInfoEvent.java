/*
 * Holds a Deductible value named info as a DATA-tagged event on BaseEvent2, set and read through a
 * plain getter and setter. Its Parcelable methods delegate wholly to BaseEvent2, so the parcel
 * holds the base state alone and a recreated event starts with info null.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.Deductible;

@Event(type = Event.Type.DATA)
public class BankInfoEvent extends BaseEvent2 {


    private Deductible info;

    public Deductible getInfo() {
        return info;
    }

    public void setInfo(Deductible info) {
        this.info = info;
    }

    public BankInfoEvent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected BankInfoEvent(Parcel in) {
        super(in);
    }

    public static final Creator<BankInfoEvent> CREATOR = new Creator<BankInfoEvent>() {
        @Override
        public BankInfoEvent createFromParcel(Parcel source) {
            return new BankInfoEvent(source);
        }

        @Override
        public BankInfoEvent[] newArray(int size) {
            return new BankInfoEvent[size];
        }
    };
}
