package com.zennevia.myallianz.extmodule.model.flow;

/**
 * Yes/no question node (QUE_DOMANDA_SI_NO): two answers.
 */
public class YesNoQuestion extends BaseQuestion {
}
