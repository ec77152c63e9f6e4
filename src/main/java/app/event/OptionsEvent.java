/*
 * UI event carrying a list of flow steps. setOptions stores the list and getOptions returns it as
 * given.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;
import com.zennevia.myallianz.extmodule.model.flow.FlowStep;

import java.util.List;

@Event(type = Event.Type.UI)
public class OptionsEvent extends BaseEvent2 implements Parcelable
{

    public static final Creator<OptionsEvent> CREATOR = new Creator<OptionsEvent>()
    {
        @Override
        public OptionsEvent createFromParcel(Parcel source)
        {
            return new OptionsEvent(source);
        }

        @Override
        public OptionsEvent[] newArray(int size)
        {
            return new OptionsEvent[size];
        }
    };

    /**
     * This holds the caller's list object itself. Later changes the caller makes to that list show
     * through getOptions, and the list is null until setOptions is called.
     */
    private List<FlowStep> options;

    public OptionsEvent()
    {
        super();
    }

    protected OptionsEvent(Parcel in)
    {
        super(in);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
    }

    public List<FlowStep> getOptions()
    {
        return options;
    }

    public void setOptions(List<FlowStep> options)
    {
        this.options = options;
    }
}
