/*
 * Checks each HTTP response for a service-level warning and returns the response unchanged.
 * intercept lets the call proceed, then readStringBody buffers and copies the body text. The text
 * is parsed with Gson as a ResponseWrapper, and when its WsResult carries a non-empty warning, a
 * CodeDescriptionEvent tagged with this class is posted on the EventBus. The response object is
 * returned as received in every case.
 */
package app.network.interceptor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.text.TextUtils;

import app.event.CodeDescriptionEvent;
import app.event.TargetedEvent;

import com.zennevia.extra.utils.GsonFactory;
import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.base.WsResult;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import eventbus.EventBus;

import java.io.IOException;
import java.nio.charset.Charset;

import okio.Buffer;
import okio.BufferedSource;

/**
 * ErrorBodyInterceptor class. A okhttp3 {@link Interceptor} implementation that reads the
 * response body and posts an event when the service result carries a warning.
 */
public class ErrorBodyInterceptor implements Interceptor {

    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
    private static final Logger LOGGER = LoggerFactory.getLogger(ErrorBodyInterceptor.class);

    private String readStringBody(Response response) {
        String stringBody = null;
        if (response != null) {
            if (response.body() != null) {
                BufferedSource source;
                try {
                    source = response.body().source();
                    // Requesting Long.MAX_VALUE bytes makes the source load the whole body into
                    // its buffer, stopping at the end of the stream.
                    source.request(Long.MAX_VALUE);
                    Buffer buffer = source.getBuffer();
                    // Reading from a clone consumes only the copy, so the bytes stay in the source
                    // buffer and the body can still be read later.
                    stringBody = buffer.clone().readString(UTF8_CHARSET).toString();
                    buffer.close();
                } catch (IOException e) {
                    LOGGER.error("Error during execute getStringBody", e);
                }
            }
        }
        return stringBody;
    }


    /**
     * Build new instance of this class and returns that.
     *
     * @return {@link Interceptor}. A new filter instance.
     */
    public static ErrorBodyInterceptor newInstance() {
        return new ErrorBodyInterceptor();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();
        // The call proceeds first; all inspection happens on the response that comes back.
        Response response = chain.proceed(request);
        if (response != null) {
            // Any exception while parsing or posting, such as a body that is not JSON, is
            // swallowed so the response still reaches the caller.
            try {
                if (response.body() != null) {
                    final String responseJsonString = readStringBody(response);
                    ResponseWrapper wrapper = null;
                    // A null or empty body skips parsing and leaves wrapper null, so no event is
                    // posted.
                    if (!TextUtils.isEmpty(responseJsonString)) {
                        wrapper = GsonFactory.createGson(true).fromJson(responseJsonString, ResponseWrapper.class);
                    }
                    if (wrapper != null) {
                        final WsResult wsResult = wrapper.getWsResult();
                        if (wsResult != null) {
                            final String wsResultWarning = wsResult.getWarning();
                            if (!TextUtils.isEmpty(wsResultWarning)) {
                                // The event carries a localized placeholder text as its first
                                // value and the raw warning string as its second.
                                final String message = MainApplication.getInstance().getString(R.string.ws_netops_info_placeholder);
                                final TargetedEvent event = new CodeDescriptionEvent(message, wsResultWarning);
                                event.setClass(ErrorBodyInterceptor.class);
                                EventBus.post(event);
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return response;
    }


}
