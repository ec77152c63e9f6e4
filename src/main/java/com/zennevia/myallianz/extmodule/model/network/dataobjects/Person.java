/*
 * Describes one person by position, name, phone number and notes. Gson maps it to JSON, and plain
 * getters and setters read and change it.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Person {

    public String getName() {
        return name;
    }

    public String getNotes() {
        return notes;
    }

    public int getOrder() {
        return order;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Stored under "ord" in JSON. As a primitive it reads 0 when the key is absent, so a value of
     * 0 cannot tell a missing position from a real position 0.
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
