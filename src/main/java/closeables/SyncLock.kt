package closeables

/** The monitor object that CloseableRegistry synchronizes on. */
internal class SyncLock
