/*
 * Reuses the default question mapping, overriding only newQuestion so that a VehicleCountQuestion
 * is the question object created.
 */
package app.flow.mapper;

import com.zennevia.myallianz.extmodule.model.flow.BaseQuestion;
import com.zennevia.myallianz.extmodule.model.flow.VehicleCountQuestion;

/**
 * Question on the number of vehicles (QUE_DOMANDA_NUMERO_VEICOLI).
 */
public class VehicleCountQuestionFlowMapper extends DefaultQuestionFlowMapper {

    @Override
    BaseQuestion newQuestion() {
        return new VehicleCountQuestion();
    }
}
