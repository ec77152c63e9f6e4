package com.zennevia.myallianz.extmodule.model.flow;

/**
 * Question node whose question is an HTML body (QUE_DOMANDA_HTML, hQuestion).
 */
public class NormalQuestion extends BaseQuestion {

    public String getBodyText() {
        return text;
    }
}
