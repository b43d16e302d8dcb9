/*
 * Wraps one Logger; the constructor throws NullPointerException when it is null.
 */
package app.logger;

import java.util.Objects;

public class LoggerHolder {

    public final Logger logger;

    public LoggerHolder(
            Logger logger) {
        this.logger = Objects.requireNonNull(logger);
    }
}
