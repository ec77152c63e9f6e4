/*
 * Declares an empty final class with no members or behaviour.
 */
package com.zennevia.extra.views;

public final class EmptyViews {

}
