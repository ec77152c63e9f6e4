package app.presentation;

import android.text.Html;
import android.text.Spanned;

public class HtmlUtils {

    /**
     * Parses an HTML string into styled text in legacy mode.
     *
     * @param html HTML string
     * @return Spanned formatted text
     */
    public static Spanned fromHtml(String html) {
        // This two-argument Html.fromHtml overload requires Android API level 24 or higher.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
