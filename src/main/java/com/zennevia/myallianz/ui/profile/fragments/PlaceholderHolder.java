/*
 * Declares an empty final class with no fields or methods.
 */
package com.zennevia.myallianz.ui.profile.fragments;

public final class PlaceholderHolder {
}
