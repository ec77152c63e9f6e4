package util;

import java.util.Collections;
import java.util.List;

/**
 * One-element lists, for results that carry a list but hold a single item.
 */
public final class SingletonLists {
    private SingletonLists() {
    }

    public static <T> List<T> of(T item) {
        return Collections.singletonList(item);
    }
}
