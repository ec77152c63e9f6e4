/*
 * Compound view that inflates a fixed layout into itself and shows a step number, a description
 * and an optional action button. The XML attributes are read once during construction and passed
 * through the same public setters that callers use later, so XML and code give the same result.
 * Callers reach the button through getButton or setStepButtonOnClickListener, and setStepButton
 * hides it whenever its text is null or empty.
 */
package com.zennevia.extra.views;

import com.zennevia.myallianz.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennevia.myallianz.R;

public class SDNumberedStepView extends LinearLayout {


    private TextView stepNumberView;
    private TextView descriptionView;
    private Button stepButton;

    public SDNumberedStepView(Context context) {
        this(context, null);
    }

    public SDNumberedStepView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SDNumberedStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs, defStyleAttr);
    }

    /**
     * Inflates layout_numbered_step with this view as the parent, so the three findViewById
     * lookups below must run after the inflate or they would find nothing.
     */
    private void initViews(AttributeSet attrs, int defStyleAttr) {
        View.inflate(getContext(), R.layout.layout_numbered_step, this);
        stepNumberView = findViewById(R.id.step_number_text);
        descriptionView = findViewById(R.id.step_description_text);
        stepButton = findViewById(R.id.step_action_button);
        // Indices into R.styleable.SDNumberedStepView: 2 is the step number, 1 the description,
        // 0 the button text. They must match that array's order.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SDNumberedStepView);
        String stepNumber = null;
        String description = null;
        String stepButtomText = null;
        // The reads sit in a try so the TypedArray is recycled even if one of them throws; each
        // value stays null when its attribute is absent or attrs is null.
        try {
            stepNumber = typedArray.getString(R.styleable.SDNumberedStepView_stepNumber);
             description = typedArray.getString(R.styleable.SDNumberedStepView_description);
             stepButtomText = typedArray.getString(R.styleable.SDNumberedStepView_stepButtomText);
        }finally {
            typedArray.recycle();
        }

        // The setters run after recycle because they only use the copied strings; a null number or
        // description simply leaves that text empty.
        setStepNumber(stepNumber);
        setDescription(description);
        setStepButton(stepButtomText);


    }

    /**
     * Gives callers direct access to the inner button; its visibility is still driven by
     * setStepButton.
     */
    public Button getButton(){
        return stepButton;
    }

    public void setDescription(String text){
        descriptionView.setText(text);
        invalidate();
    }

    public void setStepButton(String text){
        // Visibility follows the text: null or zero-length text gives GONE, anything else VISIBLE.
        stepButton.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        // Empty text leaves the previous label in place and only hides the button.
        if(!TextUtils.isEmpty(text))
            stepButton.setText(text);
        invalidate();
    }
    public void setStepButtonOnClickListener(View.OnClickListener listener){
        stepButton.setOnClickListener(listener);
    }
    public void setStepNumber(String text){
        stepNumberView.setText(text);
        invalidate();
    }

}
