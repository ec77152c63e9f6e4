/*
 * Assigns the package-private scopesUseCase field directly; the value is a ProfileModel.
 */
package app.events;

import app.scopes.ProfileModel;

public final class ScopesCoordinatorFieldSetter {
  public static void setScopesUseCase(ScopesCoordinator instance, ProfileModel value) {
    instance.scopesUseCase = value;
  }
}
