package app.message;

import java.util.ArrayList;
import java.util.List;

import app.suspension.SospensioneRcaDatesFragment;
import app.suspension.SospensioneRcaOtpFragment;
import app.suspension.SospensioneRcaSummaryFragment;
import app.suspension.SuspensionMidDaysEndedFragment;
import app.suspension.SuspensionRcaDetailFragment;
import app.suspension.SuspensionRcaErrorFragment;
import app.suspension.SuspensionRcaFragment;
import app.suspension.SuspensionRcaOtpFragment;
import app.suspension.SuspensionRcaPendingFragment;
import app.suspension.SuspensionRcaStatusFragment;
import app.suspension.SuspensionUnavailableFragment;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;
import routing.ScreenRoute;

/**
 * Navigation config of the RCA suspension. The activity opens it at the screen that the policy's
 * suspension details call for; the steps name their next screen, and some screens go by more
 * than one name (the analytics templates of SuspensionUtils name them too). isEnabled always
 * returns false.
 */
public class MessageKind implements NavigationConfiguration {
    private static final List<ScreenLink> screens = new ArrayList<>();

    /** The suspension details, with continue, suspend and activate. */
    public static final ScreenLink DETAIL = link("SuspensionRcaDetailScreen", 0, SuspensionRcaDetailFragment.class, null);
    /** The start, end date and time of the suspension; its rules follow the status set before. */
    public static final ScreenLink FIRST = link("SospensioneRcaDatesScreen", 1, SospensioneRcaDatesFragment.class, DETAIL);
    public static final ScreenLink PROCEED = FIRST;
    public static final ScreenLink SUSPEND = FIRST;
    public static final ScreenLink SUSPEND_WITH_ONE_CLICK = FIRST;
    /** The summary of the chosen dates. */
    public static final ScreenLink NEXT_STEP = link("SospensioneRcaSummaryScreen", 2, SospensioneRcaSummaryFragment.class, FIRST);
    public static final ScreenLink REQUEST_SUMMARY = NEXT_STEP;
    /** The confirmation code sent by SMS. */
    public static final ScreenLink CONFIRMATION_CODE = link("SospensioneRcaOtpScreen", 3, SospensioneRcaOtpFragment.class, NEXT_STEP);
    /** The summary of a request prepared before the screen opened, which the user sends. */
    public static final ScreenLink SUMMARY = link("SuspensionRcaScreen", 4, SuspensionRcaFragment.class, null);
    /** The request is confirmed; leaving reports RESULT_OK. */
    public static final ScreenLink RESULT = link("SuspensionRcaResultScreen", 5, SuspensionRcaStatusFragment.class, null);
    public static final ScreenLink ACTIVATED = RESULT;
    public static final ScreenLink OTP_CONFIRMED = RESULT;
    public static final ScreenLink REQUEST_CONFIRMED = RESULT;
    /** A suspension is already active. */
    public static final ScreenLink DEFAULT = link("SuspensionRcaStatusScreen", 6, SuspensionRcaStatusFragment.class, null);
    public static final ScreenLink ALREADY_ACTIVE = DEFAULT;
    /** A suspension request waits to be completed. */
    public static final ScreenLink LIST = link("SuspensionRcaPendingScreen", 7, SuspensionRcaPendingFragment.class, null);
    /** The phone number must be activated for the code first. */
    public static final ScreenLink CONFIRM = link("SuspensionRcaOtpActivationScreen", 8, SuspensionRcaOtpFragment.class, null);
    public static final ScreenLink OTP_ACTIVATION = CONFIRM;
    /** The suspension days of the year are used up. */
    public static final ScreenLink EXPANDED = link("SuspensionMidDaysEndedScreen", 9, SuspensionMidDaysEndedFragment.class, null);
    public static final ScreenLink DEADLINE_PASSED = EXPANDED;
    public static final ScreenLink DAYS_EXHAUSTED = EXPANDED;
    /** The chosen dates fall outside the allowed range. */
    public static final ScreenLink OUT_OF_RANGE = link("SuspensionRcaErrorScreen", 10, SuspensionRcaErrorFragment.class, null);
    /** The service is not available for this policy. */
    public static final ScreenLink CLOSE = link("SuspensionUnavailableScreen", 11, SuspensionUnavailableFragment.class, null);
    public static final ScreenLink NOT_AVAILABLE = CLOSE;

    private static final MessageKind configuration = new MessageKind();

    private MessageKind() {
    }

    public static MessageKind getConfiguration() {
        return configuration;
    }

    private static ScreenLink link(String name, int tag, Class<?> fragment, ScreenLink fork) {
        ScreenRoute route = new ScreenRoute();
        route.put(ScreenRoute.FRAGMENT_CLASS, fragment);
        ScreenLink link = new ScreenLink(name, tag, route, fork);
        screens.add(link);
        return link;
    }

    @Override
    public List<ScreenLink> getScreenLinks() {
        return screens;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
