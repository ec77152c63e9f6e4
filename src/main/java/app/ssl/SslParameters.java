package app.ssl;

import config.ConfigParameters;

/**
 * Declares no fields of its own; every parameter comes from ConfigParameters.
 */
public class SslParameters extends ConfigParameters {
}
