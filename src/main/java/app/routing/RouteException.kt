/*
 * Groups connection failures: the first IOException is the cause and collects each later one as
 * suppressed, while the most recent one is also kept on its own.
 */
package app.routing

import java.io.IOException

class RouteException(firstConnectException: IOException) : RuntimeException(firstConnectException) {
    val firstConnectException: IOException

    var lastConnectException: IOException
        private set

    init {
        this.firstConnectException = firstConnectException
        this.lastConnectException = firstConnectException
    }

    public fun addConnectException(e: IOException) {
        // Later failures are kept on the first one as suppressed exceptions.
        this.firstConnectException.addSuppressed(e)
        this.lastConnectException = e
    }
}
