/*
 * Flow node holding one unannotated string value, set and read through its accessors.
 */
package com.zennevia.myallianz.extmodule.model.flow;

public class SingleTextView extends FlowNodeBase {


    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
