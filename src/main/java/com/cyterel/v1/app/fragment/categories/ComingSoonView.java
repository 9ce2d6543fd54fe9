/*
 * Draws a coming soon banner. The text view spans the full width with its bottom at the vertical
 * middle. dispatchDraw paints a colored band behind the text on a canvas rotated 45 degrees about
 * its center, so the band and the text run diagonally.
 */
package com.cyterel.v1.app.fragment.categories;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cyterel.v1.R;

public class ComingSoonView extends ViewGroup {
    @InjectView(R.id.coming_soon_textview) TextView comingSoonText;
    private final Paint paint = new Paint();

    public ComingSoonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(getResources().getColor(R.color.premise_blue));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.inject(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Text height is capped by the view's height, and its measured height sets the band's
        // thickness.
        comingSoonText.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int textViewRight = width;
        // For example, a height of 100 and a text height of 30 give a bottom of 50 and a top of
        // 20.
        int textViewBottom = (int) (height/2f);
        int textViewTop = textViewBottom - comingSoonText.getMeasuredHeight();
        comingSoonText.layout(0, textViewTop, textViewRight, textViewBottom);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int count = canvas.save();
        canvas.rotate(45, canvas.getWidth()/2, canvas.getHeight()/2);
        // The band covers the text's vertical span and reaches one text height past each side of
        // the canvas width.
        canvas.drawRect(-comingSoonText.getMeasuredHeight(), comingSoonText.getTop(), canvas.getWidth()+comingSoonText.getMeasuredHeight(), comingSoonText.getBottom(), paint);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(count);
    }
}
