package com.zennevia.extra.views;

import com.zennevia.myallianz.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;
import com.zennevia.myallianz.R;

/**
 * Error view with a title, an HTML description and a button. Each part is hidden when its text is
 * null.
 */
public class SDWorkflowLikeErrorLayout extends ConstraintLayout {
	private SDFTextView titleView;
	private HtmlTextView descriptionView;
	private WorkflowButton buttonView;

	public SDWorkflowLikeErrorLayout(Context context) {
		super(context);
		init(context, null);
	}

	public SDWorkflowLikeErrorLayout(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		init(context, attributeSet);
	}

	private void init(Context context, AttributeSet attributeSet) {
		String string;
		String string2;
		String string3;
		LayoutInflater.from(context).inflate(R.layout.error_view, this, true);
		if (attributeSet != null) {
			TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.SDWorkflowLikeErrorLayout, 0, 0);
			// Styleable indices are 2 for the title, 1 for the description and 0 for the button
			// label.
			string3 = obtainStyledAttributes.getString(2);
			string2 = obtainStyledAttributes.getString(1);
			string = obtainStyledAttributes.getString(0);
			obtainStyledAttributes.recycle();
		} else {
			string = null;
			string3 = null;
			string2 = null;
		}
		this.titleView = findViewById(R.id.errorLayoutTitle);
		this.descriptionView = findViewById(R.id.errorLayoutDescription);
		this.buttonView = findViewById(R.id.errorLayoutButton);
		// With no button label, or no attributes at all, the button shows the home label and goes
		// to the homepage. After init the button is therefore always visible.
		if (string == null) {
			string = context.getString(R.string.Common_Button_Home);
			this.buttonView.setGoToHomepage(true);
		}
		setTitleText(string3);
		setDescriptionText(string2);
		setButtonText(string);
	}

	/**
	 * Returns "" when the view is not bound.
	 */
	public CharSequence getDescriptionText() {
		HtmlTextView htmlTextView = this.descriptionView;
		return htmlTextView != null ? htmlTextView.getText() : "";
	}

	public CharSequence getTitleText() {
		SDFTextView sDFTextView = this.titleView;
		return sDFTextView != null ? sDFTextView.getText() : "";
	}

	public void setButtonOwner(Class cls) {
		WorkflowButton workflowButton = this.buttonView;
		if (workflowButton != null) {
			workflowButton.setParentViewClass(cls);
		}
	}

	public void setButtonText(String str) {
		WorkflowButton workflowButton = this.buttonView;
		if (workflowButton != null) {
			if (str != null) {
				workflowButton.setText(str);
				this.buttonView.setVisibility(0);
				return;
			}
			workflowButton.setVisibility(8);
		}
	}

	public void setDescriptionText(String str) {
		HtmlTextView htmlTextView = this.descriptionView;
		if (htmlTextView != null) {
			if (str != null) {
				htmlTextView.setHtmlText(str);
				this.descriptionView.setVisibility(0);
				return;
			}
			htmlTextView.setVisibility(8);
		}
	}

	public void setTitleText(String str) {
		SDFTextView sDFTextView = this.titleView;
		if (sDFTextView != null) {
			// The title also hides on an empty string, while description and button hide only on
			// null. An empty button label still shows the button.
			if (!TextUtils.isEmpty(str)) {
				this.titleView.setText(str);
				this.titleView.setVisibility(0);
				return;
			}
			sDFTextView.setVisibility(8);
		}
	}
}
