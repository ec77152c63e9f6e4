/*
 * Mirrors string resource ids into this package, each constant reading the R.string field of the
 * same name.
 */
package app.resource2;

import com.zennevia.myallianz.R;

public final class StringIds {
   /**
    * Seven entries cover call actions and call states (answer, video answer, decline, hang up;
    * incoming, ongoing, screening), and one covers the status bar overflow text.
    */
   public static final int call_notification_answer_action = R.string.call_notification_answer_action;
   public static final int call_notification_answer_video_action = R.string.call_notification_answer_video_action;
   public static final int call_notification_decline_action = R.string.call_notification_decline_action;
   public static final int call_notification_hang_up_action = R.string.call_notification_hang_up_action;
   public static final int call_notification_incoming_text = R.string.call_notification_incoming_text;
   public static final int call_notification_ongoing_text = R.string.call_notification_ongoing_text;
   public static final int call_notification_screening_text = R.string.call_notification_screening_text;
   public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
}
