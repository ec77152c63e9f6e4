/*
 * Represents one use case draft that can cross Android parcels. The Policy factory in EntityModels
 * fills it from a draft row, and toEntity reads the same fields back in column order. It can also
 * hold an optional PolicyItem, agencyDetails. When that item is set, the agency code, scope,
 * branch code, company code and the three detail texts come from it instead of from this object's
 * own fields. Many getters return a field under another name, such as getStartTime for serial and
 * getOwnerDocument for payload. The parcel constructor and writeToParcel must list all fields in
 * one shared order.
 */
package app.model3;

import android.os.Parcel;
import android.os.Parcelable;

public class Policy implements AgentData {

    public static final Parcelable.Creator<Policy> CREATOR = new Parcelable.Creator<Policy>() {
        @Override
        public Policy createFromParcel(Parcel in) {
            return new Policy(in);
        }

        @Override
        public Policy[] newArray(int size) {
            return new Policy[size];
        }
    };

    /**
     * agencyAddress, agencyCode, the detail texts, npc, title and similar fields are assigned only
     * in the parcel constructor. getAgencyAddress returns productCode, not agencyAddress.
     */
    private String agencyAddress;
    private long agencyCode;
    private String agencyEmail;
    private String agencyName;
    private String branch;
    private long branchCode;
    private String category;
    private String channel;
    private String code;
    private long companyCode;
    private String description;
    private String detailKind;
    private String detailName;
    private String detailNote;
    /**
     * The factory fills dueDate from date and amount from lastModifiedDate, and toEntity passes
     * them back in the same two positions.
     */
    private long dueDate;
    private long expireTime;
    private String label;
    private String mode;
    private String note;
    private String npc;
    private String plate;
    private String reference;
    private String region;
    /**
     * serial is the draft id. The factory sets it from draftId, getStartTime also returns it, and
     * it is the first value toEntity passes.
     */
    private long serial;
    private String title;
    private boolean active;
    private boolean completed;
    private boolean empty;
    private long amount;
    private String productCode;
    private String holderName;
    /**
     * Holds the int the factory receives as keyStart; toEntity writes it back in that column.
     */
    private int status;

    private int usecaseOrder;
    private String payload;
    private String fiscalCode;
    private boolean notificationDisabled;
    private String policyProductCode;
    /**
     * Optional. When it is null, each fallback getter below returns this object's own field
     * instead.
     */
    private PolicyItem agencyDetails;

    public Policy() {
    }

    /**
     * Reads every field in writeToParcel's order; status is read before holderName because it is
     * written first. agencyDetails comes last through readParcelable with PolicyItem's class
     * loader and is null if null was written.
     */
    protected Policy(Parcel in) {
        agencyAddress = in.readString();
        agencyCode = in.readLong();
        agencyEmail = in.readString();
        agencyName = in.readString();
        branch = in.readString();
        branchCode = in.readLong();
        category = in.readString();
        channel = in.readString();
        code = in.readString();
        companyCode = in.readLong();
        description = in.readString();
        detailKind = in.readString();
        detailName = in.readString();
        detailNote = in.readString();
        dueDate = in.readLong();
        expireTime = in.readLong();
        label = in.readString();
        mode = in.readString();
        note = in.readString();
        npc = in.readString();
        plate = in.readString();
        reference = in.readString();
        region = in.readString();
        serial = in.readLong();
        title = in.readString();
        active = in.readByte() != 0;
        completed = in.readByte() != 0;
        empty = in.readByte() != 0;
        amount = in.readLong();
        productCode = in.readString();
        status = in.readInt();
        holderName = in.readString();
        usecaseOrder = in.readInt();
        payload = in.readString();
        fiscalCode = in.readString();
        notificationDisabled = in.readByte() != 0;
        policyProductCode = in.readString();
        agencyDetails = in.readParcelable(PolicyItem.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(agencyAddress);
        dest.writeLong(agencyCode);
        dest.writeString(agencyEmail);
        dest.writeString(agencyName);
        dest.writeString(branch);
        dest.writeLong(branchCode);
        dest.writeString(category);
        dest.writeString(channel);
        dest.writeString(code);
        dest.writeLong(companyCode);
        dest.writeString(description);
        dest.writeString(detailKind);
        dest.writeString(detailName);
        dest.writeString(detailNote);
        dest.writeLong(dueDate);
        dest.writeLong(expireTime);
        dest.writeString(label);
        dest.writeString(mode);
        dest.writeString(note);
        dest.writeString(npc);
        dest.writeString(plate);
        dest.writeString(reference);
        dest.writeString(region);
        dest.writeLong(serial);
        dest.writeString(title);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte((byte) (completed ? 1 : 0));
        dest.writeByte((byte) (empty ? 1 : 0));
        dest.writeLong(amount);
        dest.writeString(productCode);
        dest.writeInt(status);
        dest.writeString(holderName);
        dest.writeInt(usecaseOrder);
        dest.writeString(payload);
        dest.writeString(fiscalCode);
        dest.writeByte((byte) (notificationDisabled ? 1 : 0));
        dest.writeString(policyProductCode);
        // writeParcelable records the item's class name and contents, or a null marker, so
        // readParcelable can rebuild the right type.
        dest.writeParcelable(agencyDetails, flags);
    }

    /**
     * The unique identifier of the draft's policy (the product code), as Holder gives it.
     */
    public String getAgencyAddress() {
        return productCode;
    }

    public long getAgencyCode() {
        // With agencyDetails set, the item's agency code is returned and the agencyCode field is
        // ignored. With it null, the field is returned, which stays 0 unless a parcel filled it.
        return agencyDetails != null ? agencyDetails.getAgencyCode() : agencyCode;
    }

    /**
     * The scope (MOTOR, CASA…) of the draft's policy.
     */
    public String getAgencyEmail() {
        return agencyDetails != null ? agencyDetails.getScope() : agencyEmail;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public String getAutoAdvance() {
        // the workflow's save flag (bSave), which the draft keeps as its note
        return note;
    }

    public PolicyItem getAgencyDetails() {
        return agencyDetails;
    }

    public void setAgencyDetails(PolicyItem agencyDetails) {
        this.agencyDetails = agencyDetails;
    }

    public String getBranch() {
        return branch;
    }

    public long getBranchCode() {
        // Uses the same fallback as getAgencyCode, reading the policy item's number.
        return agencyDetails != null ? agencyDetails.getNumber() : branchCode;
    }

    public String getCategory() {
        return category;
    }

    public String getChannel() {
        return channel;
    }

    public String getCode() {
        return code;
    }

    public long getCompanyCode() {
        return agencyDetails != null ? agencyDetails.getCompanyCode() : companyCode;
    }

    /**
     * Holds the phone number that the factory passes in as phoneNumber.
     */
    public String getDescription() {
        return description;
    }

    /**
     * The subheading of the draft's policy: the vehicle or object it covers.
     */
    public String getDetailKind() {
        // A draft with a PolicyItem returns that item's subtitle. A draft without one returns
        // detailKind, which only the parcel constructor assigns.
        return agencyDetails != null ? agencyDetails.getSubtitle() : detailKind;
    }

    /**
     * The plate of the draft's policy, which its policy item holds as its model.
     */
    public String getDetailName() {
        return agencyDetails != null ? agencyDetails.getModel() : detailName;
    }

    /**
     * The heading of the draft's policy: its name.
     */
    public String getDetailNote() {
        return agencyDetails != null ? agencyDetails.getTitle() : detailNote;
    }

    public long getDueDate() {
        return dueDate;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getLabel() {
        return label;
    }

    public String getMode() {
        return mode;
    }

    public String getNote() {
        return note;
    }

    public String getNpc() {
        return npc;
    }

    /**
     * The workflow definition the draft runs on: the workflow response as JSON (the payload).
     */
    public String getOwnerDocument() {
        return payload;
    }

    public String getPlate() {
        return plate;
    }

    /**
     * The use case id, set from usecaseId; Holder returns the same id from getNpc. This class's
     * getNpc instead returns its own npc field, and the user's npc passed to the factory is kept
     * in region.
     */
    public String getReference() {
        return reference;
    }

    public String getRegion() {
        return region;
    }

    public long getSerial() {
        return serial;
    }

    public long getStartTime() {
        // the draft's id, which is its serial
        return serial;
    }

    public String getTitle() {
        return title;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDueDate(long dueDate) {
        this.dueDate = dueDate;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    /**
     * A new, empty draft.
     */
    public static Policy create() {
        // Same as the no-argument constructor: strings null, numbers 0, booleans false and no
        // agencyDetails.
        return new Policy();
    }

    /**
     * The text shown for this draft in a reminder: the name of its use case (the description of
     * a draft holds the user's mobile number).
     */
    public String describe(android.content.Context context) {
        // Returns branch, which the factory fills from usecaseValue, whatever context is passed.
        return branch;
    }

    public void setSerial(long serial) {
        this.serial = serial;
    }

    public String getHolderName() {
        return holderName;
    }

    public int getUsecaseOrder() {
        return usecaseOrder;
    }

    public void setUsecaseOrder(int usecaseOrder) {
        this.usecaseOrder = usecaseOrder;
    }

    /**
     * Returns the last-change time that the factory took as lastModifiedDate.
     */
    public long getAmount() {
        return amount;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public int getStatus() {
        return status;
    }

    public String getFiscalCode() {
        return fiscalCode;
    }

    public void setFiscalCode(String fiscalCode) {
        this.fiscalCode = fiscalCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public boolean isNotificationDisabled() {
        return notificationDisabled;
    }

    public void setNotificationDisabled(boolean notificationDisabled) {
        this.notificationDisabled = notificationDisabled;
    }

    /**
     * policyProductCode holds the factory's productCode argument, while getProductCode returns
     * what the factory took as policyUniqueIdentifier.
     */
    public String getPolicyProductCode() {
        return policyProductCode;
    }

    public void setPolicyProductCode(String policyProductCode) {
        this.policyProductCode = policyProductCode;
    }
}
