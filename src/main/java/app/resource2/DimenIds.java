package app.resource2;

/**
 * Integer ids of dimension resources for compat buttons and notification layouts. Like the other
 * id classes here, they are compile-time constants inlined into callers, so a changed number only
 * takes effect after everything that reads it is rebuilt.
 */
public final class DimenIds {
   public static final int compat_button_inset_horizontal_material = 2131165341;
   public static final int compat_button_inset_vertical_material = 2131165342;
   public static final int compat_button_padding_horizontal_material = 2131165343;
   public static final int compat_button_padding_vertical_material = 2131165344;
   public static final int compat_control_corner_material = 2131165345;
   public static final int compat_notification_large_icon_max_height = 2131165346;
   public static final int compat_notification_large_icon_max_width = 2131165347;
   public static final int notification_action_icon_size = 2131166178;
   public static final int notification_action_text_size = 2131166179;
   public static final int notification_big_circle_margin = 2131166186;
   public static final int notification_content_margin_start = 2131166187;
   public static final int notification_large_icon_height = 2131166193;
   public static final int notification_large_icon_width = 2131166194;
   public static final int notification_main_column_padding_top = 2131166195;
   public static final int notification_media_narrow_margin = 2131166196;
   public static final int notification_right_icon_size = 2131166199;
   public static final int notification_right_side_padding_top = 2131166200;
   public static final int notification_small_icon_background_padding = 2131166201;
   public static final int notification_small_icon_size_as_large = 2131166202;
   public static final int notification_subtext_size = 2131166203;
   public static final int notification_top_pad = 2131166204;
   public static final int notification_top_pad_large_text = 2131166205;
}
