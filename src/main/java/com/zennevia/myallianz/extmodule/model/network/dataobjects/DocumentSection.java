/*
 * Groups a list of DocumentItem under a section name, a description and an int order; Gson reads
 * it from JSON, it travels as a Parcelable, and compareTo sorts sections by order. The items are
 * parceled as a typed list, so each DocumentItem is written by its own writeToParcel and rebuilt
 * through DocumentItem.CREATOR.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocumentSection implements Parcelable, Comparable<DocumentSection> {

    @SerializedName("sectionName")
    private String sectionName;

    @SerializedName("description")
    private String description;

    @SerializedName("order")
    private int order;

    @SerializedName("documents")
    private List<DocumentItem> documents;

    public DocumentSection(String sectionName, String description, int order, List<DocumentItem> docs) {
        this.sectionName = sectionName;
        this.description = description;
        this.order = order;
        this.documents = docs;
    }

    protected DocumentSection(Parcel in) {
        sectionName = in.readString();
        description = in.readString();
        order = in.readInt();
        // Pairs with writeTypedList in writeToParcel; it returns null when a null list was
        // written, so documents can be null after unparceling.
        documents = in.createTypedArrayList(DocumentItem.CREATOR);
    }

    public static final Creator<DocumentSection> CREATOR = new Creator<DocumentSection>() {
        @Override
        public DocumentSection createFromParcel(Parcel in) {
            return new DocumentSection(in);
        }

        @Override
        public DocumentSection[] newArray(int size) {
            return new DocumentSection[size];
        }
    };

    public String getDescription() {
        return description;
    }

    public List<DocumentItem> getDocuments() { return documents; }
    public String getSectionName() { return sectionName; }
    /**
     * Replaces the reference without copying it, so later changes the caller makes to that list
     * show through getDocuments.
     */
    public void setDocuments(List<DocumentItem> documents) { this.documents = documents; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sectionName);
        dest.writeString(description);
        dest.writeInt(order);
        dest.writeTypedList(documents);
    }

    @Override
    public int compareTo(DocumentSection o) {

        // Ascending by order; sections with order 1 and 2 compare as negative, so section 1 comes
        // first.
        return Integer.compare(order, o.order);
    }
}
