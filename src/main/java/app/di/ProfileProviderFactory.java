package app.di;

import app.profile.ProfileModel;
import s6.a_2;
import R5.b_2;

/**
 * Each get() creates a new ProfileModel. Analytics2's component must exist by then, because
 * ProfileModule reads its context.
 */
public final class ProfileProviderFactory implements a_2<ProfileModel> {
  private final ProfileModule profileModule;

  public ProfileProviderFactory(ProfileModule profileModule) {
    this.profileModule = profileModule;
  }

  public static ProfileProviderFactory create(ProfileModule profileModule) {
    return new ProfileProviderFactory(profileModule);
  }

  public static ProfileModel provideProfile(ProfileModule profileModule) {
    return b_2.c(profileModule.createProfile());
  }

  @Override
  public ProfileModel get() {
    return provideProfile(profileModule);
  }
}
