package com.zennevia.myallianz.extmodule.model.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the user fusion call: the policy that joins the two profiles.
 */
public class FusionRequest {

    @SerializedName("role")
    private final String role;

    @SerializedName("companyCode")
    private final String companyCode;

    @SerializedName("policyNumber")
    private final String policyNumber;

    public FusionRequest(String role, String companyCode, String policyNumber) {
        this.role = role;
        this.companyCode = companyCode;
        this.policyNumber = policyNumber;
    }
}
