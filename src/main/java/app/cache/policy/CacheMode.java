package app.cache.policy;

import enums.EnumEntries;
import enums.EnumEntriesFactory;

public enum CacheMode {
    MINIMIZE_CACHE,
    MAXIMIZE_PERFORMANCE,
    DISABLE_CACHE;

    /**
     * Built once from values(), so getEntries returns the same instance on every call.
     */
    private static final EnumEntries<CacheMode> ENTRIES = EnumEntriesFactory.create(values());

    public static EnumEntries<CacheMode> getEntries() {
        return ENTRIES;
    }
}
