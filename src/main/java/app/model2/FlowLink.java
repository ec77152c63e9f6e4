/*
 * Plain holder pairing a FlowAction target with a label and a hint string, all set and read
 * through accessors with no checks.
 */
package app.model2;

import com.zennevia.myallianz.extmodule.model.flow.FlowAction;

public class FlowLink {

    private FlowAction target;
    private String label;
    private String hint;

    public FlowAction getTarget() {
        return target;
    }

    public String getLabel() {
        return label;
    }

    public String getHint() {
        return hint;
    }

    public void setTarget(FlowAction target) {
        this.target = target;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
