package com.zennevia.myallianz.extmodule.model.network.request;

public class HeteroNewRequest {

    public HeteroNewRequest() {
    }
}
