package com.zennevia.myallianz.extmodule.model.flow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One line of a checklist node (hText): its text and its place in the list.
 */
public class CheckListItemModel {

    @SerializedName("ord")
    @Expose
    private int order;

    @SerializedName("text")
    @Expose
    private String text;

    public int getOrder() {
        return order;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "CheckListItemModel{" +
                "ord=" + order +
                ", text='" + text + '\'' +
                '}';
    }
}
