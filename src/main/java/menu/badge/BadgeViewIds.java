package menu.badge;

/**
 * View ids that MenuBadge looks up inside the badge action view.
 */
public final class BadgeViewIds {
    public static final int iconics_tag_id = 2131362708;
    public static final int menu_badge = 2131362821;
    public static final int menu_badge_icon = 2131362822;
}
