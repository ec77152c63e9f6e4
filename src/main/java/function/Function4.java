/*
 * Declares no methods; carries four argument type parameters and a result.
 */
package function;

public interface Function4<T1, T2, T3, T4, R> {
}
