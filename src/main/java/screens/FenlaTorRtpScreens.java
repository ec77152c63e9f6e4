/*
 * Singleton navigation configuration holding one screen link, FenlaTorRtpScreen, whose route opens
 * FenlaTorFragment; isEnabled always reports false.
 */
package screens;

import java.util.ArrayList;
import java.util.List;

import navigation.NavigationConfiguration;
import navigation.ScreenLink;

public class FenlaTorRtpScreens implements NavigationConfiguration {
    private static final FenlaTorRtpScreens instance;
    private static final List<ScreenLink> screens;

    @Override
    public List<ScreenLink> getScreenLinks() {
        // Returns the same static list on every call, so changes made by one caller are seen by
        // all.
        return screens;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    public static FenlaTorRtpScreens getInstance() {
        return instance;
    }

    private FenlaTorRtpScreens() {

    }

    public static final ScreenLink fenlaTorRtpScreen;

    static {
        screens = new ArrayList<ScreenLink>();
        fenlaTorRtpScreen = new ScreenLink("FenlaTorRtpScreen", 0, new FenlaTorRtpRoute(), null);
        screens.add(fenlaTorRtpScreen);
        // The instance is created only after the list is filled.
        instance = new FenlaTorRtpScreens();
    }

}
