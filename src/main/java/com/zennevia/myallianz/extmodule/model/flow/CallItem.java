package com.zennevia.myallianz.extmodule.model.flow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One number of a workflow call action: its label and the phone number to dial.
 */
public class CallItem {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
