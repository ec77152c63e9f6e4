/*
 * Holds one question node's content for the flow screens: the use case title, an opening text, the
 * question text and the answer buttons, each read and replaced through plain getters and setters.
 */
package com.zennevia.myallianz.extmodule.model.flow;

import java.util.ArrayList;
import java.util.List;

/**
 * Question node (QUE_DOMANDA_NORMALE): the use case title, an opening text, the question and its
 * answers.
 */
public class BaseQuestion extends FlowNodeBase {

    protected String titleUseCase;
    protected String topText;
    protected String text;
    /**
     * Starts empty, so a question with no answers yields an empty list; setAnswers stores the
     * caller's list itself in place of this one.
     */
    protected List<AnswerItem> answers = new ArrayList<>();

    public String getTitleUseCase() {
        return titleUseCase;
    }

    public void setTitleUseCase(String titleUseCase) {
        this.titleUseCase = titleUseCase;
    }

    public String getTopText() {
        return topText;
    }

    public void setTopText(String topText) {
        this.topText = topText;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<AnswerItem> getAnswers() {
        return answers;
    }

    public void setAnswers(List<AnswerItem> answers) {
        this.answers = answers;
    }

    /**
     * getSimpleName lets subclasses print their own class name, and the fields are labelled with
     * the workflow keys.
     */
    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "sTitleUsecase='" + titleUseCase + '\'' +
                ", hTextBegin='" + topText + '\'' +
                ", sQuestion='" + text + '\'' +
                ", answers=" + answers +
                '}';
    }
}
