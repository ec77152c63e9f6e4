package sessions;

import android.util.SparseArray;

import app.session2.SessionMap;

/**
 * The session map a flow context uses when nothing was saved: values kept in memory by question.
 */
public class DefaultSessionMap<T> implements SessionMap<T> {

    private final SparseArray<T> values = new SparseArray<>();

    @Override
    public void close() {
        values.clear();
    }

    @Override
    public void put(int question, T value) {
        values.put(question, value);
    }

    @Override
    public T get(int question) {
        return values.get(question);
    }

    @Override
    public void remove(int question) {
        values.remove(question);
    }
}
