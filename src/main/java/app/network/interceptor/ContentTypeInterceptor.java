package app.network.interceptor;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * ContentTypeInterceptor class. A okhttp3 {@link Interceptor} implementation that puts a
 * JSON Content-Type header on every request whose body is not multipart.
 */
public class ContentTypeInterceptor implements Interceptor {

    /**
     * Build new instance of this class and returns that.
     *
     * @return {@link Interceptor}. A new filter instance.
     */
    public static ContentTypeInterceptor newInstance() {

        // Each call returns a separate instance, so no state is shared between clients.
        return new ContentTypeInterceptor();
    }


    @Override
    public Response intercept(Chain chain) throws IOException {

        final Request request = chain.request();
        final Request.Builder builder = request.newBuilder();
        // Multipart bodies keep their own content type, which carries the part boundary. Requests
        // with no body or no content type fall through and get the JSON header.
        if (request.body() != null && request.body().contentType() != null) {
            final MediaType requestContentType = request.body().contentType();
            if (requestContentType != null && "multipart".equalsIgnoreCase(requestContentType.type())) {
                return chain.proceed(builder.build());
            }
        }
        // Every non-multipart request reaches this point, including GET requests without a body.
        builder.header("Content-Type", "application/json");
        return chain.proceed(builder.build());
    }

}
