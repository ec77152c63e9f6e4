package app.di;

import app.session.GetSessionDataUseCase;
import app.session.ModelB;

/**
 * Both methods construct new instances, with no arguments, on every call.
 */
public class ModelModule {

    GetSessionDataUseCase createModelA() {
        GetSessionDataUseCase ut = new GetSessionDataUseCase();
        return ut;
    }

    ModelB createModelB() {
        ModelB ut = new ModelB();
        return ut;
    }
}
