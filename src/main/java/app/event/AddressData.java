/*
 * Carries three Android Address values (home, work, billing) with a priority and some plain
 * ranking state, as a parcelable data event. The int constructor fixes the priority. The
 * addresses, score, rank and visibility are set afterwards through setters. In a parcel, the base
 * class state comes first, then the priority, then the three addresses in home, work, billing
 * order.
 */
package app.event;

import android.location.Address;
import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class AddressData extends BaseEvent {
    /**
     * Android looks up this public static field to rebuild instances, and createFromParcel hands
     * the work to the parcel constructor.
     */
    public static final Creator<AddressData> CREATOR = new Creator<AddressData>() {
        @Override
        public AddressData createFromParcel(Parcel in) {
            return new AddressData(in);
        }

        @Override
        public AddressData[] newArray(int size) {
            return new AddressData[size];
        }
    };
    private Address home, work, billing;

    public AddressData(int priority) {
        this.priority = priority;
    }

    /**
     * score, rank and visible start at 0, 0 and false, and only their setters change them.
     */
    private int score, priority, rank;
    private boolean visible;

    /**
     * Reads must mirror writeToParcel exactly: base state, priority, then home, work and billing.
     * Swapping two reads would put one address in another's field. An address written as null
     * reads back as null.
     */
    protected AddressData(Parcel in) {
        super(in);
        priority = in.readInt();
        home = in.readParcelable(Address.class.getClassLoader());
        work = in.readParcelable(Address.class.getClassLoader());
        billing = in.readParcelable(Address.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getScore() {
        return score;
    }

    public Address getHome() {
        return home;
    }

    public Address getWork() {
        return work;
    }

    public Address getBilling() {
        return billing;
    }

    public int getPriority() {
        return priority;
    }


    public int getRank() {
        return rank;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }


    public void setHome(Address home) {
        this.home = home;
    }

    public void setWork(Address work) {
        this.work = work;
    }

    public void setBilling(Address billing) {
        this.billing = billing;
    }


    public void setRank(int rank) {
        this.rank = rank;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base state is written before any field of this class, because the parcel constructor
        // calls super(in) before reading its own fields.
        super.writeToParcel(dest, flags);
        dest.writeInt(priority);
        dest.writeParcelable(home, flags);
        dest.writeParcelable(work, flags);
        dest.writeParcelable(billing, flags);
    }
}
