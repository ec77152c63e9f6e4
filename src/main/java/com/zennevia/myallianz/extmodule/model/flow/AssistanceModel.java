package com.zennevia.myallianz.extmodule.model.flow;

/**
 * A document a node offers to show: its key and type, the parameters to ask it with, and the
 * texts shown while it loads and when it fails.
 */
public interface AssistanceModel extends FlowModel {

    String getDocumentKey();

    String getDocumentType();

    String getParametersList();

    boolean isDocumentAvailable();

    String getTextDefault();

    String getTextFailure();
}
