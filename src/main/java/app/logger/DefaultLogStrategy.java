package app.logger;

/**
 * The formatter used when PrettyLogger.Settings names none.
 */
public class DefaultLogStrategy implements LogFormatter {
}
