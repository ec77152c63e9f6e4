package app.ssl;

/**
 * {@code SslSecureRandom} is the configuration entry for the secure random number generator.
 */
public class SslSecureRandom {
}
