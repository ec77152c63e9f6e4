/*
 * Declares an empty final class that has no members at all.
 */
package com.zennevia.extra.views;

public final class EmptyHolder {
}
