/*
 * Models one insurance policy as a Parcelable, comparable value: many plain fields, a Category for
 * its group, and a JSON string for an RCA suspension period. Instances come from the long
 * constructor, from the no-argument constructor plus setters, or from a Parcel. They leave as a
 * PolicyEntity through toRecord, or through writeToParcel. Several accessors read or write a field
 * under a different name, so follow the field each one touches. Equality rests on uniqueIdentifier
 * and ordering on priority, while buildKey and getKey join npc, number, companyCode, ramoCode and
 * keyEa into a text key.
 */
package app.model3;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonSyntaxException;
import com.zennevia.extra.utils.GsonFactory;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.WarrantyPeriod;

import app.model4.PolicyEntity;

/**
 * Natural order uses priority while equals uses uniqueIdentifier, so two items with equal priority
 * compare as 0 without being equal, and a TreeSet would keep only one of them.
 */
public class PolicyItem implements Comparable<PolicyItem>, Parcelable {

    /**
     * Android looks this field up by name to rebuild a PolicyItem from a Parcel.
     */
    public static final Parcelable.Creator<PolicyItem> CREATOR = new Parcelable.Creator<PolicyItem>() {
        @Override
        public PolicyItem createFromParcel(Parcel source) {
            return new PolicyItem(source);
        }

        @Override
        public PolicyItem[] newArray(int size) {
            return new PolicyItem[size];
        }
    };
    /**
     * Sole basis of equals and hashCode.
     */
    private String uniqueIdentifier;
    private long number;
    private long companyCode;
    private String ramoCode;
    /**
     * Nullable, unlike most numeric fields. It is the last part of the text key built by buildKey
     * and getKey, where null prints as null.
     */
    private Long keyEa;
    private long sequence;
    private String policyNumber;
    private String holderName;
    private String endDate;
    private long expiryTime;
    private String vehiclePlate;
    private String model;
    private String frame;
    private String variant;
    private double premium;
    private String status;
    private String product;
    private String productCode;
    private String coverage;
    /**
     * Sort key for compareTo.
     */
    private long priority;
    private String npc;
    private boolean active;
    /**
     * Assigned through Category.fromCode, so once set it holds a known constant. toRecord,
     * writeToParcel, toString and getPolicyGroupName all call getCode on it.
     */
    private PolicyGroup.Category policyGroup;
    private String groupItemId;
    private boolean renewable;
    private String contractId;
    private long expiryDateMillis;
    /**
     * Nullable like keyEa, and parcelled the same way, with a presence byte.
     */
    private Long ea;
    /**
     * Seven independent flags, each parcelled as one byte. flagSix also backs setVisible and
     * isVisible, and flagTwo backs isCompanyPolicy.
     */
    private boolean flagOne, flagTwo, flagThree, flagFour, flagFive, flagSix, flagSeven;
    private String contractNotes;
    private String roles;
    private String contractDetails;
    /**
     * Raw JSON text, parsed on demand by parseSospensioneRca.
     */
    private String sospensioneRcaJson;
    private String extraNotes;

    public PolicyItem() {
    }

    /**
     * Parameter names and fields differ in places: flagDescOne fills contractNotes, flagDescTwo
     * contractDetails, flagDescThree roles, and extrContrNotes extraNotes. policyGroupName goes
     * through Category.fromCode, so a null or unknown code throws IllegalArgumentException and no
     * object is built.
     */
    public PolicyItem(String uniqueIdentifier, long number, long companyCode, String ramoCode, long sequence, String policyNumber,
                      String holderName, String endDate, long expiryTime,
                      String vehiclePlate, String model, String frame, String variant,
                      double premium, String status, String product, String productCode, String coverage, long priority,
                      String npc, boolean active, String policyGroupName, String policyGroupItemId, boolean renewable, String contractId, Long keyEa, long expiryDateMillis, Long ea, String flagDescOne, String flagDescTwo, String flagDescThree, boolean flagOne, boolean flagTwo, String sospensioneRcaJson, boolean flagThree, boolean flagFour, boolean flagFive, boolean flagSix, boolean flagSeven, String extrContrNotes) {

        this.uniqueIdentifier = uniqueIdentifier;
        this.number = number;
        this.companyCode = companyCode;
        this.ramoCode = ramoCode;
        this.sequence = sequence;
        this.policyNumber = policyNumber;
        this.holderName = holderName;
        this.endDate = endDate;
        this.expiryTime = expiryTime;
        this.vehiclePlate = vehiclePlate;
        this.model = model;
        this.frame = frame;
        this.variant = variant;
        this.premium = premium;
        this.status = status;
        this.product = product;
        this.productCode = productCode;
        this.coverage = coverage;
        this.priority = priority;
        this.npc = npc;
        this.active = active;
        this.policyGroup = PolicyGroup.Category.fromCode(policyGroupName);
        this.groupItemId = policyGroupItemId;
        this.renewable = renewable;
        this.contractId = contractId;
        this.keyEa = keyEa;
        this.expiryDateMillis = expiryDateMillis;
        this.ea = ea;
        this.contractNotes = flagDescOne;
        this.contractDetails = flagDescTwo;
        this.roles = flagDescThree;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.sospensioneRcaJson = sospensioneRcaJson;
        this.flagThree = flagThree;
        this.flagFour = flagFour;
        this.flagFive = flagFive;
        this.flagSix = flagSix;
        this.flagSeven = flagSeven;
        this.extraNotes = extrContrNotes;
    }


    /**
     * Reads fields in the exact order writeToParcel writes them. The policy group is parsed back
     * with fromCode, which throws if the stored code is unknown.
     */
    protected PolicyItem(Parcel in) {
        uniqueIdentifier = in.readString();
        number = in.readLong();
        companyCode = in.readLong();
        ramoCode = in.readString();
        sequence = in.readLong();
        policyNumber = in.readString();
        holderName = in.readString();
        endDate = in.readString();
        expiryTime = in.readLong();
        vehiclePlate = in.readString();
        model = in.readString();
        frame = in.readString();
        variant = in.readString();
        premium = in.readDouble();
        status = in.readString();
        product = in.readString();
        productCode = in.readString();
        coverage = in.readString();
        priority = in.readLong();
        npc = in.readString();
        active = in.readByte() != 0;
        policyGroup = PolicyGroup.Category.fromCode(in.readString());
        groupItemId = in.readString();
        renewable = in.readByte() != 0;
        contractId = in.readString();
        // A zero presence byte means keyEa was written as null and no long follows; otherwise the
        // next eight bytes are its value.
        if (in.readByte() == 0) {
            keyEa = null;
        } else {
            keyEa = in.readLong();
        }
        expiryDateMillis = in.readLong();
        // Same presence-byte scheme as keyEa, so ea keeps the difference between null and 0.
        if (in.readByte() == 0) {
            ea = null;
        } else {
            ea = in.readLong();
        }
        contractNotes = in.readString();
        contractDetails = in.readString();
        roles = in.readString();
        flagOne = in.readByte() != 0;
        flagTwo = in.readByte() != 0;
        sospensioneRcaJson = in.readString();
        flagThree = in.readByte() != 0;
        flagFour = in.readByte() != 0;
        flagFive = in.readByte() != 0;
        flagSix = in.readByte() != 0;
        flagSeven = in.readByte() != 0;
        extraNotes = in.readString();
    }

    /**
     * Joins five fields with underscores, and a null policy yields an empty string. For npc "A1",
     * number 123, companyCode 7, ramoCode "030" and keyEa null, the key is A1_123_7_030_null, so a
     * null field still takes its slot.
     */
    public static String buildKey(PolicyItem pol) {
        if (pol == null)
            return "";
        return String.format("%s_%s_%s_%s_%s",
                pol.getNpc(),
                pol.getNumber(),
                pol.getCompanyCode(),
                pol.getRamoCode(),
                pol.getKeyEa()
        );
    }

    public void setPremium(double premium) {
        this.premium = premium;
    }

    public String getContractId() {
        return contractId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    /**
     * setSubheading writes the same field.
     */
    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }

    /** The name the policy is listed under: its product. */
    public String getLabel() {
        return product;
    }

    public String getProduct() {
        return product;
    }

    /** The header title: the product heading, which the mappers store in productCode. */
    public String getTitle() {
        return productCode;
    }

    /** The header subtitle: the product subheading, which the mappers store in coverage. */
    public String getSubtitle() {
        return coverage;
    }

    /** The labels a policy search matches against: title and subtitle, empty when unset. */
    public String getPrimaryLabel() {
        return productCode != null ? productCode : "";
    }

    /**
     * Same rule as getPrimaryLabel, applied to coverage: null becomes an empty string, so callers
     * can match text without a null check.
     */
    public String getSecondaryLabel() {
        return coverage != null ? coverage : "";
    }

    /** A fleet policy (flagTwo) belongs to a company rather than to a private customer. */
    public boolean isCompanyPolicy() {
        return flagTwo;
    }

    public String getStatusText() {
        return status;
    }

    /**
     * False for both a null and an empty status.
     */
    public boolean hasStatusText() {
        return status != null && !status.isEmpty();
    }

    /** Whether the policy names a plate (targa), which the mappers store in model. */
    public boolean hasTargetNumber() {
        return model != null && !model.isEmpty();
    }

    /**
     * Needs both the active flag and a non-empty model; an inactive policy that has a model gives
     * false.
     */
    public boolean hasActiveTargetNumber() {
        return active && hasTargetNumber();
    }

    /** The key requests and responses about one policy are matched on; see buildKey. */
    public static String getPolicyKey(PolicyItem pol) {
        return buildKey(pol);
    }

    /*
     * The policy as the geofencing calls name it: branch (ramo) code, policy number, company code
     * and vehicle plate.
     */
    public String getRegion() {
        return ramoCode;
    }

    /**
     * Returns number, the field that also forms the second part of the text key.
     */
    public long getDividend() {
        return number;
    }

    /**
     * Returns companyCode, the third part of the text key.
     */
    public long getYear() {
        return companyCode;
    }

    public String getProvider() {
        return vehiclePlate;
    }

    public String getRamoCode() {
        return ramoCode;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getRoles() {
        return roles;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public long getPriority() {
        return priority;
    }

    public void setRamoCode(String ramoCode) {
        this.ramoCode = ramoCode;
    }

    /**
     * Returns null when the JSON is null or malformed; a JsonSyntaxException is logged, not
     * thrown. Each call builds a new Gson instance and parses again, and the result is not stored.
     */
    public WarrantyPeriod parseSospensioneRca() {
        WarrantyPeriod warrantyPeriod = null;
        try {
            if (this.sospensioneRcaJson != null) {
                warrantyPeriod = GsonFactory.createGson(true).fromJson(this.sospensioneRcaJson, WarrantyPeriod.class);
            }
        } catch (JsonSyntaxException ex) {
            android.util.Log.e("PolicyItem", "getSospensioneRcaAsObject: ", ex);
        }
        return warrantyPeriod;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setRoles(String roles) {
        this.roles = roles;
    }

    public long getExpiryDateMillis() {
        return expiryDateMillis;
    }

    /**
     * Writes flagSix; isVisible and isFlagSix both read that field.
     */
    public void setVisible(boolean visible) {
        this.flagSix = visible;
    }

    public void setFlagSeven(boolean flagSeven) {
        this.flagSeven = flagSeven;
    }

    public String getCoverage() {
        return coverage;
    }

    public void setPriority(long priority) {
        this.priority = priority;
    }

    public String getUniqueIdentifier() {
        return uniqueIdentifier;
    }

    public void setSospensioneRcaJson(String sospensioneRcaJson) {
        this.sospensioneRcaJson = sospensioneRcaJson;
    }

    public void setExpiryDateMillis(long expiryDateMillis) {
        this.expiryDateMillis = expiryDateMillis;
    }

    public boolean isFlagOne() {
        return flagOne;
    }

    public void setCoverage(String coverage) {
        this.coverage = coverage;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public boolean isFlagThree() {
        return flagThree;
    }

    public void setUniqueIdentifier(String uniqueIdentifier) {
        this.uniqueIdentifier = uniqueIdentifier;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isFlagFive() {
        return flagFive;
    }

    public PolicyEntity toRecord() {
        // Builds the stored form from the fields and passes both the group's code and its
        // description; flagSix and flagSeven are not among the values passed.
        return new PolicyEntity(uniqueIdentifier, number, companyCode, ramoCode, sequence, policyNumber, holderName, endDate, expiryTime, vehiclePlate, model, frame, variant, premium, status, product, productCode, coverage, priority, npc, active, policyGroup.getCode(), policyGroup.getDescription(), groupItemId, renewable, contractId, keyEa, expiryDateMillis, ea, contractNotes, contractDetails, roles, flagOne, flagTwo, sospensioneRcaJson, flagThree, flagFour, flagFive, extraNotes);
    }

    public long getCompanyCode() {
        return companyCode;
    }

    public boolean isFlagTwo() {
        return flagTwo;
    }

    public boolean isFlagFour() {
        return flagFour;
    }

    public boolean isRenewable() {
        return renewable;
    }

    public boolean isFlagSix() {
        return flagSix;
    }

    /**
     * Same format as buildKey, applied to this instance, so getKey and buildKey(this) return equal
     * strings.
     */
    public String getKey() {
        return String.format("%s_%s_%s_%s_%s",
                this.getNpc(),
                this.getNumber(),
                this.getCompanyCode(),
                this.getRamoCode(),
                this.getKeyEa()
        );
    }


    public boolean isFlagSeven() {
        return flagSeven;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    /**
     * Writes flagOne, which isFlagOne reads.
     */
    public void setFlagOne(boolean visible) {
        this.flagOne = visible;
    }

    /**
     * Writes policyNumber, the same field getGroupName reads, so group name and policy number
     * share one value.
     */
    public void setGroupName(String groupName) {
        this.policyNumber = groupName;
    }

    public void setContractDetails(String contractDetails) {
        this.contractDetails = contractDetails;
    }

    public void setContractNotes(String contractNotes) {
        this.contractNotes = contractNotes;
    }

    public void setCompanyCode(long companyCode) {

        this.companyCode = companyCode;
    }

    public void setEa(Long ea) {
        this.ea = ea;
    }

    public void setFlagThree(boolean flagThree) {
        this.flagThree = flagThree;
    }

    public void setVehiclePlate(String vehiclePlate) {
        this.vehiclePlate = vehiclePlate;
    }

    public void setExtraNotes(String extraNotes) {
        this.extraNotes = extraNotes;
    }

    public void setFrame(String frame) {
        this.frame = frame;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setFlagFive(boolean flagFive) {
        this.flagFive = flagFive;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public void setFlagTwo(boolean flagTwo) {
        this.flagTwo = flagTwo;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setKeyEa(Long keyEa) {
        this.keyEa = keyEa;
    }

    public void setFlagFour(boolean flagFour) {
        this.flagFour = flagFour;
    }

    public void setRenewable(boolean renewable) {
        this.renewable = renewable;
    }

    public void setGroupItemId(String groupItemId) {
        this.groupItemId = groupItemId;
    }

    public PolicyGroup.Category getPolicyGroup() {
        return policyGroup;
    }

    public void setNpc(String npc) {
        this.npc = npc;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    /**
     * Returns the Category code, for example MOTOR.
     */
    public String getPolicyGroupName() {
        return policyGroup.getCode();
    }

    public void setModel(String model) {
        this.model = model;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    /**
     * Replaces policyGroup by parsing the text with Category.fromCode and does not touch
     * groupItemId. An unknown code throws IllegalArgumentException and leaves policyGroup
     * unchanged.
     */
    public void setPolicyGroupItem2(String groupItemId) {
        this.policyGroup = PolicyGroup.Category.fromCode(groupItemId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int compareTo(@NonNull PolicyItem o) {
        // Ascending by priority, so priority 1 sorts before 5; the two longs are compared as
        // doubles.
        return Double.compare(this.priority, o.getPriority());
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PolicyItem that = (PolicyItem) o;
        // Identity rests on uniqueIdentifier alone, matching hashCode; other fields may differ
        // between equal items.
        return uniqueIdentifier.equals(that.uniqueIdentifier);
    }

    public String getGroupName() {
        return policyNumber;
    }

    public String getDetails() {
        return contractDetails;
    }

    public String getNotes() {
        return contractNotes;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since both use uniqueIdentifier only.
        return uniqueIdentifier.hashCode();
    }

    public Long getKeyEa() {
        return keyEa;
    }

    public Long getEa() {
        return ea;
    }

    public long getNumber() {
        return number;
    }

    public String getVehiclePlate() {
        return vehiclePlate;
    }

    public String getFrame() {
        return frame;
    }

    public String getVariant() {
        return variant;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getNpc() {
        return npc;
    }

    public String getExtraNotes() {
        return extraNotes;
    }

    public String getModel() {
        return model;
    }

    public String getGroupItemId() {
        return groupItemId;
    }

    @NonNull
    @Override
    public String toString() {
        // Lists only identity and key fields, with the group shown as its code.
        return "PolicyItem{" + "uniqueIdentifier='" + uniqueIdentifier + '\'' + ", policyGroupItemId='" + policyGroup.getCode() + '\'' + ", npc='" + npc + '\'' + ", number=" + number + ", companyCode=" + companyCode + ", ramoCode='" + ramoCode + '\'' + ", keyEa=" + keyEa + ", roles=" + roles + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here fixes the order the Parcel constructor reads. Each boolean becomes one
        // byte, and each nullable Long becomes a presence byte followed by the value only when
        // present.
        dest.writeString(uniqueIdentifier);
        dest.writeLong(number);
        dest.writeLong(companyCode);
        dest.writeString(ramoCode);
        dest.writeLong(sequence);
        dest.writeString(policyNumber);
        dest.writeString(holderName);
        dest.writeString(endDate);
        dest.writeLong(expiryTime);
        dest.writeString(vehiclePlate);
        dest.writeString(model);
        dest.writeString(frame);
        dest.writeString(variant);
        dest.writeDouble(premium);
        dest.writeString(status);
        dest.writeString(product);
        dest.writeString(productCode);
        dest.writeString(coverage);
        dest.writeLong(priority);
        dest.writeString(npc);
        dest.writeByte((byte) (active ? 1 : 0));
        // The group is written as its code string, which the reader turns back into a constant
        // with fromCode.
        dest.writeString(policyGroup.getCode());
        dest.writeString(groupItemId);
        dest.writeByte((byte) (renewable ? 1 : 0));
        dest.writeString(contractId);
        if (keyEa == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(keyEa);
        }
        dest.writeLong(expiryDateMillis);
        if (ea == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(ea);
        }
        dest.writeString(contractNotes);
        dest.writeString(contractDetails);
        dest.writeString(roles);
        dest.writeByte((byte) (flagOne ? 1 : 0));
        dest.writeByte((byte) (flagTwo ? 1 : 0));
        dest.writeString(sospensioneRcaJson);
        dest.writeByte((byte) (flagThree ? 1 : 0));
        dest.writeByte((byte) (flagFour ? 1 : 0));
        dest.writeByte((byte) (flagFive ? 1 : 0));
        dest.writeByte((byte) (flagSix ? 1 : 0));
        dest.writeByte((byte) (flagSeven ? 1 : 0));
        dest.writeString(extraNotes);
    }

    public long getSequence() {
        return sequence;
    }

    /**
     * Writes holderName: the mappers set it from the detail's type, in the constructor's order.
     */
    public void setPolicyGroupItem(String holderName) {
        this.holderName = holderName;
    }

    /**
     * Writes expiryTime, as setExpiryTime does.
     */
    public void setSubheading(long expiryTime) {
        this.expiryTime = expiryTime;
    }

    /**
     * Writes contractNotes, which getNotes reads back.
     */
    public void setNotes(String notes) {
        this.contractNotes = notes;
    }

    /**
     * Writes contractDetails, which getDetails reads back.
     */
    public void setDetails(String details) {
        this.contractDetails = details;
    }

    /** The scope (category code) the policy is grouped under. */
    public String getScope() {
        return getPolicyGroupName();
    }

    /** The agency code, which the mappers store through setSequence. */
    public long getAgencyCode() {
        return sequence;
    }

    /** Reads flagSix, which setVisible writes. */
    public boolean isVisible() {
        return flagSix;
    }

}
