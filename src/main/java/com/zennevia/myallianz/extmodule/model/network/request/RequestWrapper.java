/*
 * Wraps one ClaimRequest so that Gson sends it inside an object under the key Data, with a capital
 * D.
 */
package com.zennevia.myallianz.extmodule.model.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ClaimRequest;

public class RequestWrapper {

    @Expose
    @SerializedName("Data")
    private ClaimRequest data;

    public RequestWrapper(ClaimRequest data) {
        this.data = data;
    }
}
