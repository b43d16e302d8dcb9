/*
 * On each animation frame, copies the Integer animated value into the RemoteButton's radius and
 * invalidates the button so it redraws.
 */
package app.ui;

import android.animation.ValueAnimator;

import com.ixsavo.remotecontrolpro.weidget.RemoteButton;

public class ButtonAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final RemoteButton button;

    public ButtonAnimationListener(RemoteButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        this.button.radius = (Integer) animation.getAnimatedValue();
        this.button.invalidate();
    }
}
