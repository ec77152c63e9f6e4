/*
 * Translates a numeric custom metric index into the key its value is stored under in the params
 * map. Indexes 1, 3 and 6 to 12 are named, and any other index, such as 2, gives the empty string.
 */
package app.analytics2;

public final class EventNames {

    public static String eventName(int eventIdx) {

        switch (eventIdx) {

            case 1:
                return "profile_protection_sharing_disclaimer_start_click";

            case 3:
                return "slave_profile_code_validation";

            case 6:
                return "share_by_email";

            case 7:
                return "share_by_qr";

            case 8:
                return "otp_by_email";

            case 9:
                return "otp_by_qr";

            case 10:
                return "kg";

            case 11:
                return "alcohol";

            case 12:
                return "giorni_sospensione_numero";

            default:
                return "";
        }
    }
}
