/*
 * Builds Retrofit services backed by OkHttp clients that share two interceptor instances, an
 * optional 10 MB disk cache and one Gson converter. createServiceFull is the common path. It asks
 * Play Services to install a security provider and builds an OkHttp builder with timeouts, the
 * shared interceptors, optional logging and the cache. It then adds a network interceptor that
 * rewrites query values and, when lookForRetries is true, reports non-2xx responses to analytics.
 * The other create and builder methods only fill in defaults: 30 seconds for both timeouts and
 * true for lookForRetries. clearCache empties whatever cache configureCache created.
 */
package app.network.api;

import android.text.TextUtils;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.zennevia.extra.utils.CrashReporter;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.utils.GsonFactory;
import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.myallianz.MainApplication;

import analytics.Analytics2;
import app.context.AppContext;
import app.network.interceptor.ContentTypeInterceptor;
import app.network.interceptor.ErrorBodyInterceptor;
import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import okio.Buffer;
import okio.BufferedSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import tracking.AnalyticsLogger;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Set only by configureCache, so clearCache does nothing until a cached client has been built.
     * The first cached build creates it and later cached builds reuse it.
     */
    private static Cache cache;

    private static final Logger log = LoggerFactory.getLogger(ApiClient.class);

    /**
     * Logs through the slf4j logger at info level; addDebugInterceptors sets its level to BODY.
     */
    public static final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(log::info);

    /**
     * One converter instance is shared by every service; its Gson comes from
     * GsonFactory.createGson(true).
     */
    public static final Converter.Factory converterFactory = GsonConverterFactory.create(GsonFactory.createGson(true));

    /**
     * These two interceptor instances are static and go into every client builder, so any state
     * they hold is shared across all services.
     */
    private static ContentTypeInterceptor cookieJar = ContentTypeInterceptor.newInstance();
    private static ErrorBodyInterceptor authManager = ErrorBodyInterceptor.newInstance();

    /**
     * Evaluated once when the class loads; addDebugInterceptors reads it on each build.
     */
    public static boolean debugEnabled = DeviceUtils.isProd() || DeviceUtils.isPreprod();

    private ApiClient() {
    }

    /**
     * Adds BODY-level logging plus Stetho network inspection only when debugEnabled is false;
     * otherwise the builder is left unchanged.
     */
    private static void addDebugInterceptors(OkHttpClient.Builder builder) {
        if (!debugEnabled) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
            builder.addNetworkInterceptor(new StethoInterceptor());
        }
    }

    /**
     * Evicts every entry of the shared cache. An IOException from evictAll is logged rather than
     * thrown, so callers never see a failure.
     */
    public static void clearCache() {
        try {
            if (cache != null) {
                cache.evictAll();
            }
        } catch (IOException e) {
            log.error("clearDiskCache ", e);
        }
    }

    /**
     * Runs on every createServiceFull call. Any exception, including the two Play Services checked
     * exceptions from ProviderInstallerHelper, is reported as non-fatal so service creation
     * continues.
     */
    private static void installSecurityProvider() {
        try {
            ProviderInstallerHelper.installProvider(MainApplication.getInstance());
        }
        catch (Exception e) {
            CrashReporter.logNonFatal(e);
        }
    }

    public static OkHttpClient.Builder newClientBuilder(boolean useCache) {
        return newClientBuilderWithTimeouts(useCache, 30, 30);
    }

    /**
     * Returns an unbuilt builder so callers can add more to it. Application interceptors run in
     * the order they are added here: the shared cookieJar and authManager first, then the optional
     * logging interceptor. Both timeouts are in seconds.
     */
    public static OkHttpClient.Builder newClientBuilderWithTimeouts(boolean useCache, int timeoutConnect, int timeoutRead) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(timeoutConnect, TimeUnit.SECONDS);
        builder.readTimeout(timeoutRead, TimeUnit.SECONDS);
        builder.addInterceptor(cookieJar);
        builder.addInterceptor(authManager);
        addDebugInterceptors(builder);
        if (useCache) {
            configureCache(builder);
        }
        return builder;
    }

    public static MyAllianzService createService(String baseUrl, boolean useCache) {
        return createServiceFull(baseUrl, useCache, true, 30, 30);
    }

    public static MyAllianzService createServiceWithTimeouts(String baseUrl, boolean useCache, int timeoutConnect, int timeoutRead) {
        return createServiceFull(baseUrl, useCache, true, timeoutConnect, timeoutRead);
    }

    public static MyAllianzService createServiceWithRetries(String baseUrl, boolean useCache, boolean lookForRetries) {
        return createServiceFull(baseUrl, useCache, lookForRetries, 30, 30);
    }

    /**
     * Each call builds a fresh OkHttpClient and Retrofit instance; only the cache, the two shared
     * interceptors and the converter are reused. Retrofit requires baseUrl to be a valid URL
     * ending in a slash.
     */
    public static MyAllianzService createServiceFull(String baseUrl, boolean useCache, boolean lookForRetries, int timeoutConnect, int timeoutRead) {

        installSecurityProvider();

        OkHttpClient.Builder builder = newClientBuilderWithTimeouts(useCache, timeoutConnect, timeoutRead);

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(converterFactory)
                .client(
                        builder
                                // Re-encodes the query parameter values and reports non-2xx responses
                                .addNetworkInterceptor(chain -> {

                                    Request request = chain.request();
                                    HttpUrl url = request.url();
                                    HttpUrl.Builder urlBuilder = url.newBuilder();
                                    Set<String> names = url.queryParameterNames();

                                    // Each non-empty value is read in decoded form, passed through
                                    // TextFormatUtils.urlEncode and added back. Removing and
                                    // re-adding moves that parameter to the end of the query, and
                                    // for a repeated name only its first value survives.
                                    // Parameters with an empty value or no value are left as they
                                    // are.
                                    if (!names.isEmpty()) {
                                        for (String name : names) {
                                            String value = url.queryParameter(name);
                                            if (!TextUtils.isEmpty(value)) {
                                                String encodedValue = TextFormatUtils.urlEncode(value);
                                                urlBuilder.removeAllQueryParameters(name);
                                                urlBuilder.addQueryParameter(name, encodedValue);
                                            }
                                        }

                                    }

                                    String encodedUrl = urlBuilder.build().toString();
                                    log.debug("--> {} (ENCODED) {}", request.method(), encodedUrl);

                                    Request newRequest = request.newBuilder().url(encodedUrl).build();

                                    Response response = chain.proceed(newRequest);
                                    if (lookForRetries) {
                                        // Any status outside 200 to 204 counts as an error here,
                                        // so 205 and 3xx responses are reported too; for example,
                                        // 404 satisfies code > 204.
                                        if (response.code() > 204 || response.code() < 200) {
                                            String errorBody = "";
                                            if (response.body() != null) {
                                                BufferedSource source = response.body().source();
                                                source.request(Long.MAX_VALUE); // Buffer the entire body.

                                                Buffer buffer = source.buffer();

                                                // Reading from a clone leaves the buffered bytes in
                                                // the source, so the caller can still consume the
                                                // body after it is logged.
                                                Buffer clonedbuf = buffer.clone();
                                                errorBody = clonedbuf.readString(StandardCharsets.UTF_8);
                                            }
                                            // The event carries the re-encoded URL, the status
                                            // code, the body text (empty when there is no body)
                                            // and a fixed tag; LogObserver receives the result.
                                            new AnalyticsLogger(Analytics2.getInstance().getTracker()).log(new LogObserver(),
                                                    AnalyticsLogger.createLogEvent(newRequest.url().toString(), response.code(), errorBody, "SampleApp_Log"));
                                        }
                                    }
                                    // Attaches the original, un-rewritten request to the response,
                                    // so code above this interceptor sees the request it issued.
                                    return response.newBuilder().request(request).build();
                                })
                                .build()
                )
                .build();

        return retrofit.create(MyAllianzService.class);
    }

    /**
     * Puts the cache in an okhttp folder under the app cache directory. The 10 MB size only takes
     * effect the first time, because later calls reuse the existing Cache.
     */
    private static void configureCache(OkHttpClient.Builder okHttpClientBuilder) {
        File cacheDir = new File(AppContext.get().getCacheDir(), "okhttp");
        // One Cache object on this directory is shared by every cached client.
        if (cache == null) {
            cache = new Cache(cacheDir, 10 * 1024 * 1024); // 10 MB
        }
        okHttpClientBuilder.cache(cache);
    }

}
