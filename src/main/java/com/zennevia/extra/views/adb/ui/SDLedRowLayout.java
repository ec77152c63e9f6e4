/*
 * Shows one tappable row: a text line converted by HtmlUtils.fromHtml into styled text, with a
 * drawable at each end. bind fills the text view from a RowItem and attaches a click handler that
 * passes the item to onRowClicked. That method forwards it to the listener set through
 * setLedRowEventListener, so the layout acts as both receiver and relay of row clicks.
 */
package com.zennevia.extra.views.adb.ui;

import app.presentation.HtmlUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.zennevia.myallianz.R;

public class SDLedRowLayout extends LinearLayout implements RowListener {

	private TextView textView;
	/**
	 * Single downstream receiver; setting a new one replaces the old.
	 */
	private RowListener listener;

	public static class RowItem {

		private int leftIconRes;
		private int rightIconRes;
		private String text;

		private RowItem(RowItem.Builder builder) {
			setRightIconRes(builder.rightIconRes);
			setLeftIconRes(builder.leftIconRes);
			setText(builder.text);
		}

		public int getLeftIconRes() {
			return leftIconRes;
		}

		public int getRightIconRes() {
			return rightIconRes;
		}

		public String getText() {
			return text;
		}

		public void setLeftIconRes(int leftIconRes) {
			this.leftIconRes = leftIconRes;
		}

		public void setRightIconRes(int rightIconRes) {
			this.rightIconRes = rightIconRes;
		}

		public void setText(String text) {
			this.text = text;
		}

		public static final class Builder {
			private int leftIconRes;
			private int rightIconRes;
			private String text;


			public SDLedRowLayout.RowItem.Builder setLeftIconRes(int leftIconRes) {
				this.leftIconRes = leftIconRes;
				return this;
			}

			public SDLedRowLayout.RowItem.Builder setRightIconRes(int rightIconRes) {
				this.rightIconRes = rightIconRes;
				return this;
			}

			public SDLedRowLayout.RowItem.Builder setText(String text) {
				this.text = text;
				return this;
			}

			public SDLedRowLayout.RowItem build() {
				return new SDLedRowLayout.RowItem(this);
			}
		}

	}


	public SDLedRowLayout(Context context) {
		super(context);

		init(context, null);
	}

	public SDLedRowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context, attrs);
	}


	private void init(Context context, AttributeSet attrs) {
		LayoutInflater.from(context).inflate(
			R.layout.layout_sd_led_row,
			this,
			true
		);

		setOrientation(LinearLayout.VERTICAL);

		textView = findViewById(R.id.sd_led_row_text_view);

	}


	/**
	 * Both icon ids must be valid drawable resources, because ContextCompat.getDrawable throws for
	 * an id it cannot resolve, such as 0. The drawables go into the left and right slots at their
	 * intrinsic sizes.
	 */
	public void bind(RowItem item) {
		Spanned text = HtmlUtils.fromHtml(item.getText());

		textView.setText(text);

		Drawable leftIcon = ContextCompat.getDrawable(getContext(), item.getLeftIconRes());

		Drawable rightIcon = ContextCompat.getDrawable(getContext(), item.getRightIconRes());

		textView.setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, rightIcon, null);

		// Each bind replaces the text view's click listener, so only the most recently bound item
		// is reported; that item is captured by the anonymous listener.
		textView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				onRowClicked(item);
			}
		});
	}


	public void setLedRowEventListener(RowListener listener) {
		this.listener = listener;
	}

	@Override
	public void onRowClicked(RowItem item) {
		// Clicks arriving before a listener is set, or after it is set to null, are dropped.
		if (listener != null) listener.onRowClicked(item);
	}

}
