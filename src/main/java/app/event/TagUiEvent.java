/*
 * Holds a single CountryList.Country as a UI event; the tag is given at construction and returned
 * unchanged by getTag.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

import app.model3.CountryList;

@Event (type = Event.Type.UI)
public class TagUiEvent extends BaseEvent
{
    private CountryList.Country tag;

    // The tag is stored as given, with no null check.
    public TagUiEvent(CountryList.Country tag)
    {
        this.tag = tag;
    }

    protected TagUiEvent(Parcel in)
    {
        super(in);
    }

    // CREATOR sends each incoming parcel to the Parcel constructor, which reads the base event
    // state.
    public static final Creator<TagUiEvent> CREATOR = new Creator<TagUiEvent>()
    {
        @Override
        public TagUiEvent createFromParcel(Parcel in)
        {
            return new TagUiEvent(in);
        }

        @Override
        public TagUiEvent[] newArray(int size)
        {
            return new TagUiEvent[size];
        }
    };

    // Zero marks no file descriptors in the parcel contents.
    @Override
    public int describeContents()
    {
        return 0;
    }

    public CountryList.Country getTag() { return tag; }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
    }
}
