/*
 * Carries the four texts of a text accordion node. They are filled through the setters and read
 * through the AccordionModel getters, which return the stored strings unchanged. topText maps to
 * hTextBegin, headerText to hTextAccordionClosed, contentText to hTextAccordionOpen and bottomText
 * to hTextEnd.
 */
package com.zennevia.myallianz.extmodule.model.flow;

/**
 * Text accordion node (ACT_TESTO_ACCORDION): hTextBegin, hTextEnd, and the accordion closed
 * (hTextAccordionClosed, its header) and open (hTextAccordionOpen, its content).
 */
public class TestoAccordionModel extends FlowNodeBase implements AccordionModel {

    private String topText;
    private String bottomText;
    private String headerText;
    private String contentText;

    @Override
    public String getTopText() {
        return topText;
    }

    public void setTopText(String topText) {
        this.topText = topText;
    }

    @Override
    public String getBottomText() {
        return bottomText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    @Override
    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    @Override
    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    /**
     * Values appear in display order (top, header, content, bottom) rather than field order, and a
     * null field prints as the word null inside the quotes.
     */
    @Override
    public String toString() {
        return "ActTestoAccordionViewPropertyHolder{" +
                "hTextBegin='" + topText + '\'' +
                ", hTextAccordionClosed='" + headerText + '\'' +
                ", hTextAccordionOpen='" + contentText + '\'' +
                ", hTextEnd='" + bottomText + '\'' +
                '}';
    }
}
