/*
 * Turns a QuestionItem into FlowSessionData with a question node. BaseFlowMapper.mapStep supplies
 * the shared step parts, then the answers are copied in order and the one matching the stored user
 * input is flagged. newQuestion and questionText are hooks that a subclass overrides to change the
 * node class and the question text.
 */
package app.flow.mapper;

import app.session2.FlowContext;
import app.session2.Resolver;
import app.session2.UserInput;
import com.zennevia.myallianz.extmodule.model.flow.AnswerItem;
import com.zennevia.myallianz.extmodule.model.flow.BaseQuestion;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.QuestionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Question node: the question, its opening text and its answers, the stored answer (input type
 * 99) marked selected. Subclasses pick the node class the question view takes.
 */
public class DefaultQuestionFlowMapper implements Resolver<FlowSessionData, QuestionItem> {

    @Override
    public FlowSessionData resolve(FlowContext ctx, QuestionItem item, boolean isReadMode) {
        FlowSessionData result = BaseFlowMapper.mapStep(item);
        BaseQuestion question = newQuestion();
        question.setTitleUseCase(item.getTitleUsecase());
        question.setTopText(item.getTextBegin());
        question.setText(questionText(item));

        QuestionItem.Answer stored = null;
        // A null context means no stored input. An input of any type other than 99 is ignored, so
        // no answer is flagged.
        UserInput input = ctx != null ? ctx.getUserInputItem(item.getKey()) : null;
        if (input != null && input.getInputType() == 99) {
            stored = (QuestionItem.Answer) input.convert(item);
        }
        List<AnswerItem> answers = new ArrayList<>();
        // A question without answers gets an empty list rather than null.
        if (item.getAnswers() != null) {
            for (QuestionItem.Answer a : item.getAnswers()) {
                // An answer is flagged when it equals the converted stored answer; with nothing
                // stored, equals(null) is false for each answer. The order value is narrowed with
                // an int cast.
                answers.add(new AnswerItem(a.getTo(), a.getText(), (int) a.getOrder(), a.getValue(), a.equals(stored)));
            }
        }
        question.setAnswers(answers);
        question.setNodeIdentifier(item.getType());
        result.setNode(question);
        return result;
    }

    BaseQuestion newQuestion() {
        return new BaseQuestion();
    }

    String questionText(QuestionItem item) {
        return item.getQuestion();
    }
}
