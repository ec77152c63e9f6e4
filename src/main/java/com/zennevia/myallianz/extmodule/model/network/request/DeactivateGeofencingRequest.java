package com.zennevia.myallianz.extmodule.model.network.request;

public class DeactivateGeofencingRequest {

    public DeactivateGeofencingRequest() {
    }
}
