package app.ssl;

import mapping.TypeMapping;

/**
 * {@link SslBindings} registers the property types of the SSL configuration.
 */
public class SslBindings {

    /**
     * {@link #registerSslTypes(TypeMapping)} registers the SSL property types into the given mapping.
     *
     * @param mapping the {@link TypeMapping} receiving the property types
     */
    public static void registerSslTypes(TypeMapping mapping) {
        // Every SSL setting hangs off the "ssl" property of BaseEvent. The key store and trust
        // store share KeyStoreSettings, so both accept the same fields.
        mapping.addProperty(BaseEvent.class, "ssl", SslSettings.class);
        mapping.addProperty(SslSettings.class, "parameters", SslParameters.class);
        mapping.addProperty(SslSettings.class, "keyStore", KeyStoreSettings.class);
        mapping.addProperty(SslSettings.class, "trustStore", KeyStoreSettings.class);
        mapping.addProperty(SslSettings.class, "keyManagerFactory", KeyManagerFactorySettings.class);
        mapping.addProperty(SslSettings.class, "trustManagerFactory", TrustManagerFactorySettings.class);
        mapping.addProperty(SslSettings.class, "secureRandom", SslSecureRandom.class);
    }
}
