package app.di;

import app.dialog.AppComponent;
import s6.a_2;
import R5.b_2;

/**
 * Every get() builds a new RemoteDataSourceImpl, typed as AppComponent, from the fixed values in
 * RequestParams.
 */
public final class RequestProviderFactory implements a_2<AppComponent> {
  private final RequestParams requestParams;

  public RequestProviderFactory(RequestParams requestParams) {
    this.requestParams = requestParams;
  }

  public static RequestProviderFactory create(RequestParams requestParams) {
    return new RequestProviderFactory(requestParams);
  }

  public static AppComponent provideRequest(RequestParams requestParams) {
    return b_2.c(requestParams.createRequest());
  }

  @Override
  public AppComponent get() {
    return provideRequest(requestParams);
  }
}
