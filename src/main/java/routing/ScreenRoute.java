package routing;

import java.util.HashMap;

import app.screens.ContentScreen;

/**
 * Screen described by keyed values. The class under FRAGMENT_CLASS is the fragment shown in the
 * content holder.
 */
public class ScreenRoute extends ContentScreen {
    public static final String FRAGMENT_CLASS = "fragment_class";
    private final HashMap<String, Object> values = new HashMap<>();

    public void put(String key, Object value) {
        values.put(key, value);
        if (FRAGMENT_CLASS.equals(key)) {
            addFragment(contentHolder, (Class) value);
        }
    }

    public Object get(String key) {
        return values.get(key);
    }
}
