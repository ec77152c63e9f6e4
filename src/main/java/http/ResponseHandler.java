/*
 * Callbacks posted to a request's Handler when it succeeds or fails.
 */
package http;

import org.apache.http.HttpResponse;

public interface ResponseHandler {
  void onSuccess(RequestHandle request, HttpResponse response, Object result) throws Exception;

  void onFailure(RequestHandle request, Exception exception) throws Exception;
}
