/*
 * Holds a title, a reference string and an optional date, and passes them through a Parcel, where
 * the date travels as epoch milliseconds.
 */
package app.model3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class DatedEntry implements Parcelable {

   public static final Parcelable.Creator<DatedEntry> CREATOR = new Parcelable.Creator<DatedEntry>() {
      @Override
      public DatedEntry createFromParcel(Parcel source) {
         return new DatedEntry(source);
      }

      @Override
      public DatedEntry[] newArray(int size) {
         return new DatedEntry[size];
      }
   };
   private Date date;
   private String title;
   private String reference;

   public DatedEntry() {
   }

   protected DatedEntry(Parcel in) {
      this.title = in.readString();
      this.reference = in.readString();
      // A value of -1 marks a missing date, as written by writeToParcel. A Date whose getTime is
      // exactly -1 therefore also reads back as null.
      long tmpDate = in.readLong();
      this.date = tmpDate == -1 ? null : new Date(tmpDate);
   }

   public Date getDate() {
      return date;
   }

   public String getTitle() {
      return title;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public String getReference() {
      return reference;
   }

   public void setDate(Date date) {
      this.date = date;
   }

   public void setTitle(String title) {
      this.title = title;
   }

   public void setReference(String reference) {
      this.reference = reference;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.title);
      dest.writeString(this.reference);
      // Only the date's millisecond value is written, after the two strings, which matches the
      // read order.
      dest.writeLong(this.date != null ? this.date.getTime() : -1);
   }
}
