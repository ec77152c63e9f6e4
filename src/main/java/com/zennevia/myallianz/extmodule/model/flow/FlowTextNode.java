package com.zennevia.myallianz.extmodule.model.flow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A flow node that carries one text. The flow screen checks where the device is before it goes on
 * from such a node.
 */
public class FlowTextNode extends FlowNodeBase {

    @SerializedName("text")
    @Expose
    private String text;

    public String getText() {
        return text;
    }
}
