/*
 * Process-wide static navigation state: the class name last recorded, a nesting depth, and two
 * flags tied to it. increaseDepth and decreaseDepth work in pairs. enabled is false while depth is
 * above zero. enabled becomes true again, with flagged cleared, only when depth drops back to
 * exactly zero.
 */
package com.zennevia.extra.utils;

public class NavigationState {
    private static String currentName;

    private static boolean flagged;

    private static boolean enabled = true;

    private static int depth;

    public static String getCurrentName() {
        return currentName;
    }

    public static boolean isFlagged() {
        return flagged;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * A null class keeps the previously recorded name.
     */
    public static void setCurrentClass(Class cls) {
        if (cls != null) {
            currentName = cls.getName();
        }
    }

    public static void increaseDepth() {
        depth++;
        if (depth > 0) {
            enabled = false;
        }
    }

    public static void decreaseDepth() {
        depth--;
        if (depth == 0) {
            enabled = true;
            flagged = false;
        }
    }

    public static void markFlagged() {
        flagged = true;
    }
}
