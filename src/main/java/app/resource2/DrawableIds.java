/*
 * Mirrors drawable resource ids into this package; every constant takes its value from the
 * R.drawable field with the same name, so callers reach these drawables through DrawableIds.
 */
package app.resource2;

import com.zennevia.myallianz.R;

public final class DrawableIds {
   /**
    * Call icons come in pairs: answer, video answer and decline each have a plain and a _low
    * variant.
    */
   public static final int ic_call_answer = R.drawable.ic_call_answer;
   public static final int ic_call_answer_low = R.drawable.ic_call_answer_low;
   public static final int ic_call_answer_video = R.drawable.ic_call_answer_video;
   public static final int ic_call_answer_video_low = R.drawable.ic_call_answer_video_low;
   public static final int ic_call_decline = R.drawable.ic_call_decline;
   public static final int ic_call_decline_low = R.drawable.ic_call_decline_low;
   /**
    * Background entries are split by state in their names: normal and low, each with a pressed
    * counterpart, plus icon, tile, oversize-icon and panel backgrounds.
    */
   public static final int notification_action_background = R.drawable.notification_action_background;
   public static final int notification_bg = R.drawable.notification_bg;
   public static final int notification_bg_low = R.drawable.notification_bg_low;
   public static final int notification_bg_low_normal = R.drawable.notification_bg_low_normal;
   public static final int notification_bg_low_pressed = R.drawable.notification_bg_low_pressed;
   public static final int notification_bg_normal = R.drawable.notification_bg_normal;
   public static final int notification_bg_normal_pressed = R.drawable.notification_bg_normal_pressed;
   public static final int notification_icon_background = R.drawable.notification_icon_background;
   public static final int notification_oversize_large_icon_bg = R.drawable.notification_oversize_large_icon_bg;
   public static final int notification_template_icon_bg = R.drawable.notification_template_icon_bg;
   public static final int notification_template_icon_low_bg = R.drawable.notification_template_icon_low_bg;
   public static final int notification_tile_bg = R.drawable.notification_tile_bg;
   public static final int notify_panel_notification_icon_bg = R.drawable.notify_panel_notification_icon_bg;
}
