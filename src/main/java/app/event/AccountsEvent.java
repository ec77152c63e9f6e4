/*
 * Carries a list of ContactInfo accounts as an event that can travel inside a Parcel. The base
 * event writes its part first and the list follows as a typed list. The Parcel constructor reads
 * in that same order, so both sides must change together.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ContactInfo;

import java.util.List;

@Event(type = Event.Type.DATA)
public class AccountsEvent extends BaseEvent implements Parcelable {
    private List<ContactInfo> accounts;

/**
 * Android looks up this static CREATOR field to rebuild AccountsEvent instances and arrays from a
 * Parcel.
 */
public static final Creator<AccountsEvent> CREATOR = new Creator<AccountsEvent>() {
        @Override
        public AccountsEvent createFromParcel(Parcel in) {
            return new AccountsEvent(in);
        }

        @Override
        public AccountsEvent[] newArray(int size) {
            return new AccountsEvent[size];
        }
    };

    public AccountsEvent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<ContactInfo> getAccounts() {
        return accounts;
    }

    public void setAccounts(List<ContactInfo> accounts) {
        this.accounts = accounts;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.accounts);
    }

    protected AccountsEvent(Parcel in) {
        super(in);
        // A null list written by writeTypedList comes back here as null, and an empty one comes
        // back as an empty ArrayList.
        this.accounts = in.createTypedArrayList(ContactInfo.CREATOR);
    }
}
