package com.zennevia.myallianz.extmodule.model.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body that switches the geofencing service of a policy off.
 */
public class DeactivateGeofencingRequest {

    @SerializedName("effectDate")
    private final long effectDate;

    @SerializedName("expirationDate")
    private final long expirationDate;

    @SerializedName("companyCode")
    private final String companyCode;

    @SerializedName("reservedAccountNumber")
    private final String reservedAccountNumber;

    public DeactivateGeofencingRequest(long effectDate, long expirationDate, String companyCode,
                                       String reservedAccountNumber) {
        this.effectDate = effectDate;
        this.expirationDate = expirationDate;
        this.companyCode = companyCode;
        this.reservedAccountNumber = reservedAccountNumber;
    }
}
