/*
 * Wraps one ReportStep with an answer kind code and a selected flag, and can look up the matching
 * answer in a QuestionItem for a named-item step. The static factories fix the kind: 1 yes, 0 no,
 * -1 none, 99 unknown. getInputType returns that kind, and isValid reports only what setSelected
 * last set, starting false.
 */
package app.claim;

import app.session2.UserInput;

import android.os.Parcel;
import android.text.TextUtils;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.QuestionItem;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AnswerResolver implements UserInput<ReportStep> {

    private static final transient Logger log = LoggerFactory.getLogger(AnswerResolver.class);

    final int kind;
    final ReportStep step;

    public AnswerResolver(int kind, ReportStep step) {
        super();
        this.kind = kind;
        this.step = step;
    }

    boolean answered;

    /**
     * Returns the first matching position, or -1 for a null question, a null or empty answer list,
     * or no match.
     */
    private int findAnswerIndex(QuestionItem question, ReportStep value) {
        if (question != null) {
            List<QuestionItem.Answer> answers = question.getAnswers();
            if (answers != null && !answers.isEmpty()) {
                for (int i = 0; i < answers.size(); i++) {
                    QuestionItem.Answer anAnswer = answers.get(i);
                    if (matches(anAnswer, value)) return i;
                }
            }
        }
        return -1;
    }

    /**
     * An answer matches when its order equals the step count, its text equals the heading and its
     * target equals the step number; TextUtils.equals treats two nulls as equal. For example,
     * ofNamedItem(7, "Yes", 2, v) matches an answer with order 2, text "Yes" and target 7.
     */
    private boolean matches(QuestionItem.Answer answer, ReportStep input) {
        return (answer != null && input != null) && (answer.getOrder() == input.getCount() && TextUtils.equals(answer.getText(), input.getHeading())) && (answer.getTo() == input.getStepNumber());
    }

    public static UserInput forUnknown(ReportStep value) {
        return new AnswerResolver(99, value);
    }

    public static UserInput forNone(ReportStep value) {
        return new AnswerResolver(-1, value);
    }

    public static UserInput forYes(ReportStep value) {
        return new AnswerResolver(1, value);
    }

    public static UserInput forNo(ReportStep value) {
        return new AnswerResolver(0, value);
    }

    @Override
    public void setSelected(boolean flag) {
        answered = flag;
    }

    /**
     * Any argument that is not a QuestionItem, a null step or a step type other than 1 yields
     * null.
     */
    @Override
    public Object convert(Object func) {
        if (func instanceof QuestionItem) {
            QuestionItem item = (QuestionItem) func;
            // only named-item steps (type 1) carry an answer to match
            if (step != null && 1 == step.getStepType()) {
                int index = findAnswerIndex(item, step);
                if (index > -1) {
                    QuestionItem.Answer answer = item.getAnswers().get(index);
                    log.debug("Answered to the question " + item.getId() + " with value " + answer.getTo());
                    return answer;
                } else {
                    log.warn("No answer id found");
                }
            }
        }
        return null;
    }

    @Override
    public boolean isValid() {
        return answered;
    }

    @Override
    public ReportStep getValue() {
        return step;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getInputType() {
        return kind;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

}
