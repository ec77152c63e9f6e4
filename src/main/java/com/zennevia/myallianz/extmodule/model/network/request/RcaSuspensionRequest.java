package com.zennevia.myallianz.extmodule.model.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body that activates the suspension of a motor (RCA) policy after its OTP step.
 */
public class RcaSuspensionRequest {

    @SerializedName("suspensionType")
    private int suspensionType;

    @SerializedName("plate")
    private String plate;

    @SerializedName("startDate")
    private long startDate;

    @SerializedName("otpToken")
    private String otpToken;

    @SerializedName("email")
    private String email;

    @SerializedName("phone")
    private String phone;

    @SerializedName("operatingSystem")
    private String operatingSystem;

    @SerializedName("deviceId")
    private String deviceId;

    public void setSuspensionType(int suspensionType) {
        this.suspensionType = suspensionType;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setOtpToken(String otpToken) {
        this.otpToken = otpToken;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
