package app.logger;

/**
 * How PrettyLogger.Settings formats its output.
 */
public interface LogFormatter {
}
