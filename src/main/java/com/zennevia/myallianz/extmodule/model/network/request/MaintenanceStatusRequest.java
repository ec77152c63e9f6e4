package com.zennevia.myallianz.extmodule.model.network.request;

public class MaintenanceStatusRequest {

    public MaintenanceStatusRequest() {
    }
}
