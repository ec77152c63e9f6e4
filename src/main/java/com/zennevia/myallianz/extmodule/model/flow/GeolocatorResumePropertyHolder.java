/*
 * Carries one located place for a flow node: name, address, city, province, codes, telephone,
 * type, identifier and coordinates, which Gson fills from s- and d-prefixed JSON keys or which
 * callers set through the setters. District, addressLine2, countryName, regionName and distance
 * have neither @SerializedName nor @Expose. Only name, address, city, province, telephone and the
 * coordinates have getters. Latitude and longitude are primitive doubles, so a payload that omits
 * dLatitude or dLongitude leaves them at 0.0 rather than null.
 */
package com.zennevia.myallianz.extmodule.model.flow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeolocatorResumePropertyHolder extends FlowNodeBase {


    @SerializedName("sAddressValue")
    @Expose
    private String address;
    @SerializedName("sCityValue")
    @Expose
    private String city;

    private String addressLine2;

    @SerializedName("sCodeValue")
    @Expose
    private String code;
    private String countryName;

    private String district;
    @SerializedName("dLatitude")
    @Expose
    private double latitude;
    @SerializedName("dLongitude")
    @Expose
    private double longitude;
    @SerializedName("sNameValue")
    @Expose
    private String name;
    @SerializedName("sProvinceValue")
    @Expose
    private String province;
    /**
     * Has no JSON key of its own and defaults to 0.0. In practice it holds whatever setDistance
     * last stored.
     */
    private double distance;
    private String regionName;
    @SerializedName("sTelephone")
    @Expose
    private String telephone;
    @SerializedName("sTypeValue")
    @Expose
    private String type;
    @SerializedName("sUuidValue")
    @Expose
    private String uuid;
    @SerializedName("sZipCodeValue")
    @Expose
    private String zipCode;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Includes only address, telephone and the coordinates, each labelled with its JSON key.
        // Name, city, uuid and the remaining fields never appear in this string.
        return "ActGeolocatorResumeViewPropertyHolder{" +
                "" +
                ", sAddressValue=" + address +
                ", sTelephone=" + telephone +
                ", dLatitude=" + latitude +
                ", dLongitude=" + longitude +
                ", sAddressValue=" + address +
                '}';
    }
}
