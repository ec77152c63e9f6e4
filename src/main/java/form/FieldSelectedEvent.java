package form;

import com.baseandroid.events.Event;

import app.event.BaseEvent;

import java.util.Map;

/**
 * The value typed in the input dialog of a FieldRequestEvent: the dialog's extras, "callerId" the
 * requesting field's view id, "text" the text (and "address" for an address picked). It may be
 * addressed to the screen that asked.
 */
@Event(type = Event.Type.UI)
public class FieldSelectedEvent extends BaseEvent {

    private final Map<String, Object> values;

    public FieldSelectedEvent(Map<String, Object> values) {
        this.values = values;
    }

    public Map<String, Object> getValues() {
        return values;
    }

    public Map<String, Object> getParams() {
        return values;
    }

    public Map<String, Object> getExtras() {
        return values;
    }

    public Map<String, Object> getResponse() {
        return values;
    }
}
