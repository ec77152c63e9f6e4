/*
 * Body of an email activation call carrying an active flag, an email and an npc. It has only
 * setters, and active stays false unless it is set.
 */
package com.zennevia.myallianz.extmodule.model.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmailActivationRequest
{

    @Expose
    @SerializedName("active")
    private boolean active;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("npc")
    private String npc;

    public void setActive(boolean active)
    {
        this.active = active;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setNpc(String npc)
    {
        this.npc = npc;
    }
}
