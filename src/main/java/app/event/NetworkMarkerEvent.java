/*
 * A NETWORK-tagged event on BaseEvent2 with no fields, so its type alone is the signal.
 */
package app.event;

import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.NETWORK)
public class NetworkMarkerEvent extends BaseEvent2  implements Parcelable {


    public NetworkMarkerEvent() {
    }

}
