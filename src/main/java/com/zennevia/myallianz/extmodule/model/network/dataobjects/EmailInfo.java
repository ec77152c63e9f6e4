/*
 * Holds an e-mail address and its verified flag as Gson reads them; Serializable lets the object
 * be passed whole, and a missing flag reads as false.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmailInfo implements Serializable {

    @SerializedName("indirizzoEmail")
    @Expose
    private String email;
    @SerializedName("emailVerificata")
    @Expose
    private boolean emailVerified;

    public String getEmail() {
        return email;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }
}
