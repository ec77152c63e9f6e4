package com.zennevia.extra.utils;

import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Number helpers: tolerant comparison of floating point values, rounding and random delays.
 */
public class MathUtils {
    private static final float FLOAT_EPSILON = 0.00001f;
    private static final double DOUBLE_EPSILON = 0.0000001d;
    private static final Random random = new Random();

    private MathUtils() {
    }

    public static boolean areFloatsEqual(float a, float b) {
        return Math.abs(a - b) < FLOAT_EPSILON;
    }

    public static boolean areDoublesEqual(double a, double b) {
        return Math.abs(a - b) < DOUBLE_EPSILON;
    }

    public static boolean areEqual(Float a, Float b) {
        if (a == null || b == null) {
            return a == b;
        }
        return areFloatsEqual(a, b);
    }

    /**
     * Random value from min to max, both included.
     */
    public static int randomInt(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }

    /**
     * Nearest multiple of step, for example 12 with step 5 gives 10 and 13 gives 15.
     */
    public static int roundToMultiple(int value, int step) {
        return Math.round(value / (float) step) * step;
    }

    public static long millisToMinutes(long millis) {
        return TimeUnit.MILLISECONDS.toMinutes(millis);
    }

    /**
     * Drops the digits after the third decimal, so 2.0019 gives 2.001.
     */
    public static double truncateToThreeDecimals(double value) {
        return ((long) (value * 1000d)) / 1000d;
    }
}
