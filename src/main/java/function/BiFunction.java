/*
 * Maps two values to a result; apply may throw any Exception.
 */
package function;

public interface BiFunction<T1, T2, R> {
    R apply(T1 v1, T2 v2) throws Exception;
}
