/*
 * Exposes the badge drawable resource id as a package constant.
 */
package menu.badge;

import com.zennevia.myallianz.R;

public final class BadgeIds {
    public static final int action_item_badge = R.drawable.action_item_badge;
}
