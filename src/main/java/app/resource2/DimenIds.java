/*
 * Mirrors dimension resource ids into this package, each constant taking its value from the
 * R.dimen field of the same name, so that callers reference sizes through DimenIds.
 */
package app.resource2;

import com.zennevia.myallianz.R;

public final class DimenIds {
   /**
    * The compat_ entries name button insets and paddings on both axes, a control corner size, and
    * upper bounds for a notification's large icon width and height.
    */
   public static final int compat_button_inset_horizontal_material = R.dimen.compat_button_inset_horizontal_material;
   public static final int compat_button_inset_vertical_material = R.dimen.compat_button_inset_vertical_material;
   public static final int compat_button_padding_horizontal_material = R.dimen.compat_button_padding_horizontal_material;
   public static final int compat_button_padding_vertical_material = R.dimen.compat_button_padding_vertical_material;
   public static final int compat_control_corner_material = R.dimen.compat_control_corner_material;
   public static final int compat_notification_large_icon_max_height = R.dimen.compat_notification_large_icon_max_height;
   public static final int compat_notification_large_icon_max_width = R.dimen.compat_notification_large_icon_max_width;
   /**
    * The notification_ entries name icon sizes, text sizes, margins and paddings; the large icon
    * has separate width and height constants, and the top padding has a normal and a large-text
    * variant.
    */
   public static final int notification_action_icon_size = R.dimen.notification_action_icon_size;
   public static final int notification_action_text_size = R.dimen.notification_action_text_size;
   public static final int notification_big_circle_margin = R.dimen.notification_big_circle_margin;
   public static final int notification_content_margin_start = R.dimen.notification_content_margin_start;
   public static final int notification_large_icon_height = R.dimen.notification_large_icon_height;
   public static final int notification_large_icon_width = R.dimen.notification_large_icon_width;
   public static final int notification_main_column_padding_top = R.dimen.notification_main_column_padding_top;
   public static final int notification_media_narrow_margin = R.dimen.notification_media_narrow_margin;
   public static final int notification_right_icon_size = R.dimen.notification_right_icon_size;
   public static final int notification_right_side_padding_top = R.dimen.notification_right_side_padding_top;
   public static final int notification_small_icon_background_padding = R.dimen.notification_small_icon_background_padding;
   public static final int notification_small_icon_size_as_large = R.dimen.notification_small_icon_size_as_large;
   /**
    * Pointing a constant at a different resource changes it for every caller of DimenIds at once,
    * since they read the value from here.
    */
   public static final int notification_subtext_size = R.dimen.notification_subtext_size;
   public static final int notification_top_pad = R.dimen.notification_top_pad;
   public static final int notification_top_pad_large_text = R.dimen.notification_top_pad_large_text;
}
