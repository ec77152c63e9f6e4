/*
 * Holds one policy record that Gson reads from JSON and that travels as a Parcelable. It includes
 * numeric codes, dates kept as strings, a premium, several flags, two nullable Long keys and a
 * nested WarrantyPeriod. equals and hashCode use only number, companyCode and keyEa, so two
 * records that differ in any other field are still equal and collide in sets and maps. compareTo
 * sorts by sortKey. The parcel layout is positional, so writeToParcel and the Parcel constructor
 * must list the same fields in the same order and must be edited together.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PolicyDetail implements Comparable<PolicyDetail>, Parcelable {

    @Expose
    @SerializedName("number")
    private long number;

    @Expose
    @SerializedName("companyCode")
    private long companyCode;

    @Expose
    @SerializedName("ramoCode")
    private String ramoCode;

    @Expose
    @SerializedName("agencyCode")
    private long agencyCode;

    @Expose
    @SerializedName("archiveCode")
    private String archiveCode;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("rateCode")
    private String rateCode;

    @Expose
    @SerializedName("productCode")
    private long productCode;

    @Expose
    @SerializedName("detailType")
    private String detailType;

    @Expose
    @SerializedName("plate")
    private String plate;

    @Expose
    @SerializedName("effectiveDate")
    private String effectiveDate;

    @Expose
    @SerializedName("expirationDate")
    private String expirationDate;

    @Expose
    @SerializedName("premium")
    private double premium;

    @Expose
    @SerializedName("premiumFrequency")
    private String premiumFrequency;

    @Expose
    @SerializedName("productName")
    private String productName;

    @Expose
    @SerializedName("heading")
    private String heading;

    @Expose
    @SerializedName("subheading")
    private String subheading;

    /**
     * compareTo orders by this value alone, while equals ignores it; a TreeSet of PolicyDetail
     * would therefore keep one record per sortKey value.
     */
    @Expose
    @SerializedName("sortKey")
    private long sortKey;

    @Expose
    @SerializedName("multioggetto")
    private boolean multiObject;

    /**
     * Boxed so it can be null; null takes part in equals and hashCode as its own value and is
     * parceled with a presence byte.
     */
    @Expose
    @SerializedName("keyEa")
    private Long keyEa;

    /**
     * Nullable like keyEa and parceled the same way, but not part of equality.
     */
    @Expose
    @SerializedName("containerNumber")
    private Long containerNumber;

    @Expose
    @SerializedName("businessCode")
    private String businessCode;

    @Expose
    @SerializedName("az1ProductMap")
    private String az1ProductMap;

    @Expose
    @SerializedName("productKey")
    private String productKey;

    @Expose
    @SerializedName("subAgencyCode")
    private long subAgencyCode;

    @Expose
    @SerializedName("roles")
    private String roles;

    @Expose
    @SerializedName("agencyECommerce")
    private boolean agencyECommerce;

    @Expose
    @SerializedName("fleets")
    private boolean fleets;

    /**
     * A nested Parcelable written with writeParcelable, so its class name travels with it; it may
     * be null, and readParcelable then returns null.
     */
    @Expose
    @SerializedName("sospensioneRca")
    private WarrantyPeriod suspension;

    @Expose
    @SerializedName("decommissioned")
    private boolean decommissioned;

    @Expose
    @SerializedName("lithium")
    private boolean lithium;

    @Expose
    @SerializedName("evolved")
    private boolean evolved;

    @Expose
    @SerializedName("disclaimerSuspension")
    private String disclaimerSuspension;

    /**
     * Rebuilds the object in writeToParcel's exact order; each boolean comes back from one byte,
     * where any non-zero value means true.
     */
    protected PolicyDetail(Parcel in) {
        number = in.readLong();
        companyCode = in.readLong();
        ramoCode = in.readString();
        agencyCode = in.readLong();
        archiveCode = in.readString();
        type = in.readString();
        rateCode = in.readString();
        productCode = in.readLong();
        detailType = in.readString();
        plate = in.readString();
        effectiveDate = in.readString();
        expirationDate = in.readString();
        premium = in.readDouble();
        premiumFrequency = in.readString();
        productName = in.readString();
        heading = in.readString();
        subheading = in.readString();
        sortKey = in.readLong();
        multiObject = in.readByte() != 0;
        // Presence byte: 0 means keyEa was null; otherwise the long that follows is its value.
        // Skipping this byte would shift every later read.
        if (in.readByte() == 0) {
            keyEa = null;
        } else {
            keyEa = in.readLong();
        }
        // Same presence-byte scheme as keyEa, applied to containerNumber.
        if (in.readByte() == 0) {
            containerNumber = null;
        } else {
            containerNumber = in.readLong();
        }
        businessCode = in.readString();
        az1ProductMap = in.readString();
        productKey = in.readString();
        subAgencyCode = in.readLong();
        roles = in.readString();
        agencyECommerce = in.readByte() != 0;
        fleets = in.readByte() != 0;
        // Uses WarrantyPeriod's class loader so Android can resolve the nested class named in the
        // parcel.
        suspension = in.readParcelable(WarrantyPeriod.class.getClassLoader());
        decommissioned = in.readByte() != 0;
        lithium = in.readByte() != 0;
        evolved = in.readByte() != 0;
        disclaimerSuspension = in.readString();
    }

    public String getRoles() {
        return roles;
    }

    public long getSortKey() {
        return sortKey;
    }

    public WarrantyPeriod getSuspension() {
        return suspension;
    }

    public long getSubAgencyCode() {
        return subAgencyCode;
    }

    public String getSubheading() {
        return subheading;
    }

    public String getType() {
        return type;
    }

    public boolean isAgencyECommerce() {
        return agencyECommerce;
    }

    public boolean isDecommissioned() {
        return decommissioned;
    }

    public boolean isEvolved() {
        return evolved;
    }

    public boolean isFleets() {
        return fleets;
    }

    public boolean isLithium() {
        return lithium;
    }

    public boolean isMultiObject() {
        return multiObject;
    }

    public long getCompanyCode() {
        return companyCode;
    }

    @Override
    public int compareTo(PolicyDetail o) {
        // Sorts ascending by sortKey; for example, 5 against 12 gives a negative result, so the
        // record with 5 comes first.
        return Double.compare(sortKey, o.getSortKey());
    }

    public Object getArchiveCode() {
        return archiveCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAz1ProductMap() {
        return az1ProductMap;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares with getClass rather than instanceof, so an instance of a subclass never equals
        // a PolicyDetail.
        if (o == null || getClass() != o.getClass()) return false;

        PolicyDetail that = (PolicyDetail) o;

        if (number != that.number) return false;
        if (companyCode != that.companyCode) return false;
        // Null-safe keyEa check: two null keys match, but a null key and a non-null key do not.
        // For example, number 7, companyCode 1 and keyEa null equals a record with the same values
        // and a null keyEa, but not one with keyEa 3.
        return !(keyEa != null ? !keyEa.equals(that.keyEa) : that.keyEa != null);

    }

    public String getBusinessCode() {
        return businessCode;
    }

    public Long getContainerNumber() {
        return containerNumber;
    }

    @Override
    public int hashCode() {
        // Folds each long into an int by XOR of its high and low 32 bits, the same way
        // Long.hashCode does, and chains the results with the multiplier 31. It reads the same
        // three fields as equals, so equal records always hash alike, and a null keyEa adds 0.
        int result = (int) (number ^ (number >>> 32));
        result = 31 * result + (int) (companyCode ^ (companyCode >>> 32));
        result = 31 * result + (keyEa != null ? keyEa.hashCode() : 0);
        return result;
    }

    public String getDetailType() {
        return detailType;
    }

    public long getAgencyCode() {
        return agencyCode;
    }

    public String getDisclaimerSuspension() {
        return disclaimerSuspension;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getHeading() {
        return heading;
    }

    public Long getKeyEa() {
        return keyEa;
    }

    public long getNumber() {
        return number;
    }

    public String getPlate() {
        return plate;
    }

    public double getPremium() {
        return premium;
    }

    public String getPremiumFrequency() {
        return premiumFrequency;
    }

    public long getProductCode() {
        return productCode;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getProductName() {
        return productName;
    }

    public String getRamoCode() {
        return ramoCode;
    }

    public String getRateCode() {
        return rateCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(number);
        dest.writeLong(companyCode);
        dest.writeString(ramoCode);
        dest.writeLong(agencyCode);
        dest.writeString(archiveCode);
        dest.writeString(type);
        dest.writeString(rateCode);
        dest.writeLong(productCode);
        dest.writeString(detailType);
        dest.writeString(plate);
        dest.writeString(effectiveDate);
        dest.writeString(expirationDate);
        dest.writeDouble(premium);
        dest.writeString(premiumFrequency);
        dest.writeString(productName);
        dest.writeString(heading);
        dest.writeString(subheading);
        dest.writeLong(sortKey);
        // Writes each boolean as one byte: 1 for true, 0 for false.
        dest.writeByte((byte) (multiObject ? 1 : 0));
        // Writes 0 for a null keyEa, or 1 followed by the value, to match the presence check in
        // the Parcel constructor.
        if (keyEa == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(keyEa);
        }
        if (containerNumber == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(containerNumber);
        }
        dest.writeString(businessCode);
        dest.writeString(az1ProductMap);
        dest.writeString(productKey);
        dest.writeLong(subAgencyCode);
        dest.writeString(roles);
        dest.writeByte((byte) (agencyECommerce ? 1 : 0));
        dest.writeByte((byte) (fleets ? 1 : 0));
        // Passes flags through so the nested object is written in the same context.
        dest.writeParcelable(suspension, flags);
        dest.writeByte((byte) (decommissioned ? 1 : 0));
        dest.writeByte((byte) (lithium ? 1 : 0));
        dest.writeByte((byte) (evolved ? 1 : 0));
        dest.writeString(disclaimerSuspension);
    }

    public static final Creator<PolicyDetail> CREATOR = new Creator<PolicyDetail>() {
        @Override
        public PolicyDetail createFromParcel(Parcel in) {
            return new PolicyDetail(in);
        }

        @Override
        public PolicyDetail[] newArray(int size) {
            return new PolicyDetail[size];
        }
    };

}
