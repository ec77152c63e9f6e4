package com.zennevia.myallianz.extmodule.model.network.request;

public class SendEmailRequest {

    public SendEmailRequest() {
    }
}
