/*
 * Empty final class with no members.
 */
package com.zennevia.extra.views;

public final class ViewPlaceholder { }
