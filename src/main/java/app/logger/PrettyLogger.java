/*
 * Logger that takes a nested Settings, whose field initializers supply the defaults: method count
 * 2, offset 0, thread info shown, tag PRETTY_LOGGER.
 */
package app.logger;

public class PrettyLogger implements Logger {


    public PrettyLogger(Settings settings) {
    }

    public static class Settings {

        public LogFormatter formatter;
        public int methodCount = 2;
        public int methodOffset = 0;
        public boolean showThreadInfo = true;
        public String tag = "PRETTY_LOGGER";

        public Settings() {
        }
    }
}
