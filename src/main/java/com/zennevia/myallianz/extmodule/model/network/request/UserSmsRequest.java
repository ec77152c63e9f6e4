package com.zennevia.myallianz.extmodule.model.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Dato inviato al server per le notifiche <b>push</b>
 * <p>
 * Classe utilizzata per inviare al server i dati dell'utente e il Sms Fallback
 */
@SuppressWarnings("unused")
public class UserSmsRequest {

    /**
     * Reuses the nested types of PushRegistrationRequest, so these objects have the same JSON
     * shape as in the registration request.
     */
    @Expose
    @SerializedName("smsFallback")
    private PushRegistrationRequest.SmsFallback smsFallback;
    @Expose
    @SerializedName("userDetail")
    private PushRegistrationRequest.UserInfo userDetail;

    public void setSmsFallback(PushRegistrationRequest.SmsFallback smsFallback) {
        this.smsFallback = smsFallback;
    }

    public void setUserDetail(PushRegistrationRequest.UserInfo userDetail) {
        this.userDetail = userDetail;
    }
}
