/*
 * Pairs an error key with a value text, passes the pair through a Parcel and converts it into an
 * ErrorEntity for storage.
 */
package app.model3;

import android.os.Parcel;
import android.os.Parcelable;

import app.model4.ErrorEntity;

public class ErrorItem implements Parcelable {

   public static final Creator<ErrorItem> CREATOR = new Creator<ErrorItem>() {
      @Override
      public ErrorItem createFromParcel(Parcel source) {
         return new ErrorItem(source);
      }

      @Override
      public ErrorItem[] newArray(int size) {
         return new ErrorItem[size];
      }
   };
   private String key;
   private String value;

   public ErrorItem() {
   }

   public ErrorItem(String key, String value) {
      this.key = key;
      this.value = value;
   }

   /**
    * Reads key and then value, the order writeToParcel writes them.
    */
   protected ErrorItem(Parcel in) {
      this.key = in.readString();
      this.value = in.readString();
   }

   public String getValue() {
      return value;
   }

   public void setKey(String key) {
      this.key = key;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public void setValue(String value) {
      this.value = value;
   }

   /**
    * Hands the current key and value, nulls included, to the ErrorEntity constructor in that
    * order.
    */
   public ErrorEntity toEntity() {
      ErrorItem errorItem = this;
      return new ErrorEntity(errorItem.key, errorItem.value);
   }

   /**
    * Prints both fields in quotes; a null field prints as the text null.
    */
   public String toString() {
      return "ErrorItem{key='" + this.key + '\'' + ", value='" + this.value + '\'' + '}';
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(key);
      dest.writeString(value);
   }
}
