package http;

import java.io.UnsupportedEncodingException;

public class UrlEncoder {
  /** Percent-encodes the given string */
  public static String encode(String value) {
    return encodeKeepingAscii(value, false);
  }

  private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

  /**
   * Percent-encodes all but unreserved characters. If alwaysKeepAscii is set,
   * characters taking more than one UTF-8 byte are left unencoded.
   */
  public static String encodeKeepingAscii(String url, boolean alwaysKeepAscii) {
    try {
      int length = url.length();
      StringBuilder result = new StringBuilder(length);
      int startPos = 0;
      for (int i = 0; i < length; i++) {
        char ch = url.charAt(i);
        // Unreserved characters are not copied one by one. They are appended in runs starting at
        // startPos.
        if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9')
            || ch == '-' || ch == '_' || ch == '.' || ch == '!' || ch == '~' || ch == '*' || ch == '\'' || ch == '(' || ch == ')')
          continue; // No escape needed for an unreserved char
        int end = i + (Character.isHighSurrogate(ch) && i + 1 < length
            && Character.isLowSurrogate(url.charAt(i + 1)) ? 2 : 1);
        byte[] bytes = url.substring(i, end).getBytes("UTF-8");
        int bytesCount = bytes.length;
        // With alwaysKeepAscii, characters needing several UTF-8 bytes are left as they are.
        if (bytesCount > 1 && alwaysKeepAscii) {
          i = end - 1;
          continue;
        }
        if (i > startPos)
          result.append(url.substring(startPos, i));
        startPos = end;
        i = end - 1;
        for (int j = 0; j < bytesCount; j++) {
          result.append('%');
          int v = bytes[j];
          // Java bytes are signed. For example, é is C3 A9: 0xC3 reads as -61, +256 gives 195,
          // 195/16 = 12 ('C') and 195%16 = 3, giving "%C3". A space gives "%20".
          if (v < 0)
            v += 256;
          result.append(HEX_DIGITS[v / 16]);
          result.append(HEX_DIGITS[v % 16]);
        }
      }
      // Appends the unencoded tail after the last escaped character.
      if (startPos < length)
        result.append(url.substring(startPos));
      return result.toString();
    } catch (UnsupportedEncodingException e) {
      // UTF-8 is always supported, so this is not expected to happen
      throw new RuntimeException(e);
    }
  }
}
