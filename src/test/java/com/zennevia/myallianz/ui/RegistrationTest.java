package com.zennevia.myallianz.ui;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.ui.auth.fragments.view.AnimateButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static com.zennevia.myallianz.TestSession.idle;
import static com.zennevia.myallianz.TestSession.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registration of a master account from the form that AuthActivity opens. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @Before
    public void startBackend() throws Exception {
        TestSession.startBackend();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void registersMasterAccountAndShowsResult() throws Exception {
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class,
                new Intent().putExtra("RegistrationActivity.Extra.ModalRegistration", true)).setup().get();
        idle(10);
        View form = activity.findViewById(R.id.left_accordion_2);
        type(form, R.id.registration_policy_number_input, "123456");
        type(form, R.id.registration_fiscal_code_input, "VRDLGU90A01F205X");
        type(form, R.id.registration_email_input, "luigi.verdi@example.com");
        type(form, R.id.registration_confirm_email_input, "luigi.verdi@example.com");
        type(form, R.id.registration_password_input, "Luigi.2026!x");
        type(form, R.id.registration_confirm_password_input, "Luigi.2026!x");
        ((CheckBox) form.findViewById(R.id.registration_terms_check)).setChecked(true);
        ((AnimateButton) form.findViewById(R.id.registration_submit_btn)).getButton().performClick();
        idle(40);

        assertNotNull(BackendServer.store().user("luigi.verdi@example.com"));
        assertEquals(app.registration.RegistrationResultFragment.class, activity.getSupportFragmentManager()
                .findFragmentById(R.id.contentHolder).getClass());
    }

    /** Job 7: from the form's help link, the customer's policy numbers are mailed to the address on file. */
    @Test
    public void mailsForgottenPolicyNumbers() throws Exception {
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class,
                new Intent().putExtra("RegistrationActivity.Extra.ModalRegistration", true)).setup().get();
        idle(10);
        activity.findViewById(R.id.registration_help).performClick();
        idle(10);
        View page = activity.getSupportFragmentManager().findFragmentById(R.id.contentHolder).getView();
        type(page, R.id.row_2, "RSSMRA80A01H501U");
        ((AnimateButton) page.findViewById(R.id.animated_button_3)).getButton().performClick();
        idle(40);

        assertTrue(BackendServer.store().lastMessageTo("mario.rossi@example.com").startsWith("I tuoi numeri di polizza"));
        Intent dialog = shadowOf(activity).getNextStartedActivity();
        assertTrue(dialog.getExtras().toString().contains("mario.rossi@example.com"));
    }
}
