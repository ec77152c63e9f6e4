/*
 * Reuses the default question mapping, overriding only newQuestion so that a YesNoQuestion is the
 * question object created.
 */
package app.flow.mapper;

import com.zennevia.myallianz.extmodule.model.flow.BaseQuestion;
import com.zennevia.myallianz.extmodule.model.flow.YesNoQuestion;

/**
 * Yes/no question node (QUE_DOMANDA_SI_NO).
 */
public class YesNoQuestionFlowMapper extends DefaultQuestionFlowMapper {

    @Override
    BaseQuestion newQuestion() {
        return new YesNoQuestion();
    }
}
