/*
 * Maps one value to a result; apply may throw any Exception.
 */
package function;

public interface Function<T, R> {
    R apply(T t) throws Exception;
}
