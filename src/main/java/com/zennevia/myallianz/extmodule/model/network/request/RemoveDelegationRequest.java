package com.zennevia.myallianz.extmodule.model.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Removes the delegation of the given policy branch.
 */
public class RemoveDelegationRequest {

    @Expose
    @SerializedName("reservedPneId")
    private String reservedPneId;
    @Expose
    @SerializedName("ramoCode")
    private long ramoCode;

    public RemoveDelegationRequest() {
    }

    public RemoveDelegationRequest(String reservedPneId, long ramoCode) {
        this.reservedPneId = reservedPneId;
        this.ramoCode = ramoCode;
    }
}
