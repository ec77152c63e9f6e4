/*
 * Reads a single text string from JSON under the key TestoRisposta into responseText, which is
 * null when that key is absent.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TextResponse {

    @Expose
    @SerializedName("TestoRisposta")
    private String responseText;

    public String getResponseText() {
        return responseText;
    }
}
