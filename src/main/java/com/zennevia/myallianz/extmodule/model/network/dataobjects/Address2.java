/*
 * Holds one address record that Gson decodes from JSON, where each @SerializedName key fills one
 * field, and lets that record travel between Android components as a Parcelable. It stores
 * thirteen text values followed by three doubles for distance, latitude and longitude. The Parcel
 * constructor reads the values in the same sequence writeToParcel writes them, so the two methods
 * must always be edited together. The no-argument constructor lets Gson or a caller create an
 * empty record, and the setters fill it in.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Address2 implements Parcelable {
    @Expose
    @SerializedName("uuid")
    private String uuid;
    @Expose
    @SerializedName("cod")
    private String code;
    @Expose
    @SerializedName("tipo")
    private String type;
    @Expose
    @SerializedName("des")
    private String description;
    @Expose
    @SerializedName("via")
    private String street;
    @Expose
    @SerializedName("cap")
    private String postalCode;
    @Expose
    @SerializedName("comu")
    private String municipality;
    @Expose
    @SerializedName("prov")
    private String province;
    @Expose
    @SerializedName("telf")
    private String phone;
    @Expose
    @SerializedName("fax")
    private String fax;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("web")
    private String web;
    @Expose
    @SerializedName("webfb")
    private String facebook;
    /**
     * The three numeric fields are primitives, so a JSON object without dist, lat or lng leaves
     * them at 0.0 rather than null. Callers therefore cannot tell a missing coordinate from a real
     * zero.
     */
    @Expose
    @SerializedName("dist")
    private double distance;
    @Expose
    @SerializedName("lat")
    private double latitude;
    @Expose
    @SerializedName("lng")
    private double longitude;

    /**
     * Leaves every string null and every double 0.0 until Gson or the setters assign values.
     */
    public Address2() {
    }

    /**
     * Rebuilds a record from data written by writeToParcel: the thirteen strings come first, then
     * distance, latitude and longitude. Reading in any other order would put values into the wrong
     * fields.
     */
    protected Address2(Parcel in) {
        uuid = in.readString();
        code = in.readString();
        type = in.readString();
        description = in.readString();
        street = in.readString();
        postalCode = in.readString();
        municipality = in.readString();
        province = in.readString();
        phone = in.readString();
        fax = in.readString();
        email = in.readString();
        web = in.readString();
        facebook = in.readString();
        distance = in.readDouble();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    /**
     * Android uses this factory to recreate single Address2 objects and arrays from a Parcel. The
     * field must be public, static and named CREATOR for the platform to find it.
     */
    public static final Creator<Address2> CREATOR = new Creator<Address2>() {
        @Override
        public Address2 createFromParcel(Parcel in) {
            return new Address2(in);
        }

        @Override
        public Address2[] newArray(int size) {
            return new Address2[size];
        }
    };

    public String getPostalCode() {
        return postalCode;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getMunicipality() {
        return municipality;
    }

    public String getDescription() {
        return description;
    }

    public double getDistance() {
        return distance;
    }

    public String getEmail() {
        return email;
    }

    public String getFax() {
        return fax;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getPhone() {
        return phone;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public String getStreet() {
        return street;
    }

    public String getWeb() {
        return web;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setWeb(String web) {
        this.web = web;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMunicipality(String municipality) {
        this.municipality = municipality;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * Writes the fields in the fixed order the Parcel constructor reads them, strings before the
     * three doubles. The flags value is not used because this class writes no nested Parcelables.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(code);
        dest.writeString(type);
        dest.writeString(description);
        dest.writeString(street);
        dest.writeString(postalCode);
        dest.writeString(municipality);
        dest.writeString(province);
        dest.writeString(phone);
        dest.writeString(fax);
        dest.writeString(email);
        dest.writeString(web);
        dest.writeString(facebook);
        dest.writeDouble(distance);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

}
