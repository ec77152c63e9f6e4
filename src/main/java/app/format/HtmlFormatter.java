package app.format;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Texts with simple HTML markup and "#name#" placeholders: placeholder replacement and conversion
 * to styled text. Besides the HTML tags, &lt;bold&gt; marks bold text and line breaks are kept.
 */
public class HtmlFormatter {

    private HtmlFormatter() {
    }

    /**
     * Replaces every placeholder in the text with the value, or with nothing when the value is null.
     */
    public static CharSequence replacePlaceholder(CharSequence text, String value, String placeholder) {
        if (text == null) {
            return "";
        }
        return TextUtils.replace(text, new String[]{placeholder}, new CharSequence[]{value != null ? value : ""});
    }

    public static CharSequence replaceUserPhone(CharSequence text, String phone, String placeholder) {
        return replacePlaceholder(text, phone, placeholder);
    }

    public static Spannable toSpannable(TextView textView, String text) {
        return new SpannableString(fromHtml(text));
    }

    public static void setHtmlText(TextView textView, String text) {
        textView.setText(fromHtml(text));
    }

    public static void setHtml(TextView textView, String text) {
        setHtmlText(textView, text);
    }

    /**
     * Text without markup: placeholders and tags are shown as they are.
     */
    public static void setPlainText(TextView textView, String text) {
        textView.setText((CharSequence) (text != null ? text : ""));
    }

    private static CharSequence fromHtml(String text) {
        if (text == null) {
            return "";
        }
        String html = text.replace("<bold>", "<b>").replace("</bold>", "</b>").replace("\n", "<br>");
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
