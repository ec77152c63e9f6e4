/*
 * Generic interface pairing a test on values of T with a producer of T.
 */
package app.util;

public interface Filter2<T> {
    boolean accepts(T t);

    T produce();
}
