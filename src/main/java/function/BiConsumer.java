/*
 * Consumes two values with no result; accept may throw Exception.
 */
package function;

public interface BiConsumer<T1, T2> {
    void accept(T1 v1, T2 v2) throws Exception;
}
