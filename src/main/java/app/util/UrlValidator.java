package app.util;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * The pattern a web address must match to be opened: the platform's web URL pattern.
 */
public final class UrlValidator {
    public static final Pattern WEB_URL = Patterns.WEB_URL;
    public static final Pattern URL_PATTERN = WEB_URL;
    public static final Pattern pattern = WEB_URL;

    private UrlValidator() {
    }
}
