package app.model3;

import android.os.Parcel;
import android.os.Parcelable;

import app.model4.UseCaseEntity;

/**
 * One use case (service) available on a policy: its id and label, its place in the list and
 * whether it needs the policy number, with the policy it belongs to. The screens that open a use
 * case also keep here the agency of the policy (name, address, e-mail, branch) and the user code
 * (npc). Holders sort by their order.
 */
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

    private String usecaseId;
    private String usecaseValue;
    private int usecaseOrder;
    private boolean withPolicyNumber;
    private String policyUniqueIdentifier;
    private PolicyItem policyItem;
    private String description;
    private String productCode;
    private String npc;
    private String agencyName;
    private String agencyAddress;
    private String agencyEmail;
    private String branchCode;

    public Holder() {
    }

    public Holder(String usecaseId, String usecaseValue, int usecaseOrder, boolean withPolicyNumber,
                  String policyUniqueIdentifier, PolicyItem policyItem) {
        this.usecaseId = usecaseId;
        this.usecaseValue = usecaseValue;
        this.usecaseOrder = usecaseOrder;
        this.withPolicyNumber = withPolicyNumber;
        this.policyUniqueIdentifier = policyUniqueIdentifier;
        this.policyItem = policyItem;
    }

    protected Holder(Parcel in) {
        usecaseId = in.readString();
        usecaseValue = in.readString();
        usecaseOrder = in.readInt();
        withPolicyNumber = in.readByte() != 0;
        policyUniqueIdentifier = in.readString();
        policyItem = in.readParcelable(PolicyItem.class.getClassLoader());
        description = in.readString();
        productCode = in.readString();
        npc = in.readString();
        agencyName = in.readString();
        agencyAddress = in.readString();
        agencyEmail = in.readString();
        branchCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(usecaseId);
        dest.writeString(usecaseValue);
        dest.writeInt(usecaseOrder);
        dest.writeByte((byte) (withPolicyNumber ? 1 : 0));
        dest.writeString(policyUniqueIdentifier);
        dest.writeParcelable(policyItem, flags);
        dest.writeString(description);
        dest.writeString(productCode);
        dest.writeString(npc);
        dest.writeString(agencyName);
        dest.writeString(agencyAddress);
        dest.writeString(agencyEmail);
        dest.writeString(branchCode);
    }

    public UseCaseEntity toEntity() {
        return new UseCaseEntity(usecaseId != null ? usecaseId : "",
                policyUniqueIdentifier != null ? policyUniqueIdentifier : "",
                usecaseValue, usecaseOrder, withPolicyNumber);
    }

    @Override
    public int compareTo(Holder other) {
        return Integer.compare(usecaseOrder, other.usecaseOrder);
    }

    public void setCode(String usecaseId) {
        this.usecaseId = usecaseId;
    }

    public void setReference(String usecaseId) {
        this.usecaseId = usecaseId;
    }

    public String getName() {
        return usecaseValue;
    }

    public String getTitle() {
        return usecaseValue;
    }

    public void setName(String usecaseValue) {
        this.usecaseValue = usecaseValue;
    }

    public void setLabel(String usecaseValue) {
        this.usecaseValue = usecaseValue;
    }

    public void setRank(int usecaseOrder) {
        this.usecaseOrder = usecaseOrder;
    }

    public boolean isPrimary() {
        return withPolicyNumber;
    }

    public void setPrimary(boolean withPolicyNumber) {
        this.withPolicyNumber = withPolicyNumber;
    }

    public void setPolicyId(String policyUniqueIdentifier) {
        this.policyUniqueIdentifier = policyUniqueIdentifier;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getNpc() {
        return npc;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public String getAgencyAddress() {
        return agencyAddress;
    }

    public String getAgencyEmail() {
        return agencyEmail;
    }

    public String getBranchCode() {
        return branchCode;
    }
}
