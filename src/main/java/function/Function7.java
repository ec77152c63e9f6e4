/*
 * Declares no methods; carries seven argument type parameters and a result.
 */
package function;

public interface Function7<T1, T2, T3, T4, T5, T6, T7, R> {
}
