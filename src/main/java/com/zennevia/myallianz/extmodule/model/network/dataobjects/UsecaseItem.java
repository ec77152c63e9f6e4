/*
 * Holds a use-case step of a flow: the common step fields from FlowStepBase plus one sUsecase
 * string read by Gson.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UsecaseItem extends FlowStepBase {
    @SerializedName("sUsecase")
    @Expose
    private String usecase;

    public String getUsecase() {
        return usecase;
    }
}
