/*
 * A news entry with a title and a description, read from JSON by Gson through the annotated fields
 * and passable through a Parcel. Equality, hashing and ordering all use the title alone. Items
 * with the same title but different descriptions are therefore equal and sort together.
 */
package app.model3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import state.Counter;

public class NewsItem extends Counter implements Comparable<NewsItem>, Parcelable {

   public static final Creator<NewsItem> CREATOR = new Creator<NewsItem>() {
      @Override
      public NewsItem createFromParcel(Parcel source) {
         return new NewsItem(source);
      }

      @Override
      public NewsItem[] newArray(int size) {
         return new NewsItem[size];
      }
   };
   @Expose
   @SerializedName("title")
   private String title;
   @Expose
   @SerializedName("description")
   private String description;

   public NewsItem() {
   }

   /**
    * Reads title and then description, the order writeToParcel writes them.
    */
   protected NewsItem(Parcel in) {
      this.title = in.readString();
      this.description = in.readString();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   /**
    * Orders titles with String.compareTo, which is case-sensitive: "Zebra" sorts before "apple"
    * because uppercase letters have lower code values.
    */
   @Override
   public int compareTo(NewsItem item) {
      return this.title.compareTo(item.getTitle());
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      }
      if (o != null && this.getClass() == o.getClass()) {
         return this.title.equals(((NewsItem) o).title);
      }
      return false;
   }

   public String getDescription() {
      return this.description;
   }

   public String getTitle() {
      return this.title;
   }

   @Override
   public int hashCode() {
      return this.title.hashCode();
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(title);
      dest.writeString(description);
   }
}
