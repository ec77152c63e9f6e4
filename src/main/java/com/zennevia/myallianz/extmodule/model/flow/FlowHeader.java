/*
 * Holds a workflow node's title-bar text, set through the constructor or the setter; the
 * no-argument constructor leaves it null.
 */
package com.zennevia.myallianz.extmodule.model.flow;

/**
 * Title bar of a workflow node (sTitleUsecase).
 */
public class FlowHeader implements FlowModel {

    private String title;

    public FlowHeader() {
    }

    public FlowHeader(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "HeaderPropertyHolder{sTitleUsecase='" + title + "'}";
    }
}
