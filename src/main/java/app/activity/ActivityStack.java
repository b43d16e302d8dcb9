/*
 * Shared, mutable activity list whose tail is the newest created or resumed activity;
 * ActivityTracker edits it, and currentActivity returns that tail, or null when the list is empty.
 */
package app.activity;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;

/**
 * ActivityStack用于追踪当前应用中所有Activity的组织结构
 */
public class ActivityStack {
    public Application application;
    public LinkedList<Activity> activities = new LinkedList<>();
    public static ActivityStack instance = new ActivityStack();

    /**
     * 获取当前最新的Activity
     */
    public Activity currentActivity() {
        int count = activities.size();
        return count > 0 ? activities.getLast() : null;
    }
}
