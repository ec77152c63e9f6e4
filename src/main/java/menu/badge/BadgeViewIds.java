/*
 * Re-exports three view resource ids so badge code can find its views.
 */
package menu.badge;

import com.zennevia.myallianz.R;

public final class BadgeViewIds {
    public static final int iconics_tag_id = R.id.iconics_tag_id;
    public static final int menu_badge = R.id.menu_badge;
    public static final int menu_badge_icon = R.id.menu_badge_icon;
}
