/*
 * Placeholder flow node; only the inherited node identifier is stored.
 */
package com.zennevia.myallianz.extmodule.model.flow;

public class EmptyView extends FlowNodeBase {

	@Override
	public String toString() {
		return "ActEmptyViewPropertyHolder{}";
	}
}
