package app.di.component;

import app.events.ClaimEventHandler;

/**
 * Fills a ClaimEventHandler; ClaimComponentFactory builds the implementation over ClaimModule.
 */
public interface ClaimComponent {

  void inject(ClaimEventHandler claimEventHandler);
}
