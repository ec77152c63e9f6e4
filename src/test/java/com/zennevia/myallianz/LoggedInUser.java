package com.zennevia.myallianz;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import app.cardhealth.CardHealthRecord;
import app.event.NetworkResultEvent;
import app.event.StringEvent;
import app.event.ScreenStateEvent;
import app.model3.PolicyItem;
import event.DataSaveSelectedPolicyItemRequestEvent;
import eventbus.EventBus;
import overlay.OverlayTracker;
import repository.RepositoryManager;
import subscription.Subscribe;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A seeded user logged in through the app's own coordinators, as the login screen and the home do
 * it: the login (AuthCoordinator), the policy list
 * (GeofencingCoordinator) and the selected policy (EventRouter). Until a shared session helper
 * lands, the claims and flow tests start from here.
 */
public final class LoggedInUser {

    private LoggedInUser() {
    }

    public static CardHealthRecord record() {
        return (CardHealthRecord) RepositoryManager.getRepository(0).restore(null);
    }

    /** Logs the user in and selects the policy with that number. */
    public static PolicyItem logIn(String npc, String password, long policyNumber) throws Exception {
        OverlayTracker.setFlag(0);
        OverlayTracker.setFlag(1);
        OverlayTracker.setFlag(12);
        EventBus.post(new NetworkResultEvent(npc, password, false));
        waitFor(() -> npc.equals(record().getSummary()) && record().getAddress() != null);
        Policies policies = new Policies();
        EventBus.register(policies);
        EventBus.post(new StringEvent(npc));
        waitFor(() -> policies.items != null);
        EventBus.unregister(policies);
        PolicyItem policy = null;
        for (Object item : policies.items) {
            if (((PolicyItem) item).getNumber() == policyNumber) {
                policy = (PolicyItem) item;
            }
        }
        EventBus.post(new DataSaveSelectedPolicyItemRequestEvent(policy));
        waitFor(() -> record().getDoctor() != null);
        return policy;
    }

    /** Takes the policy list the home gets. */
    public static final class Policies {
        java.util.List<?> items;

        @Subscribe
        public void onPolicies(ScreenStateEvent event) {
            items = event.getItems();
            System.out.println("[x] policies " + event.isSuccess() + " " + event.getErrorMessage() + " " + event.getMessage());
        }
    }

    /** Runs the main looper, with short sleeps for the network threads, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }
}
