package closeables

import kotlin.reflect.KClass

/**
 * Extension on any c_2; it returns whatever a() returns.
 */
fun <T : Any> KClass<T>.resolve() = qualifiedName
