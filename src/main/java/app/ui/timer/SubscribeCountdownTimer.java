/*
 * CountDownTimer that reveals the given SubScribeActivity's close button when the duration ends;
 * ticks are ignored.
 */
package app.ui.timer;

import android.os.CountDownTimer;
import android.view.View;

import com.ixsavo.remotecontrolpro.activity.SubScribeActivity;

/**
 * 订阅页面倒计时器。
 */
public class SubscribeCountdownTimer extends CountDownTimer {
    public final SubScribeActivity activity;

    public SubscribeCountdownTimer(SubScribeActivity activity, long durationMillis, long intervalMillis) {
        super(durationMillis, intervalMillis);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // closeButton must already be set on the activity by the time the timer finishes, or this
        // throws NullPointerException.
        activity.closeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
