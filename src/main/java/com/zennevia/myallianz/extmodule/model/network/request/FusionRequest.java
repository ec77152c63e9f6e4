package com.zennevia.myallianz.extmodule.model.network.request;

public class FusionRequest {

    public FusionRequest() {
    }
}
