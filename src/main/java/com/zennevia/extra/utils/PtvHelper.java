package com.zennevia.extra.utils;

import android.util.Base64;

import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.R;

import java.nio.charset.StandardCharsets;

/**
 * Credentials for the PTV xServer route service: HTTP basic authentication with the user "xtok"
 * and the API token (string resource ptv_token) as password.
 */
public class PtvHelper {

    private PtvHelper() {
    }

    public static String getAuthorization() {
        String token = MainApplication.getInstance().getString(R.string.ptv_token);
        String credentials = "xtok:" + token;
        return "Basic " + Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
