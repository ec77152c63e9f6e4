/*
 * Supplies fake data for mock and demo modes: rotating first names mapped from real identifiers,
 * placeholder agencies, responses loaded from JSON assets as Observables, and randomized delays.
 * It keeps process-wide static state that later calls depend on: the name cache, the name cursor,
 * and the last request and last delay times. Of these methods, only mockDelay synchronizes access
 * to that state.
 */
package com.zennevia.extra.utils;

import android.content.Context;
import android.util.Log;

import analytics.Analytics2;

import com.google.gson.Gson;
import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.FlowAction;

import app.model3.AgentItem;
import app.model3.LinkedProfile;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import io.reactivex.Observable;

import retrofit2.HttpException;
import retrofit2.Response;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;

public class MockDataHelper {
    private static final String TAG = "H";

    private static final String[] FIRST_NAMES = new String[] {
            "Giovanni", "Francesca", "Matteo", "Marco", "Emma",
    };
    /**
     * Maps each original identifier to the name it first received, so the same person shows the
     * same fake name across lists and screens.
     */
    static private final Map<String,String> nameCache = new HashMap<>();

    static private long lastRequestTime = 0;

    static private int nameIndex = 0;
    private static long lastDelayTime = 0;

    private MockDataHelper() {

    }

    /**
     * On a cache miss it draws the next name from the rotation. Once all five names are used they
     * repeat, so different originals can share a name.
     */
    private static String cachedName(final String original) {
        String name = nameCache.get(original);

        if (name == null) {
            name = nextName();
            nameCache.put(original, name);
        }

        return name;
    }

    /**
     * Round-robin over FIRST_NAMES: the cursor wraps to 0 after the last entry, so the sixth call
     * returns the first name again.
     */
    public static String nextName() {
        final String name = FIRST_NAMES[nameIndex];

        nameIndex++;

        if (nameIndex >= FIRST_NAMES.length) {
            nameIndex = 0;
        }

        return name;
    }

    /**
     * Reads the asset into a buffer sized by available() and decodes it as UTF-8; on an
     * IOException it logs the message and returns null.
     */
    public static String readAsset(final String assetPath) {
        try {
            final InputStream is = MainApplication.getInstance().getAssets().open(assetPath);
            final int size = is.available();
            final byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * Rewrites each profile's name and email only when both the mock argument and the analytics
     * mock switch are on. The email comes from a string resource formatted with the name and
     * lowercased with the Italian locale.
     */
    public static void applyMockNames(final Context context, final List<LinkedProfile> solvoVan, final boolean mock) {
        if (!mock) return;

        if (Analytics2.getInstance().isMockEnabled()) {
            for (final LinkedProfile linkedProfile : solvoVan) {
                final String fullName = cachedName(linkedProfile.getAcceptedNpc());
                final String mockUserMail = context.getString(R.string.mock_user_mail, fullName).toLowerCase(Locale.ITALY);

                linkedProfile.setUserFullname(fullName);
                linkedProfile.setUserMail(mockUserMail);
            }
        }
    }

    /**
     * Only actions whose type is "S", compared ignoring case, get a fake name, and their email is
     * blanked instead of generated.
     */
    public static void applyMockNamesToFlow(final List<FlowAction> flowList, final boolean mock) {
        if (!mock) return;

        if (Analytics2.getInstance().isMockEnabled()) {
            for (final FlowAction action : flowList) {
                if ("S".equalsIgnoreCase(action.getType())) {
                    final String fullName = cachedName(action.getNpc());

                    action.setUserFullname(fullName);
                    action.setUserMail("");
                }
            }
        }
    }

    /**
     * Returns a new placeholder agency on each call, with fixed name and address text.
     */
    public static AgentItem defaultAgency() {
        final AgentItem defaultAgency = new AgentItem();

        defaultAgency.setAgencyName("Agenzia Acme Centro");
        defaultAgency.setAgencyAddress("Via Esempio, 1 - 00000 Esempio (EX)");

        return defaultAgency;
    }

    /**
     * Simulates a backend call. Error mode takes priority and fails at once. Otherwise, if more
     * than one hour passed since the previous call, it fails with an HTTP 401 HttpException.
     * Otherwise the asset is read and parsed with Gson when subscribed.
     */
    public static <T> Observable<T> retrieveResponseFromAsset(final String assetPath, final Class<T> tClass) {
        final Date now = new Date();
        final long currentTime = now.getTime();

        // The first call seeds the timestamp, so its elapsed time is 0 and it is never treated as
        // expired.
        if (lastRequestTime == 0)
            lastRequestTime = currentTime;

        final long elapsed = currentTime - lastRequestTime;
        final boolean expired = elapsed > TimeUnit.HOURS.toMillis(1);

        // Updated before the error checks, so a failing call still restarts the one-hour window.
        // For example, a call 90 minutes after the previous one fails with 401, and a call one
        // minute later succeeds.
        lastRequestTime = currentTime;

        if (MainApplication.getSessionManager().isErrorModeEnabled())
            return Observable.error(new Throwable("ForcedException : error raised up cause the ERROR MODE is Enabled! "));

        if (expired) {
            final ResponseBody errorBody = ResponseBody.create(MediaType.parse("application/json"), "Simulated token expired error");
            final HttpException httpException = new HttpException(Response.error(401, errorBody));

            return Observable.error(httpException);
        }
        else {
            // Deferred until subscription, so the asset read and parse run on whichever scheduler
            // the subscriber uses.
            return Observable.create(emitter -> {
                final String content = readAsset(assetPath);
                final Gson gson = GsonFactory.createGson(true);
                final T t = gson.fromJson(content, tClass);

                emitter.onNext(t);
                emitter.onComplete();
            });
        }
    }

    public static AgentItem defaultNearestAgency() {
        final AgentItem defaultAgency = new AgentItem();

        defaultAgency.setAgencyName("Cerca l'agenzia Acme pi\u00f9 vicina");
        defaultAgency.setAgencyAddress("Via Esempio, 1 - 00000 Esempio (EX)");

        return defaultAgency;
    }

    /**
     * Synchronized on the class, so concurrent callers read and update lastDelayTime one at a
     * time. In demo mode it always returns 100 and leaves lastDelayTime unchanged.
     */
    public static long mockDelay() {
        synchronized (MockDataHelper.class) {
            if (!DeviceUtils.isDemo()) {
                final Date now = new Date();
                final long currentTime = now.getTime();
                // Random base of 250 to 999 ms, because nextInt excludes the upper bound 1000.
                final long delay = ThreadLocalRandom.current().nextInt(250,  1000);
                final long elapsed = currentTime - lastDelayTime;
                long extraDelay = 0;

                // Adds extra delay only when the previous call was under one second ago: extra =
                // 500 × elapsed / 1000. A call 400 ms after the last adds 200 ms, for a total of
                // 450 to 1199 ms. On the first call lastDelayTime is 0, so elapsed is large and
                // nothing is added.
                if (elapsed > 0 && elapsed < 1000) {
                    extraDelay = 500 * elapsed / 1000;
                }

                lastDelayTime = currentTime;

                return delay + extraDelay;
            } else {
                return 100;
            }
        }
    }
}
