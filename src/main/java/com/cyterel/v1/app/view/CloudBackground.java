/*
 * Draws an endlessly scrolling cloud bitmap, scaled to the view's width and repeated vertically. A
 * linear animator runs from 0 to 1 every 8.5 seconds, forever, and turns that fraction into a
 * starting bitmap row. Each onDraw paints from that row down, then wraps to the top of the bitmap
 * until the screen height is filled. startClouds and stopClouds control the animator, and
 * stopClouds saves the play time so that a later start resumes at the same position.
 */
package com.cyterel.v1.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.ValueAnimator;
import com.cyterel.v1.R;

/**
 * Wherein we merrily float upon the seemingly infinitely-deep sea of clouds.
 *
 */
public class CloudBackground extends ViewGroup {
    private static final long MS_PER_BACKGROUND = 8500;

    private final ValueAnimator animation;
    private final int bitmapHeight;
    private final int bitmapWidth;
    private final Rect screenRect = new Rect();
    private final Rect bitmapRect = new Rect();
    private final Bitmap backgroundBitmap;

    private int screenHeight;
    private int screenWidth;
    private float bitmapScale;
    private Long currentPlayTime = null;
    private int bitmapLine = 0;

    public CloudBackground(Context context, AttributeSet attrs) {
        super(context, attrs);

        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.grey1));
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.redeem_clouds);
        bitmapHeight = backgroundBitmap.getHeight();
        bitmapWidth = backgroundBitmap.getWidth();

        animation = ValueAnimator.ofFloat(0f, 1f);
        animation.setDuration(MS_PER_BACKGROUND);
        animation.setRepeatCount(ValueAnimator.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // Skips updates until the view has been measured, so nothing is invalidated before
                // there is a size to draw into.
                if (getMeasuredHeight() > 0) {
                    bitmapLine = (int) (animator.getAnimatedFraction() * bitmapHeight);
                    invalidate();
                }
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        screenWidth = getMeasuredWidth();
        screenHeight = getMeasuredHeight();

        // Width-fit scale factor, so a 1080-pixel-wide view over a 540-pixel bitmap gives 2.0.
        // Heights are converted by this same factor.
        bitmapScale = (float) screenWidth / bitmapWidth;
    }

    public void startClouds() {
        // The isStarted guard stops a second call from restarting the animation from zero. The
        // play time is applied after start(), which is needed to resume where stopClouds left off.
        if (!animation.isStarted()) {
            animation.start();
            if (currentPlayTime != null) {
                animation.setCurrentPlayTime(currentPlayTime);
            }
        }
    }

    public void stopClouds() {
        currentPlayTime = animation.getCurrentPlayTime();
        animation.end();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int startY = 0;
        // Worked case with bitmapHeight 1000, scale 2, screenHeight 1200 and bitmapLine 600. Rows
        // 600–1000 fill screen rows 0–800. The loop then wraps, and rows 1–201 fill screen rows
        // 800–1200.
        int endY = Math.min(screenHeight, (int) ((bitmapHeight - bitmapLine) * bitmapScale));
        int startBitmapY = bitmapLine;
        int endBitmapY = startBitmapY + (int) ((endY - startY) / bitmapScale);

        while (startY < screenHeight) {

            screenRect.set(0, startY, screenWidth, endY);
            bitmapRect.set(0, startBitmapY, bitmapWidth, endBitmapY);
            canvas.drawBitmap(backgroundBitmap, bitmapRect, screenRect, null);

            // Draw the background again!
            if (endBitmapY >= bitmapHeight) {
                // Once the band reaches the bitmap's bottom, the next band starts again one row
                // past the top.
                endBitmapY = 0;
            }
            startBitmapY = endBitmapY + 1;
            startY = endY;
            endY = Math.min(screenHeight, (int) (startY + (bitmapHeight - startBitmapY) * bitmapScale));
            endBitmapY = startBitmapY + (int) ((endY - startY) / bitmapScale);
        }
    }
}
