/*
 * Stand-in for the CircularProgressbar library's view (not served here): a ring whose sweep is its
 * progress out of 100, animated to each new value.
 */
package com.jackandphantom.circularprogressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressbar extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;

    public CircleProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layout attributes are not read for styling here: stroke width is fixed at 12 dp and the
        // colours at light grey and green, where the library lets attributes set them.
        for (Paint paint : new Paint[]{track, ring}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(12 * getResources().getDisplayMetrics().density);
        }
        track.setColor(Color.LTGRAY);
        ring.setColor(Color.rgb(46, 125, 50));
    }

    public void setProgressWithAnimation(float newProgress) {
        ValueAnimator animator = ValueAnimator.ofFloat(progress, newProgress);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = track.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, track);
        canvas.drawArc(bounds, -90, 360 * progress / 100, false, ring);
    }
}
