/*
 * Describes a linked user profile. It holds a name, an email, an idOtp number, an accepted npc
 * string, enabled and master-delegation flags, a user code and a list of linked PolicyItem
 * entries. writeToParcel parcels it, and the protected constructor that CREATOR calls rebuilds it
 * field by field.
 */
package app.model3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LinkedProfile implements Parcelable {

   public static final Creator<LinkedProfile> CREATOR = new Creator<LinkedProfile>() {
      @Override
      public LinkedProfile createFromParcel(Parcel source) {
         return new LinkedProfile(source);
      }

      @Override
      public LinkedProfile[] newArray(int size) {
         return new LinkedProfile[size];
      }
   };
   private String userFullname;
   private String userMail;
   private long   idOtp;
   private String acceptedNpc;
   private boolean enabled;
   private boolean masterDelegation;

   private String userCode;
   private List<PolicyItem> linkedAgencies;

   public LinkedProfile() {
   }

   /**
    * Reads must mirror writeToParcel exactly: two strings, a long, a string, the typed PolicyItem
    * list, then the two flag bytes. The list is rebuilt with PolicyItem.CREATOR, so a null list
    * written on one side comes back as null.
    */
   protected LinkedProfile(Parcel in) {
      this.userFullname = in.readString();
      this.userMail = in.readString();
      this.idOtp = in.readLong();
      this.acceptedNpc = in.readString();
      this.linkedAgencies = in.createTypedArrayList(PolicyItem.CREATOR);
      // Each flag is one byte, and any non-zero value reads as true.
      this.enabled = in.readByte() != 0;
      this.masterDelegation = in.readByte() != 0;
   }

   public String getAcceptedNpc() {
      return this.acceptedNpc;
   }

   public long getIdOtp() {
      return this.idOtp;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public String getUserCode() {
      return userCode;
   }

   public String getUserFullname() {
      return this.userFullname;
   }

   public String getUserMail() {
      return this.userMail;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public boolean isMasterDelegation() {
      return this.masterDelegation;
   }

   public void setAcceptedNpc(String acceptedNpc) {
      this.acceptedNpc = acceptedNpc;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public void setIdOtp(long idOtp) {
      this.idOtp = idOtp;
   }

   public void setMasterDelegation(boolean masterDelegation) {
      this.masterDelegation = masterDelegation;
   }

   public void setUserCode(String userCode) {
      this.userCode = userCode;
   }

   public void setUserFullname(String userFullname) {
      this.userFullname = userFullname;
   }

   public void setUserMail(String userMail) {
      this.userMail = userMail;
   }

   /**
    * Leaves out the user code and the linked list, so two profiles that print alike may still
    * differ in those fields.
    */
   public String toString() {
      return "LinkedProfile{userFullname='" + this.userFullname + '\'' + ", userMail='" + this.userMail + '\'' + ", idOtp=" + this.idOtp + ", acceptedNpc='" + this.acceptedNpc + '\'' + ", enabled=" + this.enabled + ", masterDelegation=" + this.masterDelegation + '}';
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.userFullname);
      dest.writeString(this.userMail);
      dest.writeLong(this.idOtp);
      dest.writeString(this.acceptedNpc);
      dest.writeTypedList(this.linkedAgencies);
      // The flags go last and in this order, after the list, which is where the constructor
      // expects them.
      dest.writeByte(this.enabled ? (byte) 1 : 0);
      dest.writeByte(this.masterDelegation ? (byte) 1 : 0);
   }
}
