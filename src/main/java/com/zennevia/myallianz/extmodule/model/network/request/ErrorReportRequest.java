/*
 * Collects an error report made of ten string fields, such as username, platform, error code,
 * subject, body and date, each sent under the JSON key of the same name. Callers fill it through
 * setters after using the no-argument constructor. It can also travel between Android components
 * as a Parcel, in which each field is one string in a fixed order.
 */
package com.zennevia.myallianz.extmodule.model.network.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ErrorReportRequest implements Parcelable {

    @SerializedName("username")
    private String username;

    @SerializedName("version")
    private String version;

    @SerializedName("platform")
    private String platform;

    @SerializedName("errcode")
    private String errcode;

    @SerializedName("invoker")
    private String invoker;

    @SerializedName("application")
    private String application;

    @SerializedName("typology")
    private String typology;

    @SerializedName("subject")
    private String subject;

    @SerializedName("body")
    private String body;

    @SerializedName("date")
    private String date;

    /**
     * All fields start null and stay null unless set; writeString accepts null, and readString
     * returns it as null.
     */
    public ErrorReportRequest() {
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public void setInvoker(String invoker) {
        this.invoker = invoker;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPlatform(String platform)
    {
        this.platform = platform;
    }

    public void setSubject(String subject)
    {
        this.subject = subject;
    }

    public void setTypology(String typology)
    {
        this.typology = typology;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }

    /**
     * Reads the ten strings in the order writeToParcel writes them, from username through date.
     * Because every field is a String, a mismatch would not fail; it would put values in the wrong
     * fields.
     */
    protected ErrorReportRequest(Parcel in)
    {
        username = in.readString();
        version = in.readString();
        platform = in.readString();
        errcode = in.readString();
        invoker = in.readString();
        application = in.readString();
        typology = in.readString();
        subject = in.readString();
        body = in.readString();
        date = in.readString();
    }

    public static final Creator<ErrorReportRequest> CREATOR = new Creator<ErrorReportRequest>()
    {
        @Override
        public ErrorReportRequest createFromParcel(Parcel in)
        {
            return new ErrorReportRequest(in);
        }

        @Override
        public ErrorReportRequest[] newArray(int size)
        {
            return new ErrorReportRequest[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Adding a field means adding a writeString here and a readString at the same position in
        // the Parcel constructor.
        dest.writeString(username);
        dest.writeString(version);
        dest.writeString(platform);
        dest.writeString(errcode);
        dest.writeString(invoker);
        dest.writeString(application);
        dest.writeString(typology);
        dest.writeString(subject);
        dest.writeString(body);
        dest.writeString(date);
    }
}
