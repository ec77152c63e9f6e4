/*
 * Turns one PopupMessage into a FlowSessionData holding a single FlowStep tagged with the
 * "text/html" icon value. The step is always hidden, and it is marked selected only when the
 * message's repetition mode is 1 or 2.
 */
package app.mapping;

import app.model2.FlowStep;
import app.session2.FlowContext;
import app.session2.Resolver;

import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.PopupMessage;

public class HtmlFlowMapper implements Resolver<FlowSessionData, PopupMessage> {

    @Override
    public FlowSessionData resolve(FlowContext context, PopupMessage data, boolean singleMode) {
        FlowSessionData flowSessionData = new FlowSessionData();
        FlowStep dataItem = new FlowStep();


        dataItem.setIconUrl("text/html");
        // The step's label takes the message name and its name takes the notification text, so the
        // two are swapped relative to the getter names.
        dataItem.setLabel(data.getName());
        dataItem.setName(data.getNotificationText());
        dataItem.setDescription(data.getContentBody());
        dataItem.setType(data.getTitle());
        dataItem.setVisible(false);

        // Modes 0, 3 and 4 clear the selection. Any other value matches no case and leaves
        // selected as the new FlowStep had it.
        switch (data.getRepetitionMode()) {
            case 0:
                dataItem.setSelected(false);
                break;
            case 1:
            case 2:
                dataItem.setSelected(true);
                break;
            case 3:
                dataItem.setSelected(false);
                break;
            case 4:
                dataItem.setSelected(false);
                break;
        }

        flowSessionData.addStep(dataItem);
        return flowSessionData;
    }
}
