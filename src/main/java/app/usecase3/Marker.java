/*
 * Declares an empty, non-extendable class with no fields or methods.
 */
package app.usecase3;

public final class Marker {
}
