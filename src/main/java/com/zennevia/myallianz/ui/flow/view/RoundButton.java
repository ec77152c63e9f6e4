/*
 * Button that posts an AnswerEvent with its answer id and answer object each time it is clicked.
 */
package com.zennevia.myallianz.ui.flow.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.baseandroid.events.Event;
import com.zennevia.myallianz.extmodule.model.flow.AnswerItem;
import com.zennevia.myallianz.extmodule.widget.font.SDFButton;

import com.zennevia.myallianz.R;

import eventbus.EventBus;

public class RoundButton extends SDFButton {
  private int        answerId;
  private AnswerItem answerObject;

  public RoundButton(Context context) {
    this(context, null);
  }

  public RoundButton(Context context, AttributeSet attrs) {
    // Falls back to the roundButtonStyle theme attribute.
    this(context, attrs, R.attr.roundButtonStyle);
  }

  public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(context, attrs, defStyleAttr);
  }

  private void onButtonClicked(final View view) {
    EventBus.post(new AnswerEvent(answerId, answerObject));
  }

  /**
   * With attrs, the id comes from the answerId attribute and defaults to -1 when it is absent.
   * Without attrs, it stays 0 until setAnswerId is called. The click listener is installed either
   * way.
   */
  protected void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
    if (attrs != null) {
      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundButton, defStyleAttr, R.style.RoundButtonStyle);
      answerId = array.getInt(R.styleable.RoundButton_answerId, -1);
      array.recycle();
    }

    setOnClickListener(this::onButtonClicked);
  }

  public void setAnswerId(int answerId) {
    this.answerId = answerId;
  }

  /**
   * Stored as given and sent with every later click, including null.
   */
  public void setAnswerObject(AnswerItem answerObject) {
    this.answerObject = answerObject;
  }

  /**
   * Holds the id and answer item from the click that posted it, for subscribers to read.
   */
  @Event(type = Event.Type.UI)
  public static class AnswerEvent {
    private final int        answerId;
    private final AnswerItem answerObject;

    public AnswerEvent(int answerId, AnswerItem answerObject) {
      this.answerId = answerId;
      this.answerObject = answerObject;
    }

    public int getAnswerId() {
      return answerId;
    }

    public AnswerItem getAnswerObject() {
      return answerObject;
    }
  }
}
