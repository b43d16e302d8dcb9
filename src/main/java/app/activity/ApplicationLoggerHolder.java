/*
 * LoggerHolder whose constructor also takes the application but passes only the logger on, where
 * null is rejected.
 */
package app.activity;

import app.logger.Logger;
import app.logger.LoggerHolder;

import com.ixsavo.remotecontrolpro.app.RemoteApplication;

/**
 * 应用程序的日志记录器持有者
 */
public class ApplicationLoggerHolder extends LoggerHolder {

    public ApplicationLoggerHolder(RemoteApplication application, Logger logger) {
        super(logger);
    }
}
