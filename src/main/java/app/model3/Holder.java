/*
 * Models one use case as a sortable, parcelable value. The Holder factory in EntityModels sets
 * reference, name, rank, primary and productCode from a use-case row. toEntity converts it back
 * and turns a null reference or productCode into an empty string. Parcels carry all thirteen
 * fields, and sorting by rank orders lists of use cases. Some getters return a field under another
 * name: getAgencyAddress and getProductCode give the same value, and so do getNpc and
 * getReference.
 */
package app.model3;

import android.os.Parcel;
import android.os.Parcelable;

public class Holder implements Parcelable, Comparable<Holder> {

    public static final Parcelable.Creator<Holder> CREATOR = new Parcelable.Creator<Holder>() {
        @Override
        public Holder createFromParcel(Parcel in) {
            return new Holder(in);
        }

        @Override
        public Holder[] newArray(int size) {
            return new Holder[size];
        }
    };

    /**
     * Of these, only agencyEmail can be written through a setter; agencyName, branchCode and title
     * are assigned only in the parcel constructor.
     */
    private String agencyEmail;
    private String agencyName;
    private String branchCode;
    private String name;
    private String title;
    private boolean primary;
    private String policyId;
    private String productCode;
    private int rank;
    /**
     * code, label, description and policyId are written by setters and carried in parcels, but no
     * getter in this class returns them.
     */
    private String code;
    private String label;
    private String description;
    private String reference;

    public Holder() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, with reference before code. The
     * primary byte reads as true for any non-zero value.
     */
    protected Holder(Parcel in) {
        agencyEmail = in.readString();
        agencyName = in.readString();
        branchCode = in.readString();
        name = in.readString();
        title = in.readString();
        primary = in.readByte() != 0;
        policyId = in.readString();
        productCode = in.readString();
        rank = in.readInt();
        reference = in.readString();
        code = in.readString();
        label = in.readString();
        description = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(agencyEmail);
        dest.writeString(agencyName);
        dest.writeString(branchCode);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeByte((byte) (primary ? 1 : 0));
        dest.writeString(policyId);
        dest.writeString(productCode);
        dest.writeInt(rank);
        dest.writeString(reference);
        dest.writeString(code);
        dest.writeString(label);
        dest.writeString(description);
    }

    /**
     * The unique identifier of the policy the use case belongs to (the product code).
     */
    public String getAgencyAddress() {
        return productCode;
    }

    /**
     * The scope (MOTOR, CASA…) of the policy the use case belongs to.
     */
    public String getAgencyEmail() {
        return agencyEmail;
    }

    public void setAgencyEmail(String agencyEmail) {
        this.agencyEmail = agencyEmail;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getName() {
        return name;
    }

    /**
     * The use case id (the reference), as drafts and workflows are keyed by it.
     */
    public String getNpc() {
        return reference;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getReference() {
        return reference;
    }

    public int getRank() {
        return rank;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Use cases sort by their rank (the order the backend gives them).
     */
    @Override
    public int compareTo(Holder other) {
        // Integer.compare cannot overflow the way a subtraction could. For ranks 2 and 5 it
        // returns a negative number, so rank 2 sorts first; equal ranks give 0.
        return Integer.compare(rank, other.rank);
    }
}
