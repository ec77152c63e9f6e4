package closeables

/** Keeps track of closeables, optionally under a key, and closes them together. */
class CloseableRegistry {
    @Volatile
    private var closed = false
    private val lock = SyncLock()

    private val keyedCloseables: MutableMap<String, AutoCloseable> = LinkedHashMap()

    private val closeables: MutableSet<AutoCloseable> = LinkedHashSet()
    /**
     * Null is ignored. Any exception from close is wrapped in RuntimeException and reaches the
     * caller.
     */
    private fun closeQuietly(closeable: AutoCloseable?) {
        if (closeable == null) {
            return
        }
        try {
            closeable.close()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    /**
     * Registers closeable under key and closes the closeable it replaces, if any.
     *
     *
     * If this registry is already closed, closeable is closed right away.
     */
    fun register(key: String, closeable: AutoCloseable) {
        // Once the registry is closed, new closeables are never kept; they are closed at once.
        if (closed) {
            closeQuietly(closeable)
            return
        }
        val toClose: AutoCloseable?
        synchronized(lock) {
            toClose = if (closed) closeable else keyedCloseables.put(key, closeable)?.takeIf { it !== closeable }
        }
        // The replaced closeable is closed outside the lock. If the same instance is registered
        // again under the same key, it stays open.
        closeQuietly(toClose)
    }

    /**
     * Closes all closeables registered with this CloseableRegistry.
     */
    fun closeAll() {
        if (closed) {
            return
        }
        // This is set before the lock is taken, so later register calls close their argument
        // instead of storing it.
        closed = true
        synchronized(lock) {
            var failure: RuntimeException? = null
            for (closeable in keyedCloseables.values) {
                try {
                    closeQuietly(closeable)
                } catch (e: RuntimeException) {
                    if (failure == null) failure = e else failure.addSuppressed(e)
                }
            }
            for (closeable in closeables) {
                try {
                    closeQuietly(closeable)
                } catch (e: RuntimeException) {
                    if (failure == null) failure = e else failure.addSuppressed(e)
                }
            }
            // Only closeables is cleared. Keyed entries stay in the map, so isOpen still returns
            // them after closing.
            closeables.clear()
            failure?.let { throw it }
        }
    }

    /**
     * Returns the closeable registered under key, or null.
     */
    fun <T : AutoCloseable> isOpen(key: String): T? {
        // The cast is unchecked; a wrong T fails where the caller uses the result.
        synchronized(lock) {
            @Suppress("UNCHECKED_CAST")
            return keyedCloseables[key] as T?
        }
    }
}
