/*
 * Holds one policy type as a type code, a drawable resource id and a title, can be sent through a
 * Parcel, and maps type codes to icon resources. writeToParcel and the Parcel constructor must
 * keep the same field order, imageResId then type then title, or values arrive in the wrong
 * fields.
 */
package com.zennevia.extra.view;

import android.os.Parcel;
import android.os.Parcelable;
import com.zennevia.myallianz.R;

public class PolicyType implements Parcelable {

    private final String type;
    private final int imageResId;
    private final String title;

    protected PolicyType(Parcel in) {
        imageResId = in.readInt();
        type = in.readString();
        title = in.readString();
    }

    public PolicyType(String type, int imageResId, String title) {
        this.type = type;
        this.imageResId = imageResId;
        this.title = title;
    }

    /**
     * MOTOR has two icon sets chosen by alternativeVersion, while CASA, SALUTE and IMPRESA ignore
     * that flag. Any other code returns -1, which callers must check before using it as a
     * resource. A null type throws NullPointerException from the string switch.
     */
    public static int getIconResId(String type, boolean isPrivateAccount, boolean alternativeVersion) {
        switch (type) {
            case "MOTOR":
                if (alternativeVersion) {
                    return isPrivateAccount ? R.drawable.ic_policy_type_motor_is_private_account : R.drawable.ic_policy_type_motor_not_is_private_account;
                } else {
                    return isPrivateAccount ? R.drawable.ic_policy_type_motor_is_private_account_2 : R.drawable.ic_policy_type_motor_not_is_private_account_2;
                }
            case "CASA":
                return isPrivateAccount ? R.drawable.ic_policy_type_casa_is_private_account : R.drawable.ic_policy_type_casa_not_is_private_account;
            case "SALUTE":
                return isPrivateAccount ? R.drawable.ic_policy_type_salute_is_private_account : R.drawable.ic_policy_type_salute_not_is_private_account;
            case "IMPRESA":
                return isPrivateAccount ? R.drawable.ic_policy_type_impresa_is_private_account : R.drawable.ic_policy_type_impresa_not_is_private_account;
        }
        return -1;
    }

    public int getImageResId() {
        return imageResId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(imageResId);
        dest.writeString(type);
        dest.writeString(title);
    }

    /**
     * Rebuilds instances through the Parcel constructor, so it depends on that constructor's read
     * order.
     */
    public static final Creator<PolicyType> CREATOR = new Creator<PolicyType>() {
        @Override
        public PolicyType createFromParcel(Parcel in) {
            return new PolicyType(in);
        }

        @Override
        public PolicyType[] newArray(int size) {
            return new PolicyType[size];
        }
    };
}
