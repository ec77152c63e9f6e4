package app.cardhealth;

import android.os.Parcel;
import android.os.Parcelable;
import app.model3.CountryList;
import io.reactivex.Observable;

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
}
