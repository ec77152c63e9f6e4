/*
 * Plain UI-tagged holder for one final boolean; it is not Parcelable.
 */
package app.event;

import com.baseandroid.events.Event;

@Event(type = Event.Type.UI)
public class BooleanHolder {

    public BooleanHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

    final boolean flag;
}
