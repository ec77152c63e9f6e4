/*
 * Declares, with no implementation, the operations for writing one request and reading its
 * response over the connection that getConnection returns. Every method except cancel and
 * getConnection may throw IOException.
 */
package app.net.http;

import d7.B_2;
import d7.D_2;

import app.routing.f_2;

import java.io.IOException;

import s7.A_2;
import s7.y_2;

/**
 * Encodes HTTP requests and decodes HTTP responses.
 */
public interface HttpCodec {


    y_2 createRequestBody(B_2 request, long contentLength) throws IOException;

    void writeRequestHeaders(B_2 request) throws IOException;

    void flushRequest() throws IOException;

    void finishRequest() throws IOException;

    D_2.a_2 readResponseHeaders(boolean expectContinue) throws IOException;

    long reportedContentLength(D_2 response) throws IOException;

    A_2 openResponseBody(D_2 response) throws IOException;

    /**
     * Cancel this stream.
     */
    void cancel();


    f_2 getConnection();
}
