/*
 * Translates a numeric custom dimension index into the string key under which the trackers put
 * that dimension's value in the params map they send.
 */
package app.analytics2;

public final class DimensionNames {

    /**
     * The trackers here call this with an Integer, which is unboxed. Every index they use (1 to 8,
     * 10 to 14, 18 and 30) has a name here.
     */
    public static String dimensionName(int dimidx) {

        switch (dimidx) {

            case 1 :
                return "use_case";
            case 2:
                return "screen_name";
            case 3:
                return "position";
            case 4:
                return "action_name";
            case 5:
                return "use_case-screen_name-position";
            case 6:
                return "screen_name_title";
            case 7:
                return "user_type";
            case 8:
                return "userID";
            case 9:
                return "scope";
            case 10:
                return "workflow_uuid";
            case 11:
                return "minuti_da_prima_push";
            case 12:
                return "minuti_da_ultima_push";
            case 13:
                return "numero_push_ricevute";
            case 14:
                return "notifiche_push_abilitate";
            case 15:
                return "notifiche_push_richieste";
            case 18:
                return "ambito";
            case 19:
                return "azione";
            case 20:
                return "agency_code";
            case 21:
                return "sesso";
            case 22:
                return "stato";
            case 23:
                return "bevanda";
            case 24:
                return "user_status";
            case 25:
                return "modalita_registrazione";
            case 26:
                return "garanzie";
            case 27:
                return "giorni_sospensione";
            case 28:
                return "s&d_suspension_days";
            case 29:
                return "valore_buono";

            case 30:
                return "environment";

            case 31:
                return "consenso";

            // Any other index, such as 0, 16 or 17, yields the empty string, so values for such
            // indexes share one key and overwrite each other.
            default:
                return "";
        }

    }
}
