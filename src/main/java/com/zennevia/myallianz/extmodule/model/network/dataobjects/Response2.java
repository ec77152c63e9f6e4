/*
 * Decodes a Gson response that holds a warning text, an editable flag, a status code and a list of
 * EmailEntry objects. Only emails and status have getters.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Response2 {
    @Expose
    @SerializedName("warning")
    String warning;
    @Expose
    @SerializedName("editable")
    boolean editable;
    @Expose
    @SerializedName("emails")
    private List<EmailEntry> emails;
    @Expose
    @SerializedName("status")
    int status;

    public Response2() {
    }

    public List<EmailEntry> getEmails() {
        return emails;
    }

    public int getStatus() {
        return status;
    }
}
