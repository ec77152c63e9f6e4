package com.zennevia.myallianz.extmodule.model.flow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of a node's call list (sCall): the label shown and the number dialled. Both may hold
 * the "#telefonoAgenzia#" placeholder until the view replaces it.
 */
public class CallItem {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;

    /** The position of the entry in the list: lower weights are listed first. */
    @SerializedName("weight")
    @Expose
    private int weight;

    public String getTitle() {
        return title;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getWeight() {
        return weight;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String toString() {
        return "CallItem{" +
                "title='" + title + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                '}';
    }
}
