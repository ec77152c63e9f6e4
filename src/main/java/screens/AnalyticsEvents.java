/*
 * Declares the screen links of one navigation configuration and hands them out through a single
 * shared instance. Each link pairs a name and a number with a ContentScreen subclass, and may
 * refer to another link declared above it. Each screen class places one fragment in contentHolder.
 * Several extra names are aliases for an existing link object, so they are not registered a second
 * time. The static block fills the list that getScreenLinks returns, in the order the links are
 * added.
 */
package screens;

import app.emergency.ui.EmergencyNumbersFragment;
import app.flow.DecommissionFragment;
import app.flow.EvolvedFragment;
import app.flow.FlowFragment;
import app.flow.HomeFragment;
import app.flow.PolicyDetailsFragment;
import app.flow.WalletDocumentFragment;
import app.rca.ui.RcaCheckResultFragment;
import app.rca.ui.RcaDetailsFragment;
import app.screens.ContentScreen;
import com.zennevia.myallianz.ui.profile.fragments.ProfileNewProtectionSharingFragment;
import com.zennevia.myallianz.ui.profile.fragments.ProtectionDisclaimerFragment;
import java.util.ArrayList;
import java.util.List;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;

/**
 * Screens of FlowActivity: the policy carousel with its use cases (main screen), a use case's
 * workflow, the policy details with its card, decommissioning and evolving notices, the RCA check,
 * the emergency numbers and the protection sharing screens. isEnabled always returns false.
 */
public class AnalyticsEvents implements NavigationConfiguration {
    /**
     * Each number from 0 to 12 is used once in this file. The main link refers to no other link.
     * The detail, policy and sharing links refer back to it, either directly or through the policy
     * details link.
     */
    public static final ScreenLink FLOW_MAIN_SCREEN = new ScreenLink("FlowMainScreen", 0, new FlowMainScreen(), null);
    public static final ScreenLink FLOW_DETAIL_SCREEN = new ScreenLink("FlowDetailScreen", 1, new FlowDetailScreen(), FLOW_MAIN_SCREEN);
    /**
     * Builds its own FlowDetailScreen, so it shows the same fragment as FLOW_DETAIL_SCREEN. It is
     * still a separate link, with its own name and number and no link it refers to.
     */
    public static final ScreenLink FLOW_DETAIL_MODAL_SCREEN = new ScreenLink("FlowDetailModalScreen", 2, new FlowDetailScreen(), null);
    /**
     * This is an alias and not a new link: it is the same object as FLOW_DETAIL_SCREEN, so a
     * reference comparison with either name matches.
     */
    public static final ScreenLink SELECTED_USE_CASE = FLOW_DETAIL_SCREEN;
    public static final ScreenLink POLICY_DETAILS_SCREEN = new ScreenLink("PolicyDetailsScreen", 3, new PolicyDetailsScreen(), FLOW_MAIN_SCREEN);
    public static final ScreenLink SELECTED_POLICY = POLICY_DETAILS_SCREEN;
    public static final ScreenLink POLICY_CARD_DETAILS_SCREEN = new ScreenLink("PolicyCardDetailsScreen", 4, new PolicyCardDetailsScreen(), POLICY_DETAILS_SCREEN);
    public static final ScreenLink POLICY_DETAILS_DECOMMISSIONING_SCREEN = new ScreenLink("PolicyDetailsDecommissioningScreen", 5, new DecommissioningScreen(), POLICY_DETAILS_SCREEN);
    public static final ScreenLink POLICY_DETAILS_EVOLVING_SCREEN = new ScreenLink("PolicyDetailsEvolvingScreen", 6, new EvolvingScreen(), POLICY_DETAILS_SCREEN);
    /**
     * The check request refers to no other link. The result link below refers to it, so it has to
     * be declared first.
     */
    public static final ScreenLink RCA_CHECK_REQUEST = new ScreenLink("RcaCheckRequest", 7, new RcaCheckScreen(), null);
    // The plate check answers on its result screen, for an insured vehicle and for one that is not.
    public static final ScreenLink RCA_CHECK_RESULT = new ScreenLink("RcaCheckResult", 12, new RcaCheckResultScreen(), RCA_CHECK_REQUEST);
    /**
     * Both issue names are the result link itself, so each one reaches the same
     * RcaCheckResultScreen.
     */
    public static final ScreenLink GO_TO_ISSUE = RCA_CHECK_RESULT;
    public static final ScreenLink NOT_VALID_ISSUE = RCA_CHECK_RESULT;
    public static final ScreenLink EMERGENCY_NUMBER_SCREEN = new ScreenLink("EmergencyNumberScreen", 8, new EmergencyNumberScreen(), null);
    /**
     * The owner and non-owner links build separate ShareDisclaimerScreen instances that show the
     * same fragment. Only the name and the number tell them apart.
     */
    public static final ScreenLink SHARE_DISCLAIMER_OWNER = new ScreenLink("ShareDisclaimerOwner", 9, new ShareDisclaimerScreen(), FLOW_DETAIL_SCREEN);
    public static final ScreenLink SHARE_DISCLAIMER_NOT_OWNER = new ScreenLink("ShareDisclaimerNotOwner", 10, new ShareDisclaimerScreen(), FLOW_DETAIL_SCREEN);
    public static final ScreenLink flowProtectionSharingScreen = new ScreenLink("FlowProtectionSharingScreen", 11, new ProtectionSharingScreen(), FLOW_MAIN_SCREEN);

    /**
     * All links are declared above the static block because the block reads them by simple name.
     */
    private static final List<ScreenLink> screens = new ArrayList<>();
    /**
     * The instance is created before the static block fills the list. The constructor does not
     * touch the list, so once class initialization ends, getScreenLinks sees all of its entries.
     */
    private static final AnalyticsEvents instance = new AnalyticsEvents();

    static {
        // Adds thirteen entries, one for each distinct link. The aliases are left out because they
        // are the same objects as entries already added.
        screens.add(FLOW_MAIN_SCREEN);
        screens.add(FLOW_DETAIL_SCREEN);
        screens.add(FLOW_DETAIL_MODAL_SCREEN);
        screens.add(POLICY_DETAILS_SCREEN);
        screens.add(POLICY_CARD_DETAILS_SCREEN);
        screens.add(POLICY_DETAILS_DECOMMISSIONING_SCREEN);
        screens.add(POLICY_DETAILS_EVOLVING_SCREEN);
        screens.add(RCA_CHECK_REQUEST);
        screens.add(RCA_CHECK_RESULT);
        screens.add(EMERGENCY_NUMBER_SCREEN);
        screens.add(SHARE_DISCLAIMER_OWNER);
        screens.add(SHARE_DISCLAIMER_NOT_OWNER);
        screens.add(flowProtectionSharingScreen);
    }

    private AnalyticsEvents() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public List<ScreenLink> getScreenLinks() {
        // Returns the shared static list, not a copy, so a caller that changes it changes it for
        // every later caller.
        return screens;
    }

    /**
     * Returns the single instance; the private constructor allows no other.
     */
    public static AnalyticsEvents getGraph() {
        return instance;
    }

    /**
     * Each screen class adds exactly one fragment class to contentHolder in its constructor, so
     * every new instance of a class is set up the same way.
     */
    public static class FlowMainScreen extends ContentScreen {
        public FlowMainScreen() {
            addFragment(contentHolder, HomeFragment.class);
        }
    }

    public static class FlowDetailScreen extends ContentScreen {
        public FlowDetailScreen() {
            addFragment(contentHolder, FlowFragment.class);
        }
    }

    public static class PolicyDetailsScreen extends ContentScreen {
        public PolicyDetailsScreen() {
            addFragment(contentHolder, PolicyDetailsFragment.class);
        }
    }

    public static class PolicyCardDetailsScreen extends ContentScreen {
        public PolicyCardDetailsScreen() {
            addFragment(contentHolder, WalletDocumentFragment.class);
        }
    }

    public static class DecommissioningScreen extends ContentScreen {
        public DecommissioningScreen() {
            addFragment(contentHolder, DecommissionFragment.class);
        }
    }

    public static class EvolvingScreen extends ContentScreen {
        public EvolvingScreen() {
            addFragment(contentHolder, EvolvedFragment.class);
        }
    }

    public static class RcaCheckScreen extends ContentScreen {
        public RcaCheckScreen() {
            addFragment(contentHolder, RcaDetailsFragment.class);
        }
    }

    public static class RcaCheckResultScreen extends ContentScreen {
        public RcaCheckResultScreen() {
            addFragment(contentHolder, RcaCheckResultFragment.class);
        }
    }

    public static class EmergencyNumberScreen extends ContentScreen {
        public EmergencyNumberScreen() {
            addFragment(contentHolder, EmergencyNumbersFragment.class);
        }
    }

    public static class ShareDisclaimerScreen extends ContentScreen {
        public ShareDisclaimerScreen() {
            addFragment(contentHolder, ProtectionDisclaimerFragment.class);
        }
    }

    public static class ProtectionSharingScreen extends ContentScreen {
        public ProtectionSharingScreen() {
            addFragment(contentHolder, ProfileNewProtectionSharingFragment.class);
        }
    }
}
