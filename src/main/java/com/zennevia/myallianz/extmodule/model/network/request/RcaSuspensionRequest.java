/*
 * Mutable request body built field by field through setters and serialized by Gson under the
 * SerializedName keys. The getters let callers read back what was set before sending.
 */
package com.zennevia.myallianz.extmodule.model.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Activates the suspension of a motor (RCA) policy for a vehicle from a start date, confirmed by an OTP.
 */
public class RcaSuspensionRequest {

    /**
     * suspensionType is a plain int with no range check here, and it is 0 until set.
     */
    @Expose
    @SerializedName("suspensionType")
    private int suspensionType;
    @Expose
    @SerializedName("npc")
    private String plate;
    @Expose
    @SerializedName("policyNumber")
    private long startDate;
    @Expose
    @SerializedName("startDate")
    private String otpToken;
    @Expose
    @SerializedName("endDate")
    private String email;
    @Expose
    @SerializedName("endTime")
    private String phone;
    @Expose
    @SerializedName("operatingSystem")
    private String operatingSystem;
    /**
     * deviceId starts as an empty string rather than null. With Gson's default of omitting null
     * fields, it stays in the JSON even if setDeviceId is never called, while the other unset
     * strings are left out.
     */
    @Expose
    @SerializedName("deviceId")
    private String deviceId = "";

    public RcaSuspensionRequest() {
    }

    public int getSuspensionType() {
        return suspensionType;
    }

    public void setSuspensionType(int suspensionType) {
        this.suspensionType = suspensionType;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public String getOtpToken() {
        return otpToken;
    }

    public void setOtpToken(String otpToken) {
        this.otpToken = otpToken;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOperatingSystem() {
        return operatingSystem;
    }

    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Passing null here undoes that default and turns deviceId back to null.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
