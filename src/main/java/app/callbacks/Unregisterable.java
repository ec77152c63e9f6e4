/*
 * Declares a single no-argument unregister operation for implementers to provide.
 */
package app.callbacks;

public interface Unregisterable {
    void unregister();
}
