package com.zennevia.myallianz.extmodule.model.network.request;

public class RemoveDelegationRequest {

    public RemoveDelegationRequest() {
    }
}
