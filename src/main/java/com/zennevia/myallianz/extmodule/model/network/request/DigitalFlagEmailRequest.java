package com.zennevia.myallianz.extmodule.model.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the digital flag validation: the address to validate.
 */
public class DigitalFlagEmailRequest {

    @Expose
    @SerializedName("npc")
    private String npc;

    public DigitalFlagEmailRequest() {
    }

    public String getNpc() {
        return npc;
    }

    public void setNpc(String npc) {
        this.npc = npc;
    }
}
