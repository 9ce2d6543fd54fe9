/*
 * Shows a parachute image that swings back and forth around its top center. A ValueAnimator goes
 * from -1 to 1 over 1.8 seconds and reverses forever. onDraw rotates the canvas by that value
 * times 25 degrees. startSwing and stopSwing control the animator, and stopSwing keeps the play
 * time so that the swing resumes from the same point.
 */
package com.cyterel.v1.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nineoldandroids.animation.ValueAnimator;
import com.cyterel.v1.R;

public class ParachuteView extends ImageView {

    private static final long MS_PER_SWING = 1800;
    private final ValueAnimator animation;
    private final float SWING_APMPLITUDE_DEGREES = 25f;
    public float currentSwingPercent = 0f;
    private Long currentPlayTime;

    public ParachuteView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setScaleType(ScaleType.FIT_CENTER);
        setImageResource(R.drawable.redeem_parachute);

        // Add medium extra top padding for the rotation animation
        int additionalPaddingTopForRotation = getResources().getDimensionPixelSize(R.dimen.spacing_medium);
        setPadding(getPaddingLeft(), getPaddingTop() + additionalPaddingTopForRotation, getPaddingRight(), getPaddingBottom());

        animation = ValueAnimator.ofFloat(-1f, 1f);
        animation.setDuration(MS_PER_SWING);
        animation.setRepeatCount(ValueAnimator.INFINITE);
        // Reverse mode makes each cycle swing back from 1 to -1 instead of jumping back to -1.
        animation.setRepeatMode(ValueAnimator.REVERSE);
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Ignores updates until the view is measured.
                if (getMeasuredHeight() > 0) {
                    currentSwingPercent = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            }
        });
    }

    public void startSwing() {
        // Play time is restored only after start(), and the guard prevents a restart from zero
        // while already running.
        if (!animation.isStarted()) {
            animation.start();
            if (currentPlayTime != null) {
                animation.setCurrentPlayTime(currentPlayTime);
            }
        }
    }

    public void stopSwing() {
        currentPlayTime = animation.getCurrentPlayTime();
        animation.end();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        // The pivot is the horizontal center at the top edge. An animated value of 0.5 gives 12.5
        // degrees, and the extremes give ±25.
        canvas.rotate(currentSwingPercent * SWING_APMPLITUDE_DEGREES, canvas.getWidth() / 2, 0);
        super.onDraw(canvas);
        // Restoring the saved state keeps the rotation from affecting anything drawn after the
        // image.
        canvas.restoreToCount(saveCount);
    }
}
