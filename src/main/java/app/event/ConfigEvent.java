package app.event;

import com.baseandroid.events.Event;

import app.model2.Config;

/**
 * Network event carrying a config object. It has no Parcel creator of its own.
 */
@Event(type = Event.Type.NETWORK)
public class ConfigEvent extends BaseEvent2
{
    private Config config;

    public ConfigEvent()
    {
        super();
    }

    public Config getConfig()
    {
        return config;
    }

    public void setConfig(Config config)
    {
        this.config = config;
    }
}
