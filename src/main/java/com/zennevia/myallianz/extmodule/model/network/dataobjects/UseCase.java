/*
 * Describes one use case by id, display value, position and plate registration flag. It has no
 * setters, so Gson fills it from JSON.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UseCase {

    public String getUsecaseId() {
        return usecaseId;
    }

    public int getUsecaseOrder() {
        return usecaseOrder;
    }

    public String getUsecaseValue() {
        return usecaseValue;
    }

    public boolean getPlateRegistrationBlock() { return plateRegistrationBlock; }

    @SerializedName("usecaseId")
    @Expose
    private String usecaseId;
    @SerializedName("usecaseValue")
    @Expose
    private String usecaseValue;
    /**
     * As primitives, usecaseOrder and plateRegistrationBlock default to 0 and false when the JSON
     * omits them.
     */
    @SerializedName("usecaseOrder")
    @Expose
    private int usecaseOrder;
    @SerializedName("plateRegistrationBlock")
    @Expose
    private boolean plateRegistrationBlock;
}
