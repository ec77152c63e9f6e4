/*
 * Describes one video entry, as Gson reads it from JSON: id, order, URLs, title, description,
 * channel, duration, category and homepage flag.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoItem {

    public int getCategory() {
        return category;
    }

    public String getCategoryDescription() {
        return categoryDescription;
    }

    public int getDuration() {
        return duration;
    }

    public String getImageHighUrl() {
        return imageHighUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }

    /**
     * Returns false when the JSON has no "Homepage" key, which is the default for a primitive
     * boolean.
     */
    public boolean getHomepage() { return homepage; }

    /**
     * Named getOrder but backed by videoOrder, which the JSON sends as "VideoOrder".
     */
    public int getOrder() {
        return videoOrder;
    }

    @SerializedName("VideoId")
    @Expose
    private String videoId;
    @SerializedName("VideoOrder")
    @Expose
    private int videoOrder;
    @SerializedName("VideoUrl")
    @Expose
    private String videoUrl;
    @SerializedName("ImageDefaultUrl")
    @Expose
    private String imageDefaultUrl;
    @SerializedName("ImageHighUrl")
    @Expose
    private String imageHighUrl;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("ChannelTitle")
    @Expose
    private String channelTitle;
    @SerializedName("Duration")
    @Expose
    private int duration;
    @SerializedName("Category")
    @Expose
    private int category;
    @SerializedName("CategoryDescription")
    @Expose
    private String categoryDescription;
    @SerializedName("Homepage")
    @Expose
    private boolean homepage;
}
