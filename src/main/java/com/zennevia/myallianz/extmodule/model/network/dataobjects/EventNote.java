/*
 * Pairs a note with its position, as Gson reads it from and writes it to JSON.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventNote {

    /**
     * Serialized under the key "ord". A missing key leaves the default 0.
     */
    @SerializedName("ord")
    @Expose
    private int order;

    public String getNotes() {
        return notes;
    }

    public int getOrder() {
        return order;
    }

    @SerializedName("notes")
    @Expose
    private String notes;


    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
