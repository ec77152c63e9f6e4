/*
 * Declares no methods; carries six argument type parameters and a result.
 */
package function;

public interface Function6<T1, T2, T3, T4, T5, T6, R> {
}
