/*
 * Offers a static method whose body is empty, so calling it does nothing.
 */
package com.zennevia.extra.views;

public final class NoOpHelper {
    public static void doNothing() {
            // no operation
    }
}
