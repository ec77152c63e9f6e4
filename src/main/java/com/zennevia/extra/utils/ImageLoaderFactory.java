/*
 * Builds Picasso image loaders whose downloads go through an OkHttp client from
 * ApiClient.newClientBuilder. One variant adds an interceptor that attaches an auth token header
 * to every image request. Each call builds a fresh client and Picasso instance; nothing is cached
 * between calls.
 */
package com.zennevia.extra.utils;

import android.content.Context;

import app.network.api.ApiClient;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class ImageLoaderFactory {
    public static Picasso createPicasso(final Context context, final boolean debug) {
        // A null context yields null instead of a loader, so callers must check the result.
        if (context == null) return null;

        final OkHttpClient.Builder builder = ApiClient.newClientBuilder(debug);
        final OkHttp3Downloader picassoDownloader = new OkHttp3Downloader(builder.build());
        final Picasso.Builder picassoBuilder = new Picasso.Builder(context).downloader(picassoDownloader);

        // In debug mode an explicit LruCache sized from the context is installed; otherwise
        // Picasso's builder uses its own default memory cache.
        if (debug) {
            picassoBuilder.memoryCache(new LruCache(context));
        }

        return picassoBuilder.build();
    }

    public static Picasso createPicassoWithToken(final Context context, final String token, final boolean debug) {
        if (context == null) return null;

        OkHttpClient client;
        // The interceptor is added to the client builder before build(), so it applies to every
        // request this Picasso sends.
        final AuthInterceptor authInterceptor = AuthInterceptor.forToken(token);

        client = ApiClient.newClientBuilder(debug).addInterceptor(authInterceptor).build();

        final OkHttp3Downloader picassoDownloader = new OkHttp3Downloader(client);
        final Picasso.Builder picassoBuilder = new Picasso.Builder(context).downloader(picassoDownloader);

        if (debug) {
            picassoBuilder.memoryCache(new LruCache(context));
        }

        return picassoBuilder.build();
    }

    /**
     * Adds the header "AUTH_TOKEN" with the stored token to each outgoing request; with a null
     * token the request goes out unchanged.
     */
    private final static class AuthInterceptor implements Interceptor {
        private final String token;

        public AuthInterceptor(final String token) {
            this.token = token;
        }

        public final static AuthInterceptor forToken(final String token) {
            return new AuthInterceptor(token);
        }

        @Override
        public Response intercept(final Chain chain) throws IOException {
            // newBuilder copies the chain's request, so the header is added to the copy and the
            // original request object is left as it was.
            Request.Builder request = chain.request().newBuilder();

            if (token != null) {
                request = request.addHeader("AUTH_TOKEN", token);
            }

            return chain.proceed(request.build());
        }
    }
}
