/*
 * Keeps one process-wide RepositoryProcessor in a static field and forwards reset, release and
 * getRepository to it. Until useRepositoryProcessor installs a processor, a placeholder logs an
 * error on each call, and getRepository returns null.
 */
package repository;

/**
 * Static access to the configured {@link RepositoryProcessor}.
 */

public class RepositoryManager {

	private static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(RepositoryManager.class);

	private static RepositoryProcessor processor = new UnconfiguredProcessor();

	/**
	 * Package-private so the nested placeholder can log through this class's logger.
	 */
	static org.slf4j.Logger getLogger() {
		return logger;
	}

	public static void reset() {
        processor.reset();
    }

    public static void release(int stateInt) {
        processor.release(stateInt);
    }

    public static AbstractRepository<?> getRepository(
            int stateInt) {
        return processor.getRepository(stateInt);
    }

    /**
     * Replaces the processor for every later call from any caller.
     */
    public static void useRepositoryProcessor(RepositoryProcessor processor) {
        RepositoryManager.processor = processor;
    }

	/**
	 * 
	 * Reports missing configuration.
	 */
	private static class UnconfiguredProcessor implements RepositoryProcessor {

		@Override
		public AbstractRepository<?> getRepository(int stateInt) {
			RepositoryManager.getLogger().error("You must use method RepositoryManager.useRepositoryProcessor(...) "
							+ "to setup you repository manager properly!");
			// Callers must be ready for null while no processor has been installed.
			return null ;
		}

		@Override
		public void release(int stateInt) {
			RepositoryManager.getLogger().error("You must use method RepositoryManager.useRepositoryProcessor(...) "
							+ "to setup you repository manager properly!");
		}

		@Override
		public void reset() {
			RepositoryManager.getLogger().error("You must use method RepositoryManager.useRepositoryProcessor(...) "
							+ "to setup you repository manager properly!");
		}
	}
}
