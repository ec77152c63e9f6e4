/*
 * Assembles the push-registration payload for a device. Flat string fields sit beside three nested
 * objects, SmsFallback, UserInfo and DeviceInfo; each is filled through its own setters and then
 * attached with the matching setter on the outer object. Gson writes everything as one JSON
 * object, for example
 * {"deviceToken":...,"smsFallback":{"carrier":...,"mobilePhone":...},"userDetail":{...},"deviceDetail":{...}}.
 * The @Expose annotations only matter when the Gson instance is built to exclude fields without
 * them. SmsFallback and UserInfo are also reused by UserSmsRequest.
 */
package com.zennevia.myallianz.extmodule.model.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Dato inviato al server per le notifiche <b>push</b>
 * <p>
 * Classe utilizzata per la registrazione del device
 */
@SuppressWarnings("unused")
public class PushRegistrationRequest {

    /**
     * The token is stored exactly as the caller passes it; nothing here checks it.
     */
    @Expose
    @SerializedName("deviceToken")
    private String deviceToken;
    @Expose
    @SerializedName("providerId")
    private String providerId;
    @Expose
    @SerializedName("accountId")
    private String accountId;
    @Expose
    @SerializedName("appId")
    private String appId;
    @Expose
    @SerializedName("productId")
    private String productId;
    /**
     * Serialized as a nested JSON object, and stays null unless setSmsFallback is called.
     */
    @Expose
    @SerializedName("smsFallback")
    private SmsFallback smsFallback;
    @Expose
    @SerializedName("userDetail")
    private UserInfo userDetail;
    /**
     * Sent under its own key next to accountId. The two are set independently, and neither is
     * derived from the other.
     */
    @Expose
    @SerializedName("accountIdC")
    private String accountIdC;
    @Expose
    @SerializedName("deviceDetail")
    private DeviceInfo deviceDetail;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountIdC(String accountIdC) {
        this.accountIdC = accountIdC;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDeviceDetail(DeviceInfo deviceDetail) {
        this.deviceDetail = deviceDetail;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public void setSmsFallback(SmsFallback smsFallback) {
        this.smsFallback = smsFallback;
    }

    public void setUserDetail(UserInfo userDetail) {
        this.userDetail = userDetail;
    }

    /**
     * Classe interna che rappresenta i dati dell' utente che vuole
     * registrare il device
     * @see PushRegistrationRequest
     * @see DeviceInfo
     */
    public static class UserInfo {
        @Expose
        @SerializedName("licensePlate")
        private String licensePlate;
        @Expose
        @SerializedName("taxCode")
        private String taxCode;
        /**
         * Each value here, including birthDate and insuranceExpiration, is a string, so any date
         * formatting is up to the caller.
         */
        @Expose
        @SerializedName("birthDate")
        private String birthDate;
        @Expose
        @SerializedName("insuranceExpiration")
        private String insuranceExpiration;

        public void setBirthDate(String birthDate) {
            this.birthDate = birthDate;
        }

        public void setInsuranceExpiration(String insuranceExpiration) {
            this.insuranceExpiration = insuranceExpiration;
        }

        public void setLicensePlate(String licensePlate) {
            this.licensePlate = licensePlate;
        }

        public void setTaxCode(String taxCode) {
            this.taxCode = taxCode;
        }
    }

    /**
     * Classe interna che rappresenta i dettagli del device di chi vuole registrarlo
     * @see PushRegistrationRequest
     * @see UserInfo
     */
    public static class DeviceInfo {
        /**
         * Filled only through these setters. Nothing in this class reads device properties from
         * the system.
         */
        @Expose
        @SerializedName("brand")
        private String brand;
        @Expose
        @SerializedName("firmware")
        private String firmware;
        @Expose
        @SerializedName("model")
        private String model;
        @Expose
        @SerializedName("type")
        private String type;

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setFirmware(String firmware) {
            this.firmware = firmware;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Classe interna che rappresenta il Sms Fallback: numero di cellulare e operatore
     * @see PushRegistrationRequest
     */
    public static class SmsFallback {
        /**
         * Both values are plain strings, and the phone number is sent exactly as given, without
         * formatting or checks.
         */
        @Expose
        @SerializedName("carrier")
        private String carrier;
        @Expose
        @SerializedName("mobilePhone")
        private String mobilePhone;

        public void setCarrier(String carrier) {
            this.carrier = carrier;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }
    }
}
