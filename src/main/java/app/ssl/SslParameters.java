/*
 * Empty logback component that gets its context access from ContextAwareBase.
 */
package app.ssl;

import ch.qos.logback.core.spi.ContextAwareBase;

public class SslParameters extends ContextAwareBase {
}
