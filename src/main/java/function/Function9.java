/*
 * Declares no methods; carries nine argument type parameters and a result.
 */
package function;

public interface Function9<T1, T2, T3, T4, T5, T6, T7, T8, T9, R> {
}
