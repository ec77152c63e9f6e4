/*
 * Declares a single void inject method that takes an AccountHandler instance.
 */
package app.di.component;

import app.events.AccountHandler;

public interface ClaimInjector {

  void inject(AccountHandler accountHandler);
}
