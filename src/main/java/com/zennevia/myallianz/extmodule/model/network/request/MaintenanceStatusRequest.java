package com.zennevia.myallianz.extmodule.model.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Puts a policy into maintenance between the two dates (milliseconds).
 */
public class MaintenanceStatusRequest {

    @Expose
    @SerializedName("expirationDate")
    private long expirationDate;
    @Expose
    @SerializedName("effectDate")
    private long effectDate;
    @Expose
    @SerializedName("companyCode")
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
