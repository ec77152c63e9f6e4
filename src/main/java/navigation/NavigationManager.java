/*
 * Keeps the current screen for each activity class and moves between screens, forward and back.
 * Managers live in a static map keyed by the activity's class name: init or attach creates one,
 * getInstance only looks it up, and destroy removes it. Each move passes its target through the
 * registered NavigationCondition filters, which can block it or send it elsewhere. Back navigation
 * follows the current screen's forkScreen, otherwise returns to the one remembered fork point,
 * otherwise stops at the root. saveState and init carry the current screen and that fork point
 * across a saved-instance Bundle.
 */
package navigation;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Manages the screen navigation of each activity, one instance per activity class.
 */
public class NavigationManager {
    private static final Logger LOG = LoggerFactory.getLogger(NavigationManager.class);
    /**
     * Keyed by class name rather than by activity object, so every instance of one activity class
     * shares a manager. Entries stay until destroy removes them.
     */
    private static final HashMap<String, NavigationManager> instances = new HashMap<>();
    private NavigationConfiguration configuration;
    private ScreenLink rootScreen;
    private ScreenLink currentScreen;
    /**
     * Single return point that goTo records when leaving the root, or a screen with a forkScreen,
     * for a screen without one. Only one level is tracked.
     */
    private ScreenLink lastForkScreen;

    private NavigationManager() {
    }

    /**
     * Runs every registered condition in list order, and a null from any of them blocks the move
     * at once. Results that are a different object from element go into a HashSet, so equal links
     * (same name and tag) count once. If no condition differs, element itself is returned. With
     * two distinct redirects an error is logged and whichever the set yields first wins. Example:
     * conditions returning element, then X, give X; returning element, X, then null give null.
     */
    private ScreenLink resolveCondition(Activity activity, final ScreenLink oldItem, final ScreenLink element) {
        HashSet<ScreenLink> results = new HashSet<>();
        final ArrayList<NavigationCondition> conditions = NavigationCondition.getConditions();
        if (conditions != null && conditions.size() > 0) {
            for (NavigationCondition condition : conditions) {
                ScreenLink result = condition.check(activity, oldItem, element);

                if (result == null) {
                    return null;
                }
                if (result != element) {
                    results.add(result);
                }
            }
        }
        if (results.size() >= 1) {
            if (results.size() > 1) {
                LOG.error("Errore nelle conditions", new RuntimeException("Soddisfatte diverse condizioni con diversi risultati"));
            }
            return results.iterator().next();
        }
        return element;
    }

    /**
     * Finds the manager by the activity's class name and creates and stores one when none exists.
     * A null activity is logged and yields null.
     */
    private static NavigationManager getOrCreate(Activity activity) {
        if (activity != null) {
            HashMap<String, NavigationManager> instances = NavigationManager.instances;
            NavigationManager navigationManager = instances.get(activity.getClass().getName());
            if (navigationManager == null) {
                navigationManager = new NavigationManager();
                instances.put(activity.getClass().getName(), navigationManager);
            }
            return navigationManager;
        }
        LOG.error("activity passed by parameter is null in create method");
        return null;
    }

    /**
     * Gives the activity class its manager once the activity's views exist, so that screens shown
     * before init find one.
     */
    public static NavigationManager attach(Activity activity) {
        return getOrCreate(activity);
    }

    /**
     * Lookup only: returns null, with a warning, when neither init nor attach has run for this
     * activity class.
     */
    public static NavigationManager getInstance(Activity activity) {
        if (activity != null) {
            NavigationManager nM = instances.get(activity.getClass().getName());
            if (nM == null) {
                LOG.warn("the NavigationManager has not bene initialized by onCreate method");
            }
            return nM;
        }
        LOG.error("activity passed by parameter is null in getReservedInstance method");
        return null;
    }

    /**
     * True means the back press was consumed here. False means the caller should handle it: there
     * is no manager, no current screen, or the current screen is the root with no fork point
     * pending.
     */
    public static boolean navigateBack(Activity activity) {
        NavigationManager nM = getInstance(activity);
        if (nM == null) {
            return false;
        }

        final ScreenLink currentScreenLink = nM.currentScreen;
        if (currentScreenLink == null) {
            return false;
        }
        final NestedScreen nestedScreen = currentScreenLink.getNestedScreen();
        if (nestedScreen != null) {
            // The current nested screen gets the first chance to handle back itself; only if it
            // declines is it left.
            if (nestedScreen.handleBack(activity)) {
                return true;
            }
        }
        if (nestedScreen != null) {
            nestedScreen.onLeave(activity);
        }
        // A screen with its own forkScreen always goes there. If the conditions block that move,
        // the screen stays where it is but the press still counts as consumed.
        if (nM.currentScreen.getForkScreen() != null) {
            ScreenLink navigationItem = nM.currentScreen.getForkScreen();
            navigationItem = nM.resolveCondition(activity, nM.currentScreen, navigationItem);
            if (navigationItem != null) {
                nM.currentScreen = navigationItem;
                // redirect is asked of the screen just left, after currentScreen has already
                // moved. When it returns true the new screen is not shown and back runs again from
                // it, so one press can skip several screens.
                if (nestedScreen != null) {
                    if (nestedScreen.redirect(activity)) {
                        navigateBack(activity);
                        return true;
                    }
                }
                navigationItem.getNestedScreen().show(activity, false);
            }
            return true;
        }

        if (nM.lastForkScreen != null) {
            ScreenLink screenLink = nM.resolveCondition(activity, nM.currentScreen, nM.lastForkScreen);
            if (screenLink != null) {
                nM.currentScreen = screenLink;
                if (nestedScreen != null) {
                    if (nestedScreen.redirect(activity)) {
                        navigateBack(activity);
                        return true;
                    }
                }
                screenLink.getNestedScreen().show(activity, false);
            }

            // The fork point is cleared only when the conditions led exactly to it, so a redirect
            // elsewhere keeps it for the next back press.
            if (screenLink == nM.lastForkScreen) {
                nM.lastForkScreen = null;
            }

            return true;
        } else if (nM.isRootScreen(nM.currentScreen)) {
            return false;
        } else {
            // With no fork target and not on the root, navigation falls back to the root instance
            // from the configuration list and shows it without history.
            LOG.error("Problemi di navigazione.");
            ScreenLink screenLink = nM.resolveCondition(activity, nM.currentScreen, nM.findRootScreen(activity));
            if (screenLink != null) {
                nM.goToNoHistory(activity, screenLink);
            }
            return true;
        }
    }

    /**
     * currentScreen is set before showing, so it changes even when the link has no nested screen
     * to show.
     */
    private void goToNoHistory(Activity activity, ScreenLink screen) {
        if (screen != null) {
            currentScreen = screen;
            NestedScreen nestedScreen = screen.getNestedScreen();
            if (nestedScreen != null) {
                nestedScreen.show(activity, true);
            } else {
                LOG.error("nestedScreen is null in method goToNoHistory");
            }
        } else {
            LOG.error("screen is null in method goToNoHistory");
        }
    }

    public static void goTo(Activity activity, ScreenLink screen) {
        if (screen != null) {
            NavigationManager nM = getInstance(activity);
            if (nM == null) {
                LOG.error("first call the onCreate method to initialize the NavigationManager");
                return;
            }
            // A target that is the same object as the current screen is just shown again, with no
            // conditions and no fork bookkeeping.
            if (screen == nM.currentScreen) {
                nM.goToNoHistory(activity, screen);
                return;
            }
            screen = nM.resolveCondition(activity, nM.currentScreen, screen);
            if (screen != null) {
                // Reaching the pending fork point or the root closes the pending fork.
                if ((nM.lastForkScreen != null && nM.lastForkScreen == screen) || nM.isRootScreen(screen)) {
                    nM.lastForkScreen = null;
                } else if (screen.getForkScreen() == null && nM.currentScreen != null && (nM.currentScreen.getForkScreen() != null || nM.isRootScreen(nM.currentScreen))) {
                    if (nM.lastForkScreen == null) {
                        nM.lastForkScreen = nM.currentScreen;
                    } else {
                        LOG.error("Errore", new RuntimeException("Al momento non è possibile fare fork a più livelli"));
                    }
                }

                nM.goToNoHistory(activity, screen);
            } else {
                LOG.info("Condizione bloccante");
            }
        } else {
            LOG.error("ScreenLink non può essere null!");
        }
    }

    public static void init(Activity activity, NavigationConfiguration configuration, ScreenLink rootScreen, Bundle savedState) {

        // A missing argument, or a root without a nested screen, is logged and init stops before
        // any manager is created or changed.
        if (activity == null) {
            LOG.error("the activity is null!!!");
            return;
        }

        if (configuration == null) {
            LOG.error("set NavigationConfiguration before use!");
            return;
        }

        if (rootScreen == null) {
            LOG.error("set root ScreenLink before use!");
            return;
        }

        if (rootScreen.getNestedScreen() == null) {
            LOG.error("nestedScreen of rootScreen is null, you should set to use it!");
            return;
        }

        // Only the root's nested screen receives the configuration, and only when the
        // configuration is enabled.
        if (configuration.isEnabled()) {
            rootScreen.getNestedScreen().setConfiguration(activity, configuration);
        }

        NavigationManager navigationManager = NavigationManager.getOrCreate(activity);
        navigationManager.configuration = configuration;
        navigationManager.rootScreen = rootScreen;
        if (savedState != null) {
            // Reads the Bundle that saveState wrote under the activity's class name.
            Bundle savedManagerState = savedState.getBundle(activity.getClass().getName());
            if (savedManagerState != null) {
                ScreenLink resultScreen = (ScreenLink) savedManagerState.get("nm_active_screen");
                if (resultScreen == null) {
                    LOG.error("ActiveScreen can not be null. There are problem in savedInstanceState.");
                    return;
                }
                ScreenLink lastForkScreen = (ScreenLink) savedManagerState.get("nm_last_fork_screen");
                // Restored links carry only name and tag, so they are matched by equals against
                // the configuration list to recover the instances that hold a nested and fork
                // screen. The loop stops once the active screen and any saved fork point are both
                // found. A fork point missing from the list stays unset.
                boolean found = false;
                boolean foundForkScreen = lastForkScreen == null;
                List<ScreenLink> links = configuration.getScreenLinks();
                for (ScreenLink link : links) {
                    if (link.equals(resultScreen)) {
                        navigationManager.currentScreen = link;
                        found = true;
                    }
                    if (lastForkScreen != null) {
                        if (!foundForkScreen && link.equals(lastForkScreen)) {
                            navigationManager.lastForkScreen = link;
                            foundForkScreen = true;
                        }
                    }
                    if (found && foundForkScreen) {
                        break;
                    }
                }
                if (found) {
                    // currentScreen already refers to this link, so goTo takes its same-screen
                    // path and shows it without running conditions.
                    goTo(activity, navigationManager.currentScreen);
                } else {
                    // Active screen not founded in ScreenLinkList
                    LOG.error("problem with screenLinkList", new RuntimeException("Error: currentScreenLink not founded. The " + resultScreen.toString() + " not present in ScreenLinkList."));
                    goTo(activity, rootScreen);
                }
            } else {
                // With no saved entry for this activity class, no screen is shown.
                LOG.error("Error load saveInstanceState onCreate: bundle is null");
            }
        } else {
            // For a new manager currentScreen is still null here, so the conditions see a null old
            // item. Reaching the root also clears any fork point.
            goTo(activity, rootScreen);
        }
    }

    /**
     * Drops the manager for the whole activity class; getInstance returns null until init or
     * attach runs again.
     */
    public static void destroy(Activity activity) {
        instances.remove(activity.getClass().getName());
    }

    /**
     * Stores the current screen and the fork point, either of which may be null, in a nested
     * Bundle keyed by the activity's class name. Only their name and tag survive parcelling.
     */
    public static void saveState(Activity activity, Bundle saveInstanceState) {
        if (saveInstanceState != null) {
            NavigationManager navigationManager = NavigationManager.getInstance(activity);
            if (navigationManager != null) {
                Bundle managerBundle = new Bundle();
                managerBundle.putParcelable("nm_active_screen", navigationManager.currentScreen);
                managerBundle.putParcelable("nm_last_fork_screen", navigationManager.lastForkScreen);
                saveInstanceState.putBundle(activity.getClass().getName(), managerBundle);
            }
        } else {
            LOG.error("in onSaveInstanceState Bundle is null");
        }
    }

    public NestedScreen getCurrentNestedScreen() {
        if (currentScreen != null) {
            return currentScreen.getNestedScreen();
        } else {
            LOG.error("currentScreenLink is null in getCurrentScreen method");
        }
        return null;
    }

    public ScreenLink getCurrentScreenLink() {
        return this.currentScreen;
    }

    /**
     * Returns the configuration's own instance equal to the root rather than the rootScreen field,
     * or null if the list has none.
     */
    protected ScreenLink findRootScreen(Activity activity) {
        if (configuration != null) {
            List<ScreenLink> links = configuration.getScreenLinks();
            if (links != null && links.size() > 0) {
                for (ScreenLink link : links) {
                    if (isRootScreen(link)) {
                        return link;
                    }
                }
            }
        }
        LOG.error("There isn't an element of the Root navigation");
        return null;
    }

    /**
     * Compares by name and tag, so a copy of the root restored from a Parcel still counts as the
     * root.
     */
    public boolean isRootScreen(ScreenLink screenLink) {
        if (rootScreen == null) {
            LOG.error("first call the onCreate method to set the root ScreenLink");
            return false;
        }
        return rootScreen.equals(screenLink);
    }
}
