package app.di;

import app.scopes.ProfileModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ProfileModel from ProfileModule.createProfile. That method constructs a fresh object
 * each time, so no two get() calls share an instance.
 */
public final class ProfileProviderFactory implements Factory<ProfileModel> {
  private final ProfileModule profileModule;

  public ProfileProviderFactory(ProfileModule profileModule) {
    this.profileModule = profileModule;
  }

  public static ProfileProviderFactory create(ProfileModule profileModule) {
    return new ProfileProviderFactory(profileModule);
  }

  public static ProfileModel provideProfile(ProfileModule profileModule) {
    // checkNotNull throws NullPointerException if createProfile returns null.
    return Preconditions.checkNotNull(profileModule.createProfile());
  }

  @Override
  public ProfileModel get() {
    return provideProfile(profileModule);
  }
}
