/*
 * Data holder extending FlowNodeBase with a label, name, type, description and icon URL, plus
 * selected, required and visible flags. The type is kept as a string and not checked against any
 * set of values. All fields are set through setters with no checks, and the flags start false
 * until set.
 */
package app.model2;

import com.zennevia.myallianz.extmodule.model.flow.FlowNodeBase;

public class FlowStep extends FlowNodeBase {

    private String label;
    /**
     * Kept apart from label; the two are read separately by getName and getLabel.
     */
    private String name;
    private String type;
    private String description;
    private String iconUrl;
    /**
     * Each of these three flags is false on a new instance.
     */
    private boolean selected;
    private boolean required;
    private boolean visible;

    public String getDescription() {
        return description;
    }

    /**
     * The name of the message the step shows.
     */
    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
