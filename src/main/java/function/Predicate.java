/*
 * Tests one value to a boolean; test may throw any Exception.
 */
package function;

public interface Predicate<T> {
    boolean test(T t) throws Exception;
}
