package com.zennevia.myallianz.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.TestSession;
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
        TestSession.idle(20);
        activity.findViewById(R.id.male_gender_button).performClick();
        activity.findViewById(R.id.full_stomach_button).performClick();
        activity.findViewById(R.id.proceed_button_sdfbutton).performClick();
        TestSession.idle(20);
        assertTrue(clickRowOf(activity.getWindow().getDecorView(), "Vino"));
        TestSession.idle(20);
        activity.findViewById(R.id.alcohol_drinks_addButton).performClick();
        activity.findViewById(R.id.alcohol_drinks_addButton).performClick();
        activity.findViewById(R.id.alo_btn_confirm_drink_details).performClick();
        TestSession.idle(20);
        activity.findViewById(R.id.proceed_button_sdfbutton).performClick();
        TestSession.idle(20);

        List<String> texts = TestSession.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Belsavo esito middle: 0,50"));
        assertEquals("0,26", texts.get(texts.indexOf("Belsavo esito middle: 0,50") - 1));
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
}
