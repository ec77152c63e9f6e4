/*
 * Declares no methods; carries eight argument type parameters and a result.
 */
package function;

public interface Function8<T1, T2, T3, T4, T5, T6, T7, T8, R> {
}
