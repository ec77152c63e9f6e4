package app.di;

import dagger.internal.Preconditions;
import com.zennevia.myallianz.architecture.usecase.app.SaveGeofencingServiceId;
import javax.inject.Provider;

/**
 * Although the type lives in the architecture package, it is obtained from PolicyModule rather
 * than AppComponent. Each get() calls the module again.
 */
public final class SaveGeofencingServiceIdProvider implements Provider<SaveGeofencingServiceId> {
  private final GeofencingModule module;

  public SaveGeofencingServiceIdProvider(GeofencingModule module) {
    this.module = module;
  }

  @Override
  public SaveGeofencingServiceId get() {
    return provideSaveGeofencingServiceId(module);
  }

  public static SaveGeofencingServiceIdProvider create(GeofencingModule module) {
    return new SaveGeofencingServiceIdProvider(module);
  }

  public static SaveGeofencingServiceId provideSaveGeofencingServiceId(GeofencingModule instance) {
    return Preconditions.checkNotNull(instance.getSaveGeofencingServiceId());
  }
}
