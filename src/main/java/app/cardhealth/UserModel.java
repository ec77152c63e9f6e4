/*
 * Holds an Observable of CountryList for the screens. The nested ResponseParser converts the
 * international codes reply (an ItemListResponse of Country) into that CountryList. The parcel
 * form carries nothing, so an instance rebuilt by CREATOR has null countries.
 */
package app.cardhealth;

import android.os.Parcel;
import android.os.Parcelable;
import app.model3.CountryList;
import app.response.ItemListResponse;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Country;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;

public class UserModel implements Parcelable {

    public static final Parcelable.Creator<UserModel> CREATOR = new Parcelable.Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel in) {
            return new UserModel(in);
        }

        @Override
        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };

    private Observable<CountryList> countries;

    public UserModel() {
    }

    protected UserModel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public Observable<CountryList> getCountries() {
        return countries;
    }

    public void setCountries(Observable<CountryList> countries) {
        this.countries = countries;
    }

    /**
     * Turns the international codes reply into the country list the screens show.
     */
    public static final class ResponseParser {
        private ResponseParser() {
        }

        /**
         * Never returns null. A null response or null data gives a CountryList with an empty list.
         * Otherwise each Country becomes one CountryList.Country, in input order, with the dialing
         * prefix stored as the international prefix.
         */
        public static CountryList parse(ItemListResponse response) {
            List<CountryList.Country> countries = new ArrayList<>();
            if (response != null && response.getData() != null) {
                for (Country item : response.getData()) {
                    CountryList.Country country = new CountryList.Country();
                    // The id is copied only when non-null, so a missing id leaves whatever value
                    // CountryList.Country holds by default.
                    if (item.getId() != null) {
                        country.setCountryId(item.getId());
                    }
                    country.setCountryName(item.getCountry());
                    country.setCountryCode(item.getCountryCode());
                    country.setInternationalPrefix(item.getDialingPrefix());
                    countries.add(country);
                }
            }
            CountryList list = new CountryList();
            list.setCountries(countries);
            return list;
        }
    }
}
