package closeables

import kotlin.reflect.KClass

/**
 * Extension on any KClass; it returns the class's qualifiedName.
 */
fun <T : Any> KClass<T>.resolve() = qualifiedName
