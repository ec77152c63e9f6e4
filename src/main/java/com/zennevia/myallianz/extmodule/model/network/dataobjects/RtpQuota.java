/*
 * Holds a remaining count and a byAttempt flag, read by Gson from the keys remainingRTPs and
 * isByAttempt. Both are written to and read from a Parcel in the same order: the int, then the
 * byte.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RtpQuota implements Parcelable {

    @SerializedName("remainingRTPs")
    private int remainingRtps;

    @SerializedName("isByAttempt")
    private boolean byAttempt;

    protected RtpQuota(Parcel in) {
        remainingRtps = in.readInt();
        byAttempt = in.readByte() != 0;
    }

    public int getRemainingRtps() {
        return remainingRtps;
    }

    public boolean isByAttempt() {
        return byAttempt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(remainingRtps);
        // The flag is stored as byte 1 or 0, and the constructor turns any nonzero byte back into
        // true.
        dest.writeByte((byte) (byAttempt ? 1 : 0));
    }

    public static final Creator<RtpQuota> CREATOR = new Creator<RtpQuota>() {
        @Override
        public RtpQuota createFromParcel(Parcel in) {
            return new RtpQuota(in);
        }

        @Override
        public RtpQuota[] newArray(int size) {
            return new RtpQuota[size];
        }
    };
}
