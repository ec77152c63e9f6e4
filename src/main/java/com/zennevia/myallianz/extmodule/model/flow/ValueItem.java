/*
 * Gson fills order and value from the ord and value keys, and compareTo lets lists of these items,
 * such as the multi-accordion entries, be sorted by ascending ord.
 */
package com.zennevia.myallianz.extmodule.model.flow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A value with its place in a list. Sorting orders by "ord".
 */
public class ValueItem implements Comparable<ValueItem> {

    @SerializedName("ord")
    @Expose
    private int order;

    @SerializedName("value")
    @Expose
    private String value;

    public int getOrder() {
        return order;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int compareTo(ValueItem o) {
        // Integer.compare avoids the overflow a subtraction could hit with extreme ord values. For
        // ord 2 against 5 it gives a negative result, so 2 sorts first, and equal ords compare as
        // 0.
        return Integer.compare(order, o.order);
    }

    @Override
    public String toString() {
        return "ValueItem{" +
                "ord=" + order +
                ", value='" + value + '\'' +
                '}';
    }
}
