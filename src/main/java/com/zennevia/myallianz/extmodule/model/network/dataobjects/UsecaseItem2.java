/*
 * Describes one locked use case by an id, an integer position and a value, read from JSON and
 * listed inside LockedUsecases.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UsecaseItem2 {

    @Expose
    @SerializedName("usecaseId")
    private String usecaseId;

    /**
     * A primitive int, so a missing usecaseOrder key leaves 0.
     */
    @Expose
    @SerializedName("usecaseOrder")
    private int usecaseOrder;

    @Expose
    @SerializedName("usecaseValue")
    private String usecaseValue;

    public String getUsecaseId() {
        return usecaseId;
    }

    public int getUsecaseOrder() {
        return usecaseOrder;
    }

    public String getUsecaseValue() {
        return usecaseValue;
    }
}
