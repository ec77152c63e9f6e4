package com.zennevia.myallianz.extmodule.model.flow;

/**
 * One entry of the multi-accordion lists (hTextMultiAccordionClosed/Open): a value in its place.
 */
public class MultiAccordionItem extends ValueItem {
}
