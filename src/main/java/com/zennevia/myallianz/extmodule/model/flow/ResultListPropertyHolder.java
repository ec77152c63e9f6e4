/*
 * Holds a label, a description and a list of key-value pairs for a flow node. None of its fields
 * carry @SerializedName or @Expose. Gson therefore maps them by the field names label, items and
 * description, and skips them all when it is configured to require @Expose.
 */
package com.zennevia.myallianz.extmodule.model.flow;

import java.util.List;

public class ResultListPropertyHolder extends FlowNodeBase {

    private String label;
    private List<ListItemValue> items;
    private String description;

    public List<ListItemValue> getItems() {
        return items;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public void setItems(List<ListItemValue> items) {
        this.items = items;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * One entry of the list, a key with its value. It defines no equality or ordering, so list
     * order is the only order the entries have.
     */
    public static class ListItemValue {
        private String value;
        private String key;

        public String getValue() {
            return value;
        }

        public String getKey() {
            return key;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
