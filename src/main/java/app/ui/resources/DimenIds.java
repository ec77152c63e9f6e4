package app.ui.resources;

/**
 * DimenIds
 */
public final class DimenIds {
  /**
   * These static final int constants are inlined into callers at compile time, so changing one
   * needs those callers rebuilt.
   */
  public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165522;
  public static final int item_touch_helper_swipe_escape_max_velocity = 2131165523;
  public static final int item_touch_helper_swipe_escape_velocity = 2131165524;
  public static final int fastscroll_default_thickness = 2131165465;
  public static final int fastscroll_minimum_range = 2131165467;
  public static final int fastscroll_margin = 2131165466;
}
