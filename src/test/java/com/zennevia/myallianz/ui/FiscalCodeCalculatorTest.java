package com.zennevia.myallianz.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.zennevia.extra.views.SDComplexTitleValueRowLayout;
import com.zennevia.extra.views.SortOptionsDialogFragment;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

import static com.zennevia.myallianz.TestSession.idle;
import static com.zennevia.myallianz.TestSession.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The fiscal code calculator the registration form opens: the birthplace is looked up, the
 * backend computes the code, and the form's fiscal code row gets it.
 */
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
        AuthActivity login = TestSession.loginScreen();
        assertTrue(TestSession.tap(login.getWindow().getDecorView(), "Registrati"));
        Activity registration = TestSession.show(TestSession.nextScreen(login));
        TestSession.click(registration.findViewById(R.id.registration_fiscal_code_calc));
        Intent started = TestSession.nextScreen(registration);
        assertEquals(FiscalCodeCalculatorActivity.class.getName(), started.getComponent().getClassName());
        Activity activity = TestSession.show(started);
        View screen = activity.getWindow().getDecorView();
        // the birthplace row and the province row, each under its own label
        assertEquals("Luogo di nascita", String.valueOf(((SDComplexTitleValueRowLayout) screen.findViewById(R.id.row_fifth)).getTitleText()));
        assertEquals("Provincia", String.valueOf(((SDComplexTitleValueRowLayout) screen.findViewById(R.id.row_sixth)).getTitleText()));

        calculate(activity, "Rossi", "Mario", "Roma", null, "RM");
        idle(40);

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        shadowOf(registration).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
        idle(5);
        SDComplexTitleValueRowLayout fiscalCode = registration.findViewById(R.id.registration_fiscal_code_input);
        assertEquals("RSSMRA90A01H501W", fiscalCode.getEditText().getText().toString());
    }

    /**
     * Born abroad, from the forgot-policy-number page's calculator: the birthplace lookup offers
     * the country with its foreign code (Z...) in a readable suggestion row that the user picks,
     * and the computed code fills the page's row.
     */
    @Test
    public void foreignBirthCountryFillsTheForgotPolicyNumberRow() throws Exception {
        AuthActivity login = TestSession.loginScreen();
        assertTrue(TestSession.tap(login.getWindow().getDecorView(), "Registrati"));
        Activity registration = TestSession.show(TestSession.nextScreen(login));
        assertTrue(TestSession.tap(registration.getWindow().getDecorView(), "Numero di polizza dimenticato"));
        idle(10);
        View page = registration.findViewById(R.id.contentHolder);
        TestSession.click(page.findViewById(R.id.image_button));
        Intent started = TestSession.nextScreen(registration);
        assertEquals(FiscalCodeCalculatorActivity.class.getName(), started.getComponent().getClassName());
        Activity activity = TestSession.show(started);

        calculate(activity, "Dupont", "Jean", "Fra", "Francia", "EE");
        TestSession.waitFor(activity::isFinishing);

        TestSession.returnTo(registration, started, activity);
        SDComplexTitleValueRowLayout row = page.findViewById(R.id.row_2);
        assertEquals("DPNJNE90A01Z110U", row.getEditText().getText().toString());
    }

    /**
     * The system kills the app while the gender list is open, and restores the calculator when
     * the user comes back: the list, whose options were in the killed process, is closed, and the
     * gender row opens it again.
     */
    @Test
    public void genderListOpenWhenTheAppIsKilledClosesOnReturn() throws Exception {
        AuthActivity login = TestSession.loginScreen();
        assertTrue(TestSession.tap(login.getWindow().getDecorView(), "Registrati"));
        Activity registration = TestSession.show(TestSession.nextScreen(login));
        TestSession.click(registration.findViewById(R.id.registration_fiscal_code_calc));
        Intent started = TestSession.nextScreen(registration);
        Activity activity = TestSession.show(started);
        TestSession.click(activity.findViewById(R.id.genderRow));
        idle(2);
        Bundle saved = new Bundle();
        TestSession.controller(activity).pause().saveInstanceState(saved).stop().destroy();
        // the new process has none of the killed one's static state
        ReflectionHelpers.setStaticField(SortOptionsDialogFragment.class, "options", null);
        Activity restored = Robolectric.buildActivity(FiscalCodeCalculatorActivity.class, started).setup(saved).get();
        idle(5);
        assertNull(((FragmentActivity) restored).getSupportFragmentManager().findFragmentByTag("SortOptionsDialogFragment"));
        TestSession.click(restored.findViewById(R.id.genderRow));
        idle(2);
        chooseInList(ShadowDialog.getLatestDialog(), "Maschio");
    }

    /**
     * Every other row filled, the birthplace last: a lookup the backend refuses (one letter and a
     * space) turns "Calcola" off, and the birthplace then typed in full turns it on again.
     */
    @Test
    public void refusedBirthplaceLookupTurnsCalculateOffUntilAPlaceIsFound() throws Exception {
        AuthActivity login = TestSession.loginScreen();
        assertTrue(TestSession.tap(login.getWindow().getDecorView(), "Registrati"));
        Activity registration = TestSession.show(TestSession.nextScreen(login));
        TestSession.click(registration.findViewById(R.id.registration_fiscal_code_calc));
        Activity activity = TestSession.show(TestSession.nextScreen(registration));
        View screen = activity.getWindow().getDecorView();
        type(screen, R.id.row_second, "Rossi");
        type(screen, R.id.row_fourth, "Mario");
        type(screen, R.id.row_sixth, "RM");
        pickBirthDateAndGender(activity);
        View calculate = ((AnimateButton) activity.findViewById(R.id.calculateFiscalCodeButton)).getButton();
        type(screen, R.id.row_fifth, "R ");
        assertTrue(calculate.isEnabled());
        TestSession.waitFor(() -> !calculate.isEnabled());
        idle(10);
        type(screen, R.id.row_fifth, "Roma");
        TestSession.waitFor(calculate::isEnabled);
    }

    /**
     * A man born on 1 January 1990: the calculator's rows filled as a user does (the birthplace
     * begun, then its suggestion picked from the list, when one is given), then "Calcola".
     */
    private static void calculate(Activity activity, String surname, String name, String birthplace, String suggestion, String province) throws Exception {
        View screen = activity.getWindow().getDecorView();
        type(screen, R.id.row_second, surname);
        type(screen, R.id.row_fourth, name);
        type(screen, R.id.row_fifth, birthplace);
        idle(20);
        if (suggestion != null) {
            TestSession.pick(ShadowListPopupWindow.getLatestListPopupWindow().getListView(), suggestion);
            idle(20);
        }
        type(screen, R.id.row_sixth, province);
        pickBirthDateAndGender(activity);
        assertTrue(TestSession.tap(screen, "Calcola"));
    }

    /** Picks 1 January 1990 in the birth date's picker and "Maschio" in the gender list. */
    private static void pickBirthDateAndGender(Activity activity) throws Exception {
        TestSession.click(activity.findViewById(R.id.birthDateRow));
        idle(2);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.getDatePicker().updateDate(1990, 0, 1);
        TestSession.click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        idle(2);
        TestSession.click(activity.findViewById(R.id.genderRow));
        idle(2);
        chooseInList(ShadowDialog.getLatestDialog(), "Maschio");
        idle(2);
    }

    /** Taps the row of the dialog's list that shows the text. */
    private static void chooseInList(Dialog dialog, String text) {
        assertNotNull(dialog);
        ListView list = ((androidx.appcompat.app.AlertDialog) dialog).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                TestSession.pick(list, i);
                return;
            }
        }
        throw new AssertionError(text + " not in the list");
    }
}
