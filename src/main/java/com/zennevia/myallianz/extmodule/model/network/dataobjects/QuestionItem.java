/*
 * Holds one question step of a flow with its texts and its list of answers, as Gson reads them.
 * Each answer carries an order, a label, a target key and a value. Answer defines value equality,
 * so answers can be compared or used as map keys and set members.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionItem extends FlowStepBase {
    @SerializedName("sQuestion")
    @Expose
    private String question;

    @SerializedName("hQuestion")
    @Expose
    private String questionHeader;

    @SerializedName("answers")
    @Expose
    private List<Answer> answers;

    @SerializedName("hTextBegin")
    @Expose
    private String textBegin;

    public List<Answer> getAnswers() {
        return answers;
    }

    public String getQuestionHeader() {
        return questionHeader;
    }

    public String getQuestion() {
        return question;
    }

    public String getTextBegin() {
        return textBegin;
    }

    /**
     * Static so that Gson can create it without an enclosing QuestionItem.
     */
    public static class Answer {
        @SerializedName("ord")
        @Expose
        private long order;

        @SerializedName("text")
        @Expose
        private String text;

        @SerializedName("to")
        @Expose
        private int to;

        @SerializedName("value")
        @Expose
        private String value;

        public long getOrder() {
            return order;
        }

        public String getText() {
            return text;
        }

        public int getTo() {
            return to;
        }

        public String getValue() {
            return value;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Testing getClass rather than using instanceof keeps a subclass instance from ever
            // equalling a plain Answer.
            if (o == null || getClass() != o.getClass()) return false;

            Answer answer = (Answer) o;

            if (to != answer.to) return false;
            if (order != answer.order) return false;
            if (text != null ? !text.equals(answer.text) : answer.text != null) return false;
            return value != null ? value.equals(answer.value) : answer.value == null;
        }

        @Override
        public int hashCode() {
            int result = text != null ? text.hashCode() : 0;
            result = 31 * result + to;
            // Folds the 64-bit order into 32 bits by XOR of its high and low halves; for order =
            // (1L << 32) | 5 this gives 1 ^ 5 = 4.
            result = 31 * result + (int) (order ^ (order >>> 32));
            result = 31 * result + (value != null ? value.hashCode() : 0);
            return result;
        }
    }


}
