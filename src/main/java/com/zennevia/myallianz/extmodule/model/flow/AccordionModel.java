package com.zennevia.myallianz.extmodule.model.flow;

/**
 * Texts of an accordion node: above, below, and the accordion's header and content.
 */
public interface AccordionModel extends FlowModel {

    String getTopText();

    String getBottomText();

    String getHeaderText();

    String getContentText();
}
