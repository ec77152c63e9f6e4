/*
 * Marker interface with no methods, shared by flow nodes and buttons.
 */
package com.zennevia.myallianz.extmodule.model.flow;

public interface FlowModel {
}
