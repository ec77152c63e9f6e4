/*
 * Holds one group, with an id and a description, and the list of PolicyDetail records that Gson
 * reads under it.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PolicyGroup {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * Starts as an empty list, so getPolicies returns an empty list rather than null when the JSON
     * has no policies key.
     */
    @Expose
    @SerializedName("policies")
    private List<PolicyDetail> policies = new ArrayList<>();

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public List<PolicyDetail> getPolicies() {
        return policies;
    }
}
