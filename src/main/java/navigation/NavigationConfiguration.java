package navigation;

import java.util.List;

/**
 * Configuration used by the Navigation Manager
 */
public interface NavigationConfiguration {

    /**
     * Return status of enabled of Navigation Manager
     *
     * @return There are one of 2 possibility:
     * true:  if Navigation Manager is enabled
     * false: if Navigation Manager is not enabled
     */
    boolean isEnabled();

    /**
     * Return List of permitted ScreenLink.
     *
     * @return A list of ScreenLink.
     */
    List<ScreenLink> getScreenLinks();
}
