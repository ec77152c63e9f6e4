/*
 * Holds a single fusionType string read by Gson; it is null when the key is missing.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FusionInfo {

    @SerializedName("fusionType")
    @Expose
    private String fusionType;

    public String getFusionType() {
        return fusionType;
    }
}
