/*
 * Holds login credentials that Gson serializes under the "email" and "password" keys.
 */
package com.zennevia.myallianz.extmodule.model.network.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Dato inviato al server per il login
 */
@SuppressWarnings("unused")
public class LoginRequest2 {

    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("password")
    private String password;

    public LoginRequest2(){}

    /**
     * The username argument is stored in the email field, so it is sent under the "email" key.
     */
    public LoginRequest2(String username, String password){
        this.email = username;
        this.password = password;
    }
}
