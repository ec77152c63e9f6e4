package app.log;

import logevent.LogEvent;

import logconfig.ConfiguratorBase;

/**
 * Configurator that creates and starts its own logback instance before starting itself.
 */
public class LogbackConfigurator extends ConfiguratorBase<LogEvent> {

	@Override
	public void start() {
		//Create and start a new instance
		ch.qos.logback.classic.d_2 context = new ch.qos.logback.classic.d_2();
		context.A(baseContext);
		context.O(getContextName());
		context.N(settings);
		context.start();

		//Hand the new instance to this configurator
		activeContext = context;
		// activeContext is set before super.start() so the base start runs against the newly
		// started instance.
		super.start();
	}

}
