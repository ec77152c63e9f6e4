/*
 * Holds an agent's first name, last name, email and phone as a mutable bean that Android can pass
 * through a Parcel. CREATOR rebuilds it through the protected Parcel constructor, which reads the
 * four strings in the same order writeToParcel writes them.
 */
package app.model3;

import android.os.Parcel;
import android.os.Parcelable;

public class AgentContact implements Parcelable {

   public static final Creator<AgentContact> CREATOR = new Creator<AgentContact>() {
      @Override
      public AgentContact createFromParcel(Parcel source) {
         return new AgentContact(source);
      }

      @Override
      public AgentContact[] newArray(int size) {
         return new AgentContact[size];
      }
   };
   private String firstName;
   private String lastName;
   private String email;
   private String phone;

   public AgentContact() {
   }

   /**
    * Reads must follow writeToParcel's order exactly: first name, last name, email, phone. Parcel
    * strings carry no field names, so swapping two reads would silently exchange their values.
    * Null strings come back as null.
    */
   protected AgentContact(Parcel in) {
      this.firstName = in.readString();
      this.lastName = in.readString();
      this.email = in.readString();
      this.phone = in.readString();
   }

   public String getPhone() {
      return phone;
   }

   public String getEmail() {
      return email;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public String getLastName() {
      return lastName;
   }

   public String getFirstName() {
      return firstName;
   }

   public void setPhone(String phone) {
      this.phone = phone;
   }

   public void setEmail(String email) {
      this.email = email;
   }

   public void setLastName(String lastName) {
      this.lastName = lastName;
   }

   public void setFirstName(String firstName) {
      this.firstName = firstName;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.firstName);
      dest.writeString(this.lastName);
      dest.writeString(this.email);
      dest.writeString(this.phone);
   }
}
