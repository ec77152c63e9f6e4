package app.presentation2;

import java.util.ArrayList;
import java.util.List;

import navigation.NavigationConfiguration;
import navigation.ScreenLink;

/**
 * Screen registry for the presentation screens.
 */
public class PresentationScreenRegistry implements NavigationConfiguration {

    /** First page of the presentation. */
    public static final ScreenLink upliftLink = new ScreenLink("PRESENTATION_SCREEN_UPLIFT", 0,
            new PresentationUpliftScreen(),
            null);

    /**
     * upliftLink is declared above this block, so it is already set when added.
     */
    private static final List<ScreenLink> screenLinks = new ArrayList<>();
    static {
        screenLinks.add(upliftLink);
    }

    private static final PresentationScreenRegistry instance = new PresentationScreenRegistry();

    private PresentationScreenRegistry() { }

    public static PresentationScreenRegistry getInstance() {
        return instance;
    }

    /**
     * Indicates whether the registry is enabled for use in the app.
     *
     * @return always <code>false</code>
     */
    @Override
    public boolean isEnabled() {
        // Always reports disabled, whatever links are registered.
        return false;
    }

    @Override
    public List<ScreenLink> getScreenLinks() {
        // Returns the shared static list itself, so changes by a caller affect every user.
        return screenLinks;
    }
}
