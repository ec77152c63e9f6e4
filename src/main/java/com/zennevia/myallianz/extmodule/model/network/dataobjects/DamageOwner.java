/*
 * Carries one damage owner's position, name, phone number and notes for Gson serialization. All
 * values are filled through setters.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DamageOwner {

    /**
     * The JSON key is "ord", not "order", so payloads must use that shorter name. If the key is
     * absent the int stays 0.
     */
    @SerializedName("ord")
    @Expose
    private int order;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;
    @SerializedName("notes")
    @Expose
    private String notes;


    public void setName(String name) {
        this.name = name;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
