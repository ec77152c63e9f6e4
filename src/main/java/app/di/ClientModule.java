/*
 * Builds four use cases, each given the repository held by the Analytics2 singleton. Every call
 * creates a new object and nothing is cached.
 */
package app.di;

import app.delegation.DelegationUseCase;
import qrcode.QrCodeGenerationUseCase;
import app.feature.FeatureUseCaseD;
import app.solvovan.SolvoVanLoader;
import analytics.Analytics2;

public class ClientModule {

  /**
   * Package-private like its siblings, so only classes in app.di can call it; the repository is
   * fetched at call time.
   */
  QrCodeGenerationUseCase createClientA() {
    return new QrCodeGenerationUseCase(  Analytics2.getInstance().getRepository()
    );
  }


  DelegationUseCase createClientB() {


    return new DelegationUseCase(  Analytics2.getInstance().getRepository()
    );
  }

  SolvoVanLoader createClientC() {

    SolvoVanLoader useCase =
            new SolvoVanLoader(Analytics2.getInstance().getRepository()
            );
    return useCase;
  }

  FeatureUseCaseD createClientD() {
    return new FeatureUseCaseD(  Analytics2.getInstance().getRepository()
    );
  }

}
