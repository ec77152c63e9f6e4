package com.zennevia.myallianz.extmodule.model.flow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One line of a workflow checklist.
 */
public class CheckListItemModel {

    @SerializedName("text")
    @Expose
    private String text;

    public String getText() {
        return text;
    }
}
