package com.zennevia.myallianz.extmodule.model.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body that sets the maintenance status of a telematics box for the given period (epoch millis).
 */
public class MaintenanceStatusRequest {

    @SerializedName("expirationDate")
    private final long expirationDate;

    @SerializedName("effectDate")
    private final long effectDate;

    @SerializedName("companyCode")
    private final String companyCode;

    @SerializedName("status")
    private final String status;

    public MaintenanceStatusRequest(long expirationDate, long effectDate, String companyCode, String status) {
        this.expirationDate = expirationDate;
        this.effectDate = effectDate;
        this.companyCode = companyCode;
        this.status = status;
    }
}
