/*
 * Callback contract for changes to a list of strings: items added or removed at a position, the
 * list cleared, or a general change.
 */
package com.zennevia.extra.utils;

import java.util.List;

public interface ListCallback {
    void onItemsAdded(int position, List<String> items);
    void onItemsRemoved(int position, List<String> items);
    void onListCleared();
    void onListChanged();
}
