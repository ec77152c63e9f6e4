/*
 * Supplies SendNotificationReportUC from PneModule.getSendNotificationReportUC, creating a new
 * instance per request.
 */
package app.di;

import app.pne.SendNotificationReportUC;

/**
 * Provides SendNotificationReportUC from PneModule#getSendNotificationReportUC().
 */
public final class PneModule_SendNotificationReportUCFactory
implements dagger.internal.Factory {

    private final PneModule source;

    public PneModule_SendNotificationReportUCFactory(PneModule source) {
        this.source = source;
    }

    public static PneModule_SendNotificationReportUCFactory of(PneModule source) {
        return new PneModule_SendNotificationReportUCFactory(source);
    }

    public static SendNotificationReportUC provide(PneModule source) {
        return dagger.internal.Preconditions.checkNotNull(source.getSendNotificationReportUC());
    }

    @Override
    public SendNotificationReportUC get() {
        // Each call creates a new object, so callers that keep a report use case must hold on to
        // it themselves.
        return provide(source);
    }
}
