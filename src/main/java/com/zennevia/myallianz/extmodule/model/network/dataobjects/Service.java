/*
 * Holds one service identifier mapped from the JSON key serviceId, with no accessors.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.SerializedName;

public class Service {

    @SerializedName("serviceId")
    private String serviceId;
}
