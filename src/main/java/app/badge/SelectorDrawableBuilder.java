/*
 * Builds a two-state background from one shape resource; chained setters record two colors and an
 * optional corner radius, and createDrawable applies them to two separate copies of the shape.
 */
package app.badge;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

import androidx.core.content.ContextCompat;

import menu.badge.BadgeIds;

public class SelectorDrawableBuilder {

    private int normalColor = 0;
    private int pressedColor = 0;
    /**
     * -1 keeps the resource's own corners; any value from 0 up replaces them, so 0 gives square
     * corners.
     */
    private int cornerRadius = -1;

    public StateListDrawable createDrawable(Context context) {
        StateListDrawable drawable = new StateListDrawable();

        // The resource must be a GradientDrawable or the cast throws; mutate() keeps the color
        // change off other users of that resource.
        GradientDrawable normalDrawable = (GradientDrawable) ContextCompat.getDrawable(context,
                BadgeIds.action_item_badge).mutate();
        // A separate copy, so setting the pressed color cannot overwrite the normal one.
        GradientDrawable pressedDrawable = (GradientDrawable) normalDrawable.getConstantState().newDrawable().mutate();

        normalDrawable.setColor(normalColor);
        pressedDrawable.setColor(pressedColor);

        if (cornerRadius > -1) {
            normalDrawable.setCornerRadius(cornerRadius);
            pressedDrawable.setCornerRadius(cornerRadius);
        }

        // The pressed entry must come first: a state list uses the first entry that matches, and
        // the wildcard matches every state.
        drawable.addState(new int[]{
                android.R.attr.state_pressed, },
                pressedDrawable);

        drawable.addState(StateSet.WILD_CARD,
                normalDrawable);

        return drawable;
    }

    public SelectorDrawableBuilder setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        return this;
    }

    public SelectorDrawableBuilder setPressedColor(int pressedColor) {
        this.pressedColor = pressedColor;
        return this;
    }

    public SelectorDrawableBuilder setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }
}
