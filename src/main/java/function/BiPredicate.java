/*
 * Tests two values to a boolean; test may throw any Exception.
 */
package function;

public interface BiPredicate<T1, T2> {

    boolean test(T1 v1, T2 v2) throws Exception;
}
