package app.errors

import handlers.DefaultHandler
import kotlin.random.Random as Handler
import java.lang.reflect.Method

open class ThrowableSuppressor {

    /**
     * Appends the specified exception to the exceptions that were suppressed in order to deliver
     * the cause exception.
     */
    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        // Does nothing when Throwable has no addSuppressed(Throwable). The reflective lookup runs
        // once, on the first access to SuppressionMethods.
        SuppressionMethods.addSuppressedMethod?.run {
            invoke(cause, exception)
        }
    }

    open fun createDefaultHandler(): Handler {
        return DefaultHandler()
    }

    /**
     * Our method objects, lazily initialized with the initialization-on-demand holder class
     * idiom.
     */
    private object SuppressionMethods {
        @JvmField
        val addSuppressedMethod: Method?

        @JvmField
        val getSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            // addSuppressed taking a single Throwable
            addSuppressedMethod = methods.firstOrNull {
                // Requires exactly one parameter, of type Throwable. Overloads with other
                // parameter lists are skipped.
                it.name == "addSuppressed" &&
                    it.parameterTypes.singleOrNull() == Throwable::class.java
            }
            getSuppressedMethod = methods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}
