package app.event;

import com.baseandroid.events.Event;

import app.model2.FlowStep;

/**
 * Network event carrying the reached flow step. It has no Parcel creator of its own.
 */
@Event(type = Event.Type.NETWORK)
public class ConfigEvent extends BaseEvent2
{
    private FlowStep config;

    public ConfigEvent()
    {
        super();
    }

    public FlowStep getConfig()
    {
        return config;
    }

    public void setConfig(FlowStep config)
    {
        this.config = config;
    }
}
