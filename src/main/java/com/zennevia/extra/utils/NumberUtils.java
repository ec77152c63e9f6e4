package com.zennevia.extra.utils;

import java.text.NumberFormat;
import java.util.Locale;

public final class NumberUtils {

    /**
     * Questo metodo formatta il numero fornito settando la precisione fin al centesimo (anche se il numero è 0)
     * e separando le migliaia con il punto con il formato consueto italiano
     */
    public static String formatCurrency(float number) {
        NumberFormat decimalFormat = NumberFormat.getNumberInstance(Locale.ITALY);
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setMinimumFractionDigits(2);
        return  decimalFormat.format(number);
    }

    /**
     * Questo metodo calcola la proporzione.
     */
    public static double computeProportion(double a,double b,double c,double d,double x) {
        double result = (a*b*x)/(c*d);
        return result;
    }

    public static double standardize(double value, double mean, double deviation) {
        double result = (value - mean) / deviation;
        return result;
    }
}
