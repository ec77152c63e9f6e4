/*
 * An empty final class that declares no members and performs no behavior.
 */
package com.zennevia.myallianz.ui.profile.fragments;

public final class ProfileFragmentUtils {
}
