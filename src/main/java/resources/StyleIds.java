/*
 * Republishes selected style resource identifiers from the application's generated R class under
 * the same names in this package.
 */
package resources;

import com.zennevia.myallianz.R;

public final class StyleIds {


    /**
     * Each constant copies the matching R.style field, so it holds the same id as that field.
     */
    public final static int TextAppearance_Compat_Notification = R.style.TextAppearance_Compat_Notification;

    public final static int TextAppearance_Compat_Notification_Info = R.style.TextAppearance_Compat_Notification_Info;

    public final static int TextAppearance_Compat_Notification_Line2 = R.style.TextAppearance_Compat_Notification_Line2;

    public final static int TextAppearance_Compat_Notification_Time = R.style.TextAppearance_Compat_Notification_Time;

    public final static int TextAppearance_Compat_Notification_Title = R.style.TextAppearance_Compat_Notification_Title;

    public final static int Widget_Compat_NotificationActionContainer = R.style.Widget_Compat_NotificationActionContainer;

    public final static int Widget_Compat_NotificationActionText = R.style.Widget_Compat_NotificationActionText;

    public final static int Widget_Support_CoordinatorLayout = R.style.Widget_Support_CoordinatorLayout;
}
