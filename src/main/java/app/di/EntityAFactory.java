package app.di;

import app.usecase6.SospensioneRcaDetailsUseCase;
import s6.a_2;
import R5.b_2;

/**
 * Supplies SospensioneRcaDetailsUseCase via createEntityA. Each get() builds a new one and
 * requires Analytics2's component to exist.
 */
public final class EntityAFactory implements a_2<SospensioneRcaDetailsUseCase> {
  private final EntityModule entityModule;

  public EntityAFactory(EntityModule entityModule) {
    this.entityModule = entityModule;
  }

  public static EntityAFactory create(EntityModule entityModule) {
    return new EntityAFactory(entityModule);
  }

  public static SospensioneRcaDetailsUseCase provideEntityA(EntityModule entityModule) {
    return b_2.c(entityModule.createEntityA());
  }

  @Override
  public SospensioneRcaDetailsUseCase get() {
    return provideEntityA(entityModule);
  }
}
