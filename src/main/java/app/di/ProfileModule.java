package app.di;

import app.scopes.ProfileModel;
import analytics.Analytics2;

/**
 * Creates a new ProfileModel on each call, passing in the context that Analytics2.getComponent()
 * holds at that moment.
 */
public class ProfileModule {

    ProfileModel createProfile() {
        ProfileModel pm = new ProfileModel(Analytics2.getComponent().getContext());
        return pm;
    }
}
