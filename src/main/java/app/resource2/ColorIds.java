/*
 * Gives color resource ids a home in this package: each constant takes its value from the R.color
 * field of the same name, so code here reaches the colors through ColorIds.
 */
package app.resource2;

import com.zennevia.myallianz.R;

public final class ColorIds {
   public static final int androidx_core_ripple_material_light = R.color.androidx_core_ripple_material_light;
   public static final int androidx_core_secondary_text_default_material_light = R.color.androidx_core_secondary_text_default_material_light;
   public static final int call_notification_answer_color = R.color.call_notification_answer_color;
   public static final int call_notification_decline_color = R.color.call_notification_decline_color;
   public static final int notification_action_color_filter = R.color.notification_action_color_filter;
   public static final int notification_icon_bg_color = R.color.notification_icon_bg_color;
}
