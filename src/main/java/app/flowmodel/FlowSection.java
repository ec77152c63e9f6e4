/*
 * Holds the checked coverage items as the reference passed to setItems; both getters return that
 * same list, null until set, and toString names the runtime subclass, such as CoverageSection.
 */
package app.flowmodel;

import app.claim.CoverageItem;
import com.zennevia.myallianz.extmodule.model.flow.FlowNodeBase;

import java.util.List;

/**
 * The coverage node read back (ACT_COVERAGE in the summary): the vehicles checked.
 */
public class FlowSection extends FlowNodeBase {

    private List<CoverageItem> items;

    public void setItems(List<CoverageItem> items) {
        this.items = items;
    }

    public List<CoverageItem> getCoverageItems() {
        return items;
    }

    public List<CoverageItem> getCoverageInputList() {
        return items;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{items=" + items + '}';
    }
}
