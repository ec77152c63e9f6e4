/*
 * Field-less flow node; only the inherited node identifier is stored.
 */
package com.zennevia.myallianz.extmodule.model.flow;

public class AppBonusDriveView extends FlowNodeBase {

    @Override
    public String toString() {
        return "ActCollegamentoAppBonusDrivePropertyHolder{}";
    }
}
