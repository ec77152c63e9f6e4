package com.zennevia.myallianz.extmodule.model.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Credentials sent to the v2 login: the user code, the password and the device the push notifications go to.
 */
public class LoginRequest {

    @Expose
    @SerializedName("npc")
    private String npc;
    @Expose
    @SerializedName("password")
    private String password;
    @Expose
    @SerializedName("npnDevice")
    private String npnDevice;

    public LoginRequest() {
    }

    public LoginRequest(String npc, String password, String npnDevice) {
        this.npc = npc;
        this.password = password;
        this.npnDevice = npnDevice;
    }
}
