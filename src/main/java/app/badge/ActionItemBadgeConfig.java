/*
 * Holds badge settings fixed at construction, a style, a background color, two offsets, a text
 * size and a radius, and exposes all but the style through getters; no setter exists, so values
 * never change afterwards.
 */
package app.badge;

/**
 * Central configuration for the action item badge.
 */
public class ActionItemBadgeConfig {

    private BadgeStyle style;
    private int backgroundColor;
    private int horizontalOffset, verticalOffset, textSize, radius;

    /**
     * Arguments are stored as given with no range checks, so negative offsets or a zero radius
     * pass through.
     */
    public ActionItemBadgeConfig(BadgeStyle style, int backgroundColor,
                               int horizontalOffset, int verticalOffset, int textSize, int radius) {
        this.style = style;
        this.backgroundColor = backgroundColor;
        this.horizontalOffset = horizontalOffset;
        this.verticalOffset = verticalOffset;
        this.textSize = textSize;
        this.radius = radius;
    }

    public int getHorizontalOffset() {
        return horizontalOffset;
    }

    public int getVerticalOffset() {
        return verticalOffset;
    }

    public int getRadius() {
        return radius;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * Each constant wraps a private int given to its constructor: 1 for DEFAULT, 2 for LARGE.
     */
    public enum BadgeStyle {

        DEFAULT(1),
        LARGE(2);

        private int style;

        BadgeStyle(int style) {
            this.style = style;
        }
    }
}
