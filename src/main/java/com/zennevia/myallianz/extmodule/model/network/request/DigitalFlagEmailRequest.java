package com.zennevia.myallianz.extmodule.model.network.request;

public class DigitalFlagEmailRequest {

    public DigitalFlagEmailRequest() {
    }
}
