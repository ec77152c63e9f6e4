/*
 * Singleton navigation configuration that exposes one screen link, built around a
 * DeleteAccountContentScreen created once at class load, through a static list filled in a static
 * initializer.
 */
package app.screens;

import java.util.ArrayList;
import java.util.List;

import navigation.NavigationConfiguration;
import navigation.ScreenLink;

public class DeleteAccountScreenRegistry implements NavigationConfiguration {
    public static final ScreenLink deleteAccountScreen = new ScreenLink("DeleteAccountScreen", 0, new DeleteAccountContentScreen(), null);

    private static final List<ScreenLink> screens = new ArrayList<>();
    private static final DeleteAccountScreenRegistry instance = new DeleteAccountScreenRegistry();

    private DeleteAccountScreenRegistry() {
    }

    @Override
    public boolean isEnabled() {
        // Returns false unconditionally, so callers of isEnabled always see this configuration as
        // disabled.
        return false;
    }

    @Override
    public List<ScreenLink> getScreenLinks() {
        return screens;
    }

    public static DeleteAccountScreenRegistry getInstance() {
        return instance;
    }

    static {
        // Static initializers run in textual order, so deleteAccountScreen is already assigned
        // when it is added here.
        screens.add(deleteAccountScreen);
    }
}
