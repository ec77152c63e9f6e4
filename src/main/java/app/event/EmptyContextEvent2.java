/*
 * CONTEXT event holding no data; only its class carries meaning.
 */
package app.event;

import com.baseandroid.events.Event;

@Event (type = Event.Type.CONTEXT)
public class EmptyContextEvent2
{
}
