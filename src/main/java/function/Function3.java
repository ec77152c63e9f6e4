/*
 * Maps three values to a result; apply may throw any Exception.
 */
package function;

public interface Function3<T1, T2, T3, R> {
    R apply(T1 v1, T2 v2, T3 v3) throws Exception;
}
