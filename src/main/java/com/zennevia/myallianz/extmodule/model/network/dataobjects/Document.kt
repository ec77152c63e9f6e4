/*
 * A document entry that Gson fills from JSON, where each SerializedName gives the JSON key. It can
 * also travel in a Parcel and be sorted by its order value. Every setter is private, so values
 * come only from Gson or from the Parcel constructor. writeToParcel and the Parcel constructor
 * handle the six fields in the same sequence, and the two must stay in step.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Document() : Parcelable, Comparable<Document>
{
    /**
     * Gson builds the object through the no-arg constructor, so order stays -1 when the JSON has
     * no "order" key.
     */
    @SerializedName("order")
    @Expose
    var order: Long = -1
        private set

    @SerializedName("sKeyDocument")
    @Expose
    var keyDocument: String? = null
        private set

    @SerializedName("sTypeDocument")
    @Expose
    var typeDocument: String? = null
        private set

    @SerializedName("nameDocument")
    @Expose
    var nameDocument: String? = null
        private set

    /**
     * This field has no public getter, yet it is still read from JSON and carried through the
     * Parcel.
     */
    @SerializedName("urlIos")
    @Expose
    private var urlIos: String? = null

    @SerializedName("jwtAndroid")
    @Expose
    var jwtAndroid: String? = null
        private set

    /**
     * The reads follow the exact order that writeToParcel writes. Reordering one side without the
     * other would shift values into the wrong fields.
     */
    constructor(parcel: Parcel) : this()
    {
        order = parcel.readLong()
        keyDocument = parcel.readString()
        typeDocument = parcel.readString()
        nameDocument = parcel.readString()
        urlIos = parcel.readString()
        jwtAndroid = parcel.readString()
    }

    /**
     * Method that allows an object to be sorted according to ascending order (lower value first, back value later)
     *
     * @param other element object to compare
     * @return integer value to determine the position
     */
    override fun compareTo(other: Document): Int
    {
        // Sorting is ascending: orders 3, -1 and 1 come out as -1, 1, 3, so a document with no
        // order sorts ahead of any with a positive order.
        return order.compareTo(other.order)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        dest.writeLong(order)
        dest.writeString(keyDocument)
        dest.writeString(typeDocument)
        dest.writeString(nameDocument)
        dest.writeString(urlIos)
        dest.writeString(jwtAndroid)
    }

    /**
     * Android looks up a static field named CREATOR to rebuild a Parcelable, which is why the
     * companion object carries that name.
     */
    companion object CREATOR : Parcelable.Creator<Document>
    {
        override fun createFromParcel(parcel: Parcel): Document
        {
            return Document(parcel)
        }

        override fun newArray(size: Int): Array<Document?>
        {
            return arrayOfNulls(size)
        }
    }
}
