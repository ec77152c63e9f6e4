/*
 * Records failed routes in a set that callers mark, query and clear one by one; every read and
 * write holds the instance lock.
 */
package app.routing

import okhttp3.Route

class RouteDatabase {
    /**
     * Marking a route twice keeps one entry.
     */
    private val failedRoutes = LinkedHashSet<Route>()

    public fun forget(route: Route) {
        synchronized(this) { this.failedRoutes.remove(route) }
    }

    public fun markFailed(failedRoute: Route) {
        synchronized(this) { this.failedRoutes.add(failedRoute) }
    }

    public fun isFailed(route: Route): Boolean {
        val contains: Boolean
        synchronized(this) { contains = this.failedRoutes.contains(route) }
        return contains
    }
}
