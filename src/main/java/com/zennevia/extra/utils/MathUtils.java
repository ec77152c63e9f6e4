package com.zennevia.extra.utils;

import java.util.Objects;
import java.util.Random;

/**
 * Number helpers: equality of floating-point values within a small tolerance, rounding, random
 * delays and time units.
 */
public final class MathUtils {

    /** Two float or double values closer than this are equal. */
    private static final double EPSILON = 1e-6;

    private static final Random random = new Random();

    private MathUtils() {
    }

    public static boolean areFloatsEqual(float a, float b) {
        return Math.abs(a - b) < EPSILON;
    }

    public static boolean areDoublesEqual(double a, double b) {
        return Math.abs(a - b) < EPSILON;
    }

    /** Null-safe equality; Float and Double values are compared within the tolerance. */
    public static boolean areEqual(Object a, Object b) {
        if (a instanceof Number && b instanceof Number && (a instanceof Float || a instanceof Double)) {
            return areDoublesEqual(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return Objects.equals(a, b);
    }

    /** A random int from min (inclusive) to max (exclusive). */
    public static int randomInt(int min, int max) {
        return min + random.nextInt(max - min);
    }

    /** The value rounded to the nearest multiple: roundToMultiple(13, 5) is 15. */
    public static int roundToMultiple(int value, int multiple) {
        return Math.round(value / (float) multiple) * multiple;
    }

    public static long millisToMinutes(long millis) {
        return millis / 60000L;
    }

    /** The value cut (not rounded) after the third decimal: 2.0019 gives 2.001. */
    public static double truncateToThreeDecimals(double value) {
        return ((long) (value * 1000)) / 1000.0;
    }
}
