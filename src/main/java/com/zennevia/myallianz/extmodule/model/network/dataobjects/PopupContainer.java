/*
 * Gson wrapper for the popupList JSON array; getPopupList returns null when the key is absent,
 * because the field has no initializer.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PopupContainer {
    @Expose
    @SerializedName("popupList")
    private List<PopupMessage> popupList;

    public List<PopupMessage> getPopupList() {
        return popupList;
    }
}
