/*
 * Describes one document entry that Gson fills from JSON or that callers build with all six
 * values, passes between components as a Parcelable, and sorts by its order field. The parcel
 * holds order, keyDocument, typeDocument, nameDocument and docType, in that sequence.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DocumentItem implements Parcelable, Comparable<DocumentItem> {

    @SerializedName("order")
    @Expose
    private long order;
    @SerializedName("sKeyDocument")
    @Expose
    private String keyDocument;
    @SerializedName("sTypeDocument")
    @Expose
    private String typeDocument;
    @SerializedName("nameDocument")
    @Expose
    private String nameDocument;
    @SerializedName("tipoDoc")
    @Expose
    private String docType;
    private String note;

    /**
     * No-argument constructor used by Gson when deserializing.
     */
    public DocumentItem() {}

    public DocumentItem(long order, String keyDocument, String typeDocument, String nameDocument, String docType, String note) {
        this.order = order;
        this.keyDocument = keyDocument;
        this.typeDocument = typeDocument;
        this.nameDocument = nameDocument;
        this.docType = docType;
        this.note = note;
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them; a new parceled field
     * must be added at the same position in both methods, or every later read shifts.
     */
    protected DocumentItem(Parcel in) {
        order = in.readLong();
        keyDocument = in.readString();
        typeDocument = in.readString();
        nameDocument = in.readString();
        docType = in.readString();
    }

    public static final Creator<DocumentItem> CREATOR = new Creator<DocumentItem>() {
        @Override
        public DocumentItem createFromParcel(Parcel in) {
            return new DocumentItem(in);
        }

        @Override
        public DocumentItem[] newArray(int size) {
            return new DocumentItem[size];
        }
    };

    public String getNote() {
        return note;
    }

    public String getNameDocument() {
        return nameDocument;
    }

    public long getOrder() {
        return order;
    }

    public String getDocType() {
        return docType;
    }

    public String getKeyDocument() {
        return keyDocument;
    }

    public String getTypeDocument() {
        return typeDocument;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(order);
        dest.writeString(keyDocument);
        dest.writeString(typeDocument);
        dest.writeString(nameDocument);
        dest.writeString(docType);
    }

    @Override
    public int compareTo(DocumentItem o) {
        // Orders ascending by order through Long.compare, which avoids the overflow that
        // subtracting two longs can cause. For example, orders 3 and 10 give a negative result, so
        // 3 sorts first; equal orders give 0 and keep their input order under a stable sort such
        // as Collections.sort.
        return Long.compare(order, o.order);
    }
}
