package com.zennevia.myallianz.ui.profile.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.FlowActivity;

import static org.junit.Assert.assertTrue;

/**
 * Job 30, a linked profile: Giulia, to whom Mario delegated his home policy, opens his profile
 * among her delegations, sees the policy he shares and opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkedPolicyFragmentTest {

    @Before
    public void start() throws Exception {
        TestSession.startBackend();
        AppStart.installPlayServices();
        TestSession.dataSharingAnswered("10000002");
    }

    @After
    public void stop() {
        TestSession.logOut();
        BackendServer.stop();
    }

    @Test
    public void theDelegateSeesAndOpensTheLinkedProfilesPolicy() throws Exception {
        Activity main = TestSession.openMain("10000002", "Giulia.2026!");
        View screen = SolvoVanFragmentTest.openDelegations(main);
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Mario Rossi"));
        assertTrue(TestSession.tap(screen, "Mario Rossi"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Via Appia Nuova 45, Roma"));
        TestSession.skipPopups(main);

        assertTrue(TestSession.tap(main.findViewById(R.id.content_host), "Via Appia Nuova 45, Roma"));
        Intent next = TestSession.nextScreen(main, FlowActivity.class);
        View details = TestSession.show(next).getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(details).contains("Contratto di assicurazione"));
        List<String> shown = TestSession.texts(details);
        assertTrue(shown.toString(), shown.contains("Casa Serena") && shown.contains("600200300"));
    }
}
