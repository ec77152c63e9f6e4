package com.zennevia.myallianz.extmodule.model.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the hetero-old profile call: the policy and the account it belongs to.
 */
public class HeteroOldRequest {

    @SerializedName("policyNumber")
    private final String policyNumber;

    @SerializedName("reservedAccountNumber")
    private final String reservedAccountNumber;

    @SerializedName("reservedPneId")
    private final String reservedPneId;

    public HeteroOldRequest(String policyNumber, String reservedAccountNumber, String reservedPneId) {
        this.policyNumber = policyNumber;
        this.reservedAccountNumber = reservedAccountNumber;
        this.reservedPneId = reservedPneId;
    }
}
