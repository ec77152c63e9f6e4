/*
 * Re-exports six dimension resource ids by referencing R.dimen instead of literal numbers, so
 * these values follow the R class, unlike the literal ids in AttrIds and StyleableIds.
 */
package app.ui.resources;

import com.zennevia.myallianz.R;

/**
 * DimenIds
 */
public final class DimenIds {
  public static final int item_touch_helper_max_drag_scroll_per_frame = R.dimen.item_touch_helper_max_drag_scroll_per_frame;
  public static final int item_touch_helper_swipe_escape_max_velocity = R.dimen.item_touch_helper_swipe_escape_max_velocity;
  public static final int item_touch_helper_swipe_escape_velocity = R.dimen.item_touch_helper_swipe_escape_velocity;
  public static final int fastscroll_default_thickness = R.dimen.fastscroll_default_thickness;
  public static final int fastscroll_minimum_range = R.dimen.fastscroll_minimum_range;
  public static final int fastscroll_margin = R.dimen.fastscroll_margin;
}
