/*
 * Builds a FlowSessionData holding one hidden, unselected FlowStep from a PopupMessage, tagged
 * with the "notification" icon value. Unlike the HTML and URI mappers, the repetition mode plays
 * no part here.
 */
package app.mapping;

import app.model2.FlowStep;
import app.session2.FlowContext;
import app.session2.Resolver;

import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.PopupMessage;

public class NotificationFlowMapper implements Resolver<FlowSessionData, PopupMessage> {

    @Override
    public FlowSessionData resolve(FlowContext context, PopupMessage data, boolean singleMode) {
        FlowSessionData flowSessionData = new FlowSessionData();
        FlowStep dataItem = new FlowStep();
        dataItem.setIconUrl("notification");
        // Same field mapping as the other mappers: the label comes from the message name, the name
        // from the notification text and the type from the title.
        dataItem.setLabel(data.getName());
        dataItem.setName(data.getNotificationText());
        dataItem.setDescription(data.getContentBody());
        dataItem.setType(data.getTitle());
        dataItem.setVisible(false);
        dataItem.setSelected(false);
        flowSessionData.addStep(dataItem);
        return flowSessionData;
    }
}
