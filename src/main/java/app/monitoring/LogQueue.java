/*
 * Buffers JSON-convertible log items in one shared FIFO queue, appended in batches and drained
 * oldest first.
 */
package app.monitoring;

import app.model.ItemList;
import app.model.JsonConvertible;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Queue;

public class LogQueue implements ItemList {
    private static LogQueue instance;
    private static final Integer maxSize = 100;
    private Queue<JsonConvertible> queue = new LinkedList<>();

    private LogQueue() {}

    public static synchronized LogQueue getInstance() {
        if (instance == null) {
            instance = new LogQueue();
        }

        return instance;
    }

    private boolean isFull() {
        return this.queue.size() >= maxSize;
    }

    @Override
    public boolean addAll(Collection<? extends JsonConvertible> items) {
        if (items != null) {
            // The whole batch is appended whatever the current size; e.g. 95 queued plus 10 added
            // gives 105 items and returns true.
            this.queue.addAll(items);
        }

        return this.isFull();
    }

    @Override
    public JsonConvertible getItem() {
        // poll returns null rather than throwing once the queue is empty.
        return this.queue.poll();
    }

    @Override
    public boolean isEmpty() {
        return this.queue.isEmpty();
    }
}
