package com.zennevia.extra.views;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.AuthActivity;

/**
 * Dialogs asked for while one is up wait their turn, and each one closed brings up only the next.
 * No screen asks for four at once, so this case asks for them itself.
 */
@RunWith(RobolectricTestRunner.class)
public class SDDialogActivityTest {

    @Before
    public void start() throws Exception {
        TestSession.startBackend();
    }

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void eachClosedDialogBringsUpOnlyTheNextOne() throws Exception {
        AuthActivity login = TestSession.loginScreen();
        for (String title : new String[] {"Uno", "Due", "Tre", "Quattro"}) {
            SDDialogActivity.showDialogWithViewAndButtons(login, -1, title, title, null, null, "OK");
        }
        TestSession.answerDialog(login, null);
        TestSession.closeFinished();
        assertEquals("Due", TestSession.answerDialog(login, "OK").getIntent().getStringExtra("BTK"));
        TestSession.closeFinished();
        assertEquals("Tre", TestSession.nextScreen(login).getStringExtra("BTK"));
        assertEquals(null, TestSession.nextScreen(login));
    }
}
