package com.zennevia.myallianz.extmodule.model.network.request;

public class RcaSuspensionRequest {

    public RcaSuspensionRequest() {
    }
}
