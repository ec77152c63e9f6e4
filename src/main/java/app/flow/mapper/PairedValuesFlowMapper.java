/*
 * Builds a ResultListPropertyHolder that pairs two value lists from the action item by position.
 * Both lists are sorted by ValueItem's natural order, then the i-th key is joined with the i-th
 * value up to the shorter length. The item's begin text becomes the label and its end text the
 * description.
 */
package app.flow.mapper;

import app.session2.FlowContext;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.flow.ResultListPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.ValueItem;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ActionItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PairedValuesFlowMapper extends BaseFlowMapper {

    @Override
    public FlowSessionData mapToFlow(FlowContext flowContext, ActionItem actionItem, boolean isReadMode) {
        FlowSessionData result = super.mapToFlow(flowContext, actionItem, isReadMode);
        ResultListPropertyHolder view = new ResultListPropertyHolder();

        view.setLabel(actionItem.getTextBegin());

        //setting and sorting values
        List<? extends ValueItem> valueList = actionItem.getTextMultiAccordionOpen();
        // Collections.sort reorders the returned list object in place; a null list is skipped and
        // counts as size 0 below.
        if(valueList != null)
            Collections.sort(valueList);
        //setting and sorting keys
        List<? extends ValueItem> keyList = actionItem.getTextMultiAccordionClosed();
        if(keyList != null)
            Collections.sort(keyList);

        //merging keys with values
        int minSize = Math.min(valueList != null ? valueList.size() : 0, keyList != null ? keyList.size() : 0 );
        // minSize is the shorter length, so extra entries are dropped: 3 keys and 5 values give 3
        // pairs, and a null list on either side gives an empty item list.
        List<ResultListPropertyHolder.ListItemValue> listValues = new ArrayList<ResultListPropertyHolder.ListItemValue>(minSize);
        for(int i = 0; i<minSize; i++) {
            ResultListPropertyHolder.ListItemValue listValue = new ResultListPropertyHolder.ListItemValue();
            ValueItem keyItem = keyList.get(i);
            // A null element leaves that side of the pair unset, yet the pair is still added to
            // the list.
            if(keyItem != null)
                listValue.setKey(keyItem.getValue());
            ValueItem valueItem = valueList.get(i);
            if(valueItem != null)
                listValue.setValue(valueItem.getValue());

            listValues.add(listValue);
        }
        view.setItems(listValues);
        view.setDescription(actionItem.getTextEnd());

        view.setNodeIdentifier(actionItem.getType());
        result.setNode(view);
        return result;
    }
}
