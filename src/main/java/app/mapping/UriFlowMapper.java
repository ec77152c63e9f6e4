/*
 * Maps a PopupMessage to a FlowSessionData holding one FlowStep tagged "URI". The message's
 * repetition mode decides both whether the step is selected and whether it is visible.
 */
package app.mapping;

import app.model2.FlowStep;
import app.session2.FlowContext;
import app.session2.Resolver;

import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.PopupMessage;

public class UriFlowMapper implements Resolver<FlowSessionData, PopupMessage> {

    @Override
    public FlowSessionData resolve(FlowContext context, PopupMessage data, boolean singleMode) {
        FlowSessionData flowSessionData = new FlowSessionData();
        FlowStep dataItem = new FlowStep();
        dataItem.setIconUrl("URI");
        dataItem.setLabel(data.getName());
        dataItem.setName(data.getNotificationText());
        dataItem.setDescription(data.getContentBody());
        dataItem.setType(data.getTitle());

        // Mode 1 gives a step that is selected but hidden, mode 2 one that is selected and
        // visible, and modes 0, 3 and 4 one that is unselected but visible. Because there is no
        // default branch, any other value leaves both flags as the new FlowStep had them.
        switch (data.getRepetitionMode()) {
            case 0:
                dataItem.setSelected(false);
                dataItem.setVisible(true);
                break;
            case 1:
                dataItem.setSelected(true);
                dataItem.setVisible(false);
                break;
            case 2:
                dataItem.setSelected(true);
                dataItem.setVisible(true);
                break;
            case 3:
                dataItem.setSelected(false);
                dataItem.setVisible(true);
                break;
            case 4:
                dataItem.setSelected(false);
                dataItem.setVisible(true);
                break;
        }

        flowSessionData.addStep(dataItem);
        return flowSessionData;
    }
}
