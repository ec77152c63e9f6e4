package analytics;

import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.context.AppContext;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Appender;
import ch.qos.logback.core.FileAppender;
import com.zennevia.extra.utils.ZipUtils;

/**
 * The app's log files, as the logging setup writes them: createLogBundle packs the files of every
 * file appender into one zip under the app's files directory, for the debug screen.
 */
public final class LogManager {

    private static final Logger log = LoggerFactory.getLogger(LogManager.class);

    static final String BUNDLE_NAME = "log_bundle.zip";

    /** The zip, or null when there are no log files or packing fails. */
    public File createLogBundle() {
        List<String> files = getLogFiles();
        if (files.isEmpty()) {
            log.info("no log files to bundle");
            return null;
        }
        Context context = AppContext.get();
        File bundle = new File(context.getFilesDir(), BUNDLE_NAME);
        if (!ZipUtils.zipFiles(files.toArray(new String[0]), bundle.getAbsolutePath())) {
            log.warn("log bundle not created");
            return null;
        }
        log.info("log bundle created: {}", bundle);
        return bundle;
    }

    /** The files the root logger's file appenders write to. */
    public List<String> getLogFiles() {
        List<String> files = new ArrayList<>();
        if (!(LoggerFactory.getILoggerFactory() instanceof LoggerContext)) {
            return files;
        }
        LoggerContext context = (LoggerContext) LoggerFactory.getILoggerFactory();
        Iterator<Appender<ILoggingEvent>> appenders =
                context.getLogger(Logger.ROOT_LOGGER_NAME).iteratorForAppenders();
        while (appenders.hasNext()) {
            Appender<ILoggingEvent> appender = appenders.next();
            if (appender instanceof FileAppender && ((FileAppender<ILoggingEvent>) appender).getFile() != null
                    && new File(((FileAppender<ILoggingEvent>) appender).getFile()).exists()) {
                files.add(((FileAppender<ILoggingEvent>) appender).getFile());
            }
        }
        return files;
    }
}
