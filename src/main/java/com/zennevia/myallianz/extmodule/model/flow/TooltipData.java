/*
 * Tooltip value set once through the constructor; it has no setters, so changing it means building
 * a new instance.
 */
package com.zennevia.myallianz.extmodule.model.flow;

/**
 * Tooltip shown over a workflow node (sTooltip), closable or not (bClosable).
 */
public class TooltipData implements FlowModel {

    private String text;
    private boolean closable;

    public TooltipData(String text, boolean closable) {
        this.text = text;
        this.closable = closable;
    }

    public String getText() {
        return text;
    }

    public boolean isClosable() {
        return closable;
    }

    /**
     * Uses the workflow keys sTooltip and bClosable as labels.
     */
    @Override
    public String toString() {
        return "TooltipPropertyHolder{" +
                "sTooltip='" + text + '\'' +
                ", bClosable=" + closable +
                '}';
    }
}
