/*
 * Supplies SospensioneRcaDetailsUseCase from EntityModule.createEntityA. That method builds a new
 * object per call, so each get() yields a fresh instance.
 */
package app.di;

import app.usecase6.SospensioneRcaDetailsUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EntityAFactory implements Factory<SospensioneRcaDetailsUseCase> {
  private final EntityModule entityModule;

  public EntityAFactory(EntityModule entityModule) {
    this.entityModule = entityModule;
  }

  public static EntityAFactory create(EntityModule entityModule) {
    return new EntityAFactory(entityModule);
  }

  public static SospensioneRcaDetailsUseCase provideEntityA(EntityModule entityModule) {
    // checkNotNull throws NullPointerException if createEntityA ever returns null.
    return Preconditions.checkNotNull(entityModule.createEntityA());
  }

  @Override
  public SospensioneRcaDetailsUseCase get() {
    return provideEntityA(entityModule);
  }
}
