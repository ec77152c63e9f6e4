/*
 * Flow node with no data beyond the inherited node identifier.
 */
package com.zennevia.myallianz.extmodule.model.flow;

public class EmergencyAbroadView extends FlowNodeBase {

	@Override
	public String toString() {
		return "ActEmergenzaEsteroViewPropertyHolder{}";
	}
}
