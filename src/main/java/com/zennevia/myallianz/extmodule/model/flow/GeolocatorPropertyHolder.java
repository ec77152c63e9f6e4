/*
 * Holds two string properties of a flow node, a target and a URL, which Gson fills from the JSON
 * keys eTarget and sUrl and which can be read or replaced through plain getters and setters.
 */
package com.zennevia.myallianz.extmodule.model.flow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeolocatorPropertyHolder extends FlowNodeBase {

    @SerializedName("eTarget")
    @Expose
    private String target;

    @SerializedName("sUrl")
    @Expose
    private String url;

    public String getTarget() {
        return target;
    }

    public String getUrl() {
        return url;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Labels each value with its JSON key rather than its field name, so a logged instance can
        // be matched against the incoming payload.
        return "ActGeolocatorViewPropertyHolder{" +
                "eTarget='" + target + '\'' +
                ", sUrl='" + url + '\'' +
                '}';
    }
}
