package com.zennevia.myallianz.ui;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.cardhealth.CardHealthRecord;
import com.zennevia.myallianz.extmodule.model.flow.FlowAction;
import backend.BackendServer;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;
import repository.RepositoryManager;

import static org.junit.Assert.assertTrue;

/**
 * Job 29: the customer types the code of the invitation Giulia sent him; the backend activates the
 * linked profile and the app reloads its linked profiles with Giulia among them.
 */
@RunWith(RobolectricTestRunner.class)
public class MeldeTorActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSession.startBackend();
        TestSession.loginByEvent("10000001", "Mario.2026!");
    }

    @After
    public void tearDown() {
        TestSession.logOut();
        BackendServer.stop();
    }

    @Test
    public void typedCodeActivatesTheLinkedProfile() throws Exception {
        Activity activity = Robolectric.buildActivity(MeldeTorActivity.class).setup().get();
        TestSession.idle(10);
        activity.findViewById(R.id.melde_tor_choice_view_id).performClick();
        TestSession.waitFor(() -> activity.findViewById(R.id.row) != null);
        TestSession.idle(10);
        ((SDComplexTitleValueRowLayout) activity.findViewById(R.id.row)).getEditText().setText("482915");
        ((AnimateButton) activity.findViewById(R.id.animated_button)).getButton().performClick();

        TestSession.waitFor(() -> activity.findViewById(R.id.action_button__button) != null);
        CardHealthRecord record = (CardHealthRecord) RepositoryManager.getRepository(0).restore(null);
        boolean linked = false;
        for (FlowAction profile : record.getMessages()) {
            linked |= "10000002".equals(profile.getKey()) && "S".equals(profile.getType());
        }
        assertTrue(String.valueOf(record.getMessages()), linked);
    }
}
