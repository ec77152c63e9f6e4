package navigation;

import android.app.Activity;

public interface NestedScreen {

    /**
     * When navigateBack is called it will return if his nestedScreen should be resolve back
     * @return true if nestedScreen resolve back - should be call from NavigationManager
     *         false if nestedScreen can't resolve back
     */
    boolean handleBack(Activity getActivity);

    /**
     * Called from NavigationManager.init on the root screen when the configuration is enabled.
     */
    void setConfiguration(Activity activity, NavigationConfiguration configuration) throws RuntimeException;

    /**
     * Displays the screen.
     */
    void show(Activity getActivity, boolean noHistory);

    /**
     * @return true if the back navigation should be repeated after leaving this screen
     */
    boolean redirect(Activity getActivity);

    /**
     * NavigationManager.navigateBack calls this after handleBack returned false, before redirect
     * is asked and before any other screen is shown.
     */
    void onLeave(Activity getActivity);

}
