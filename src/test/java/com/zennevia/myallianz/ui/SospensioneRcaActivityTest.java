package com.zennevia.myallianz.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import app.pickers.DatePickerFragment;
import backend.BackendServer;
import com.zennevia.extra.views.SDComplexTitleValueRowLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 26: from the car policy's use case in the carousel, the customer picks the suspension period
 * of the car's RCA cover, asks for the code, types the code the backend sent by SMS, and the backend
 * suspends the cover; a code other than the one sent is refused first.
 */
@RunWith(RobolectricTestRunner.class)
public class SospensioneRcaActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSession.startBackend();
        AppStart.installPlayServices();
    }

    @After
    public void tearDown() {
        TestSession.logOut();
        BackendServer.stop();
    }

    @Test
    public void suspendsTheCoverWithTheCodeSentBySms() throws Exception {
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        Activity flow = TestSession.openPolicies(main, "Fiat Panda");
        View carousel = flow.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.find(carousel, "Sospendi la polizza RCA") != null);
        assertTrue(TestSession.tap(carousel, "Sospendi la polizza RCA"));
        FragmentActivity activity = (FragmentActivity) TestSession.show(TestSession.nextScreen(flow, SospensioneRcaActivity.class));
        TestSession.waitFor(() -> activity.findViewById(R.id.cvtrStartDate) != null);
        TestSession.waitFor(() -> TestSession.texts(activity.getWindow().getDecorView()).contains("Scegli le date di sospensione per GA123BC Panda 1.2"));
        pickDate(activity, R.id.cvtrStartDate, 1);
        pickDate(activity, R.id.cvtrEndDate, 7);
        TestSession.click(activity.findViewById(R.id.cbTerms));
        TestSession.click(activity.findViewById(R.id.btConfirm));

        TestSession.waitFor(() -> activity.findViewById(R.id.consent_checkbox) != null);
        TestSession.idle(10);
        // a new suspension asks no consent: the consent box shows only when a suspension is cancelled
        TestSession.click(activity.findViewById(R.id.workflow_button));

        TestSession.waitFor(() -> activity.findViewById(R.id.otpTitleValueRow) != null);
        TestSession.idle(10);
        String sms = BackendServer.store().lastMessageTo(BackendServer.store().user("10000001").get("phone").getAsString());
        EditText code = ((SDComplexTitleValueRowLayout) activity.findViewById(R.id.otpTitleValueRow)).getEditText();
        String sent = sms.substring(sms.length() - 6);
        // a code other than the one sent is refused: the cover stays as it is
        code.setText(sent.equals("000000") ? "111111" : "000000");
        TestSession.click(((WorkflowButton) activity.findViewById(R.id.sendOtpButton)));
        Activity refusal = TestSession.answerDialog(activity, null);
        assertTrue(TestSession.texts(refusal.getWindow().getDecorView()).contains("Attenzione"));
        assertEquals(0, suspension().get("status").getAsInt());
        code.setText(sent);
        TestSession.click(((WorkflowButton) activity.findViewById(R.id.sendOtpButton)));
        TestSession.waitFor(() -> TestSession.texts(activity.getWindow().getDecorView()).stream()
                .anyMatch(t -> t.startsWith("La polizza sarà sospesa dal ")));

        assertEquals(suspension().toString(), 1, suspension().get("status").getAsInt());
    }

    /** The RCA suspension of Mario's car policy in the backend's store. */
    private static JsonObject suspension() {
        return BackendServer.store().user("10000001").getAsJsonArray("policyGroups").get(0).getAsJsonObject()
                .getAsJsonArray("policies").get(0).getAsJsonObject().getAsJsonObject("sospensioneRca");
    }

    /** Taps the date row and, in the date picker it opens, sets the day that many days from today and confirms. */
    private static void pickDate(FragmentActivity activity, int rowId, int daysFromToday) throws Exception {
        TestSession.click(activity.findViewById(rowId));
        TestSession.idle(5);
        DatePickerFragment picker = (DatePickerFragment) activity.getSupportFragmentManager().findFragmentByTag("datePickerDialog");
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysFromToday);
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        TestSession.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        TestSession.idle(5);
    }
}
