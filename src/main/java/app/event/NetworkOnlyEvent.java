/*
 * A field-less NETWORK-tagged event on BaseEvent whose type is its whole message.
 */
package app.event;

import com.baseandroid.events.Event;

@Event(type = Event.Type.NETWORK)
public class NetworkOnlyEvent extends BaseEvent {


    public NetworkOnlyEvent() {
    }

}
