package com.zennevia.myallianz.extmodule.model.network.request;

public class SlaveRegistrationRequest {

    public SlaveRegistrationRequest() {
    }
}
