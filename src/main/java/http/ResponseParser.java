package http;

import java.io.InputStream;

import org.apache.http.HttpResponse;

/**
 * A parser which converts an input stream of data received over HTTP to an
 * object.
 */
public interface ResponseParser {
  /**
   * @param request request for the response 
   * @param response response to read
   * @param in input stream to get data from (which may have been decompressed)
   * @param entityContent entity content
   * @return parsed object
   */
  Object parse(RequestHandle request, HttpResponse response, InputStream in, byte[] entityContent) throws Exception;
}
