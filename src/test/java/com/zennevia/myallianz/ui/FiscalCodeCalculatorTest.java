package com.zennevia.myallianz.ui;

import android.app.Activity;

import app.pickers.DatePickerFragment;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;
import java.util.GregorianCalendar;

import backend.BackendServer;
import eventbus.EventBus;

import static com.zennevia.myallianz.TestSession.idle;
import static com.zennevia.myallianz.TestSession.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The fiscal code calculator: the birthplace is looked up, the backend computes the code, the caller gets it back. */
@RunWith(RobolectricTestRunner.class)
public class FiscalCodeCalculatorTest {

    @Before
    public void startBackend() throws Exception {
        TestSession.startBackend();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void computesFiscalCodeAndReturnsItToCaller() throws Exception {
        FiscalCodeCalculatorActivity activity = Robolectric.buildActivity(FiscalCodeCalculatorActivity.class).setup().get();
        idle(5);
        type(activity.getWindow().getDecorView(), R.id.row_second, "Rossi");
        type(activity.getWindow().getDecorView(), R.id.row_fourth, "Mario");
        type(activity.getWindow().getDecorView(), R.id.row_fifth, "Roma");
        idle(20);
        type(activity.getWindow().getDecorView(), R.id.row_sixth, "RM");
        EventBus.post(new DatePickerFragment.DateSelectedEvent(new GregorianCalendar(1990, Calendar.JANUARY, 1), "datePicker"));
        activity.onOptionSelected(null, 0, new FiscalCodeCalculatorActivity.Gender("male"));
        idle(2);
        ((AnimateButton) activity.findViewById(R.id.calculateFiscalCodeButton)).getButton().performClick();
        idle(40);

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("RSSMRA90A01H501W", shadow.getResultIntent().getStringExtra("FiscalCodeCalculatorActivity.Extra.FiscalCode"));
    }
}
