package textcodec;

public class StringDecoder {

  // Advances the state and mixes in the next character of the table
  private static long mixStep(int j, String[] strings, long h) {
    // The character lands only in bits 32 to 47, and mixPair reads only bits 0 to 31. The state
    // sequence is therefore independent of the table.
    return ((long) strings[j / 8191].charAt(j % 8191) << 32) ^ Mixer.mixPair(h);
  }

  /**
   * Decodes one string: the key gives the start offset in the table, the first
   * decoded value is the length and the following ones are the characters.
   */
  public static String decodeString(long val, String[] strings) {
    long h = Mixer.finalMix(val & 0xffffffffL);
    h = Mixer.mixPair(h);
    final long next = Mixer.mixPair(h);
    final int first = (int) ((val >>> 32) ^ (h >>> 32 & 0xffffL) ^ (next >>> 16 & 0xffff0000L));
    h = mixStep(first, strings, next);
    // The length is at most 65535, and zero gives an empty string.
    final int len = (int) ((h >>> 32) & 0xffffL);
    final char[] chars = new char[len];
    for (int i = 0; i < len; i++) {
      h = mixStep(first + i + 1, strings, h);
      chars[i] = (char) ((h >>> 32) & 0xffffL);
    }
    return new String(chars);
  }
}
