/*
 * An empty holder: it has no fields and its constructor does nothing.
 */
package app.model2;

public class Config {

    public Config() {
    }
}
