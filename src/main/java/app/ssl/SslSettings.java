package app.ssl;

/**
 * SSL configuration holding the parameters, key and trust stores, their factories and the secure random settings.
 */
public class SslSettings extends SslSettingsBase {

}
