// Stand-in for ButtonFloat of com.gc.materialdesign (a view library that isn't served): a round
// floating action button, drawn as a filled circle with a plus.
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ButtonFloat extends View {

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mark = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ButtonFloat(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The colours are fixed here. This stub reads no colour or icon from the layout
        // attributes, unlike the library's button.
        fill.setColor(0xFF1565C0);
        mark.setColor(0xFFFFFFFF);
        mark.setStrokeWidth(6f);
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, r, fill);
        canvas.drawLine(cx - r / 2, cy, cx + r / 2, cy, mark);
        canvas.drawLine(cx, cy - r / 2, cx, cy + r / 2, mark);
    }
}
