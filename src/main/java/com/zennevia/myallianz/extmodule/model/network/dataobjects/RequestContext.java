/*
 * Bundles the state of one request so it can be handed between Android components as a Parcelable:
 * a GeoLocation subject, a GeofenceZone, an AddressSet, a token, a status code, a message and a
 * confirmed flag. It has no Gson annotations and is filled through its setters. Each nested object
 * is written with writeParcelable and rebuilt through its own CREATOR, so the three nested classes
 * must stay Parcelable.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestContext implements Parcelable {

    private GeoLocation subject;
    private GeofenceZone zone;
    private AddressSet addresses;
    private String token;
    /**
     * status starts at 0 and confirmed at false until their setters run; the other fields start
     * null.
     */
    private int status = 0;
    private String message;
    private boolean confirmed = false;

    public RequestContext() {
    }

    protected RequestContext(Parcel in) {
        // Each read uses the class loader of the expected type so that the nested object's CREATOR
        // can be found, and the reads must follow the write order in writeToParcel exactly.
        subject = in.readParcelable(GeoLocation.class.getClassLoader());
        zone = in.readParcelable(GeofenceZone.class.getClassLoader());
        addresses = in.readParcelable(AddressSet.class.getClassLoader());
        token = in.readString();
        status = in.readInt();
        message = in.readString();
        confirmed = in.readByte() != 0;
    }

    public static final Creator<RequestContext> CREATOR = new Creator<RequestContext>() {
        @Override
        public RequestContext createFromParcel(Parcel in) {
            return new RequestContext(in);
        }

        @Override
        public RequestContext[] newArray(int size) {
            return new RequestContext[size];
        }
    };

    public AddressSet getAddresses() {
        return addresses;
    }

    public GeofenceZone getZone() {
        return zone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getToken() {
        return token;
    }

    public GeoLocation getSubject() {
        return subject;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setAddresses(AddressSet addresses) {
        this.addresses = addresses;
    }

    public void setZone(GeofenceZone zone) {
        this.zone = zone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSubject(GeoLocation subject) {
        this.subject = subject;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null nested object is written as a null marker and reads back as null.
        dest.writeParcelable(subject, flags);
        dest.writeParcelable(zone, flags);
        dest.writeParcelable(addresses, flags);
        dest.writeString(token);
        dest.writeInt(status);
        dest.writeString(message);
        dest.writeByte((byte) (confirmed ? 1 : 0));
    }
}
