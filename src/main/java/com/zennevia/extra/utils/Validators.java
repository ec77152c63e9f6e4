/*
 * Static input checks, mostly regular expressions compiled on each call, for identifiers, email,
 * passwords, phone numbers and Italian tax codes.
 */
package com.zennevia.extra.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class Validators {
    /**
     * Expects five hyphen-separated groups of 8, 4, 4, 4 and 12 ASCII letters or digits; letters
     * beyond a–f are accepted.
     */
    public static boolean isGuid(final String input) {
        return Pattern.compile("[0-9a-zA-Z]{8}-[0-9a-zA-Z]{4}-[0-9a-zA-Z]{4}-[0-9a-zA-Z]{4}-[0-9a-zA-Z]{12}").matcher(input).matches();
    }

    public static boolean isValidEmail(final String input) {
        return TextFormatUtils.isValidEmail(input);
    }

    public static boolean matchesRegex(final String input, final String regex) {
        return Pattern.compile(regex).matcher(input).matches();
    }

    /**
     * Requires 10 to 20 characters drawn only from ASCII letters, digits and the listed symbols,
     * with at least one digit, one lowercase letter, one uppercase letter and one symbol. For
     * example, "Abcdefgh1!" passes, while "abcdefgh1!" fails for lacking an uppercase letter.
     */
    public static boolean isValidPassword(final String input) {
        if (TextUtils.isEmpty(input)) return false;

        return Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[\\!\\%\\@\\#\\$\\^\\*\\?\\_\\-\\~\\.\\(\\)\\=])[a-zA-Z0-9\\!\\%\\@\\#\\$\\^\\*\\?_\\-\\~\\.\\(\\)\\=]{10,20}$").matcher(input).matches();
    }

    /**
     * The number must be digits only. With prefix "+39" or "0039" it needs 9 or 10 digits, with
     * any other prefix 7 to 13. So "3331234567" passes with "+39", and "12345678" fails with it.
     */
    public static boolean isValidPhoneWithPrefix(final String prefix, String number) {
        if (TextUtils.isEmpty(prefix) || TextUtils.isEmpty(number)) return false;
        if (!TextUtils.isDigitsOnly(number)) return false;

        boolean italian = "+39".equals(prefix) || "0039".equals(prefix);
        int length = 0;

        number = number.trim();

        if (TextUtils.isEmpty(number)) return false;

        length = number.length();

        return italian ? length >= 9 && length <= 10 : length >= 7 && length <= 13;
    }

    /**
     * Accepts a leading "+" or digit followed by 7 to 16 digits, so the total length is 8 to 17
     * characters.
     */
    public static boolean isValidPhoneNumber(final String input) {
        if (TextUtils.isEmpty(input)) return false;

        return Pattern.compile("^(\\+|\\d)[0-9]{7,16}$").matcher(input).matches();
    }

    public static boolean isAlphabetic(final String input) {
        return Pattern.compile("[a-zA-Z]+").matcher(input).matches();
    }

    /**
     * Exactly 11 digits; the length check rejects longer input before the pattern runs.
     */
    public static boolean isValidVatNumber(final String input) {
        if (TextUtils.isEmpty(input)) return false;

        if (input.length() > 11) return false;

        return Pattern.compile("(^[0-9]{11})$").matcher(input).matches();
    }

    public static boolean isValidFiscalCode(final String input) {
        if (TextUtils.isEmpty(input)) return false;

        // Input longer than 16 characters is rejected before matching; the longest accepted form
        // is the 16-character personal code.
        if (input.length() > 16) return false;

        // 6 alfa - 2 digit - 1 alfa - 2 digit - 1 alfa - (alfanum 3) - 1 alfa
        // or 11 digits, 7 digits, or 2 letters followed by 5 digits
        return Pattern.compile("(([A-Z]|[a-z]){6}[0-9]{2}([A-Z]|[a-z]){1}[0-9]{2}([A-Z]|[a-z]){1}([A-Z]|[a-z]|[0-9]){3}([A-Z]|[a-z]){1})|^([0-9]{11})$|^([0-9]{7})$|^(([A-Z]|[a-z]){2}[0-9]{5})$").matcher(input).matches();
    }
}
