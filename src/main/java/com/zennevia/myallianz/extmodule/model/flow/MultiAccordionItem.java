package com.zennevia.myallianz.extmodule.model.flow;

/**
 * One section of a workflow multi-accordion, as the workflow response lists them.
 */
public class MultiAccordionItem {
}
