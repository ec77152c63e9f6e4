/*
 * Robolectric test that reads the private static layoutIds table of the generated
 * DataBinderMapperImpl by reflection. It inflates every listed layout through DataBindingUtil
 * under AppTheme. Failures are collected so one run reports all broken layouts at once.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.zennevia.myallianz.DataBinderMapperImpl;
import com.zennevia.myallianz.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Every layout the binding mapper lists inflates into its binding class inside the app's theme. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyLayoutInflatesThroughItsBinding() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The theme is set before inflating, so themed attributes in the layouts resolve.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);
        Field field = DataBinderMapperImpl.class.getDeclaredField("layoutIds");
        field.setAccessible(true);
        // get(null) works because the field is static; only its keys, the layout ids, are used.
        SparseIntArray layoutIds = (SparseIntArray) field.get(null);
        List<String> failing = new ArrayList<>();
        for (int i = 0; i < layoutIds.size(); i++) {
            int layout = layoutIds.keyAt(i);
            String name = activity.getResources().getResourceEntryName(layout);
            try {
                // Passing false keeps the view out of the parent, which only supplies layout
                // params. A null binding counts as a failure.
                if (DataBindingUtil.inflate(inflater, layout, parent, false) == null) failing.add(name + ": no binding");
            } catch (Throwable e) {
                // The loop walks to the root cause, because an inflation error usually wraps the
                // real reason.
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                failing.add(name + ": " + cause);
            }
        }
        // The message gives the count and one failing layout per line.
        assertTrue(failing.size() + " layouts fail:\n" + String.join("\n", failing), failing.isEmpty());
    }
}
