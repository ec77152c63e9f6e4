/*
 * Lists three cache policies and exposes them as a Kotlin EnumEntries built once from values(), in
 * declaration order.
 */
package app.cache.policy;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CacheMode {
    MINIMIZE_CACHE,
    MAXIMIZE_PERFORMANCE,
    DISABLE_CACHE;

    private static final EnumEntries<CacheMode> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CacheMode> getEntries() {
        return ENTRIES;
    }
}
