/*
 * Runs HTTP requests on a fixed pool of worker threads that share one priority-ordered queue and
 * one Apache HttpClient. sendRequest adds a RequestHandle to the queue and wakes the workers; a
 * worker takes the highest-priority request it accepts, sends it, lets the request's parser read
 * the body, and posts the result or error to the request's Handler as a Runnable. Each worker has
 * a minimum request priority, so some threads can be kept for requests of priority 0 or more. A
 * failed request that still has retries left goes back into the queue with its retry count lowered
 * by one.
 */
package http;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.ResponseCache;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRoute;
import org.apache.http.conn.routing.HttpRoute;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

import util.StreamUtils;

/**
 * Asynchronous HTTP Client with settable priorities. The higher the number,
 * the higher the priority.
 * 
 */
public class AsyncHttpClient {
  /**
   * Shared by all workers; the thread-safe connection manager set up in the constructor lets them
   * call execute at the same time.
   */
  private HttpClient httpClient;
  /**
   * Guarded by its own monitor, which workers also wait on for new requests.
   */
  private LinkedList<RequestHandle> queue;
  private RequestThread[] threads;
  private Comparator<RequestHandle> priorityComparator;
  /**
   * Set by enqueue and cleared by the worker that sorts, both while holding the queue lock, so
   * sorting happens only when a worker next takes a request.
   */
  private boolean sortNeeded = false;
  /**
   * Read by the response tasks; while it is true they skip the callback.
   */
  private boolean stopped;

  private class RequestThread extends Thread {
    /**
     * Ends the run loop once it is true; volatile so a change from another thread is seen.
     */
    private volatile boolean stopped = false;
    /**
     * Lowest request priority this worker takes, which is separate from the Java thread priority
     * set in the constructor.
     */
    private int priority;

    RequestThread(String name, int priority) {
      super(name);
      setPriority(Thread.MIN_PRIORITY);
      this.priority = priority;
    }

    private void executeRequest(RequestHandle request) {
      // State is checked and set under the handle's lock, the same lock cancel() uses, so a
      // request cannot be cancelled after it has moved to SENDING.
      synchronized (request) {
        if (request.getState() == RequestHandle.RequestState.CANCELED)
          return;
        request.setState(RequestHandle.RequestState.SENDING);
      }

      // Requests with the "internal" scheme never go over the network, so the parser receives a
      // null response and a null stream.
      boolean internal = "internal".equals(request.getRequest().getURI().getScheme());

      InputStream is = null;
      InputStream gzipSource = null;
      HttpResponse resp = null;
      Object result = null;

      try {
        HttpUriRequest httpRequest = request.getRequest();
        // Internal requests are not sent; they are processed without response and stream
        if (!internal) {
          resp = httpClient.execute(httpRequest);
          Header encoding = resp.getFirstHeader("Content-Encoding");
          if (encoding != null && encoding.getValue().equalsIgnoreCase("gzip")) {
            // The raw entity stream is kept as well so that both it and the gzip wrapper get
            // closed in the finally block.
            gzipSource = resp.getEntity().getContent();
            is = new GZIPInputStream(gzipSource);
          } else
            is = resp.getEntity().getContent();
        }
        request.setState(RequestHandle.RequestState.PROCESSING);

        try {
          // With no parser the result stays null and the success callback still runs.
          if (request.getParser() != null)
            result = request.getParser().parse(request, resp, is, null);
        } finally {
          // Runs even when the parser throws, so the streams are closed before the error handling
          // below.
          StreamUtils.close(is);
          StreamUtils.close(gzipSource);
        }

        // Reads any rest of the entity, so the connection can go back to the manager for reuse.
        consumeResponse(resp);

        request.setState(RequestHandle.RequestState.FINISHED);
        // The worker only posts the task and moves on; the callback runs later on the Handler's
        // thread.
        request.getHandler().post(new ResponseSuccessTask(request, resp, result));

      } catch (Throwable exception) {
        Exception e;
        // An Exception goes on to the failure path, and an OutOfMemoryError is wrapped so it is
        // treated as an ordinary failure. Any other Error is rethrown, which ends this worker's
        // run loop.
        if (exception instanceof Exception)
          e = (Exception) exception;
        else if (exception instanceof OutOfMemoryError)
          e = new RuntimeException("OutOfMemoryError", exception);
        else if (exception instanceof RuntimeException)
          throw (RuntimeException) exception;
        else
          throw new RuntimeException(exception);

        consumeResponse(resp);
        boolean tryRetry = false;
        // For example, with retries set to 2 the first two failures lower the count to 1 and then
        // 0 and queue the request again; the third failure sets ERROR and posts the failure.
        synchronized (request) {
          if (request.getState() == RequestHandle.RequestState.CANCELED) {
            request.getHandler().post(new ResponseFailureTask(request, e));
          } else {
            int reties = request.getRetries();
            if (reties > 0) {
              request.setRetries(reties - 1);
              tryRetry = true;
            } else {
              request.setState(RequestHandle.RequestState.ERROR);
              request.getHandler().post(new ResponseFailureTask(request, e));
            }
          }
        }

        if (tryRetry) {
          Log.w("map", "Request failed and will be retried", e);
          // Called outside the handle's lock. requireNew is false because the handle is no longer
          // NEW; enqueue sets it back to QUEUED.
          enqueue(request, false);
        }
      }
    }

    @Override
    public void run() {
      RequestHandle request = null;
      try {
        while (!stopped) {
          synchronized (queue) {
            if (queue.isEmpty()) {
              request = null;
            } else {
              // The queue is sorted here, under the lock, only if an enqueue may have broken the
              // order.
              if (sortNeeded) {
                Collections.sort(queue, priorityComparator);
                sortNeeded = false;
              }
              request = queue.getFirst();
              // After sorting, the head has the highest priority. If even that is below this
              // worker's minimum, nothing in the queue suits it; the other workers are woken to
              // take the request, and this one waits.
              if (request.getPriority() < priority) {
                // No request with the required priority is queued - let other threads work
                queue.notifyAll();
                request = null;
              }
            }

            if (request != null)
              queue.remove(request);
            else
              try {
                // Waits for up to 100 seconds or until enqueue calls notifyAll, then checks the
                // queue again.
                queue.wait(100000);
              } catch (Exception e) {
              }
          }

          // The request runs outside the queue lock, so other workers can take requests while this
          // one is sending.
          if (!stopped && request != null)
            executeRequest(request);
        }
      } catch (Throwable e) {
        // Any Throwable that reaches this point ends the thread; it is logged unless the current
        // request is not retryable.
        if (request == null || request.isRetryable())
          Log.e("map", "Error in loading thread", e);
      }
    }
  }

  /**
   * Task run on the handler of the request.
   */
  private class ResponseSuccessTask implements Runnable {
    private RequestHandle request;
    private HttpResponse response;
    private Object result;

    ResponseSuccessTask(RequestHandle request, HttpResponse response, Object result) {
      this.request = request;
      this.response = response;
      this.result = result;
    }

    @Override
    public void run() {
      // This refers to the client's stopped field, not the worker's.
      if (!stopped) {
        try {
          request.getResponseHandler().onSuccess(request, response, result);
        } catch (Exception e) {
          // Callback exceptions are only logged, so the Handler's thread goes on running.
          if (request == null || request.isRetryable())
            Log.e("map", "Processing response failed", e);
        }
      }
    }
  }

  /**
   * Task run on the handler of the request.
   */
  private class ResponseFailureTask implements Runnable {
    private RequestHandle request;
    private Exception error;

    ResponseFailureTask(RequestHandle request, Exception error) {
      this.request = request;
      this.error = error;
    }

    @Override
    public void run() {
      if (!stopped) {
        try {
          request.getResponseHandler().onFailure(request, error);
        } catch (Exception e) {
          if (request == null || request.isRetryable())
            Log.e("map", "Processing error failed", e);
        }
      }
    }
  }

  public ResponseCache getResponseCache() {
    return null;
  }

  public AsyncHttpClient(String userAgent) {
    // Four workers, two of which take only requests with priority 0 or more.
    this(userAgent, 4, 2);
  }

  public AsyncHttpClient(String userAgent, int totalThreadCount, int highPrioThreadCount) {

    // At least one worker must accept every priority; otherwise a request with a negative priority
    // would never be taken.
    if (highPrioThreadCount >= totalThreadCount)
      throw new IllegalArgumentException("highPrioThreadCount (is " + highPrioThreadCount + ") must be"
      		+ " less than totalThreadCount (is " + totalThreadCount + ")");

    queue = new LinkedList<RequestHandle>();

    BasicHttpParams httpParams = new BasicHttpParams();

    HttpProtocolParams.setUserAgent(httpParams, userAgent);
    HttpProtocolParams.setContentCharset(httpParams, "utf-8");
    // Connecting and each socket read time out after 20 seconds.
    HttpConnectionParams.setConnectionTimeout(httpParams, 20000);
    HttpConnectionParams.setSoTimeout(httpParams, 20000);

    SchemeRegistry schemeRegistry = new SchemeRegistry();
    final int totalThreads = totalThreadCount;
    schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
    schemeRegistry.register(new Scheme("https", new StrictSslSocketFactory(), 443));
    // With more than two threads, the per-route limit equals the thread count, so every worker can
    // hold a connection to the same host at once.
    if (totalThreadCount > 2) {
      // Allow one connection per thread to the same host
      ConnManagerParams.setMaxConnectionsPerRoute(httpParams, new ConnPerRoute() {
        @Override
        public int getMaxForRoute(HttpRoute route) {
          return totalThreads;
        }
      });
    }

    ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(httpParams, schemeRegistry);
    httpClient = new DefaultHttpClient(cm, httpParams);

    priorityComparator = new Comparator<RequestHandle>() {
      @Override
      public int compare(RequestHandle lhs, RequestHandle rhs) {
        // Sorts in descending order, so priorities 1, 5, -2 become 5, 1, -2. Collections.sort is
        // stable, so requests of equal priority stay in the order they were added.
        return rhs.getPriority() - lhs.getPriority();
      }
    };

    threads = new RequestThread[totalThreadCount];
    for (int i = 0; i < totalThreadCount; i++) {
      // The first highPrioThreadCount threads only take requests with a priority of at least 0
      int priority = i < highPrioThreadCount ? 0 : Integer.MIN_VALUE;
      RequestThread t = new RequestThread("loading-" + (i + 1), priority);
      t.start();
      threads[i] = t;
    }
  }

  private void enqueue(RequestHandle request, boolean requireNew) {
    if (requireNew && request.getState() != RequestHandle.RequestState.NEW)
      throw new IllegalArgumentException("request is already in use");

    synchronized (queue) {
      queue.add(request);
      request.setState(RequestHandle.RequestState.QUEUED);

      // The queue still needs no sort if the new request has the same priority as the previous
      // last one. For example, adding 3 to [5, 3] keeps the order, but adding 4 sets the flag.
      if (!sortNeeded && queue.size() > 1 && request.getPriority() != queue.get(queue.size() - 2).getPriority())
        sortNeeded = true;

      // Wakes every waiting worker, because only some of them may accept this request's priority.
      queue.notifyAll();
    }
  }

  private void consumeResponse(HttpResponse res) {
    if (res != null) {
      HttpEntity entity = res.getEntity();
      if (entity != null)
        try {
          entity.consumeContent();
        } catch (IOException ignored) {
          // Ignore
        }
    }
  }

  public void sendRequest(RequestHandle request) {
    // Only a handle in state NEW is accepted, so a handle can be sent just once; any other state
    // throws IllegalArgumentException.
    enqueue(request, true);
  }

}
