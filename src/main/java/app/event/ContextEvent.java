/*
 * Context event with no fields; the class itself is the whole message.
 */
package app.event;

import com.baseandroid.events.Event;

@Event (type = Event.Type.CONTEXT)
public class ContextEvent
{
}
