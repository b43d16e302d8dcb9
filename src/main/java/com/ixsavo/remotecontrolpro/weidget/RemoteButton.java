/*
 * Draws a translucent white circle centred in the view, with a radius animated in an endless
 * two-second loop. Each size change rebuilds the ValueAnimator, and detaching cancels it. The
 * animator hands each frame to a listener built with this view. onDraw turns the current radius
 * field into square oval bounds.
 */
package com.ixsavo.remotecontrolpro.weidget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.ui.ButtonAnimationListener;

public class RemoteButton extends View {
    public Paint paint;
    public int radius;
    public RectF ovalBounds;
    public ValueAnimator animator;

    public int minRadius = 1;

    public RemoteButton(Context context, AttributeSet attrs) {
        super(context, attrs);


        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(0x44ffffff);

        ovalBounds = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Integer halving picks the centre, so a 101-pixel-wide view centres at x 50. The bounds
        // are square, so the oval is a circle.
        ovalBounds.set(
                getWidth() / 2 - radius,
                getHeight() / 2 - radius,
                getWidth() / 2 + radius,
                getHeight() / 2 + radius
        );

        canvas.drawOval(ovalBounds, paint);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Cancelling the previous animator keeps only one loop running after a resize.
        if (animator != null) {
            animator.cancel();
        }


        // The end radius is width / 1.9, so a 200-pixel view grows to 105, slightly past its
        // half-width of 100.
        animator = ValueAnimator.ofInt(minRadius, (int) (getWidth() / 1.9f));
        animator.setDuration(2000);
        // Loops forever, restarting from minRadius each two-second cycle, until cancelled by the
        // next size change or by leaving the window.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(new ButtonAnimationListener(this));
        animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

}
