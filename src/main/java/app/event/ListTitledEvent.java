/*
 * Carries a list of User objects and a title as a DATA event; it is built empty and filled through
 * setters. The parcel holds the base state, then the list as a typed list, then the title, and the
 * Parcel constructor reads them in that order. isValid adds one rule to the base check: the list
 * must be set.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

import app.model3.User;

import java.util.List;

@Event (type = Event.Type.DATA)
public class ListTitledEvent extends BaseEvent2 implements Parcelable
{
    private List<User> items;
    private String title;

    public ListTitledEvent()
    {
    }

    protected ListTitledEvent(Parcel in)
    {
        super(in);
        // createTypedArrayList pairs with writeTypedList and uses User.CREATOR for each element; a
        // null list is read back as null.
        items = in.createTypedArrayList(User.CREATOR);
        title = in.readString();
    }

    public void setTitle(String title) { this.title = title; }
    public void setItems(List<User> items) { this.items = items; }

    public static final Creator<ListTitledEvent> CREATOR = new Creator<ListTitledEvent>()
    {
        @Override
        public ListTitledEvent createFromParcel(Parcel in)
        {
            return new ListTitledEvent(in);
        }

        @Override
        public ListTitledEvent[] newArray(int size)
        {
            return new ListTitledEvent[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public boolean isValid()
    {
        // Example: with the base check passing, a never-set list gives false, while an empty list
        // gives true.
        return super.isValid() && items != null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(items);
        dest.writeString(title);
    }

    public String getTitle() { return title; }
    public List<User> getItems() { return items; }
}
