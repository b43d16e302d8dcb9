/*
 * Lifecycle callbacks that keep ActivityStack's list in recency order: creation appends, resume
 * moves the activity to the end, destruction removes it, and the other events leave the list
 * untouched.
 */
package app.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 跟踪Activity生命周期，实现类似系统栈的管理。
 * onActivityCreated时将activity加到末尾
 * onActivityResumed时将activity移到末尾
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public final ActivityStack stack;

    public ActivityTracker(ActivityStack stack) {
        this.stack = stack;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        stack.activities.addLast(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        stack.activities.remove(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Removing first keeps each activity in the list once; for [A, B], resuming A gives [B,
        // A], so currentActivity then returns A.
        stack.activities.remove(activity);
        stack.activities.addLast(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
