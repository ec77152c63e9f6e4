package app.di;

import android.content.Context;

import app.wallet.GoogleWalletApi;

/**
 * Builds the Google Wallet client over the application context; a new one per call.
 */
public class JobComponent {
  private final Context context;

  public JobComponent(Context context) {
    this.context = context;
  }

  GoogleWalletApi getWalletApi() {
    return new GoogleWalletApi(context);
  }
}
