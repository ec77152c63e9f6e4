package com.zennevia.myallianz.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.cardhealth.CardHealthRecord;
import backend.BackendServer;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import repository.RepositoryManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 19: after the home has asked the backend, the panic button screen lists the user's vehicles. */
@RunWith(RobolectricTestRunner.class)
public class PanicButtonActivityTest {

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
    public void listsTheUsersVehicles() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSession.waitFor(() -> ((CardHealthRecord) RepositoryManager.getRepository(0).restore(null)).getPrescriptions() != null);

        PanicButtonActivity panic = Robolectric.buildActivity(PanicButtonActivity.class).setup().get();
        View screen = panic.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.texts(screen).contains("ASSISTENZA_STRADALE"));
        RecyclerView vehicles = panic.findViewById(R.id.panic_item_other_recycler);
        assertEquals(1, vehicles.getAdapter().getItemCount());
    }
}
