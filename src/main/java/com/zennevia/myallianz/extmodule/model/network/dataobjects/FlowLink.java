/*
 * Holds one directed link of a flow, from one int key to another, as Gson reads it; absent values
 * read as 0.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FlowLink {

    @Expose
    @SerializedName("from")
    private int from;

    @Expose
    @SerializedName("to")
    private int to;

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }
}
