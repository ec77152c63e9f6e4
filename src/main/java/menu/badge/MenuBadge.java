/*
 * Puts a badge on a menu item's action view. The count and text helpers both funnel into setBadge.
 * setBadge finds the text and icon views inside the item's FrameLayout, sets the icon, wires click
 * and long-click handlers to the activity, optionally restyles from an ActionItemBadgeConfig, then
 * shows or hides the text. A null menu item makes the whole call a no-op.
 */
package menu.badge;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.badge.ActionItemBadgeConfig;
import app.badge.BadgeUtils;
import app.badge.SelectorDrawableBuilder;

public class MenuBadge {

    public interface MenuBadgeListener {
    }

    // Integer.MIN_VALUE hides the badge text.
    public static void setBadgeWithCount(Activity activity, MenuItem menuItem, Drawable drawable, ActionItemBadgeConfig actionItemBadgeConfig, int count) {
        // Example: count 3 becomes badge text "3", and count 0 still shows "0".
        if (count == Integer.MIN_VALUE) {
            setBadgeWithText(activity, menuItem, drawable, actionItemBadgeConfig, null);
        } else {
            setBadgeWithText(activity, menuItem, drawable, actionItemBadgeConfig, String.valueOf(count));
        }
    }

    public static void setBadgeWithText(Activity activity, MenuItem menuItem, Drawable drawable, ActionItemBadgeConfig actionItemBadgeConfig, String badgeText) {
        setBadge(activity, menuItem, drawable, actionItemBadgeConfig, badgeText, null);
    }

    public static void setBadge(final Activity activity, final MenuItem menuItem, Drawable drawable, ActionItemBadgeConfig actionItemBadgeConfig, String badgeText, MenuBadgeListener menuBadgeListener) {
        FrameLayout frameLayout;
        if (menuItem != null) {
            // Without a config the existing action view is reused, so it must already be a
            // FrameLayout holding the badge views; with one, setActionView is called with a config
            // value and the resulting view is used.
            if (actionItemBadgeConfig == null) {
                frameLayout = (FrameLayout) menuItem.getActionView();
            } else {
                frameLayout = (FrameLayout) menuItem.setActionView(actionItemBadgeConfig.getBackgroundColor()).getActionView();
            }
            TextView textView = (TextView) frameLayout.findViewById(BadgeViewIds.menu_badge);
            ImageView imageView = (ImageView) frameLayout.findViewById(BadgeViewIds.menu_badge_icon);
            // A null drawable keeps the current icon, and a layout without the icon view is
            // tolerated.
            if (!(imageView == null || drawable == null)) {
                imageView.setImageDrawable(drawable);
            }
            // A null activity leaves the frame's existing listeners untouched.
            if (activity != null) {
                frameLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Feature id 0 is the options-panel feature, so a tap goes through the
                        // activity's normal menu-item selection.
                        activity.onMenuItemSelected(0, menuItem);
                    }
                });
                // Long press shows the item title as a toast near the top of the screen.
                frameLayout.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                        Point point = new Point();
                        defaultDisplay.getSize(point);
                        int x = point.x;
                        Toast toast = Toast.makeText(activity, menuItem.getTitle(), Toast.LENGTH_SHORT);
                        // Horizontal offset is a fifth of the display width, e.g. 1080 px gives
                        // 216 px; vertical offset is 48 dp converted to pixels.
                        toast.setGravity(Gravity.TOP, x / 5, BadgeUtils.dpToPx(activity, 48.0f));
                        toast.show();
                        return true;
                    }
                });
            }
            // A config also gives the text view a rounded selector background with normal and
            // pressed colors, plus a text color, all read from the config.
            if (actionItemBadgeConfig != null) {
                BadgeUtils.setBackground(textView, new SelectorDrawableBuilder().setCornerRadius(actionItemBadgeConfig.getRadius()).setNormalColor(actionItemBadgeConfig.getHorizontalOffset()).setPressedColor(actionItemBadgeConfig.getVerticalOffset()).createDrawable(activity));
                textView.setTextColor(actionItemBadgeConfig.getTextSize());
            }
            // GONE rather than INVISIBLE, so hidden text takes no space; the VISIBLE branch undoes
            // a hide from an earlier call.
            if (badgeText == null) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(badgeText);
            }
            // The item is shown on every call that gets here, even when its text is hidden.
            menuItem.setVisible(true);
        }
    }
}
