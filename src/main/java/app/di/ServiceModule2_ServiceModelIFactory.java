/*
 * Supplies ServiceModelI from ServiceModule2.createBinderJ, with a null check on each request.
 */
package app.di;

import app.login2.ServiceModelI;

/**
 * Provides ServiceModelI from ServiceModule2#getServiceModelI().
 */
public final class ServiceModule2_ServiceModelIFactory
implements dagger.internal.Factory {

    private final ServiceModule2 source;

    public ServiceModule2_ServiceModelIFactory(ServiceModule2 source) {
        this.source = source;
    }

    public static ServiceModule2_ServiceModelIFactory of(ServiceModule2 source) {
        return new ServiceModule2_ServiceModelIFactory(source);
    }

    public static ServiceModelI provide(ServiceModule2 source) {
        return dagger.internal.Preconditions.checkNotNull(source.createBinderJ());
    }

    @Override
    public ServiceModelI get() {
        // Nothing is memoized, so repeated calls reach createBinderJ every time.
        return provide(source);
    }
}
