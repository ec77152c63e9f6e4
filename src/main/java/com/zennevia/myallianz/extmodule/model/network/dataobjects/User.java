/*
 * Decodes a user profile from JSON with Gson. It holds identity strings such as names, email and
 * fiscalCode, a token and a profile string, a list of PersonInfo delegators, and eight boolean
 * flags. It offers getters only, so every value comes from deserialization. Flags missing from the
 * JSON stay false, and missing strings or a missing list stay null. It is not Parcelable.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class User {
    @Expose
    @SerializedName("active")
    private boolean active;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("enterprise")
    private boolean enterprise;
    @Expose
    @SerializedName("firstName")
    private String firstName;
    @Expose
    @SerializedName("investments")
    private boolean investments;
    @Expose
    @SerializedName("liteRegistration")
    private boolean liteRegistration;
    @Expose
    @SerializedName("login")
    private boolean login;
    @Expose
    @SerializedName("onlySlave")
    private boolean onlySlave;
    /**
     * Null rather than an empty list when the JSON has no delegators key, so callers of
     * getDelegators must check for null.
     */
    @Expose
    @SerializedName("delegators")
    private List<PersonInfo> delegators;
    @Expose
    @SerializedName("passwordMustChange")
    private boolean passwordMustChange;
    @Expose
    @SerializedName("physical")
    private boolean physical;
    @Expose
    @SerializedName("npc")
    private String npc;
    @Expose
    @SerializedName("lastName")
    private String lastName;
    @Expose
    @SerializedName("fiscalCode")
    private String fiscalCode;
    @Expose
    @SerializedName("profile")
    private String profile;
    /**
     * Read-only in this class; getToken is its single accessor.
     */
    @Expose
    @SerializedName("token")
    private String token;

    public List<PersonInfo> getDelegators() {
        return delegators;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFiscalCode() {
        return fiscalCode;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNpc() {
        return npc;
    }

    public String getProfile() {
        return profile;
    }

    public String getToken() {
        return token;
    }

    public boolean isInvestments() {
        return investments;
    }

    public boolean isEnterprise() {
        return enterprise;
    }

    public boolean isLiteRegistration() {
        return liteRegistration;
    }

    public boolean isLogin() {
        return login;
    }

    public boolean isOnlySlave() {
        return onlySlave;
    }

    public boolean isPasswordMustChange() {
        return passwordMustChange;
    }

    public boolean isPhysical() {
        return physical;
    }
}
