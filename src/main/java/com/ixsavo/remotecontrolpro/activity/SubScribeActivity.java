/*
 * Subscription paywall with a looping background video, a price label, and close and pay buttons.
 * Back and close leave the screen only for a subscribed user; otherwise a PermissionDialog is
 * shown. Pay launches the purchase flow and logs events. When the flow completes, a purchase state
 * of 2 brings up an error dialog, and any other state goes back through onBackPressed, so the
 * subscription check still decides whether the screen closes. The video is sized to cover its view
 * 100 ms after creation, paused in onPause and restarted from setupVideo in onResume.
 */
package com.ixsavo.remotecontrolpro.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.util.AppUtils;

import com.android.billingclient.api.Purchase;
import com.ixsavo.remotecontrolpro.R;
import app.activity.ActivityStack;
import app.activity.TransparentStatusActivity;
import app.billing.BillingHelper;
import app.ui.dialog.PermissionDialog;
import app.task.Promise;
import app.ui.timer.SubscribeCountdownTimer;

import java.util.List;

public class SubScribeActivity extends TransparentStatusActivity {

    public ImageView closeButton;
    public LinearLayout payButton;
    public VideoView videoView;

    /**
     * Called from onCreate and again from each onResume, so on the first showing it runs twice.
     * Each call sets the URI and all listeners again, which restarts playback from the start.
     */
    public final void setupVideo() {

        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video));
        videoView.requestFocus();
        videoView.start();
        // Restarting on completion makes the video loop.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override public void onCompletion(MediaPlayer mediaPlayer) {
                videoView.start();
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override public void onPrepared(MediaPlayer mp) {
                // clear the background once the first video frame is rendered
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override public boolean onInfo(MediaPlayer mediaPlayer, int what, int i1) {
                        // Returns true for every info event, not only the rendering-start one.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) videoView.setBackgroundColor(Color.TRANSPARENT);
                        return true;
                    }
                });
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning false means the error is not handled here, so the framework's default
                // handling applies.
                return false;
            }
        });
    }

    /**
     * The gate for leaving the screen: both the close button and the purchase callbacks go through
     * here.
     */
    @Override public void onBackPressed() {
        if(BillingHelper.getInstance().isSubscribed())
            super.onBackPressed();
        else {
            PermissionDialog dialog = new PermissionDialog();
            // The dialog is attached to whatever activity is currently on top, not necessarily
            // this one. If that activity is not a FragmentActivity, nothing is shown and the press
            // does nothing.
            Activity currentActivity = ActivityStack.instance.currentActivity();
            if(currentActivity instanceof FragmentActivity)
            {
                FragmentManager manager = ((FragmentActivity)currentActivity).getSupportFragmentManager();
                // Any exception from show, for example one thrown after state has been saved, is
                // dropped, and the back press then does nothing.
                try {
                    if (!dialog.isVisible())
                        dialog.show(manager, "");
                }catch (Exception ex){

                }
            }

        }
    }

    @Override public void onClick(View v) {
        // Close uses onBackPressed, so an unsubscribed user gets the dialog rather than leaving.
        if(v.getId()== R.id.subscribe_close)
        {
            onBackPressed();

        }else if(v.getId() == R.id.sub_pay){
            AppUtils.logEvent("prepaid_click");
            // The listener runs on completion whether the purchase succeeded or not. Only success
            // logs the trial event.
            BillingHelper.getInstance().launchPurchase(this, "com.remotecontrolpro.free").addListener(new Promise.PromiseListener<List<Purchase>>() {
                @Override public void onComplete(Promise<List<Purchase>> promise) {
                    if(promise.isSuccessful())
                        AppUtils.logEvent("start_trial_prepaid");
                    // A purchase state equal to 2 counts as failed here. Only then is the error
                    // dialog shown before leaving is attempted.
                    boolean isFailed = BillingHelper.getInstance().getPurchaseState() == 2;
                    if (isFailed) {
                        // Built on the current top activity, for the same reason as the
                        // PermissionDialog.
                        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityStack.instance.currentActivity());
                        builder.setTitle(R.string.f_title)
                                .setMessage(R.string.f_recovered)
                                .setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override public void onClick(DialogInterface dialog, int which) {
                                        // Leaves only if the user is subscribed by now; otherwise
                                        // the PermissionDialog appears.
                                        onBackPressed();
                                    }
                                });
                        builder.show();
                    } else {
                        // On success the user is subscribed, so this closes the screen; for any
                        // other non-failed state it shows the PermissionDialog.
                        onBackPressed();
                    }
                }
            });
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        setContentView(R.layout.activity_subscribe);
        AppUtils.logEvent("prepaid_view");
        AppUtils.showPrice(findViewById(R.id.textView4));
        videoView = findViewById(R.id.videoView);
        closeButton = findViewById(R.id.subscribe_close);
        payButton = findViewById(R.id.sub_pay);
        new SubscribeCountdownTimer(this, 3000, 1000).start();
        closeButton.setOnClickListener(this);
        payButton.setOnClickListener(this);

        // The 100 ms delay lets layout finish, so the view reports a real width and height.
        videoView.postDelayed(new Runnable() {
            @Override public void run() {

                // The video's width divided by its height; the view is resized to cover the screen
                // at this ratio.
                float videoProportion = 0.565625f;
                float viewWidth = videoView.getWidth();
                float viewHeight = videoView.getHeight();
                // If the height is 0, this ratio is infinite or NaN, the comparison below is
                // false, and the width branch runs.
                float actualProportion = viewWidth / viewHeight;
                int width;
                int height;

                // For example, in a 1080x1920 view the ratio is 0.5625, which is less than
                // 0.565625, so the height stays 1920 and the width becomes 1086. In a 1080x1800
                // view the ratio is 0.6, so the width stays 1080 and the height becomes 1909.
                if(videoProportion > actualProportion)
                {
                    height = (int) viewHeight;
                    width = (int) (height * videoProportion);
                }else {
                    width = (int) viewWidth;
                    height = (int) (width / videoProportion);
                }

                ViewGroup.LayoutParams params = videoView.getLayoutParams();
                params.width = width;
                params.height = height;
                videoView.setLayoutParams(params);
            }
        }, 100);
        setupVideo();
    }

    @Override public void onPause() {
        super.onPause();
        // Pairs with setupVideo in onResume, which starts the video again.
        videoView.pause();
    }

    @Override public void onResume() {
        super.onResume();
        setupVideo();
    }
}
