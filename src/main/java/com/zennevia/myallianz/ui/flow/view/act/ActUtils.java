/*
 * Declares a final class ActUtils that has no members at all.
 */
package com.zennevia.myallianz.ui.flow.view.act;

public final class ActUtils {}
