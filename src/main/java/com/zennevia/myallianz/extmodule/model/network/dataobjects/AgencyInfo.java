/*
 * Holds one agency record as parsed from JSON: company and agency numeric codes, the agency and
 * company names, a street address split into parts, phone and fax numbers, email and website. Gson
 * fills the private fields by reflection from the Italian-named keys, and callers read a subset of
 * them through the getters. There are no setters, so an instance does not change after parsing.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AgencyInfo {

    /**
     * Held as a long, so a JSON number under this key is read as an integer. When the key is
     * missing the field stays at 0, not null.
     */
    @Expose
    @SerializedName("codComp")
    private long companyCode;

    @Expose
    @SerializedName("codAgenzia")
    private long agencyCode;

    @Expose
    @SerializedName("nomeAgenzia")
    private String agencyName;

    @Expose
    @SerializedName("flgBancarizzata")
    private String bankStatus;

    @Expose
    @SerializedName("flgUpd")
    private String updateFlag;

    /**
     * The address is kept in parts: this code, the street name, the house number and extra details
     * are separate strings, and no method here joins them into one line.
     */
    @Expose
    @SerializedName("codTopo")
    private String topoCode;

    @Expose
    @SerializedName("desVia")
    private String street;

    @Expose
    @SerializedName("desNumeCivi")
    private String streetNumber;

    @Expose
    @SerializedName("desDatiSupl")
    private String addressDetails;

    @Expose
    @SerializedName("codCap")
    private String postalCode;

    @Expose
    @SerializedName("nomLoca")
    private String city;

    @Expose
    @SerializedName("codNazi")
    private String countryCode;

    @Expose
    @SerializedName("codTeleFax")
    private String faxCode;

    /**
     * The prefix is stored apart from phone1 and phone2, so getPhone1 and getPhone2 return the
     * numbers without it.
     */
    @Expose
    @SerializedName("codPrfsTelf")
    private String phonePrefix;

    @Expose
    @SerializedName("numTelf1")
    private String phone1;

    @Expose
    @SerializedName("numTelf2")
    private String phone2;

    @Expose
    @SerializedName("nomRaviSoci")
    private String companyName;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("url")
    private String website;

    @Expose
    @SerializedName("nomComu")
    private String municipality;

    @Expose
    @SerializedName("nomProv")
    private String province;

    public long getAgencyCode() {
        return agencyCode;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public long getCompanyCode() {
        return companyCode;
    }

    public String getTopoCode() {
        return topoCode;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getStreet() {
        return street;
    }

    public String getEmail() {
        return email;
    }

    public String getMunicipality() {
        return municipality;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public String getWebsite() {
        return website;
    }
}
