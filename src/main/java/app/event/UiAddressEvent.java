/*
 * Carries one address record for the UI: contact names and channels, postal parts, coordinates
 * with altitude, a distance, and type, code and uuid strings. Values go in through setters, come
 * out through getters, and travel as a Parcelable whose 25 fields are written and read in one
 * fixed order. Both parcel methods handle the base class first, then the sixteen fields declared
 * first, then the nine from description on.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import com.baseandroid.events.Event;

/**
 * Bus event UiAddressEvent.
 */
@Event(type = Event.Type.UI)
public class UiAddressEvent extends BaseEvent2 {

    public static final Parcelable.Creator<UiAddressEvent> CREATOR = new Parcelable.Creator<UiAddressEvent>() {
        @Override
        public UiAddressEvent createFromParcel(Parcel in) {
            return new UiAddressEvent(in);
        }

        @Override
        public UiAddressEvent[] newArray(int size) {
            return new UiAddressEvent[size];
        }
    };

    /**
     * The four double fields (altitude, latitude, longitude, distance) default to 0.0, so an unset
     * coordinate reads as 0.0 rather than as missing. The String fields default to null, which
     * writeString and readString carry through.
     */
    private double altitude;
    private String code;
    private String country;
    private String district;
    private String email;
    private String firstName;
    private String lastName;
    private double latitude;
    private double longitude;
    private String notes;
    private String phone;
    private String region;
    private String street;
    private String town;
    private String web;
    private String zip;
    /**
     * Fields from description down form the second block of the parcel, written and read after
     * zip.
     */
    private String description;
    private double distance;
    private String facebook;
    private String fax;
    private String municipality;
    private String postalCode;
    private String province;
    private String type;
    private String uuid;

    /**
     * Leaves every field at its default; the setters fill whatever the caller has.
     */
    public UiAddressEvent() {
    }

    /**
     * Mirrors writeToParcel call for call: super(in) first, then each field with the read that
     * matches its written type. A parcel holds no field names, so one read out of place, say a
     * readString where writeDouble put latitude, shifts every later field. Latitude and longitude
     * come after the six strings code through lastName, and distance comes directly after
     * description.
     */
    protected UiAddressEvent(Parcel in) {
        super(in);
        altitude = in.readDouble();
        code = in.readString();
        country = in.readString();
        district = in.readString();
        email = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        notes = in.readString();
        phone = in.readString();
        region = in.readString();
        street = in.readString();
        town = in.readString();
        web = in.readString();
        zip = in.readString();
        description = in.readString();
        distance = in.readDouble();
        facebook = in.readString();
        fax = in.readString();
        municipality = in.readString();
        postalCode = in.readString();
        province = in.readString();
        type = in.readString();
        uuid = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first so that super(in) in the Parcel constructor consumes exactly
        // its share before these fields.
        super.writeToParcel(dest, flags);
        dest.writeDouble(altitude);
        dest.writeString(code);
        dest.writeString(country);
        dest.writeString(district);
        dest.writeString(email);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(notes);
        dest.writeString(phone);
        dest.writeString(region);
        dest.writeString(street);
        dest.writeString(town);
        dest.writeString(web);
        dest.writeString(zip);
        // Description opens the second block; a new field should be appended at the same spot in
        // both methods to keep them aligned.
        dest.writeString(description);
        dest.writeDouble(distance);
        dest.writeString(facebook);
        dest.writeString(fax);
        dest.writeString(municipality);
        dest.writeString(postalCode);
        dest.writeString(province);
        dest.writeString(type);
        dest.writeString(uuid);
    }

    public double getAltitude() {
        return altitude;
    }

    public String getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the distance exactly as set by setDistance; this class does not compute it from the
     * coordinates.
     */
    public double getDistance() {
        return distance;
    }

    public String getDistrict() {
        return district;
    }

    public String getEmail() {
        return email;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getFax() {
        return fax;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMunicipality() {
        return municipality;
    }

    public String getNotes() {
        return notes;
    }

    public String getPhone() {
        return phone;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getProvince() {
        return province;
    }

    public String getRegion() {
        return region;
    }

    public String getStreet() {
        return street;
    }

    public String getTown() {
        return town;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public String getWeb() {
        return web;
    }

    public String getZip() {
        return zip;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    /**
     * Latitude and longitude are set separately; a caller that sets only one leaves the other at
     * its previous value, which is 0.0 if it was never set.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMunicipality(String municipality) {
        this.municipality = municipality;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Stored as given; this class neither generates nor checks the uuid.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWeb(String web) {
        this.web = web;
    }
}
