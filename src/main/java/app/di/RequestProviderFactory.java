/*
 * Supplies AppComponent by delegating to RequestParams.createRequest. That method builds a new
 * RemoteDataSourceImpl each time, so every get() yields a separate object.
 */
package app.di;

import app.dialog.AppComponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RequestProviderFactory implements Factory<AppComponent> {
  private final RequestParams requestParams;

  public RequestProviderFactory(RequestParams requestParams) {
    this.requestParams = requestParams;
  }

  public static RequestProviderFactory create(RequestParams requestParams) {
    return new RequestProviderFactory(requestParams);
  }

  public static AppComponent provideRequest(RequestParams requestParams) {
    // checkNotNull throws NullPointerException if createRequest returns null.
    return Preconditions.checkNotNull(requestParams.createRequest());
  }

  @Override
  public AppComponent get() {
    return provideRequest(requestParams);
  }
}
