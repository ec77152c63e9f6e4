package com.zennevia.myallianz.extmodule.model.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the hetero-new profile call: the policy and the account it belongs to.
 */
public class HeteroNewRequest {

    @SerializedName("policyNumber")
    private final String policyNumber;

    @SerializedName("reservedAccountNumber")
    private final String reservedAccountNumber;

    @SerializedName("reservedPneId")
    private final String reservedPneId;

    public HeteroNewRequest(String policyNumber, String reservedAccountNumber, String reservedPneId) {
        this.policyNumber = policyNumber;
        this.reservedAccountNumber = reservedAccountNumber;
        this.reservedPneId = reservedPneId;
    }
}
