/*
 * Holds a heading and a subheading read from JSON. Because the class is Serializable,
 * LockedUsecases can write it with Parcel.writeValue.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Heading implements Serializable {
    @Expose
    @SerializedName("heading")
    private String heading;

    @Expose
    @SerializedName("subheading")
    private String subheading;

    public String getHeading() {
        return heading;
    }

    public String getSubheading() {
        return subheading;
    }
}
