/*
 * Wraps the JSON countries array as a list of CountryInfo for Gson.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CountryList {
    /**
     * Starts as an empty list, so getCountries returns an empty list rather than null when the key
     * is absent.
     */
    @Expose
    @SerializedName("countries")
    private List<CountryInfo> countries = new ArrayList<>();

    public List<CountryInfo> getCountries() {
        return countries;
    }
}
