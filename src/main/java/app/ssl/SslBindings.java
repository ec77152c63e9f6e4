package app.ssl;

import ch.qos.logback.core.joran.spi.DefaultNestedComponentRegistry;
import ch.qos.logback.core.net.ssl.KeyManagerFactoryFactoryBean;
import ch.qos.logback.core.net.ssl.KeyStoreFactoryBean;
import ch.qos.logback.core.net.ssl.SSLComponent;
import ch.qos.logback.core.net.ssl.SSLParametersConfiguration;
import ch.qos.logback.core.net.ssl.SecureRandomFactoryBean;
import ch.qos.logback.core.net.ssl.TrustManagerFactoryFactoryBean;

/**
 * {@link SslBindings} registers the property types of the SSL configuration.
 */
public class SslBindings {

    /**
     * {@link #registerSslTypes(TypeMapping)} registers the SSL property types into the given mapping.
     *
     * @param mapping the {@link TypeMapping} receiving the property types
     */
    public static void registerSslTypes(DefaultNestedComponentRegistry mapping) {
        // Every SSL setting hangs off the "ssl" property of BaseEvent. The key store and trust
        // store share KeyStoreSettings, so both accept the same fields.
        mapping.add(SSLComponent.class, "ssl", SslSettings.class);
        mapping.add(SslSettings.class, "parameters", SSLParametersConfiguration.class);
        mapping.add(SslSettings.class, "keyStore", KeyStoreFactoryBean.class);
        mapping.add(SslSettings.class, "trustStore", KeyStoreFactoryBean.class);
        mapping.add(SslSettings.class, "keyManagerFactory", KeyManagerFactoryFactoryBean.class);
        mapping.add(SslSettings.class, "trustManagerFactory", TrustManagerFactoryFactoryBean.class);
        mapping.add(SslSettings.class, "secureRandom", SecureRandomFactoryBean.class);
    }
}
