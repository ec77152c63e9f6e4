package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CountryListData implements Parcelable {

    public static final Parcelable.Creator<CountryListData> CREATOR = new Parcelable.Creator<CountryListData>() {
        @Override
        public CountryListData createFromParcel(Parcel in) {
            return new CountryListData(in);
        }

        @Override
        public CountryListData[] newArray(int size) {
            return new CountryListData[size];
        }
    };

    @SerializedName("countries")
    @Expose
    private List<CountryInfo> countries;

    public CountryListData() {
    }

    protected CountryListData(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public List<CountryInfo> getCountries() {
        return countries;
    }
}
