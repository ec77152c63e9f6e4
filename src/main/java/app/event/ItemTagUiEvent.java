/*
 * Pairs a CountryList with one Country as a UI event. The constructor stores both references, and
 * the getters return them unchanged. getCountries and getSelected return the same fields as
 * getItem and getTag.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

import app.model3.CountryList;

@Event (type = Event.Type.UI)
public class ItemTagUiEvent extends BaseEvent
{
    private CountryList item;
    private CountryList.Country tag;

    // Neither argument is checked, so either may be null, and the tag need not belong to the given
    // list.
    public ItemTagUiEvent(CountryList item, CountryList.Country tag)
    {
        this.item = item;
        this.tag = tag;
    }

    protected ItemTagUiEvent(Parcel in)
    {
        super(in);
    }

    public static final Creator<ItemTagUiEvent> CREATOR = new Creator<ItemTagUiEvent>()
    {
        @Override
        public ItemTagUiEvent createFromParcel(Parcel in)
        {
            return new ItemTagUiEvent(in);
        }

        @Override
        public ItemTagUiEvent[] newArray(int size)
        {
            return new ItemTagUiEvent[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    public CountryList getItem() { return item; }
    public CountryList.Country getTag() { return tag; }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
    }

    // Alias of getItem.
    public CountryList getCountries() { return item; }

    // Alias of getTag.
    public CountryList.Country getSelected() { return tag; }
}
