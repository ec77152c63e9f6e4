/*
 * Text view that sends plain text or HTML through HtmlFormatter and falls back to the superclass's
 * two-argument setText when formatting throws. The constructor applies the regular font from a
 * string resource.
 */
package com.zennevia.myallianz.ui.flow.view;

import app.event.ValidatedItemEvent;
import app.typography.FontStyler;
import app.userdata.UserDataTextView;

import android.content.Context;
import android.util.AttributeSet;

import com.zennevia.myallianz.R;

import app.format.HtmlFormatter;

import subscription.Subscribe;

public class HtmlTextView extends UserDataTextView {

    public HtmlTextView(Context context) {
        this(context, null);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        // Uses the theme's htmlTextViewStyle attribute as the default style.
        this(context, attrs, R.attr.htmlTextViewStyle);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        FontStyler.applyTypeface(this, context, context.getString(R.string.font_reg));
    }

    @Override
    @Subscribe
    public void onConsumeDataRetrieveUserDataResponseEvent(ValidatedItemEvent event) {
        // Re-declared only to carry @Subscribe on this class; the behaviour is entirely the
        // superclass's.
        super.onConsumeDataRetrieveUserDataResponseEvent(event);
    }

    @Override
    public void setText(String text) {
        try
        {
            HtmlFormatter.setPlainText(this, text);
        }
        catch (Exception ex)
        {
            // Any exception from the formatter falls back to showing the raw string unformatted.
            setText(text, null);
        }
    }

    public void setHtmlText(String text) {
        try
        {
            HtmlFormatter.setHtml(this,  text);
        }
        catch (Exception ex)
        {
            // HTML that fails to format is shown as raw text, tags included.
            setText(text, null);
        }
    }
}
