/*
 * Emptiness checks that count a null collection as empty, so isNotEmpty is exactly the negation of
 * isEmpty.
 */
package com.zennevia.extra.utils;

import java.util.Collection;

public class CollectionUtils {

    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection collection) {
        return collection != null && !collection.isEmpty();
    }
}
