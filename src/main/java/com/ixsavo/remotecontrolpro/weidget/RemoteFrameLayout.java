/*
 * Clips all of a frame layout's drawing, background and children, to a rounded rectangle inset by
 * its padding. The clip path is rebuilt after each measure and whenever setRadius changes the
 * corner size. draw applies the path inside a saved canvas state. Size changes are also forwarded
 * to an optional listener.
 */
package com.ixsavo.remotecontrolpro.weidget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RemoteFrameLayout extends FrameLayout {
    public int cornerRadius = 0;
    public Path clipPath;


    public RemoteFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        clipPath = new Path();
        clipPath.setFillType(Path.FillType.EVEN_ODD);

        // Without this flag the parent may skip draw() and call dispatchDraw directly, so the
        // clipping override would not run.
        setWillNotDraw(false);


        // The default corner is 24 dp, converted with the system display density and truncated, so
        // a density of 1.5 gives 36 px.
        float density = Resources.getSystem().getDisplayMetrics().density;
        cornerRadius = (int) (24f * density);
    }

    public final void updateClipPath() {
        clipPath.reset();
        // The rectangle spans the measured size minus padding, so 300 x 200 with 10 px padding on
        // every side gives (10, 10, 290, 190).
        clipPath.addRoundRect(
                new RectF(
                        getPaddingLeft(),
                        getPaddingTop(),
                        getMeasuredWidth() - getPaddingRight(),
                        getMeasuredHeight() - getPaddingBottom()
                ),
                cornerRadius,
                cornerRadius,
                Path.Direction.CW
        );
    }

    @Override
    public void draw(Canvas canvas) {
        if (clipPath != null) {
            // Restoring to the saved count removes the clip, so later drawing on the same canvas
            // is unaffected.
            int saveCount = canvas.save();
            canvas.clipPath(clipPath);
            super.draw(canvas);
            canvas.restoreToCount(saveCount);
        } else {
            super.draw(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super.onMeasure, so the measured width and height that updateClipPath reads
        // are current.
        updateClipPath();
    }


    public OnSizeChangedListener onSizeChangedListener;

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (onSizeChangedListener != null) {
            onSizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    public void setOnSizeChangedListener(OnSizeChangedListener  listener) {
        this.onSizeChangedListener = listener;
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    public void setRadius(int cornerPx) {
        this.cornerRadius = cornerPx;
        updateClipPath();
    }
}
