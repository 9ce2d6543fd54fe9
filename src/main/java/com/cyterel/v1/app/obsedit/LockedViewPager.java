/*
 * A ViewPager that ignores touch swipes unless setSwipable(true) has been called or the build is a
 * debug build. When locked, both the intercept handler and the touch handler return false, so the
 * pager neither takes gestures from its children nor scrolls itself. Only touch is blocked, so
 * pages can still change through code.
 */
package com.cyterel.v1.app.obsedit;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.cyterel.model.util.BuildUtil;

public class LockedViewPager extends ViewPager {

    private boolean swipable = false;

    public LockedViewPager(Context context) {
        super(context);
    }

    public LockedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipable(boolean swipable) {
        this.swipable = swipable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.swipable || BuildUtil.DEBUG) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.swipable || BuildUtil.DEBUG) {
            return super.onTouchEvent(event);
        }
        return false;
    }

}
