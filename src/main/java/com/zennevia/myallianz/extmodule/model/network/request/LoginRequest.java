package com.zennevia.myallianz.extmodule.model.network.request;

public class LoginRequest {

    public LoginRequest() {
    }
}
