/*
 * Launch screen. Only when the activity stack holds exactly one activity does it initialize Unity
 * Ads, start MainActivity and, for users who are not subscribed, start the subscription screen; in
 * every case it then finishes itself. In onStart and onNewIntent it starts or re-initializes a
 * Branch session. On success, the session's listener saves a non-empty "~channel" value to default
 * shared preferences as "adChannel", on a background thread.
 */
package com.ixsavo.remotecontrolpro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.ixsavo.remotecontrolpro.R;
import app.ads.UnityAdsBroadcaster;
import com.ixsavo.remotecontrolpro.app.RemoteApplication;
import app.activity.ActivityStack;
import app.activity.TransparentStatusActivity;
import app.billing.BillingHelper;
import app.task.ThreadManager;
import com.unity3d.ads.UnityAds;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONObject;

public class SplashActivity extends TransparentStatusActivity {
    /**
     * Called by Branch after a session init or reInit. On error only the message is logged and
     * nothing is stored.
     */
    public Branch.BranchReferralInitListener branchListener = new Branch.BranchReferralInitListener() {
        @Override public void onInitFinished(JSONObject json,BranchError error) {
            if(error == null)
            {
                Log.d("BRANCH SDK init",json.toString());
                // Defaults to an empty string, so a missing channel is skipped rather than stored.
                final String channel = json.optString("~channel","");

                if(!TextUtils.isEmpty(channel)) {
                    ThreadManager.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            // The write goes through ThreadManager's executor, so it is off the
                            // main thread, and apply() makes it asynchronous as well.
                            PreferenceManager.getDefaultSharedPreferences(RemoteApplication.instance).edit().putString("adChannel",channel).apply();
                        }
                    });
                }
            }else{
                Log.i("BRANCH SDK init fail", error.getMessage());
            }
        }
    };

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // With any other stack size the splash just finishes, so relaunching over a running app
        // does not open a second MainActivity.
        if (ActivityStack.instance.activities.size() == 1) {
            //first instance initialize unity ads
            UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", new UnityAdsBroadcaster(), false);
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            // It is started after MainActivity, so the subscription screen sits on top of it.
            if(!BillingHelper.getInstance().isSubscribed())
                startActivity(new Intent(this, SubScribeActivity.class));
        }
        finish();
    }

    @Override public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Replacing the intent makes the link data of the new launch visible to later getIntent()
        // calls.
        this.setIntent(intent);
        Branch.sessionBuilder(this).withCallback(branchListener).reInit();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Passes the launch intent's data URI to Branch, or null when there is no intent.
        Branch.sessionBuilder(this).withCallback(branchListener).withData(getIntent() != null ? getIntent().getData() : null).init();
    }
}
