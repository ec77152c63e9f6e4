/*
 * Gson target listing scopes as KeyValuePair entries under scopesList.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ScopesResponse {
    /**
     * It is initialized empty, so it stays non-null when the JSON lacks scopesList.
     */
    @Expose
    @SerializedName("scopesList")
    private List<KeyValuePair> scopesList = new ArrayList<>();

    public List<KeyValuePair> getScopesList() {
        return scopesList;
    }
}
