package app.event;

import com.baseandroid.events.Event;

/**
 * CONTEXT event carrying one boolean, fixed at construction with no setter.
 */
@Event (type = Event.Type.CONTEXT)
public class FlagContextEvent extends TargetedEvent
{
    private boolean flag;

    public FlagContextEvent(boolean flag)
    {
        this.flag = flag;
    }

    public boolean isFlag() { return flag; }
}
