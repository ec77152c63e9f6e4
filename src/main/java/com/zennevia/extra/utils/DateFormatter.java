package com.zennevia.extra.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zennevia.myallianz.R;

import java.util.Date;

/**
 * Texts of an RCA suspension period, with days as DateUtils2.formatDate writes them. The results
 * hold simple HTML (bold dates) for the views that render it.
 */
public class DateFormatter {

    private DateFormatter() {
    }

    /**
     * The period of a policy's suspension from its texts; the end hour, when there is one, follows
     * the end date. A pending suspension reads as requested.
     */
    public static String formatDateStrings(Context context, int status, String startDate, String endDate, String endHour) {
        String end = TextUtils.isEmpty(endHour) ? endDate : context.getString(R.string.date_with_hour, endDate, endHour);
        return context.getString(SuspensionUtils.isPending(status) ? R.string.suspension_period_pending : R.string.suspension_period_active,
                startDate, end);
    }

    /**
     * A new suspension (status 0) or a change of one.
     */
    public static String formatDateRangeByType(Context context, int status, Date startDate, Date endDate) {
        return context.getString(status == 0 ? R.string.suspension_range_create : R.string.suspension_range_modify,
                DateUtils2.formatDate(startDate), DateUtils2.formatDate(endDate));
    }

    public static String formatEmailRange(Context context, int status, String email, Date endDate) {
        return context.getString(status == 0 ? R.string.suspension_email_range_create : R.string.suspension_email_range_modify,
                email, DateUtils2.formatDate(endDate));
    }

    public static String formatEndDateOnly(Context context, Date endDate) {
        return context.getString(R.string.suspension_end_date_only, DateUtils2.formatDate(endDate));
    }

    /**
     * Both ends with their time.
     */
    public static String formatDateRangeFull(Context context, Date startDate, Date endDate) {
        return context.getString(R.string.suspension_range_full,
                DateUtils2.formatDateTime(startDate, false), DateUtils2.formatDateTime(endDate, false));
    }

    public static String formatEmail(Context context, String email) {
        return context.getString(R.string.suspension_email, email);
    }

    public static String formatSuspensionPeriod(Context context, Date openedDate, Date closedDate) {
        return context.getString(R.string.suspension_period, DateUtils2.formatDate(openedDate), DateUtils2.formatDate(closedDate));
    }

    /**
     * The end of an active suspension, or the requested end of one not active yet.
     */
    public static String formatModifiedDate(Context context, int status, Date closedDate) {
        return context.getString(SuspensionUtils.isActive(status) ? R.string.suspension_modified_end_active : R.string.suspension_modified_end_requested,
                DateUtils2.formatDate(closedDate));
    }

    public static String formatReactivationDate(Context context, Date closedDate) {
        return context.getString(R.string.suspension_reactivation_date, DateUtils2.formatDate(closedDate));
    }

    public static String formatDeletionPeriod(Context context, Date openedDate, Date closedDate) {
        return context.getString(R.string.suspension_deletion_period, DateUtils2.formatDate(openedDate), DateUtils2.formatDate(closedDate));
    }
}
