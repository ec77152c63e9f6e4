/*
 * Describes one agency: company and agency codes, an npc string, contact details, image and web
 * addresses, and an enabled flag. It moves between Android components as a Parcelable and converts
 * to an AgentEntity through toEntity. Identity rests only on the two codes plus npc, and equals
 * and hashCode agree on that. Two items that differ only in name, contact details or enabled
 * therefore count as equal, for example in a HashSet.
 */
package app.model3;

import android.os.Parcel;
import android.os.Parcelable;

import app.model4.AgentEntity;

public class AgentItem implements Parcelable {

   /**
    * Built by buildCreator, whose Parcel constructor reads the fields in writeToParcel's order.
    */
   public static final Creator<AgentItem> CREATOR = buildCreator();
   private long   companyCode;
   private long   agencyCode;
   private String npc;
   private String agencyName;
   private String agencyAddress;
   private String agencyPhoneNumber;
   private String agencyImageUrl;
   private String agencyWebUrl;
   private String agencyEmail;
   private boolean enabled;

   public AgentItem() {
   }

   /**
    * Takes its arguments in the same order that toEntity passes them to AgentEntity.
    */
   public AgentItem(long companyCode, long agencyCode, String npc, String agencyName,
                    String agencyAddress,
                    String agencyPhoneNumber, String agencyImageUrl, String agencyWebUrl,
                    String agencyEmail,
                    boolean enabled) {
      this.companyCode = companyCode;
      this.agencyCode = agencyCode;
      this.npc = npc;
      this.agencyName = agencyName;
      this.agencyAddress = agencyAddress;
      this.agencyPhoneNumber = agencyPhoneNumber;
      this.agencyImageUrl = agencyImageUrl;
      this.agencyWebUrl = agencyWebUrl;
      this.agencyEmail = agencyEmail;
      this.enabled = enabled;
   }

   /**
    * The field order must match writeToParcel: two longs, seven strings, then one byte. The
    * boolean travels as a byte, so any non-zero byte reads as true.
    */
   protected AgentItem(Parcel in) {
      this.companyCode = in.readLong();
      this.agencyCode = in.readLong();
      this.npc = in.readString();
      this.agencyName = in.readString();
      this.agencyAddress = in.readString();
      this.agencyPhoneNumber = in.readString();
      this.agencyImageUrl = in.readString();
      this.agencyWebUrl = in.readString();
      this.agencyEmail = in.readString();
      this.enabled = in.readByte() != 0;
   }

   private static Parcelable.Creator<AgentItem> buildCreator() {
      return new Parcelable.Creator<AgentItem>() {
         @Override
         public AgentItem createFromParcel(Parcel source) {
            return new AgentItem(source);
         }

         @Override
         public AgentItem[] newArray(int size) {
            return new AgentItem[size];
         }
      };
   }

   public long getCompanyCode() {
      return this.companyCode;
   }

   public String getAgencyAddress() {
      return this.agencyAddress;
   }

   public String getAgencyEmail() {
      return this.agencyEmail;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public String getAgencyImageUrl() {
      return this.agencyImageUrl;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      AgentItem agentItem = (AgentItem) o;

      if (companyCode != agentItem.companyCode) return false;
      if (agencyCode != agentItem.agencyCode) return false;
      // A null npc matches only another null npc; otherwise String.equals decides,
      // case-sensitively.
      return this.npc != null ? this.npc.equals(agentItem.npc) : agentItem.npc == null;

   }

   /** The agency's name titles the agency's pages. */
   public String getTitle() {
      return agencyName;
   }

   public String getAgencyName() {
      return this.agencyName;
   }

   public String getAgencyPhoneNumber() {
      return this.agencyPhoneNumber;
   }

   public String getAgencyWebUrl() {
      return this.agencyWebUrl;
   }

   @Override
   public int hashCode() {
      // Folds each 64-bit code into 32 bits by XORing its high and low halves. For a companyCode
      // of 2^32 + 5 the halves are 1 and 5, which gives 4. The 31 multiplier then combines the
      // same three fields that equals uses, so equal items always hash alike.
      int result = (int) (companyCode ^ (companyCode >>> 32));
      result = 31 * result + (int) (agencyCode ^ (agencyCode >>> 32));
      result = 31 * result + (npc != null ? npc.hashCode() : 0);
      return result;
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public long getAgencyCode() {
      return this.agencyCode;
   }

   public void setAgencyAddress(String agencyAddress) {
      this.agencyAddress = agencyAddress;
   }

   public void setAgencyCode(long agencyCode) {
      this.agencyCode = agencyCode;
   }

   public void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   public void setAgencyEmail(String agencyEmail) {
      this.agencyEmail = agencyEmail;
   }

   public void setAgencyImageUrl(String agencyImageUrl) {
      this.agencyImageUrl = agencyImageUrl;
   }

   public void setAgencyName(String agencyName) {
      this.agencyName = agencyName;
   }

   public void setAgencyPhoneNumber(String agencyPhoneNumber) {
      this.agencyPhoneNumber = agencyPhoneNumber;
   }

   public void setAgencyWebUrl(String agencyWebUrl) {
      this.agencyWebUrl = agencyWebUrl;
   }

   public void setCompanyCode(long companyCode) {
      this.companyCode = companyCode;
   }

   /**
    * Lists every field except enabled, and prints the numeric codes inside quotes.
    */
   public String toString() {
      return "AgentItem{companyCode='" + this.companyCode + '\'' + ", agencyCode='" + this.agencyCode + '\'' + ", npc='" + this.npc + '\'' + ", agencyName='" + this.agencyName + '\'' + ", agencyAddress='" + this.agencyAddress + '\'' + ", agencyPhoneNumber='" + this.agencyPhoneNumber + '\'' + ", agencyImageUrl='" + this.agencyImageUrl + '\'' + ", agencyWebUrl='" + this.agencyWebUrl + '\'' + ", agencyEmail='" + this.agencyEmail + '\'' + '}';
   }

   public void setNpc(String npc) {
      this.npc = npc;
   }

   /**
    * Passes all ten fields in constructor order, enabled included, so the entity keeps the fields
    * that equals ignores.
    */
   public AgentEntity toEntity() {
      AgentEntity agentEntity = new AgentEntity(this.companyCode, this.agencyCode, this.npc, this.agencyName, this.agencyAddress, this.agencyPhoneNumber, this.agencyImageUrl, this.agencyWebUrl, this.agencyEmail, this.enabled);
      return agentEntity;
   }

   /**
    * Writes in the order the Parcel constructor reads, with enabled stored as byte 1 or 0. A new
    * field has to be added at the same position in both places.
    */
   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeLong(this.companyCode);
      dest.writeLong(this.agencyCode);
      dest.writeString(this.npc);
      dest.writeString(this.agencyName);
      dest.writeString(this.agencyAddress);
      dest.writeString(this.agencyPhoneNumber);
      dest.writeString(this.agencyImageUrl);
      dest.writeString(this.agencyWebUrl);
      dest.writeString(this.agencyEmail);
      dest.writeByte(this.enabled ? (byte) 1 : 0);
   }
}
