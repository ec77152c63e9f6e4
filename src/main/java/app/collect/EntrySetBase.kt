package app.collect


abstract class EntrySetBase<E : Map.Entry<K, V>, K, V> :
        AbstractMutableSet<E>() {

    /**
     * Checks if the entry is contained in this entry set.
     */
    abstract fun matchesEntry(entry: Map.Entry<K, V>): Boolean

    /**
     * Provides implementation for [remove].
     */
    abstract fun removeEntry(entry: Map.Entry<*, *>): Boolean

    /**
     * This is final, so subclasses define membership only through matchesEntry.
     */
    final override fun contains(element: E): Boolean {
        return matchesEntry(element)
    }

    /**
     * Removal always goes through removeEntry, which accepts entries of any key and value type.
     */
    final override fun remove(element: E): Boolean {
        return removeEntry(element)
    }
}
