/*
 * Photo node that holds the picked image Uris under lPhotoUriList, a summary string, and a list of
 * string forms of the photos, each with a plain getter and setter.
 */
package com.zennevia.myallianz.extmodule.model.flow;

import android.net.Uri;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChoosePhotoView extends FlowNodeBase {

    @SerializedName("lPhotoUriList")
    @Expose
    private List<Uri> photoUris;
    private String photoSummary;
    /**
     * Because the field is transient, Gson's default exclusion leaves it out of JSON. It is null
     * after parsing until setPhotoStrings runs.
     */
    private transient List<String> photoStrings;

    public List<String> getPhotoStrings() {
        return photoStrings;
    }

    public List<Uri> getPhotoUris() {
        return photoUris;
    }

    public String getPhotoSummary() {
        return photoSummary;
    }

    public void setPhotoStrings(List<String> photoStrings) {
        this.photoStrings = photoStrings;
    }

    public void setPhotoUris(List<Uri> photoUris) {
        this.photoUris = photoUris;
    }

    public void setPhotoSummary(String photoSummary) {
        this.photoSummary = photoSummary;
    }

    @Override
    public String toString() {
        return "ActChoosePhotoViewPropertyHolder{" +
               "lPhotoUriList='" + photoUris + '\'' +
               "lPhotoStringList='" + photoStrings + '\'' +//transient
               "lPhotoStringList='" + photoSummary + '\'' +
               '}';
    }
}
