/*
 * Holds the result of an app update check, which Gson fills from the JSON keys named in each
 * @SerializedName. It has getters but no setters, so only deserialization sets its values.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppUpdateInfo {

    @Expose
    @SerializedName("updateAvailable")
    private boolean updateAvailable;

    @Expose
    @SerializedName("updateMessage")
    private String updateMessage;

    @Expose
    @SerializedName("forceUpdate")
    private boolean forceUpdate;

    @Expose
    @SerializedName("urlStore")
    private String urlStore;

    /**
     * Lets Gson create the object; when a key is absent the booleans stay false and the strings
     * stay null.
     */
    public AppUpdateInfo() {
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public String getUrlStore() {
        return urlStore;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public boolean isUpdateAvailable() {
        return updateAvailable;
    }

}
