/*
 * Gson target for a response that carries a status, an editable flag, a warning and a list of
 * EmailEntry objects.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmailsResponse {

    @Expose
    @SerializedName("status")
    int status;

    @Expose
    @SerializedName("editable")
    boolean editable;

    @Expose
    @SerializedName("warning")
    String warning;

    /**
     * This field has no initializer, so it stays null, not empty, when the JSON has no emails key.
     */
    @Expose
    @SerializedName("emails")
    private List<EmailEntry> emails;


    public List<EmailEntry> getEmails() {
        return emails;
    }

    public int getStatus() {
        return status;
    }

    public String getWarning() {
        return warning;
    }

    public boolean isEditable() {
        return editable;
    }

}
