package app.di;

import app.session.GetSessionDataUseCase;
import app.session.PutSessionDataUseCase;

/**
 * Creates GetSessionDataUseCase and PutSessionDataUseCase with no arguments. Each call returns a
 * new instance, and nothing is cached.
 */
public class ModelModule {

    GetSessionDataUseCase createModelA() {
        GetSessionDataUseCase ut = new GetSessionDataUseCase();
        return ut;
    }

    PutSessionDataUseCase createModelB() {
        PutSessionDataUseCase ut = new PutSessionDataUseCase();
        return ut;
    }
}
