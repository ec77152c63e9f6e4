/*
 * Request body of three strings set once in the constructor and sent as JSON under role,
 * companyCode and policyNumber.
 */
package com.zennevia.myallianz.extmodule.model.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Merges the user into the holder of the given policy.
 */
public class FusionRequest {

    @Expose
    @SerializedName("role")
    private String role;
    @Expose
    @SerializedName("companyCode")
    private String companyCode;
    @Expose
    @SerializedName("policyNumber")
    private String policyNumber;

    /**
     * The empty constructor leaves all three fields null.
     */
    public FusionRequest() {
    }

    public FusionRequest(String role, String companyCode, String policyNumber) {
        this.role = role;
        this.companyCode = companyCode;
        this.policyNumber = policyNumber;
    }
}
