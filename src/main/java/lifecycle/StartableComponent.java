/*
 * Start/stop lifecycle base on logback's ContextAwareBase. start does nothing when already
 * started, needs a context, and, if canStart agrees, hands createStartTask's Runnable to the
 * context's executor before marking itself started. stop runs doStop once per start and records
 * any RuntimeException through addError.
 */
package lifecycle;

import ch.qos.logback.core.spi.ContextAwareBase;
import ch.qos.logback.core.spi.LifeCycle;

public abstract class StartableComponent extends ContextAwareBase implements LifeCycle {
    private boolean started;

    protected abstract boolean canStart();

    protected abstract void doStop();

    protected abstract Runnable createStartTask();

    @Override
	public final boolean isStarted() {
        return started;
    }

    @Override
	public final void start() {

        if (isStarted()) {
            return;
        }

        if (getContext() == null) {
            throw new IllegalStateException("context not set");
        }

        // When canStart returns false, nothing is submitted and the flag stays false, so a later
        // start call asks again. If execute throws, the flag also stays false.
        if (canStart()) {
            getContext().getExecutorService().execute( createStartTask() );
            started = true;
        }
    }

    @Override
	public final void stop() {

        if (!isStarted()) {
            return;
        }

        try {
            doStop();
        } catch (RuntimeException e) {
            addError("on stop: " + e, e);
        }

        // The flag is cleared even when doStop failed, so the component can be started again.
        started = false;
    }

}
