package app.resource2;

/**
 * Integer ids of drawable resources for call actions and notification backgrounds. They are
 * compile-time constants inlined into callers, so callers must be rebuilt after a change.
 */
public final class DrawableIds {
   public static final int ic_call_answer = 2131231063;
   public static final int ic_call_answer_low = 2131231064;
   public static final int ic_call_answer_video = 2131231065;
   public static final int ic_call_answer_video_low = 2131231066;
   public static final int ic_call_decline = 2131231067;
   public static final int ic_call_decline_low = 2131231068;
   public static final int notification_action_background = 2131231349;
   public static final int notification_bg = 2131231350;
   public static final int notification_bg_low = 2131231351;
   public static final int notification_bg_low_normal = 2131231352;
   public static final int notification_bg_low_pressed = 2131231353;
   public static final int notification_bg_normal = 2131231354;
   public static final int notification_bg_normal_pressed = 2131231355;
   public static final int notification_icon_background = 2131231356;
   public static final int notification_oversize_large_icon_bg = 2131231357;
   public static final int notification_template_icon_bg = 2131231358;
   public static final int notification_template_icon_low_bg = 2131231359;
   public static final int notification_tile_bg = 2131231360;
   public static final int notify_panel_notification_icon_bg = 2131231362;
}
