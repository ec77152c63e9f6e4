/*
 * Helpers for the policy suspension screens. They map integer status and period codes to colors,
 * flags and warning days, and map screen links to template keys. They also build comma-separated
 * text from (number, text) pairs, check a date window and send analytics screen views. Status
 * codes 2 and 3 recur across the predicates and the color choice, and code 1 is the only period
 * code treated as historical.
 */
package com.zennevia.extra.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.zennevia.myallianz.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.Analytics2;
import navigation.ScreenLink;
import sospensione.MessageKind;
import app.util.Pair2;

public class SuspensionUtils {

    /**
     * Each period type carries its integer code and the minimum days of advance warning for a
     * postponement: 10 for REGULAR, 5 for HISTORICAL.
     */
    public enum PeriodType {
        REGULAR(0, 10),
        HISTORICAL(1, 5);

        static int codeOf(PeriodType periodType) {
            return periodType.code;
        }

        static int warningDaysOf(PeriodType periodType) {
            return periodType.minimumPostponeAdvanceWarningDays;
        }

        private int code;
        private int minimumPostponeAdvanceWarningDays;

        PeriodType(int code, int minimumPostponeAdvanceWarningDays) {
            this.code = code;
            this.minimumPostponeAdvanceWarningDays = minimumPostponeAdvanceWarningDays;
        }

        /**
         * Only code 1 maps to HISTORICAL; any other value, unknown ones included, falls back to
         * REGULAR.
         */
        public static PeriodType fromCode(int code) {
            switch (code) {
                case 1:
                    return HISTORICAL;
                default:
                    return REGULAR;
            }
        }

        public int getWarningDays() {
            return minimumPostponeAdvanceWarningDays;
        }
    }

    public static int getSuspensionColor(Context context, int status) {
        // Status 3, the one isActive accepts, is green; every other status is blue_05.
        return ContextCompat.getColor(context, status == 3 ? R.color.green : R.color.blue_05);
    }

    public static String getSuspensionTemplate(ScreenLink screenLink) {
        // Stays null when screenLink matches none of the message kinds, so an unrecognized or null
        // link returns null.
        String template = null;
        if (MessageKind.SUSPEND_WITH_ONE_CLICK.equals(screenLink)) {
            template = "con_sospensione_rca_sospendi_la_tua_polizza_con_un_click";
        } else if (MessageKind.REQUEST_SUMMARY.equals(screenLink)) {
            template = "sospensione_rca_riepilogo_richiesta";
        } else if (MessageKind.CONFIRMATION_CODE.equals(screenLink)) {
            template = "sospensione_rca_codice_conferma";
        } else if (MessageKind.REQUEST_CONFIRMED.equals(screenLink)) {
            template = "sospensione_rca_richiesta_confermata";
        } else if (MessageKind.ALREADY_ACTIVE.equals(screenLink)) {
            template = "sospensione_gia_attiva";
        } else if (MessageKind.DAYS_EXHAUSTED.equals(screenLink)) {
            template = "sospensione_rca_giorni_sospensione_terminati";
        } else if (MessageKind.OTP_ACTIVATION.equals(screenLink)) {
            template = "attivazione_otp";
        }

        return template;
    }

    /**
     * For each pair the second element becomes the bold label and the first the count, followed by
     * the days string, with pairs joined by ", ". Example: [(3, "Auto")] gives "<b>Auto</b>" +
     * days string + "3". Null or empty input returns "".
     */
    public static String buildHtmlList(Context context, List<Pair2<Integer, String>> numberOfDays) {
        StringBuilder sb = new StringBuilder();
        if (numberOfDays != null && !numberOfDays.isEmpty()) {
            String separator = "";
            for (Pair2<Integer, String> pair : numberOfDays) {
                String key = pair.second;
                Integer value = pair.first;
                sb.append(separator);

                sb.append("<b>").append(key).append("</b>");
                sb.append(context.getString(R.string.days));
                sb.append(value);
                separator = ", ";
            }
        }
        return sb.toString();
    }

    /**
     * The linked policies, as (number, name) pairs, named in the assistance line: "name number"
     * joined by ", ". Null or empty input returns "".
     */
    public static String getAssistanceText(Context context, List<Pair2<Integer, String>> policies) {
        StringBuilder sb = new StringBuilder();
        if (policies != null) {
            for (Pair2<Integer, String> policy : policies) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(policy.second).append(' ').append(policy.first);
            }
        }
        return sb.toString();
    }

    /**
     * Collapses the raw status into three groups: 1 to 3 become 1, 4 becomes 2, and anything else
     * becomes 0.
     */
    public static int toStatusCode(int status) {
        switch (status) {
            case 1:
            case 2:
            case 3:
                return 1;
            case 4:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Starts from REGULAR's 10 days and switches to HISTORICAL's 5 only when the code is 1; codes
     * 0 or 7 both yield 10.
     */
    public static int getWarningDays(int periodType) {
        int warningDays = PeriodType.warningDaysOf(PeriodType.REGULAR);
        if (isHistorical(periodType)) {
            warningDays = PeriodType.warningDaysOf(PeriodType.HISTORICAL);
        }
        return warningDays;
    }

    public static boolean isHistorical(int periodType) {
        return periodType == PeriodType.codeOf(PeriodType.HISTORICAL);
    }

    /**
     * True for status 2 or 3, the union of isPending and isActive.
     */
    public static boolean isSuspendedOrExpired(int status) {
        return isActive(status) || isPending(status);
    }

    public static boolean isActive(int status) {
        return status == 3;
    }

    public static boolean isPending(int status) {
        return status == 2;
    }

    /**
     * The form can be shown only when the vehicle is known: its plate and its description.
     */
    public static boolean isValid(String plate, String vehicle) {
        return !TextUtils.isEmpty(plate) && !TextUtils.isEmpty(vehicle);
    }

    /**
     * Today is formatted and parsed again through DateUtils2.parseHhMm, so it passes through the
     * same parser as the two bounds. Adding one day to all three dates keeps their order. Both
     * comparisons are strict, so a today equal to either bound returns false.
     */
    public static boolean isDateInRange(String dateFrom, String dateTo) {
        Date todayDate = DateUtils2.parseHhMm(DateUtils2.formatDate(Calendar.getInstance().getTime()));
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.setTime(todayDate);
        todayCalendar.add(Calendar.DATE, 1);

        Date fromDate = DateUtils2.parseHhMm(dateFrom);
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(fromDate);
        fromCalendar.add(Calendar.DATE, 1);

        Date toDate = DateUtils2.parseHhMm(dateTo);
        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(toDate);
        toCalendar.add(Calendar.DATE, 1);

        return todayCalendar.after(fromCalendar) && todayCalendar.before(toCalendar);
    }

    public static void sendSuspensionNotice(String event, String reason) {
        // Passes a null varargs array; sendSuspensionNoticeWithData skips the extra pairs when
        // values is null.
        sendSuspensionNoticeWithData(event, reason, null);
    }

    @SafeVarargs
    public static void sendSuspensionNoticeWithData(String event,
                                                    String reason,
                                                    Pair2<Integer, String>... values
    ) {
        String mid = "sospensione_mid";
        String typeAdv = TextFormatUtils.productTypeToKey("MOTOR");
        String value = "0";

        // Keys are numeric analytics slots: 1 holds the fixed mid, 5 the mid, event and reason
        // joined with dashes, 2 and 6 the event, 3 the constant "0", and 18 the product type key.
        Map<Integer, String> map = new HashMap<>();
        map.put(1, mid);
        map.put(2, event);
        map.put(3, value);
        map.put(5, TextFormatUtils.joinWithDash(mid, event, reason));
        map.put(6, event);
        map.put(18, typeAdv);
        // Extra pairs are applied last, so they override any default slot with the same key, and
        // among duplicate keys the later pair wins.
        if (values != null) {
            for (Pair2<Integer, String> pair : values) {
                map.put(pair.first, pair.second);
            }
        }

        // The list follows HashMap iteration order, not the order in which the slots were put.
        List<Pair2<Integer, String>> data = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : map.entrySet()) {
            data.add(Pair2.of(entry.getKey(), entry.getValue()));
        }

        Analytics2.getInstance()
                .getTracker().trackScreenView(event, data, null);
    }
}
