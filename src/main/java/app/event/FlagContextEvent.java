/*
 * Holds one boolean as a CONTEXT event, read through several getters, with class checks delegated
 * to matchesClass.
 */
package app.event;

import com.baseandroid.events.Event;

@Event (type = Event.Type.CONTEXT)
public class FlagContextEvent extends TargetedEvent
{
    private boolean flag;

    public FlagContextEvent(boolean flag)
    {
        this.flag = flag;
    }

    public boolean isFlag() { return flag; }

    /** The flag is the GPS state. */
    public boolean isGpsEnabled() { return flag; }

    public boolean isEnabled() { return flag; }

    // Gives the same answer as isFor, since both only delegate to matchesClass.
    public boolean isOwnedBy(Class target) { return matchesClass(target); }

    public boolean isFor(Class target) { return matchesClass(target); }
}
