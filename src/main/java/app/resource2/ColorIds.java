package app.resource2;

/**
 * Integer ids of color resources. As compile-time constants they are copied into every caller.
 */
public final class ColorIds {
   public static final int androidx_core_ripple_material_light = 2131099678;
   public static final int androidx_core_secondary_text_default_material_light = 2131099679;
   public static final int call_notification_answer_color = 2131099709;
   public static final int call_notification_decline_color = 2131099710;
   public static final int notification_action_color_filter = 2131100524;
   public static final int notification_icon_bg_color = 2131100525;
}
