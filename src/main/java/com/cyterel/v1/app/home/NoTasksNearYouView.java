/*
 * LinearLayout with only the constructor that takes an AttributeSet, which is the one used when a
 * view is inflated from an XML layout.
 */
package com.cyterel.v1.app.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class NoTasksNearYouView extends LinearLayout {
    public NoTasksNearYouView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
