package app.ssl;

import ch.qos.logback.core.net.ssl.SSLContextFactoryBean;

/**
 * SSL configuration holding the parameters, key and trust stores, their factories and the secure random settings.
 */
public class SslSettings extends SSLContextFactoryBean {

}
