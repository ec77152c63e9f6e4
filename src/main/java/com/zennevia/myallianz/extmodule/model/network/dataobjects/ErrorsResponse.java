/*
 * Gson target whose errorsList holds the ErrorItem entries of an error response.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ErrorsResponse {
    /**
     * It starts as an empty list, so it stays non-null when the JSON has no errorsList key.
     */
    @Expose
    @SerializedName("errorsList")
    private List<ErrorItem> errorsList = new ArrayList<>();

    public List<ErrorItem> getErrorsList() {
        return errorsList;
    }
}
