package app.logger;

/**
 * A logger that can be registered in Registry through a LoggerHolder.
 */
public interface Logger {
}
