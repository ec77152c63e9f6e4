package app.di;

import qrcode.QrCodeGenerationUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies QrCodeGenerationUseCase from ClientModule rather than UseCaseModule. No instance is kept, so
 * every get() calls the module anew.
 */
public final class FeatureServiceAFactory implements Factory<QrCodeGenerationUseCase> {
  private final ClientModule featureComponent;

  public FeatureServiceAFactory(ClientModule featureComponent) {
    this.featureComponent = featureComponent;
  }

  public static FeatureServiceAFactory create(ClientModule featureComponent) {
    return new FeatureServiceAFactory(featureComponent);
  }

  public static QrCodeGenerationUseCase provideFeatureServiceA(ClientModule featureComponent) {
    return Preconditions.checkNotNull(featureComponent.createClientA());
  }

  @Override
  public QrCodeGenerationUseCase get() {
    return provideFeatureServiceA(featureComponent);
  }
}
