/*
 * UI event carrying a list of agent draft details and a title, both set through setters.
 * isComplete requires a non-null, non-empty list on top of the base check. In a Parcel the list
 * follows the base fields and the title follows the list. The list is written with writeList and
 * read back into a new ArrayList.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

import app.model3.AgentDraft.AgentDraftDetails;

import java.util.ArrayList;
import java.util.List;

@Event(type = Event.Type.UI)
public class ItemListEvent extends BaseEvent2 implements Parcelable
{
    public static final Creator<ItemListEvent> CREATOR = new Creator<ItemListEvent>()
    {
        @Override
        public ItemListEvent createFromParcel(Parcel source)
        {
            return new ItemListEvent(source);
        }

        @Override
        public ItemListEvent[] newArray(int size)
        {
            return new ItemListEvent[size];
        }
    };

    private List<AgentDraftDetails> items;

    private String title;

    public ItemListEvent()
    {
        super();
    }

    protected ItemListEvent(Parcel in)
    {
        super(in);
        // A fresh ArrayList is created first because readList adds elements into the list it is
        // given. After a round trip, getItems always returns an ArrayList, whatever List type the
        // sender stored.
        items = new ArrayList<>();
        in.readList(items, AgentDraftDetails.class.getClassLoader());
        title = in.readString();
    }

    public void setItems(List<AgentDraftDetails> items)
    {
        this.items = items;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * For example, one item plus a passing base check gives true. An empty or null list gives
     * false even when a title is set.
     */
    @Override
    public boolean isComplete()
    {
        return super.isComplete() && items != null && !items.isEmpty();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeList(items);
        dest.writeString(title);
    }

    public List<AgentDraftDetails> getItems()
    {
        return items;
    }

    public String getTitle()
    {
        return title;
    }
}
