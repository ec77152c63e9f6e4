package menu.badge;

/**
 * Resource identifier constant. It must match the app's compiled resources.
 */
public final class BadgeIds {
    public static final int action_item_badge = 2131230952;
}
