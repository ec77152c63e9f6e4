/*
 * Bit-mixing helpers on longs: mixPair scrambles only the low 32 bits, split into two 16-bit
 * halves, and finalMix runs xor-shift and multiply rounds.
 */
package textcodec;

public class Mixer {

  public static long mixPair(long h) {
    final short low = (short) (h & 0xffffL);
    final short high = (short) ((h >>> 16) & 0xffffL);
    final short x = (short) (low + high);
    final short y = (short) (rotate(x, 9) + low);
    final short z = (short) (high ^ low);
    final short rotated = rotate(low, 13);
    final short lowOut = (short) (rotated ^ z ^ (z << 5));
    final short midOut = rotate(z, 10);
    // The shorts are widened with their sign
    return ((midOut | ((long) y << 16)) << 16) | lowOut;
  }

  private static short rotate(short v, int i) {
    return (short) ((v << i) | (v >>> (32 - i)));
  }

  public static long finalMix(long k) {
    k ^= k >>> 33;
    k *= 0x62A9D9ED799705F5L;
    k ^= k >>> 28;
    k *= 0xCB24D0A5C88C35B3L;
    // The unsigned shift keeps the top 32 bits, so the result always lies between 0 and 2^32 - 1.
    return k >>> 32;
  }
}
