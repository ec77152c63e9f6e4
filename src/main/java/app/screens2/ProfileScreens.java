/*
 * Lists the screens of the main content host as fixed ScreenLink objects. Each link pairs a name
 * and a number with a screen instance and, for some, another link from this class. Every screen
 * class extends ProfileBaseScreen and places one fragment class on contentNode in its constructor,
 * so each link comes down to one fragment shown in R.id.content_host. The links and the list are
 * built during class initialisation, and getInstance hands out the single configuration.
 */
package app.screens2;

import app.home.ClaimsStatusFragment;
import app.home.HomeFragment;
import app.home.IncidentDetailFragment;
import app.home.NotificationDetailFragment;
import app.home.NotificationsFragment;
import app.home.ProductListFragment;
import app.home.QuoteFragment;
import app.home.QuoteRecoveryFragment;
import app.home.ReportsFragment;
import app.home.ServicesFragment;
import app.home.VideoListFragment;
import com.zennevia.myallianz.ui.profile.fragments.AccountDetailsFragment;
import com.zennevia.myallianz.ui.profile.fragments.DataAppResultFragment;
import com.zennevia.myallianz.ui.profile.fragments.DigitalFlagEmailFragment;
import com.zennevia.myallianz.ui.profile.fragments.LinkedPolicyFragment;
import com.zennevia.myallianz.ui.profile.fragments.LinkedProfileFragment;
import com.zennevia.myallianz.ui.profile.fragments.ProfileDetailFragment;
import com.zennevia.myallianz.ui.profile.fragments.ProfileNewProtectionSharingFragment;
import com.zennevia.myallianz.ui.profile.fragments.ProfileSelectionFragment;
import com.zennevia.myallianz.ui.profile.fragments.ProtectionDisclaimerFragment;
import com.zennevia.myallianz.ui.profile.fragments.QrCodeFragment;
import com.zennevia.myallianz.ui.profile.fragments.RedeemCredentialsFragment;
import com.zennevia.myallianz.ui.profile.fragments.SolvoVanFragment;
import java.util.ArrayList;
import java.util.List;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;
import settings.SettingsFragment;

/**
 * Screens of MainActivity, shown in its content host: home, services, claims, notifications, settings and profile. isEnabled always returns false.
 */
public class ProfileScreens implements NavigationConfiguration {
    /**
     * Numbers run from 0 to 26 in declaration order, the order the static block uses to fill
     * screens. Each new screen here is created only once, during class initialisation.
     */
    public static final ScreenLink homeScreen = new ScreenLink("HomeScreen", 0, new HomeScreen(), null);
    public static final ScreenLink allServicesScreen = new ScreenLink("AllServicesScreen", 1, new AllServicesScreen(), null);
    public static final ScreenLink allAgentsTestimonialsScreen = new ScreenLink("AllAgentsTestimonialsScreen", 2, new AllAgentsTestimonialsScreen(), null);
    /**
     * The fourth argument names allAgentsTestimonialsScreen, declared just above. Static fields
     * initialise in textual order, so a link can only point at one declared before it. Its screen
     * loads ProductListFragment; VideoListFragment belongs to allAgentsTestimonialsScreen.
     */
    public static final ScreenLink videoListScreen = new ScreenLink("VideoListScreen", 3, new VideoListScreen(), allAgentsTestimonialsScreen);
    public static final ScreenLink eCommerceScreen = new ScreenLink("ECommerceScreen", 4, new ECommerceScreen(), null);
    public static final ScreenLink allianzPayScreen = new ScreenLink("AllianzPayScreen", 5, new AllianzPayScreen(), null);
    public static final ScreenLink statoSinistriScreen = new ScreenLink("StatoSinistriScreen", 6, new StatoSinistriScreen(), null);
    /**
     * This link and dettagliSegnalazioneScreen both name statoSinistriScreen as their fourth
     * argument.
     */
    public static final ScreenLink incidentDetailScreen = new ScreenLink("IncidentDetailScreen", 7, new IncidentDetailScreen(), statoSinistriScreen);
    public static final ScreenLink dettagliSegnalazioneScreen = new ScreenLink("DettagliSegnalazioneScreen", 8, new DettagliSegnalazioneScreen(), statoSinistriScreen);
    public static final ScreenLink notificationScreen = new ScreenLink("NotificationScreen", 9, new NotificationScreen(), null);
    public static final ScreenLink settingsScreen = new ScreenLink("SettingsScreen", 10, new SettingsScreen(), null);
    public static final ScreenLink profileDetailScreen = new ScreenLink("ProfileDetailScreen", 11, new ProfileDetailScreen(), null);
    public static final ScreenLink delegationsCenterScreen = new ScreenLink("DelegationsCenterScreen", 12, new DelegationsCenterScreen(), null);
    public static final ScreenLink protectionSharingDisclaimerScreen = new ScreenLink("ProtectionSharingDisclaimerScreen", 13, new ProtectionSharingDisclaimerScreen(), null);
    /**
     * The only link here whose fourth argument is homeScreen. Its screen shows the same
     * ProtectionDisclaimerFragment as link 13, which has null there, so the two links differ only
     * in number and fourth argument.
     */
    public static final ScreenLink protectionSharingDisclaimerSubScreen = new ScreenLink("ProtectionSharingDisclaimerSubScreen", 14, new ProtectionSharingDisclaimerSubScreen(), homeScreen);
    /**
     * Begins a chain: qrCodeSharingScreen names this link, and this link names
     * delegationsCenterScreen. The declaration order has to stay as it is.
     */
    public static final ScreenLink newProtectionSharingScreen = new ScreenLink("NewProtectionSharingScreen", 15, new NewProtectionSharingScreen(), delegationsCenterScreen);
    public static final ScreenLink qrCodeSharingScreen = new ScreenLink("QrCodeSharingScreen", 16, new QrCodeSharingScreen(), newProtectionSharingScreen);
    /**
     * Shows QrCodeFragment like link 16 but names delegationsCenterScreen instead of
     * newProtectionSharingScreen.
     */
    public static final ScreenLink otherProfileQrCodeInstructionScreen = new ScreenLink("OtherProfileQrCodeInstructionScreen", 17, new OtherProfileQrCodeInstructionScreen(), delegationsCenterScreen);
    /**
     * The only link that names notificationScreen.
     */
    public static final ScreenLink notificationDetailScreen = new ScreenLink("NotificationDetailScreen", 18, new NotificationDetailScreen(), notificationScreen);
    /**
     * Links 19 and 20 both name delegationsCenterScreen and differ in fragment:
     * LinkedProfileFragment for 19, LinkedPolicyFragment for 20.
     */
    public static final ScreenLink otherProfileMasterDetailScreen = new ScreenLink("OtherProfileMasterDetailScreen", 19, new OtherProfileMasterDetailScreen(), delegationsCenterScreen);
    public static final ScreenLink otherProfileSlaveDetailScreen = new ScreenLink("OtherProfileSlaveDetailScreen", 20, new OtherProfileSlaveDetailScreen(), delegationsCenterScreen);
    /**
     * Links 21, 22, 23, 24 and 26 name profileDetailScreen. Link 25 instead names
     * delegationsCenterScreen, though it shows the same AccountDetailsFragment as 24.
     */
    public static final ScreenLink predefinedAccountScreen = new ScreenLink("PredefinedAccountScreen", 21, new PredefinedAccountScreen(), profileDetailScreen);
    public static final ScreenLink profileDigitalFlagScreen = new ScreenLink("ProfileDigitalFlagScreen", 22, new ProfileDigitalFlagScreen(), profileDetailScreen);
    public static final ScreenLink profileDigitalFlagResultScreen = new ScreenLink("ProfileDigitalFlagResultScreen", 23, new ProfileDigitalFlagResultScreen(), profileDetailScreen);
    public static final ScreenLink profileMergeRequestScreen = new ScreenLink("ProfileMergeRequestScreen", 24, new ProfileMergeRequestScreen(), profileDetailScreen);
    public static final ScreenLink profileMergeRequestSubScreen = new ScreenLink("ProfileMergeRequestSubScreen", 25, new ProfileMergeRequestSubScreen(), delegationsCenterScreen);
    public static final ScreenLink heteroFusionScreen = new ScreenLink("HeteroFusionScreen", 26, new HeteroFusionScreen(), profileDetailScreen);

    /**
     * Declared after every link, so when the static block fills it, all links above already exist.
     */
    private static final List<ScreenLink> screens = new ArrayList<>();
    /**
     * The private constructor keeps this the only instance. It holds no state, and getScreenLinks
     * reads the static list.
     */
    private static final ProfileScreens instance = new ProfileScreens();

    static {
        // Adds the links in number order, so each link's position in the list equals its number.
        // That only holds if new links keep both in step.
        screens.add(homeScreen);
        screens.add(allServicesScreen);
        screens.add(allAgentsTestimonialsScreen);
        screens.add(videoListScreen);
        screens.add(eCommerceScreen);
        screens.add(allianzPayScreen);
        screens.add(statoSinistriScreen);
        screens.add(incidentDetailScreen);
        screens.add(dettagliSegnalazioneScreen);
        screens.add(notificationScreen);
        screens.add(settingsScreen);
        screens.add(profileDetailScreen);
        screens.add(delegationsCenterScreen);
        screens.add(protectionSharingDisclaimerScreen);
        screens.add(protectionSharingDisclaimerSubScreen);
        screens.add(newProtectionSharingScreen);
        screens.add(qrCodeSharingScreen);
        screens.add(otherProfileQrCodeInstructionScreen);
        screens.add(notificationDetailScreen);
        screens.add(otherProfileMasterDetailScreen);
        screens.add(otherProfileSlaveDetailScreen);
        screens.add(predefinedAccountScreen);
        screens.add(profileDigitalFlagScreen);
        screens.add(profileDigitalFlagResultScreen);
        screens.add(profileMergeRequestScreen);
        screens.add(profileMergeRequestSubScreen);
        screens.add(heteroFusionScreen);
    }

    private ProfileScreens() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public List<ScreenLink> getScreenLinks() {
        // Returns the shared mutable list, not a copy; changes by one caller are seen by every
        // later caller.
        return screens;
    }

    public static ProfileScreens getInstance() {
        return instance;
    }

    public static class HomeScreen extends ProfileBaseScreen {
        public HomeScreen() {
            // No extra arguments follow the fragment class, so addFragment gets an empty array.
            // The same is true for every screen below, all of which target contentNode.
            setContentFragment(contentNode, HomeFragment.class);
        }
    }

    public static class AllServicesScreen extends ProfileBaseScreen {
        public AllServicesScreen() {
            setContentFragment(contentNode, ServicesFragment.class);
        }
    }

    public static class AllAgentsTestimonialsScreen extends ProfileBaseScreen {
        public AllAgentsTestimonialsScreen() {
            // Loads VideoListFragment, while the screen named VideoListScreen loads
            // ProductListFragment.
            setContentFragment(contentNode, VideoListFragment.class);
        }
    }

    public static class VideoListScreen extends ProfileBaseScreen {
        public VideoListScreen() {
            setContentFragment(contentNode, ProductListFragment.class);
        }
    }

    public static class ECommerceScreen extends ProfileBaseScreen {
        public ECommerceScreen() {
            // Built once for link 4; the fragment shown is QuoteFragment.
            setContentFragment(contentNode, QuoteFragment.class);
        }
    }

    public static class AllianzPayScreen extends ProfileBaseScreen {
        public AllianzPayScreen() {
            // Built once for link 5; the fragment shown is QuoteRecoveryFragment.
            setContentFragment(contentNode, QuoteRecoveryFragment.class);
        }
    }

    public static class StatoSinistriScreen extends ProfileBaseScreen {
        public StatoSinistriScreen() {
            // The screen that links 7 and 8 name as their fourth argument; it shows
            // ClaimsStatusFragment.
            setContentFragment(contentNode, ClaimsStatusFragment.class);
        }
    }

    public static class IncidentDetailScreen extends ProfileBaseScreen {
        public IncidentDetailScreen() {
            setContentFragment(contentNode, IncidentDetailFragment.class);
        }
    }

    public static class DettagliSegnalazioneScreen extends ProfileBaseScreen {
        public DettagliSegnalazioneScreen() {
            // Built once for link 8; it shows ReportsFragment.
            setContentFragment(contentNode, ReportsFragment.class);
        }
    }

    public static class NotificationScreen extends ProfileBaseScreen {
        public NotificationScreen() {
            setContentFragment(contentNode, NotificationsFragment.class);
        }
    }

    public static class SettingsScreen extends ProfileBaseScreen {
        public SettingsScreen() {
            setContentFragment(contentNode, SettingsFragment.class);
        }
    }

    public static class ProfileDetailScreen extends ProfileBaseScreen {
        public ProfileDetailScreen() {
            // Named by links 21 to 24 and 26 as their fourth argument.
            setContentFragment(contentNode, ProfileDetailFragment.class);
        }
    }

    public static class DelegationsCenterScreen extends ProfileBaseScreen {
        public DelegationsCenterScreen() {
            // Shows SolvoVanFragment; links 15, 17, 19, 20 and 25 name this screen's link.
            setContentFragment(contentNode, SolvoVanFragment.class);
        }
    }

    public static class ProtectionSharingDisclaimerScreen extends ProfileBaseScreen {
        public ProtectionSharingDisclaimerScreen() {
            // Shares ProtectionDisclaimerFragment with ProtectionSharingDisclaimerSubScreen, so a
            // change to that fragment affects links 13 and 14 alike.
            setContentFragment(contentNode, ProtectionDisclaimerFragment.class);
        }
    }

    public static class ProtectionSharingDisclaimerSubScreen extends ProfileBaseScreen {
        public ProtectionSharingDisclaimerSubScreen() {
            setContentFragment(contentNode, ProtectionDisclaimerFragment.class);
        }
    }

    public static class NewProtectionSharingScreen extends ProfileBaseScreen {
        public NewProtectionSharingScreen() {
            setContentFragment(contentNode, ProfileNewProtectionSharingFragment.class);
        }
    }

    public static class QrCodeSharingScreen extends ProfileBaseScreen {
        public QrCodeSharingScreen() {
            // Shares QrCodeFragment with OtherProfileQrCodeInstructionScreen.
            setContentFragment(contentNode, QrCodeFragment.class);
        }
    }

    public static class OtherProfileQrCodeInstructionScreen extends ProfileBaseScreen {
        public OtherProfileQrCodeInstructionScreen() {
            // Same fragment as QrCodeSharingScreen; only the link's number and fourth argument
            // tell them apart.
            setContentFragment(contentNode, QrCodeFragment.class);
        }
    }

    public static class NotificationDetailScreen extends ProfileBaseScreen {
        public NotificationDetailScreen() {
            setContentFragment(contentNode, NotificationDetailFragment.class);
        }
    }

    public static class OtherProfileMasterDetailScreen extends ProfileBaseScreen {
        public OtherProfileMasterDetailScreen() {
            setContentFragment(contentNode, LinkedProfileFragment.class);
        }
    }

    public static class OtherProfileSlaveDetailScreen extends ProfileBaseScreen {
        public OtherProfileSlaveDetailScreen() {
            setContentFragment(contentNode, LinkedPolicyFragment.class);
        }
    }

    public static class PredefinedAccountScreen extends ProfileBaseScreen {
        public PredefinedAccountScreen() {
            // Built once for link 21; it shows ProfileSelectionFragment.
            setContentFragment(contentNode, ProfileSelectionFragment.class);
        }
    }

    public static class ProfileDigitalFlagScreen extends ProfileBaseScreen {
        public ProfileDigitalFlagScreen() {
            setContentFragment(contentNode, DigitalFlagEmailFragment.class);
        }
    }

    public static class ProfileDigitalFlagResultScreen extends ProfileBaseScreen {
        public ProfileDigitalFlagResultScreen() {
            // Built once for link 23; it shows DataAppResultFragment.
            setContentFragment(contentNode, DataAppResultFragment.class);
        }
    }

    public static class ProfileMergeRequestScreen extends ProfileBaseScreen {
        public ProfileMergeRequestScreen() {
            // Shares AccountDetailsFragment with ProfileMergeRequestSubScreen.
            setContentFragment(contentNode, AccountDetailsFragment.class);
        }
    }

    public static class ProfileMergeRequestSubScreen extends ProfileBaseScreen {
        public ProfileMergeRequestSubScreen() {
            // Same fragment as ProfileMergeRequestScreen; the two links differ only in number and
            // fourth argument.
            setContentFragment(contentNode, AccountDetailsFragment.class);
        }
    }

    public static class HeteroFusionScreen extends ProfileBaseScreen {
        public HeteroFusionScreen() {
            // Built once for link 26, the last number; it shows RedeemCredentialsFragment.
            setContentFragment(contentNode, RedeemCredentialsFragment.class);
        }
    }
}
