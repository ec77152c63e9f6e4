/*
 * A placeholder screen for a flow node that has no dedicated view: it shows the node identifier as
 * a title and, optionally, a workflow button. create sets the title only for a non-null node, and
 * setTitle hides the title when the identifier is null or empty. Button types 0 and 1 show an
 * action button or a red emergency-call button. Any other type, or a null button model, leaves the
 * button as the layout inflated it. Unlike the other flow views here, this one does no analytics
 * tracking and does not register on EventBus.
 */
package com.zennevia.myallianz.ui.flow.view.act;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.FlowNodeBase;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButton2;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;

public class NoModuleView extends LinearLayout {
    private SDFTextView titleView;
    private WorkflowButton workflowButton;

    public NoModuleView(Context context) {
        this(context, null);
    }

    public NoModuleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoModuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    /**
     * Both node and startButtonModel may be null; each null simply skips its part.
     */
    public static NoModuleView create(Context context, FlowNodeBase node, WorkflowButton2 startButtonModel) {
        NoModuleView view = new NoModuleView(context);
        if (node != null) {
            view.setTitle(node.getNodeIdentifier());
        }
        if (startButtonModel != null) {
            String labelButton = startButtonModel.getLabelButton();
            boolean isHomePage = startButtonModel.isHomepage();
            // With no default branch, an unknown type configures nothing, and no parent class or
            // analytics holder is given to the button.
            switch (startButtonModel.getButtonType()) {
                case 0:
                    view.showActionButton(labelButton, true, isHomePage);
                    break;
                case 1:
                    // Red is used for both the button text and the number colour, the phone icon
                    // is set, and the number stays hidden.
                    int buttonColor = ContextCompat.getColor(context, R.color.red);
                    view.showEmergencyButton(labelButton, buttonColor,
                            ContextCompat.getDrawable(context, R.drawable.ic_phone_white_24dp), null, false,
                            buttonColor, null);
                    break;
            }
        }
        return view;
    }

    protected void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_act_nomodule, this, true);
        titleView = view.findViewById(R.id.title);
        workflowButton = view.findViewById(R.id.nomodule_workflow_button);
    }

    /**
     * The button is made visible here; the enabled and homepage flags come from create's
     * arguments.
     */
    public void showActionButton(CharSequence text, boolean enabled, boolean goToHome) {
        workflowButton.setVisibility(View.VISIBLE);
        workflowButton.setButtonType(0);
        workflowButton.setText(text);
        workflowButton.setEnabled(enabled);
        workflowButton.setGoToHomepage(goToHome);
    }

    public void showEmergencyButton(CharSequence text, @ColorInt int textColor,
                                    @Nullable Drawable emergencyButtonDrawable,
                                    @Nullable CharSequence emergencyNumber, boolean emergencyNumberEnabled,
                                    @ColorInt int emergencyNumberColor, @Nullable Drawable emergencyNumberBackground) {
        // Type 1 marks the emergency-call variant; the remaining calls set its icon, number,
        // number visibility and colours.
        workflowButton.setVisibility(View.VISIBLE);
        workflowButton.setButtonType(1);
        workflowButton.setText(text);
        workflowButton.setTextColor(textColor);
        workflowButton.setEmergencyCallDrawable(emergencyButtonDrawable);
        workflowButton.setEmergencyNumber(emergencyNumber);
        workflowButton.setEmergencyNumberVisible(emergencyNumberEnabled);
        workflowButton.setEmergencyNumberTextColor(emergencyNumberColor);
        workflowButton.setEmergencyNumberBackground(emergencyNumberBackground);

    }

    public String getNodeId() {
        return "ACT_NO_MODULO_CAI";
    }

    public void setTitle(String title) {
        // With no title widget found, the call does nothing; an empty title hides the widget
        // instead of setting blank text.
        if (titleView != null) {
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(GONE);
            } else {
                titleView.setText(title);
                titleView.setVisibility(VISIBLE);
            }
        }
    }
}
