/*
 * Groups the remote configuration sections read from JSON: a feature-flag block, an active-status
 * block and two promo banners, each deserialized by Gson into its own type under the key named in
 * its annotation.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AppConfig implements Parcelable {

    /**
     * The JSON key "lithium" is exposed under the getter name getFeatureFlags.
     */
    @SerializedName("lithium")
    private FeatureFlags lithium;

    @SerializedName("sospensioneRca")
    private ActiveStatus sospensioneRca;

    @SerializedName("upliftPromo1")
    private PromoBanner upliftPromo1;

    @SerializedName("concorsoTAC")
    private PromoBanner concorsoTAC;

    protected AppConfig(Parcel in) {
    }

    public AppConfig() {

    }

    public FeatureFlags getFeatureFlags() {
        return lithium;
    }

    public ActiveStatus getSospensioneRca() {
        return sospensioneRca;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppConfig> CREATOR = new Creator<AppConfig>() {
        @Override
        public AppConfig createFromParcel(Parcel in) {
            return new AppConfig(in);
        }

        @Override
        public AppConfig[] newArray(int size) {
            return new AppConfig[size];
        }
    };

    public PromoBanner getConcorsoTAC() {
        return concorsoTAC;
    }

    public PromoBanner getUpliftPromo1() {
        return upliftPromo1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
