package com.zennevia.myallianz.extmodule.model.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the login call: the user's npc, the password and the device's npn.
 */
public class LoginRequest {

    @SerializedName("npc")
    private final String npc;

    @SerializedName("password")
    private final String password;

    @SerializedName("npnDevice")
    private final String npnDevice;

    public LoginRequest(String npc, String password, String npnDevice) {
        this.npc = npc;
        this.password = password;
        this.npnDevice = npnDevice;
    }
}
