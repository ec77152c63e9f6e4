package sospensione;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;

import app.screen.ScreenAnchor;
import base.ScreenBase;
import com.zennevia.myallianz.R;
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

/**
 * Screens of SospensioneRcaActivity, the suspension of the RCA cover. One link a screen; the other
 * names are the ones the activity, the fragments and SuspensionUtils know the same screen by.
 * isEnabled always returns false.
 */
public class MessageKind implements NavigationConfiguration {
    /** The status of a suspension in place, "suspend your policy with one click". */
    public static final ScreenLink SUSPEND_WITH_ONE_CLICK = new ScreenLink("SospensioneRcaStatusScreen", 0, new StatusScreen(), null);
    public static final ScreenLink DEFAULT = SUSPEND_WITH_ONE_CLICK;
    /** A suspension already requested or active. */
    public static final ScreenLink ALREADY_ACTIVE = new ScreenLink("SospensioneRcaPendingScreen", 1, new PendingScreen(), null);
    public static final ScreenLink EXPANDED = ALREADY_ACTIVE;
    /** Detail of the cover, with the choice to go on or to suspend. */
    public static final ScreenLink DETAIL = new ScreenLink("SospensioneRcaDetailScreen", 2, new DetailScreen(), null);
    /** Summary of the request, then the SMS with the code. */
    public static final ScreenLink REQUEST_SUMMARY = new ScreenLink("SospensioneRcaRequestScreen", 3, new RequestScreen(), DETAIL);
    public static final ScreenLink PROCEED = REQUEST_SUMMARY;
    /** Start of a new suspension: start date, end date and time. */
    public static final ScreenLink FIRST = new ScreenLink("SospensioneRcaDatesScreen", 4, new DatesScreen(), null);
    public static final ScreenLink SUSPEND = FIRST;
    public static final ScreenLink LIST = FIRST;
    /** Summary of the request once the code has confirmed it. */
    public static final ScreenLink SUMMARY = new ScreenLink("SospensioneRcaSummaryScreen", 5, new SummaryScreen(), FIRST);
    public static final ScreenLink NEXT_STEP = REQUEST_SUMMARY;
    public static final ScreenLink OTP_CONFIRMED = SUMMARY;
    /** The code sent by SMS. */
    public static final ScreenLink CONFIRMATION_CODE = new ScreenLink("SospensioneRcaOtpScreen", 6, new OtpScreen(), null);
    public static final ScreenLink CONFIRM = CONFIRMATION_CODE;
    public static final ScreenLink ACTIVATED = CONFIRMATION_CODE;
    /** The request confirmed by the code: the end of the flow. */
    public static final ScreenLink RESULT = new ScreenLink("SospensioneRcaResultScreen", 7, new ResultScreen(), null);
    public static final ScreenLink OTP_ACTIVATION = RESULT;
    public static final ScreenLink REQUEST_CONFIRMED = RESULT;
    /** No suspension days left, or a period outside the allowed range. */
    public static final ScreenLink DAYS_EXHAUSTED = new ScreenLink("SospensioneRcaDaysEndedScreen", 8, new DaysEndedScreen(), null);
    public static final ScreenLink OUT_OF_RANGE = DAYS_EXHAUSTED;
    /** The deadline to suspend has passed. */
    public static final ScreenLink DEADLINE_PASSED = new ScreenLink("SospensioneRcaErrorScreen", 9, new ErrorScreen(), null);
    /** The service is not available for the policy. */
    public static final ScreenLink NOT_AVAILABLE = new ScreenLink("SospensioneRcaUnavailableScreen", 10, new UnavailableScreen(), null);
    public static final ScreenLink CLOSE = NOT_AVAILABLE;

    private static final List<ScreenLink> screens = new ArrayList<>();
    private static final MessageKind instance = new MessageKind();

    static {
        screens.add(SUSPEND_WITH_ONE_CLICK);
        screens.add(ALREADY_ACTIVE);
        screens.add(DETAIL);
        screens.add(REQUEST_SUMMARY);
        screens.add(FIRST);
        screens.add(SUMMARY);
        screens.add(CONFIRMATION_CODE);
        screens.add(RESULT);
        screens.add(DAYS_EXHAUSTED);
        screens.add(DEADLINE_PASSED);
        screens.add(NOT_AVAILABLE);
    }

    private MessageKind() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public List<ScreenLink> getScreenLinks() {
        return screens;
    }

    public static MessageKind getConfiguration() {
        return instance;
    }

    public static class StatusScreen extends SuspensionScreen {
        public StatusScreen() {
            addFragment(container, SuspensionRcaStatusFragment.class);
        }
    }

    public static class PendingScreen extends SuspensionScreen {
        public PendingScreen() {
            addFragment(container, SuspensionRcaPendingFragment.class);
        }
    }

    public static class DetailScreen extends SuspensionScreen {
        public DetailScreen() {
            addFragment(container, SuspensionRcaDetailFragment.class);
        }
    }

    public static class RequestScreen extends SuspensionScreen {
        public RequestScreen() {
            addFragment(container, SuspensionRcaFragment.class);
        }
    }

    public static class DatesScreen extends SuspensionScreen {
        public DatesScreen() {
            addFragment(container, SospensioneRcaDatesFragment.class);
        }
    }

    public static class SummaryScreen extends SuspensionScreen {
        public SummaryScreen() {
            addFragment(container, SospensioneRcaSummaryFragment.class);
        }
    }

    public static class OtpScreen extends SuspensionScreen {
        public OtpScreen() {
            addFragment(container, SospensioneRcaOtpFragment.class);
        }
    }

    public static class ResultScreen extends SuspensionScreen {
        public ResultScreen() {
            addFragment(container, SuspensionRcaOtpFragment.class);
        }
    }

    public static class DaysEndedScreen extends SuspensionScreen {
        public DaysEndedScreen() {
            addFragment(container, SuspensionMidDaysEndedFragment.class);
        }
    }

    public static class ErrorScreen extends SuspensionScreen {
        public ErrorScreen() {
            addFragment(container, SuspensionRcaErrorFragment.class);
        }
    }

    public static class UnavailableScreen extends SuspensionScreen {
        public UnavailableScreen() {
            addFragment(container, SuspensionUnavailableFragment.class);
        }
    }

    /**
     * Screens placed in the container of SospensioneRcaActivity's layout.
     */
    public abstract static class SuspensionScreen extends ScreenBase {
        protected static final ScreenAnchor container = new ScreenAnchor(R.id.sospensione_rca_container).setDescription("suspension");
        private static final ScreenAnchor[] anchors = new ScreenAnchor[] {
                container
        };

        @Override
        protected ScreenAnchor[] getAnchors() {
            return anchors;
        }

        @Override
        protected int getColumns(Activity activity) {
            return 1;
        }
    }
}
