package com.zennevia.myallianz.extmodule.model.network.request;

public class HeteroOldRequest {

    public HeteroOldRequest() {
    }
}
