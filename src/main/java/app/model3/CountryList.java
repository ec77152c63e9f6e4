/*
 * Wraps a list of countries for parceling and offers two static linear searches over such lists.
 * Each Country is itself parcelable and serves as a sort option whose display name is its country
 * name. The list is written with writeTypedList and rebuilt with createTypedArrayList using
 * Country.CREATOR, so a null list comes back as null.
 */
package app.model3;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zennevia.extra.views.SortOptionsDialogFragment;

import java.util.List;

public class CountryList implements Parcelable {

   public static final Parcelable.Creator<CountryList> CREATOR = new Parcelable.Creator<CountryList>() {
      @Override
      public CountryList createFromParcel(Parcel source) {
         return new CountryList(source);
      }

      @Override
      public CountryList[] newArray(int size) {
         return new CountryList[size];
      }
   };
   private List<Country> countries;

   public CountryList() {
   }

   protected CountryList(Parcel in) {
      this.countries = in.createTypedArrayList(Country.CREATOR);
   }

   /**
    * Returns the first country whose code equals countryCode exactly, case-sensitively, and skips
    * null entries. A null or empty list, or a null or empty code, gives null without scanning.
    * With codes "DE" and "de" in the list, searching for "de" matches only the second.
    */
   public static Country findByCountryCode(List<Country> countries, String countryCode) {
      if (countries == null || TextUtils.isEmpty(countryCode) || countries.isEmpty())
         return null;

      for (int a = 0, count = countries.size(); a < count; a++) {
         Country country = countries.get(a);

         if (country == null)
            continue;

         if (countryCode.equals(country.getCountryCode()))
            return country;
      }

      return null;
   }

   /**
    * Returns the position of the first element equal to item under Country.equals. It returns -1
    * when the list or item is null, when the list is empty, or when nothing matches. Null elements
    * are passed to item.equals, which returns false for them.
    */
   public static int indexOf(List<Country> countries, Country item) {
      if (countries == null || item == null || countries.isEmpty())
         return -1;

      for (int a = 0, count = countries.size(); a < count; a++) {
         Country country = countries.get(a);

         if (item.equals(country))
            return a;
      }

      return -1;
   }

   public List<Country> getCountries() {
      return countries;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public void setCountries(List<Country> countries) {
      this.countries = countries;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeTypedList(this.countries);
   }


   /**
    * Two countries are equal when both their international prefixes and their country codes match.
    * Id and name play no part, so the same country stored under two ids or spellings counts once.
    */
   public static class Country implements Parcelable, SortOptionsDialogFragment.SortOption {

      public static final Creator<Country> CREATOR = new Creator<Country>() {
         @Override
         public Country createFromParcel(Parcel source) {
            return new Country(source);
         }

         @Override
         public Country[] newArray(int size) {
            return new Country[size];
         }
      };
      protected int id;
      protected String countryName;
      protected String internationalPrefix;
      protected String countryCode;

      public Country() {
      }

      /**
       * The Parcel order is id, name, code, prefix, which differs from the order the fields are
       * declared in. writeToParcel must keep this same order.
       */
      protected Country(Parcel in) {
         this.id = in.readInt();
         this.countryName = in.readString();
         this.countryCode = in.readString();
         this.internationalPrefix = in.readString();
      }

      public String getCountryCode() {
         return countryCode;
      }

      public String getCountryName() {
         return countryName;
      }

      @Override
      public int describeContents() {
         return 0;
      }

      public String getInternationalPrefix() {
         return internationalPrefix;
      }

      @Override
      public boolean equals(Object o) {
         if (this == o) return true;
         if (o == null || getClass() != o.getClass()) return false;

         Country country = (Country) o;

         if (!internationalPrefix.equals(country.internationalPrefix)) return false;
         return countryCode != null ? countryCode.equals(country.countryCode) : country.countryCode == null;

      }

      public void setCountryCode(String countryCode) {
         this.countryCode = countryCode;
      }

      public void setCountryName(String countryName) {
         this.countryName = countryName;
      }

      /**
       * Supplies the sort option's label from the country name.
       */
      @Override
      public String getName() {
         return this.getCountryName();
      }

      public void setCountryId(int id) {
         this.id = id;
      }

      @Override
      public int hashCode() {
         // Built from the same two fields as equals, so equal countries hash alike.
         int result = internationalPrefix.hashCode();
         result = 31 * result + (countryCode != null ? countryCode.hashCode() : 0);
         return result;
      }

      public void setInternationalPrefix(String internationalPrefix) {
         this.internationalPrefix = internationalPrefix;
      }

      public String toString() {
         return "Country{id='" + this.id + '\'' + ", countryName='" + this.countryName + '\'' + ", countryCode='" + this.countryCode + '\'' + ", internationalPrefix='" + this.internationalPrefix + '\'' + '}';
      }

      @Override
      public void writeToParcel(Parcel dest, int flags) {
         dest.writeInt(this.id);
         dest.writeString(this.countryName);
         dest.writeString(this.countryCode);
         dest.writeString(this.internationalPrefix);
      }
   }
}
