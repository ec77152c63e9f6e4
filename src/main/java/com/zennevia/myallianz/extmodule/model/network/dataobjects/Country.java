/*
 * Maps one country entry from JSON keys with capitalised Italian names: its code, numeric id, name
 * and international dialing prefix.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Country {

    @Expose
    @SerializedName("CodiceStato")
    private String countryCode;
    /**
     * A boxed Integer, so a missing or null id stays null instead of defaulting to 0. Unboxing it
     * then throws.
     */
    @Expose
    @SerializedName("Id")
    private Integer id;
    @Expose
    @SerializedName("Paese")
    private String country;
    @Expose
    @SerializedName("PrefissoInternazionale")
    private String dialingPrefix;

    public String getCountryCode() {
        return countryCode;
    }

    public Integer getId() {
        return id;
    }

    public String getCountry() {
        return country;
    }

    public String getDialingPrefix() {
        return dialingPrefix;
    }
}
