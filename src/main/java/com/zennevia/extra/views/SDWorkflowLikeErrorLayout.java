/*
 * Error view that inflates error_view and shows a title, an HTML description and a workflow
 * button. init reads title, description and button text from XML attributes when they are given,
 * then applies them through the public setters. Each setter hides its view when the text is
 * missing. A missing button label falls back to the home string and switches the button to go to
 * the homepage, so after init the button is always visible.
 */
package com.zennevia.extra.views;

import com.zennevia.myallianz.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;
import com.zennevia.myallianz.R;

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
		String buttonText;
		String descriptionText;
		String titleText;
		LayoutInflater.from(context).inflate(R.layout.error_view, this, true);
		if (attributeSet != null) {
			// Styleable indices 2, 1 and 0 hold the title, description and button text. The
			// TypedArray is recycled straight after reading and must not be used later.
			TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.SDWorkflowLikeErrorLayout, 0, 0);
			titleText = attributes.getString(2);
			descriptionText = attributes.getString(1);
			buttonText = attributes.getString(0);
			attributes.recycle();
		} else {
			buttonText = null;
			titleText = null;
			descriptionText = null;
		}
		this.titleView = findViewById(R.id.errorLayoutTitle);
		this.descriptionView = findViewById(R.id.errorLayoutDescription);
		this.buttonView = findViewById(R.id.errorLayoutButton);
		// This covers both a missing attribute set and a missing button attribute, so init never
		// passes null to setButtonText.
		if (buttonText == null) {
			buttonText = context.getString(R.string.Common_Button_Home);
			this.buttonView.setGoToHomepage(true);
		}
		setTitleText(titleText);
		setDescriptionText(descriptionText);
		setButtonText(buttonText);
	}

	/**
	 * Returns an empty string when the view is absent from the layout.
	 */
	public CharSequence getDescriptionText() {
		return this.descriptionView != null ? this.descriptionView.getText() : "";
	}

	public CharSequence getTitleText() {
		return this.titleView != null ? this.titleView.getText() : "";
	}

	/**
	 * Hands the class to the button through setParentViewClass.
	 */
	public void setButtonOwner(Class cls) {
		if (this.buttonView != null) {
			this.buttonView.setParentViewClass(cls);
		}
	}

	public void setButtonText(String text) {
		if (this.buttonView != null) {
			if (text != null) {
				this.buttonView.setText(text);
				this.buttonView.setVisibility(View.VISIBLE);
				return;
			}
			this.buttonView.setVisibility(View.GONE);
		}
	}

	/**
	 * Only null hides the description, so an empty string leaves it visible but blank, unlike the
	 * title.
	 */
	public void setDescriptionText(String text) {
		if (this.descriptionView != null) {
			if (text != null) {
				this.descriptionView.setHtmlText(text);
				this.descriptionView.setVisibility(View.VISIBLE);
				return;
			}
			this.descriptionView.setVisibility(View.GONE);
		}
	}

	/**
	 * TextUtils.isEmpty treats null and "" alike, so either one hides the title.
	 */
	public void setTitleText(String text) {
		if (this.titleView != null) {
			if (!TextUtils.isEmpty(text)) {
				this.titleView.setText(text);
				this.titleView.setVisibility(View.VISIBLE);
				return;
			}
			this.titleView.setVisibility(View.GONE);
		}
	}
}
