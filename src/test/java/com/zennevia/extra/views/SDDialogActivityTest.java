package com.zennevia.extra.views;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zennevia.myallianz.TestSession;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** The dialog screen shows the title, message and button its launcher puts in the extras; the button closes it. */
@RunWith(RobolectricTestRunner.class)
public class SDDialogActivityTest {

    @Test
    public void showsTheDialogOfItsExtrasAndClosesOnItsButton() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SDDialogActivity.class)
                .putExtra("BIRK", -1).putExtra("BTK", "Attenzione").putExtra("BMK", "Polizza in scadenza")
                .putExtra("BUNDLE_UPPER_KEY", "Ho capito").putExtra("BUNDLE_ERROR_CODE_KEY", -1);
        Activity activity = Robolectric.buildActivity(SDDialogActivity.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        TestSession.idle(20);
        List<String> texts = TestSession.texts(screen);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Attenzione", "Polizza in scadenza", "Ho capito")));

        TestSession.find(screen, "Ho capito").performClick();
        TestSession.waitFor(activity::isFinishing);
    }
}
