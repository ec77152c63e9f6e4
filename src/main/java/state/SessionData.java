package state;

import app.session2.SessionMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Session values of a workflow keyed by question number (address, coordinates, texts the nodes
 * share). Stored as JSON, so numbers come back as Double (FlowContext.getValue converts them).
 */
public class SessionData implements SessionMap<Object> {

    private Map<Integer, Object> values = new HashMap<>();

    @Override
    public void close() {
        values.clear();
    }

    @Override
    public void put(int question, Object value) {
        values.put(question, value);
    }

    @Override
    public Object get(int question) {
        return values.get(question);
    }

    @Override
    public void remove(int question) {
        values.remove(question);
    }
}
