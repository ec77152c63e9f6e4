package app.monitoring;

import app.model.ItemList;
import app.model.ItemsProvider;
import app.model.LogUploader;

/**
 * Builds the monitoring uploader: on start, the logs persisted by an earlier run are moved into
 * the in-memory queue, which holds what is to be sent.
 */
class LogUploaderFactory {

    private LogUploaderFactory() {
    }

    static LogUploader create(final ItemList queue, final ItemsProvider store) {
        return new LogUploader() {
            @Override
            public void start() {
                queue.addAll(store.getItems());
            }
        };
    }
}
