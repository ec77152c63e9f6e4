package com.zennevia.myallianz.extmodule.model.network.request;

public class DelegationRequestScadenziario {

    public DelegationRequestScadenziario() {
    }
}
