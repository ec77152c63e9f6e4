package closeables

import N6.c_2

/**
 * Extension on any c_2; it returns whatever a() returns.
 */
fun <T : Any> c_2<T>.resolve() = a()
