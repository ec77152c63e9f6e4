/*
 * Holds a birthplace code and name that Gson fills from JSON and that are only read through
 * getters; each getter returns null when its key is absent.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BirthPlace {
    @SerializedName("birthplaceCode")
    @Expose
    private String birthplaceCode;
    @SerializedName("birthplaceName")
    @Expose
    private String birthplaceName;
    public String getBirthplaceCode() { return birthplaceCode; }
    public String getBirthplaceName() { return birthplaceName; }
}
