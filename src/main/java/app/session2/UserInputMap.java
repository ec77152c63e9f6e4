/*
 * Contract for UserInput items stored per question key. Its serializer loads, saves and deletes a
 * map for a FlowContext.
 */
package app.session2;

import java.util.List;

/**
 * A storage container that can save and restore {@link UserInput} information
 */
public interface UserInputMap<T extends UserInput> {

    void close();

    interface UserInputMapSerializer<M extends UserInputMap> {
        M load(FlowContext ctx);

        void delete(FlowContext ctx, UserInputMap userInputMap);

        boolean save(FlowContext ctx, M userInputMap);

        /**
         * FlowContext falls back to this map when load returns null.
         */
        UserInputMap createDefault();
        void close();
    }

    List<Integer> getKeys();

    void put(int question, T item);

    int size();

    void removeEntry(int keyAt);

    int getCurrentIndex();

    T get(int key);

    int getCount();

    void remove(int key);
}
