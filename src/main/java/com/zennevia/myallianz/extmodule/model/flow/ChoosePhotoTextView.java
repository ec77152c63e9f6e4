/*
 * Photo node carrying a single text and a list of image Uris, both mapped by Gson; unlike the
 * count variants, it has no photo count. Its toString prefix is the same as ChoosePhotoOnlyView's.
 */
package com.zennevia.myallianz.extmodule.model.flow;

import android.net.Uri;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChoosePhotoTextView extends FlowNodeBase {

    @SerializedName("hSingleText")
    @Expose
    private String singleText;
    /**
     * Null until Gson finds lPhotoUriList in the JSON or setPhotoUris is called, so readers should
     * expect null.
     */
    @SerializedName("lPhotoUriList")
    @Expose
    private List<Uri> photoUris;

    public String getSingleText() {
        return singleText;
    }

    public List<Uri> getPhotoUris() {
        return photoUris;
    }

    public void setSingleText(String singleText) {
        this.singleText = singleText;
    }

    public void setPhotoUris(List<Uri> photoUris) {
        this.photoUris = photoUris;
    }

    @Override
    public String toString() {
        return "ActChoosePhotoOnlyViewPropertyHolder{" +
               "hSingleText='" + singleText + '\'' +
               ", lPhotoUriList=" + photoUris +
               '}';
    }
}
