package com.zennevia.myallianz.extmodule.model.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the due-date calls: the user code.
 */
public class DelegationRequestScadenziario {

    @Expose
    @SerializedName("npc")
    private String npc;

    public DelegationRequestScadenziario() {
    }

    public String getNpc() {
        return npc;
    }

    public void setNpc(String npc) {
        this.npc = npc;
    }
}
