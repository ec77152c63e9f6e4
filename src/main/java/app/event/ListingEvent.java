/*
 * Bundles a list of EmailEntry items with an int total, a title, a visible flag and a footer
 * string as a UI-tagged event on BaseEvent2. A second set of getters reads the same fields under
 * other names: getEmails returns items, getMode returns total, isEditable returns visible and
 * getDefaultEmail returns footer. Either naming therefore sees the same values. Parcelling writes
 * BaseEvent2's state and then the five fields in declaration order, and the Parcel constructor
 * reads them back in that order.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

import java.util.ArrayList;
import java.util.List;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.EmailEntry;

@Event(type = Event.Type.UI)
public class ListingEvent extends BaseEvent2 implements Parcelable {


    private int total;


    private String title;


    private boolean visible;


    /**
     * Kept by reference as given, so later changes to the caller's list show through both getItems
     * and getEmails.
     */
    private List<EmailEntry> items;


    private String footer;

    public int getTotal() {
        return total;
    }

    public String getTitle() {
        return title;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setItems(List<EmailEntry> items) {
        this.items = items;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.total);
        dest.writeString(this.title);
        dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
        // writeList stores the element count and then each entry with its type, and a null list is
        // written with a count of -1.
        dest.writeList(this.items);
        dest.writeString(this.footer);
    }

    public ListingEvent() {
    }

    protected ListingEvent(Parcel in) {
        super(in);
        this.total = in.readInt();
        this.title = in.readString();
        this.visible = in.readByte() != 0;
        // A fresh ArrayList is always supplied for readList to fill, so a list written as null
        // comes back as an empty list rather than null.
        this.items = new ArrayList<EmailEntry>();
        in.readList(this.items, EmailEntry.class.getClassLoader());
        this.footer = in.readString();
    }

    public static final Creator<ListingEvent> CREATOR = new Creator<ListingEvent>() {
        @Override
        public ListingEvent createFromParcel(Parcel source) {
            return new ListingEvent(source);
        }

        @Override
        public ListingEvent[] newArray(int size) {
            return new ListingEvent[size];
        }
    };

    public String getFooter() {
        return footer;
    }

    public List<EmailEntry> getItems() {
        return items;
    }

    /*
     * The digital-flag e-mail screen's names: the e-mails, the status as the list mode, whether
     * they can be edited now, and the user's own e-mail.
     */
    public List<EmailEntry> getEmails() {
        return items;
    }

    /**
     * Example: setTotal(2) makes getMode() return 2, because both read the total field.
     */
    public int getMode() {
        return total;
    }

    public boolean isEditable() {
        return visible;
    }

    public String getDefaultEmail() {
        return footer;
    }
}
