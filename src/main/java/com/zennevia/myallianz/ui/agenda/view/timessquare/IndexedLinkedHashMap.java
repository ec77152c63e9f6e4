/*
 * Extends a linked hash map so that each put also records an insertion number. Callers can then
 * ask for a key's position or fetch a value by position. The two side maps stay in step with the
 * main map because put and clear are the only changes allowed, and remove is rejected.
 */
package com.zennevia.myallianz.ui.agenda.view.timessquare;

import java.util.LinkedHashMap;
import java.util.Map;

class IndexedLinkedHashMap<K, V> extends LinkedHashMap<K, V> {
    private final Map<Integer, K> indexToKey = new LinkedHashMap();
    private final Map<K, Integer> keyToIndex = new LinkedHashMap();
    private int insertionCount = 0;

    IndexedLinkedHashMap() {
    }

    int indexOf(K key) {
        // An unknown key gives a null Integer here, and unboxing it throws NullPointerException.
        return this.keyToIndex.get(key).intValue();
    }

    V getByIndex(int index) {
        return get(this.indexToKey.get(index));
    }

    @Override
    public void clear() {
        super.clear();
        this.insertionCount = 0;
        this.indexToKey.clear();
        this.keyToIndex.clear();
    }

    @Override
    public V put(K key, V value) {
        // A repeated key gets a new number while its old number still points at it; for example,
        // putting a, b, a gives a index 2, and getByIndex(0) still returns a's value.
        this.indexToKey.put(this.insertionCount, key);
        this.keyToIndex.put(key, this.insertionCount);
        this.insertionCount++;
        return super.put(key, value);
    }

    @Override
    public V remove(Object key) {
        // Removing entries would leave gaps in the recorded indices, so remove always throws.
        throw new UnsupportedOperationException("IndexedLinkedHashMap is put/clear only");
    }
}
