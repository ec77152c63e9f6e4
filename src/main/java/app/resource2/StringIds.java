package app.resource2;

/**
 * Integer ids of string resources for call notifications and the status bar overflow text. They
 * are inlined into callers at compile time.
 */
public final class StringIds {
   public static final int call_notification_answer_action = 2131951748;
   public static final int call_notification_answer_video_action = 2131951749;
   public static final int call_notification_decline_action = 2131951750;
   public static final int call_notification_hang_up_action = 2131951751;
   public static final int call_notification_incoming_text = 2131951752;
   public static final int call_notification_ongoing_text = 2131951753;
   public static final int call_notification_screening_text = 2131951754;
   public static final int status_bar_notification_info_overflow = 2131952893;
}
