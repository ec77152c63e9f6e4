/*
 * Checklist node that inherits every field from ChecklistView and differs only in its type and
 * toString label.
 */
package com.zennevia.myallianz.extmodule.model.flow;

public class CheckGaranzieView extends ChecklistView {

    @Override
    public String toString() {
        return "ActCheckGaranzieViewPropertyHolder{" +
               "hTextBegin='" + textBegin + '\'' +
               ", hText=" + textItems +
               ", hTextEnd='" + textEnd + '\'' +
               '}';
    }
}
