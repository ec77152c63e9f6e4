package com.zennevia.myallianz.extmodule.model.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The theft notification status to set for a policy (ACTIVE or NOT_ACTIVE), with the policy's
 * company code, number and plate. The fields keep the names the remote data source passes them
 * under: expirationDate carries the company code and effectDate the policy number.
 */
public class MaintenanceStatusRequest {

    @Expose
    @SerializedName("companyCode")
    private long expirationDate;
    @Expose
    @SerializedName("policyNumber")
    private long effectDate;
    @Expose
    @SerializedName("plate")
    private String companyCode;
    @Expose
    @SerializedName("status")
    private String status;

    public MaintenanceStatusRequest() {
    }

    public MaintenanceStatusRequest(long expirationDate, long effectDate, String companyCode, String status) {
        this.expirationDate = expirationDate;
        this.effectDate = effectDate;
        this.companyCode = companyCode;
        this.status = status;
    }
}
