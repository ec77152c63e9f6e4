/*
 * Looks up one step of the flow's data source by key and converts it into a FormNode with key,
 * type, identifier and title. Mapped user inputs are attached only for blocks marked for the
 * summary or of a photo type. A null result means there is no context or no step under that key.
 */
package app.mapper;

import app.session2.FlowContext;
import app.session2.Step;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.FlowStepBase;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.FormNode;

final class StepMapper {

    public static FormNode buildStep(FlowContext context, int key) {
        if (context == null) return null;

        Step value = context.getDataSource().getItem(key);
        if (value == null) return null;

        FormNode result = new FormNode();
        result.setKey(value.getKey());
        // The step title becomes the node type, which ClaimMapper later compares with the photo
        // action names.
        result.setType(value.getTitle());

        boolean canAttachBlock = false;
        boolean canSkipBlock = false;

        Object payload = value.getPayload();
        if (payload != null && payload instanceof FlowStepBase) {
            FlowStepBase block = (FlowStepBase) payload;
            result.setIdentifier(block.getId());
            result.setTitle(block.getTitleSummary());

            canAttachBlock = block.isInSummary();

            // only attachment has to be added by default to user summary
            canSkipBlock = "ACT_CHOOSE_PHOTO_ONLY".equalsIgnoreCase(block.getType())
                    || "ACT_CHOOSE_PHOTO".equalsIgnoreCase(block.getType());
        }

        // When the payload is not a FlowStepBase both flags stay false, user inputs stay unset,
        // and ClaimMapper drops the node.
        if (canAttachBlock || canSkipBlock) {
            result.setUserInputs(TutorialBlockMapper.mapBlock(context, key));
        }

        return result;
    }
}
