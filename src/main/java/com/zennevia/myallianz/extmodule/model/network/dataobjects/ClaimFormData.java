/*
 * Holds the values of a claim or suspension form in loosely named fields and carries them between
 * Android components as a Parcelable. The CREATOR rebuilds an instance through the protected
 * Parcel constructor, which reads fields in exactly the order writeToParcel writes them, so the
 * two must change together. Several accessors are second names for the same field, for example
 * getTitleName reads address, getDaysLeft reads priority and getStartDate reads openedDate, so a
 * value stored through one name is read back through the other.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;
import app.util.Pair2;

import java.util.Date;
import java.util.List;

public class ClaimFormData implements Parcelable {

  /**
   * Android calls this to rebuild instances from a Parcel; newArray only allocates an array whose
   * slots are all null.
   */
  public static final Creator<ClaimFormData> CREATOR = new Creator<ClaimFormData>() {
    @Override
    public ClaimFormData createFromParcel(Parcel in) {
      return new ClaimFormData(in);
    }

    @Override
    public ClaimFormData[] newArray(int size) {
      return new ClaimFormData[size];
    }
  };

  private String address;
  private String firstName;
  private String notes;
  private String lastName;
  private String label;
  private boolean visible;
  private String reference;
  private String description;
  private int level;
  /**
   * openedDate, closedDate and choices are never written to or read from the parcel, so an
   * instance rebuilt through CREATOR has all three null.
   */
  private Date openedDate;
  private String quaternaryValue;
  private List<Pair2<Integer, String>> choices;
  private String secondaryValue;
  private boolean locked;
  private String category;
  private int priority;
  private int count;
  private String auxiliaryValue;
  private String summary;
  private long timestamp;
  private boolean confirmed;
  private String primaryValue;
  private String comment;
  private boolean enabled;
  private String extra;
  private int sequence;
  private int status;
  private boolean approved;
  private Date closedDate;
  private String finalValue;
  private String tertiaryValue;
  private boolean submitted;

  /**
   * Every field starts at its Java default (null, 0 or false), with status set to 0 explicitly.
   */
  public ClaimFormData() {
    status = 0;
  }

  /**
   * Reads in the same sequence writeToParcel writes, with booleans as one byte each (non-zero
   * means true) interleaved with ints, a long and strings; a string written as null reads back as
   * null. Adding or reordering a field here without the matching change in writeToParcel shifts
   * every later value into the wrong field.
   */
  protected ClaimFormData(Parcel in) {
    status = 0;
    confirmed = in.readByte() != 0;
    approved = in.readByte() != 0;
    priority = in.readInt();
    description = in.readString();
    address = in.readString();
    reference = in.readString();
    timestamp = in.readLong();
    sequence = in.readInt();
    notes = in.readString();
    firstName = in.readString();
    lastName = in.readString();
    category = in.readString();
    count = in.readInt();
    label = in.readString();
    summary = in.readString();
    comment = in.readString();
    level = in.readInt();
    extra = in.readString();
    enabled = in.readByte() != 0;
    visible = in.readByte() != 0;
    locked = in.readByte() != 0;
    primaryValue = in.readString();
    secondaryValue = in.readString();
    tertiaryValue = in.readString();
    quaternaryValue = in.readString();
    status = in.readInt();
    auxiliaryValue = in.readString();
    finalValue = in.readString();
    submitted = in.readByte() != 0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Each boolean becomes a single byte: confirmed = true writes 1, and the constructor reads it
    // back as true because 1 != 0.
    dest.writeByte((byte) (confirmed ? 1 : 0));
    dest.writeByte((byte) (approved ? 1 : 0));
    dest.writeInt(priority);
    dest.writeString(description);
    dest.writeString(address);
    dest.writeString(reference);
    dest.writeLong(timestamp);
    dest.writeInt(sequence);
    dest.writeString(notes);
    dest.writeString(firstName);
    dest.writeString(lastName);
    dest.writeString(category);
    dest.writeInt(count);
    dest.writeString(label);
    dest.writeString(summary);
    dest.writeString(comment);
    dest.writeInt(level);
    dest.writeString(extra);
    dest.writeByte((byte) (enabled ? 1 : 0));
    dest.writeByte((byte) (visible ? 1 : 0));
    dest.writeByte((byte) (locked ? 1 : 0));
    dest.writeString(primaryValue);
    dest.writeString(secondaryValue);
    dest.writeString(tertiaryValue);
    dest.writeString(quaternaryValue);
    dest.writeInt(status);
    dest.writeString(auxiliaryValue);
    dest.writeString(finalValue);
    // submitted is written last; it backs isRenewable, so it must stay in the same position in
    // both methods.
    dest.writeByte((byte) (submitted ? 1 : 0));
  }

  public Date getClosedDate() {
    return closedDate;
  }

  public Date getOpenedDate() {
    return openedDate;
  }

  public String getFinalValue() {
    return finalValue;
  }

  public String getAuxiliaryValue() {
    return auxiliaryValue;
  }

  public boolean getSubmitted() {
    return submitted;
  }

  public int getSequence() {
    return sequence;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public int getStatus() {
    return status;
  }

  public int getLevel() {
    return level;
  }

  public boolean getApproved() {
    return approved;
  }

  public boolean getLocked() {
    return locked;
  }

  public boolean getVisible() {
    return visible;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public void setNotes(String notes) {
    this.notes = notes;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setLocked(boolean locked) {
    this.locked = locked;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getReference() {
    return reference;
  }

  public void setPriority(int priority) {
    this.priority = priority;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  public boolean getEnabled() {
    return enabled;
  }

  public void setQuaternaryValue(String quaternaryValue) {
    this.quaternaryValue = quaternaryValue;
  }

  public void setSecondaryValue(String secondaryValue) {
    this.secondaryValue = secondaryValue;
  }

  public void setSubmitted(boolean submitted) {
    this.submitted = submitted;
  }

  public void setTertiaryValue(String tertiaryValue) {
    this.tertiaryValue = tertiaryValue;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public void setPrimaryValue(String primaryValue) {
    this.primaryValue = primaryValue;
  }

  public void setApproved(boolean approved) {
    this.approved = approved;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setConfirmed(boolean confirmed) {
    this.confirmed = confirmed;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setChoices(List<Pair2<Integer, String>> choices) {
    this.choices = choices;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }

  public void setReference(String reference) {
    this.reference = reference;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public void setClosedDate(Date closedDate) {
    this.closedDate = closedDate;
  }

  public void setOpenedDate(Date openedDate) {
    this.openedDate = openedDate;
  }

  public void setFinalValue(String finalValue) {
    this.finalValue = finalValue;
  }

  public void setAuxiliaryValue(String auxiliaryValue) {
    this.auxiliaryValue = auxiliaryValue;
  }

  public void setSequence(int sequence) {
    this.sequence = sequence;
  }

  /**
   * Writes level, the field getLevel reads; there is no setter named setLevel.
   */
  public void setWarrantyLevel(int level) {
    this.level = level;
  }

  public String getPrimaryValue() {
    return primaryValue;
  }

  public List<Pair2<Integer, String>> getChoices() {
    return choices;
  }

  public String getSecondaryValue() {
    return secondaryValue;
  }

  public String getDescription() {
    return description;
  }

  public String getLastName() {
    return lastName;
  }

  public String getNotes() {
    return notes;
  }

  public String getCategory() {
    return category;
  }

  public String getAddress() {
    return address;
  }

  public int getPriority() {
    return priority;
  }

  public String getFirstName() {
    return firstName;
  }

  public String getLabel() {
    return label;
  }

  public void setExtra(String extra) {
    this.extra = extra;
  }

  public int getCount() {
    return count;
  }

  public String getSummary() {
    return summary;
  }

  /**
   * Returns quaternaryValue, the same field as getMaxEndDateText, so setQuaternaryValue changes
   * both results.
   */
  public String getFourthChoice() {
    return quaternaryValue;
  }

  public String getExtra() {
    return extra;
  }

  public String getComment() {
    return comment;
  }

  public String getTertiaryValue() {
    return tertiaryValue;
  }

  // Suspension (sospensione RCA) form: names for the fields that SospensioneRcaDetailsUseCase
  // fills.

  /** The plate. */
  public String getTitleName() {
    // Same field as getAddress, so the plate is stored through setAddress.
    return address;
  }

  /** The vehicle. */
  public String getTitleDetail() {
    // Same field as getDescription, so the vehicle is stored through setDescription.
    return description;
  }

  /** The warranty start date, as stored text. */
  public String getStartDateText() {
    // Same field as getNotes, stored through setNotes.
    return notes;
  }

  /** The warranty end date, as stored text. */
  public String getEndDateText() {
    // Same field as getFirstName, stored through setFirstName.
    return firstName;
  }

  /** The warranty end hour, as stored text. */
  public String getEndTimeText() {
    // Same field as getLastName, stored through setLastName.
    return lastName;
  }

  /**
   * Reads primaryValue, stored through setPrimaryValue.
   */
  public String getMinStartDateText() {
    return primaryValue;
  }

  /**
   * Reads secondaryValue, stored through setSecondaryValue.
   */
  public String getMaxStartDateText() {
    return secondaryValue;
  }

  /**
   * Reads tertiaryValue, stored through setTertiaryValue.
   */
  public String getMinEndDateText() {
    return tertiaryValue;
  }

  /**
   * Reads quaternaryValue, also returned by getFourthChoice.
   */
  public String getMaxEndDateText() {
    return quaternaryValue;
  }

  /**
   * Reads priority, so the count is stored with setPriority; it is 0 when never set and survives
   * the parcel as an int.
   */
  public int getDaysLeft() {
    return priority;
  }

  /** Whether the policy was suspended before: the last cancellation date is known. */
  public boolean hasExtraInfo() {
    // Returns false for a null and for an empty extra: extra = "" gives false, while any
    // one-character string gives true.
    return extra != null && !extra.isEmpty();
  }

  /** Whether the suspension was renewed, so it can be renewed again. */
  public boolean isRenewable() {
    // Reads submitted, stored through setSubmitted; it is false on a new instance.
    return submitted;
  }

  /**
   * Same Date as getOpenedDate, so setStartDate and setOpenedDate write one field; it is not
   * carried through the parcel.
   */
  public Date getStartDate() {
    return openedDate;
  }

  public void setStartDate(Date startDate) {
    this.openedDate = startDate;
  }

  /**
   * Same Date as getClosedDate, so setEndDate and setClosedDate write one field; it is also lost
   * in a parcel round trip.
   */
  public Date getEndDate() {
    return closedDate;
  }

  public void setEndDate(Date endDate) {
    this.closedDate = endDate;
  }
}
