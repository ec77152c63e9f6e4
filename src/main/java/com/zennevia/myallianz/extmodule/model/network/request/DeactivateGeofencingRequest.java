/*
 * Request body that Gson serializes from the @Expose fields under their SerializedName keys. With
 * no getters, the values set in the constructor leave this object only as JSON.
 */
package com.zennevia.myallianz.extmodule.model.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Switches geofencing off for a contract between the two dates (milliseconds).
 */
public class DeactivateGeofencingRequest {

    @Expose
    @SerializedName("effectDate")
    private long effectDate;
    @Expose
    @SerializedName("expirationDate")
    private long expirationDate;
    @Expose
    @SerializedName("companyCode")
    private String companyCode;
    @Expose
    @SerializedName("reservedAccountNumber")
    private String reservedAccountNumber;

    /**
     * The empty constructor leaves both dates at 0 and both strings null.
     */
    public DeactivateGeofencingRequest() {
    }

    /**
     * Values are stored unchecked, so nothing here ensures that effectDate comes before
     * expirationDate.
     */
    public DeactivateGeofencingRequest(long effectDate, long expirationDate, String companyCode, String reservedAccountNumber) {
        this.effectDate = effectDate;
        this.expirationDate = expirationDate;
        this.companyCode = companyCode;
        this.reservedAccountNumber = reservedAccountNumber;
    }
}
