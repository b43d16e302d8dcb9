/*
 * Sets up app-wide services when the process starts. It stores the application in a static field
 * and builds a logger tagged "DeepSleep" that shows thread info, then adds it to a shared
 * registry. It binds the activity stack to this application and feeds it lifecycle events through
 * a tracker. Last, it initialises billing and the Branch SDK.
 */
package com.ixsavo.remotecontrolpro.app;

import android.app.Application;

import app.activity.ActivityStack;
import app.activity.ActivityTracker;
import app.activity.ApplicationLoggerHolder;
import app.billing.BillingHelper;
import app.logger.DefaultLogStrategy;
import app.logger.PrettyLogger;
import app.logger.Registry;

import io.branch.referral.Branch;

public class RemoteApplication extends Application {
    public static RemoteApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup, so the static field is already set while the rest of
        // onCreate runs.
        instance=this;
        PrettyLogger.Settings settings = new PrettyLogger.Settings();
        settings.showThreadInfo = true;
        settings.methodOffset = 0;
        settings.tag = "DeepSleep";
        settings.methodCount = 3;
        // fall back to the default output strategy when none was set
        if (settings.formatter == null) {
            settings.formatter = new DefaultLogStrategy();
        }
        PrettyLogger logger = new PrettyLogger(settings);
        Registry.shared.items.add(new ApplicationLoggerHolder(this, logger));


        ActivityStack stack = ActivityStack.instance;
        stack.application = this;

        this.registerActivityLifecycleCallbacks(new ActivityTracker(stack));


        BillingHelper.init();
        Branch.getAutoInstance(this);

    }
}
