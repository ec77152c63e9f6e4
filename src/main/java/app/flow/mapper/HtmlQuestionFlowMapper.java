/*
 * Overrides the two hooks of DefaultQuestionFlowMapper: the node becomes a NormalQuestion, and its
 * text is the question header when one is present.
 */
package app.flow.mapper;

import android.text.TextUtils;

import com.zennevia.myallianz.extmodule.model.flow.BaseQuestion;
import com.zennevia.myallianz.extmodule.model.flow.NormalQuestion;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.QuestionItem;

/**
 * Question node with an HTML question (QUE_DOMANDA_HTML): hQuestion, else sQuestion.
 */
public class HtmlQuestionFlowMapper extends DefaultQuestionFlowMapper {

    @Override
    BaseQuestion newQuestion() {
        return new NormalQuestion();
    }

    @Override
    String questionText(QuestionItem item) {
        // A null or empty header falls back to the plain question, so a header of "" still shows
        // getQuestion().
        return !TextUtils.isEmpty(item.getQuestionHeader()) ? item.getQuestionHeader() : item.getQuestion();
    }
}
