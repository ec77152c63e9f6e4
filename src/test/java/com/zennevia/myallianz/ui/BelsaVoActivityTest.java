package com.zennevia.myallianz.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The alcohol test from its first screen to the result: the answers and the drinks are saved through
 * EventRouter into the app data, and the result screen shows the blood alcohol computed from them.
 */
@RunWith(RobolectricTestRunner.class)
public class BelsaVoActivityTest {

    @Before
    public void setUp() throws Exception {
        AppStart.installPlayServices();
    }

    /** A man on a full stomach, 75 kg, two glasses of wine (125 ml, 12%): 3000 * 0.0079 / (75 * 1.2) = 0.26 g/l. */
    @Test
    public void answersAndDrinksGiveTheBloodAlcohol() throws Exception {
        BelsaVoActivity activity = Robolectric.buildActivity(BelsaVoActivity.class).setup().get();
        settle();
        activity.findViewById(R.id.male_gender_button).performClick();
        activity.findViewById(R.id.full_stomach_button).performClick();
        activity.findViewById(R.id.proceed_button_sdfbutton).performClick();
        settle();
        assertTrue(clickRowOf(activity.getWindow().getDecorView(), "Vino"));
        settle();
        activity.findViewById(R.id.alcohol_drinks_addButton).performClick();
        activity.findViewById(R.id.alcohol_drinks_addButton).performClick();
        activity.findViewById(R.id.alo_btn_confirm_drink_details).performClick();
        settle();
        activity.findViewById(R.id.proceed_button_sdfbutton).performClick();
        settle();

        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("Belsavo esito middle: 0,50"));
        assertEquals("0,26", texts.get(texts.indexOf("Belsavo esito middle: 0,50") - 1));
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /** Taps the clickable row that shows the text, as a finger on it would. */
    private static boolean clickRowOf(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return v.performClick();
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickRowOf(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
