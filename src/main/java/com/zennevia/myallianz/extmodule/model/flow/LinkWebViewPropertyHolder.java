/*
 * Holds one link string for a flow node, which Gson fills from the JSON key sLink and which is
 * exposed through a getter and setter.
 */
package com.zennevia.myallianz.extmodule.model.flow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LinkWebViewPropertyHolder extends FlowNodeBase {

    @SerializedName("sLink")
    @Expose
    private String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public String toString() {
        // For a link "x" this yields ActLinkWebViewPropertyHolder{, sLink='x'}.
        return "ActLinkWebViewPropertyHolder{" +
                "" +
                ", sLink='" + link + '\'' +
                '}';
    }
}
