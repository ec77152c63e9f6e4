/*
 * Plain UI state holder, not Parcelable, whose single flag is set in the constructor and read
 * through getEnabled.
 */
package app.event;

import com.baseandroid.events.Event;

@Event(type = Event.Type.UI)
public class ToggleState {

    boolean enabled;

    public ToggleState(boolean state) {
        enabled = state;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
