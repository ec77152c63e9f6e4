/*
 * Photo node with a single text, a list of image Uris (lPhotoUriList) and a photo count (nPhoto),
 * all bound by Gson. It keeps the same fields as ChoosePhotoCountView but is a distinct type, and
 * no code ties the count to the list length.
 */
package com.zennevia.myallianz.extmodule.model.flow;

import android.net.Uri;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChoosePhotoOnlyView extends FlowNodeBase {

    @SerializedName("hSingleText")
    @Expose
    private String singleText;
    @SerializedName("lPhotoUriList")
    @Expose
    private List<Uri> photoUris;
    /**
     * Stays 0 when nPhoto is absent from the JSON; any int is stored as given.
     */
    @SerializedName("nPhoto")
    @Expose
    private int photoCount;

    public String getSingleText() {
        return singleText;
    }

    public List<Uri> getPhotoUris() {
        return photoUris;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public void setSingleText(String singleText) {
        this.singleText = singleText;
    }

    public void setPhotoUris(List<Uri> photoUris) {
        this.photoUris = photoUris;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    @Override
    public String toString() {
        return "ActChoosePhotoOnlyViewPropertyHolder{" +
               "hSingleText='" + singleText + '\'' +
               ", nPhoto=" + photoCount +
               ", nPhoto=" + photoUris +
               '}';
    }
}
