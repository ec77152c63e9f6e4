/*
 * Consumes one value with no result; accept may throw Exception.
 */
package function;

public interface Consumer<T> {
    void accept(T t) throws Exception;
}
