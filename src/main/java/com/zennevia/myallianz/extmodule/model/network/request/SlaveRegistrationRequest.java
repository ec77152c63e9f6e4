package com.zennevia.myallianz.extmodule.model.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Registers a linked (slave) user: the e-mail address and the device for push notifications.
 */
public class SlaveRegistrationRequest {

    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("npn")
    private String npn;

    public SlaveRegistrationRequest() {
    }

    public SlaveRegistrationRequest(String email, String npn) {
        this.email = email;
        this.npn = npn;
    }
}
