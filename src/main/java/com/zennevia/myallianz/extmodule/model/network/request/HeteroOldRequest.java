/*
 * Request body with policyNumber, reservedAccountNumber and reservedPneId, the same JSON keys as
 * HeteroNewRequest.
 */
package com.zennevia.myallianz.extmodule.model.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks for the documents of a policy under its old numbering.
 */
public class HeteroOldRequest {

    @Expose
    @SerializedName("policyNumber")
    private String policyNumber;
    @Expose
    @SerializedName("reservedAccountNumber")
    private String reservedAccountNumber;
    @Expose
    @SerializedName("reservedPneId")
    private String reservedPneId;

    public HeteroOldRequest() {
    }

    /**
     * All three parameters are strings, so the compiler does not check their order; swapping
     * policyNumber and reservedPneId still compiles.
     */
    public HeteroOldRequest(String policyNumber, String reservedAccountNumber, String reservedPneId) {
        this.policyNumber = policyNumber;
        this.reservedAccountNumber = reservedAccountNumber;
        this.reservedPneId = reservedPneId;
    }
}
