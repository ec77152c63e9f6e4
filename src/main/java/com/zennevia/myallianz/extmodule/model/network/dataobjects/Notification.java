/*
 * Carries one notification record decoded by Gson and makes it Parcelable so it can be passed
 * between Android components. Both dates are stored as long numbers and category as an int. The
 * Parcel layout starts with text and notificationDate, which is not the declaration order, so the
 * Parcel constructor and writeToParcel have to change together.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notification implements Parcelable {
    @Expose
    @SerializedName("extra")
    private String extra;
    @Expose
    @SerializedName("category")
    private int category;
    @Expose
    @SerializedName("insertDate")
    private long insertDate;
    @Expose
    @SerializedName("text")
    private String text;
    @SerializedName("bodyText")
    private String bodyText;
    @Expose
    @SerializedName("notificationStatus")
    private String notificationStatus;
    @Expose
    @SerializedName("sendId")
    private String sendId;
    @Expose
    @SerializedName("notificationId")
    private String notificationId;
    @Expose
    @SerializedName("notificationDate")
    private long notificationDate;


    public Notification() {
    }

    /**
     * Reads values back in the order writeToParcel writes them. For example, the long
     * notificationDate comes second, so moving it would shift category and every value after it
     * into the wrong field.
     */
    protected Notification(Parcel in) {
        text = in.readString();
        notificationDate = in.readLong();
        category = in.readInt();
        extra = in.readString();
        notificationStatus = in.readString();
        sendId = in.readString();
        notificationId = in.readString();
        insertDate = in.readLong();
        bodyText = in.readString();
    }

    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel in) {
            return new Notification(in);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };

    public String getExtra() {
        return extra;
    }

    public int getCategory() {
        return category;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getInsertDate() {
        return insertDate;
    }

    public String getText() {
        return text;
    }

    public String getBodyText() {
        return bodyText;
    }

    public String getNotificationStatus() {
        return notificationStatus;
    }

    public String getSendId() {
        return sendId;
    }

    /**
     * The sequence of calls here defines the Parcel layout, and the protected constructor mirrors
     * it step by step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeLong(notificationDate);
        dest.writeInt(category);
        dest.writeString(extra);
        dest.writeString(notificationStatus);
        dest.writeString(sendId);
        dest.writeString(notificationId);
        dest.writeLong(insertDate);
        dest.writeString(bodyText);
    }
}
