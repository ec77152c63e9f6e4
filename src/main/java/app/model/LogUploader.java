package app.model;

/**
 * Sends the queued monitoring logs. start() begins the work.
 */
public interface LogUploader {

    void start();
}
