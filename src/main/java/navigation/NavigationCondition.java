package navigation;

import android.app.Activity;

import java.util.ArrayList;

public abstract class NavigationCondition {

    /**
     * One list shared by every NavigationManager, so a condition added here applies to every
     * activity until it is removed.
     */
    private static final ArrayList<NavigationCondition> conditions = new ArrayList<>();

    /**
     * Returns the live list itself; adding or removing conditions means mutating it.
     */
    public static ArrayList<NavigationCondition> getConditions() {
        return conditions;
    }

    /**
     * Applico il filtro.
     * Se una condizione ritorna null la navigazione si blocca, se ritorna un valore diverso da element
     * procede in una direzione differente.
     *
     * @return - Il navigation Item che si intende raggiungere
     */
    public abstract ScreenLink check(Activity activity, ScreenLink oldItem, ScreenLink element);
}
