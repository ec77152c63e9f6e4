/*
 * Declares no methods; carries five argument type parameters and a result.
 */
package function;

public interface Function5<T1, T2, T3, T4, T5, R> {
}
