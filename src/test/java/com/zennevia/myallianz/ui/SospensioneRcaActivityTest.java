package com.zennevia.myallianz.ui;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import app.pickers.DatePickerFragment;
import backend.BackendServer;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;

import static org.junit.Assert.assertEquals;

/**
 * Job 26: the customer picks the suspension period of the car's RCA cover, asks for the code, types
 * the code the backend sent by SMS, and the backend suspends the cover.
 */
@RunWith(RobolectricTestRunner.class)
public class SospensioneRcaActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSession.startBackend();
        TestSession.loginWithPolicy("10000001", "Mario.2026!", 500100200L);
    }

    @After
    public void tearDown() {
        TestSession.logOut();
        BackendServer.stop();
    }

    @Test
    public void suspendsTheCoverWithTheCodeSentBySms() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(SospensioneRcaActivity.class).setup().get();
        TestSession.waitFor(() -> activity.findViewById(R.id.cvtrStartDate) != null);
        TestSession.idle(10);
        pickDate(activity, R.id.cvtrStartDate, 1);
        pickDate(activity, R.id.cvtrEndDate, 7);
        activity.findViewById(R.id.cbTerms).performClick();
        activity.findViewById(R.id.btConfirm).performClick();

        TestSession.waitFor(() -> activity.findViewById(R.id.consent_checkbox) != null);
        TestSession.idle(10);
        activity.findViewById(R.id.consent_checkbox).performClick();
        activity.findViewById(R.id.workflow_button).performClick();

        TestSession.waitFor(() -> activity.findViewById(R.id.otpTitleValueRow) != null);
        TestSession.idle(10);
        String sms = BackendServer.store().lastMessageTo("+393331234567");
        EditText code = ((SDComplexTitleValueRowLayout) activity.findViewById(R.id.otpTitleValueRow)).getEditText();
        code.setText(sms.substring(sms.length() - 6));
        ((WorkflowButton) activity.findViewById(R.id.sendOtpButton)).performClick();
        TestSession.idle(40);

        JsonObject suspension = BackendServer.store().user("10000001").getAsJsonArray("policyGroups").get(0).getAsJsonObject()
                .getAsJsonArray("policies").get(0).getAsJsonObject().getAsJsonObject("sospensioneRca");
        assertEquals(suspension.toString(), 1, suspension.get("status").getAsInt());
    }

    /** Taps the date row and picks the day that many days from today in the picker it opens. */
    private static void pickDate(FragmentActivity activity, int rowId, int daysFromToday) throws Exception {
        activity.findViewById(rowId).performClick();
        TestSession.idle(5);
        DatePickerFragment picker = (DatePickerFragment) activity.getSupportFragmentManager().findFragmentByTag("datePickerDialog");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysFromToday);
        picker.onDateSet(null, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.dismiss();
        TestSession.idle(5);
    }
}
