package resources;

/**
 * Int identifiers kept under style names. Being compile-time constants, they are copied into
 * referring code, which must be recompiled when a value changes.
 */
public final class StyleIds {


    public final static int TextAppearance_Compat_Notification = 2132017999;

    public final static int TextAppearance_Compat_Notification_Info = 2132018000;

    public final static int TextAppearance_Compat_Notification_Line2 = 2132018002;

    public final static int TextAppearance_Compat_Notification_Time = 2132018005;

    public final static int TextAppearance_Compat_Notification_Title = 2132018007;

    public final static int Widget_Compat_NotificationActionContainer = 2132018406;

    public final static int Widget_Compat_NotificationActionText = 2132018407;

    public final static int Widget_Support_CoordinatorLayout = 2132018718;
}
