package app.session2;

/**
 * A storage container for session values keyed by question.
 */
public interface SessionMap<T> {

    void close();


    /**
     * load may return null; FlowContext then uses an empty DefaultSessionMap.
     */
    interface SessionSerializer<M extends SessionMap> {
        M load(FlowContext ctx);

        boolean save(FlowContext ctx, M userInputMap);
        void close();
    }

    void put(int question, T value);

    T get(int question);

    void remove(int question);
}
