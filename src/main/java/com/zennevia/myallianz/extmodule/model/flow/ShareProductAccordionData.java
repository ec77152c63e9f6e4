package com.zennevia.myallianz.extmodule.model.flow;

/**
 * Texts of the share-product accordion node: before, after, and the accordion closed and open.
 */
public interface ShareProductAccordionData extends FlowModel {

    String getTextBegin();

    String getTextEnd();

    String getTextAccordionClosed();

    String getTextAccordionOpen();
}
