package com.zennevia.myallianz.extmodule.model.flow;

/**
 * One answer button of a question node, built from a question's answer (ord, text, to, value):
 * its id is the key of the node it leads to, and it is selected when it is the stored answer.
 * The answer step (ReportStep.ofNamedItem) reads it as code = to, value = text, label = ord and
 * type = value.
 */
public class AnswerItem implements FlowModel {

    private int to;
    private String text;
    private int order;
    private String value;
    private boolean selected;

    public AnswerItem(int to, String text, int order, String value, boolean selected) {
        this.to = to;
        this.text = text;
        this.order = order;
        this.value = value;
        this.selected = selected;
    }

    /**
     * An answer that is not part of a question node, selected later by its button.
     */
    public AnswerItem(String text, int order, int to, String value) {
        this(to, text, order, value, false);
    }

    public int getAnswerId() {
        return to;
    }

    public int getCode() {
        return to;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return text;
    }

    public int getOrder() {
        return order;
    }

    public int getLabel() {
        return order;
    }

    public String getType() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public String toString() {
        return "AnswerItem{" +
                "ord=" + order +
                ", text='" + text + '\'' +
                ", to=" + to +
                ", value='" + value + '\'' +
                ", selected=" + selected +
                '}';
    }
}
