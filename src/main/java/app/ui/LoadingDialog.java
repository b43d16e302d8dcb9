/*
 * A progress dialog created on ActivityStack's current activity.
 */
package app.ui;

import android.app.ProgressDialog;

import app.activity.ActivityStack;

public class LoadingDialog extends ProgressDialog {
    public LoadingDialog() {
        super(ActivityStack.instance.currentActivity());
    }
}
