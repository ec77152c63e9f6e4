/*
 * Share-product node with no fields beyond the node identifier.
 */
package com.zennevia.myallianz.extmodule.model.flow;

public class ShareProductEmptyView extends FlowNodeBase {

    @Override
    public String toString() {
        return "ActCondividiProdottoViewPropertyHolder{}";
    }
}
