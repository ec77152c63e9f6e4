/*
 * Holds one HTTP request together with its optional parser, its response callback, the Handler
 * that runs the callback, and the state, priority and retry count that the client reads and
 * updates. State reads and writes are synchronized on the handle, the same lock the client holds
 * while checking for cancellation, so cancel() succeeds only before sending starts.
 */
package http;

import android.os.Handler;

import org.apache.http.client.methods.HttpUriRequest;

public class RequestHandle {
  private HttpUriRequest request;
  private ResponseParser parser;
  private ResponseHandler responseHandler;
  private Handler handler;
  private RequestState state = RequestState.NEW;
  private int priority = 0;
  /**
   * Number of extra attempts after a failure; the client lowers it by one each time it queues the
   * request again.
   */
  private int retries = 0;
  private boolean pinned = false;
  private Object tag;
  private long createdAt = 0L;
  private boolean retryable = true;
  public volatile boolean aborted = false;

  public enum RequestState {
    NEW, QUEUED, SENDING, PROCESSING, FINISHED, ERROR, CANCELED
  }

  /**
   * A null request or response handler throws NullPointerException. A null Handler is replaced by
   * the calling thread's cached Handler, so by default callbacks run on the thread that created
   * the handle.
   */
  private void init(HttpUriRequest httpRequest, ResponseParser parser, ResponseHandler asyncRespHandler, Handler handler) {
    if (httpRequest == null)
      throw new NullPointerException("httpRequest is null");
    if (asyncRespHandler == null)
      throw new NullPointerException("asyncRespHandler is null");

    if (handler == null)
      handler = getThreadHandler();

    this.request = httpRequest;
    this.parser = parser;
    this.responseHandler = asyncRespHandler;
    this.handler = handler;
  }

  /** Cancels the request if not yet sent */
  synchronized public boolean cancel() {
    // A cancelled handle stays in the client's queue; the worker that takes it sees CANCELED and
    // returns without sending. Once sending has started, this returns false.
    if (state == RequestState.NEW || state == RequestState.QUEUED) {
      setState(RequestState.CANCELED);
      return true;
    }
    return false;
  }

  public RequestHandle(HttpUriRequest httpRequest, ResponseParser parser, ResponseHandler asyncRespHandler, Handler handler) {
    init(httpRequest, parser, asyncRespHandler, handler);
  }

  /**
   * Each thread gets at most one Handler, created on that thread's first call.
   */
  private static ThreadLocal<Handler> threadHandlers = new ThreadLocal<Handler>();

  public static Handler getThreadHandler() {
    Handler handler = threadHandlers.get();
    if (handler == null) {
      // The no-argument Handler constructor binds to the current thread's Looper and throws if
      // that thread has none.
      handler = new Handler();
      threadHandlers.set(handler);
    }
    return handler;
  }

  public HttpUriRequest getRequest() {
    return request;
  }

  public int getPriority() {
    return priority;
  }

  public ResponseParser getParser() {
    return parser;
  }

  public Handler getHandler() {
    return handler;
  }

  public int getRetries() {
    return retries;
  }

  synchronized public RequestState getState() {
    return state;
  }

  public boolean isPinned() {
    return pinned;
  }

  public Object getTag() {
    return tag;
  }

  public boolean isRetryable() {
    return retryable;
  }

  public void setRetries(int retries) {
    this.retries = retries;
  }

  /**
   * Package-private, so only code in this package moves the state.
   */
  synchronized void setState(RequestState state) {
    this.state = state;
  }

  public void setPinned(boolean pinned) {
    this.pinned = pinned;
  }

  public void setTag(Object tag) {
    this.tag = tag;
  }

  public ResponseHandler getResponseHandler() {
    return responseHandler;
  }
}
